/*
 * Hosts five tab fragments in one container and swaps which one is shown when a bottom-bar tab is
 * tapped. The same tab listeners are reached through ChangeTabEvent, so EventBus subscribers can
 * drive navigation, refresh hidden fragments and show a one-time PPT popup. initFragments sets
 * currentFragment, which switchFragment and the QQ group checks read, so it has to run before
 * either one. A QQ group guide dialog is gated by foreground state, a per-instance show count,
 * saved preferences, a minimum use time measured from startTime and a daily cap.
 */
package com.valmetix.ai.intelligentwrite.ui

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.base.BaseFragment
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.main.QQAlertConfig
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.module.chat.fragment.AIChatFragment
import cn.misatix.module.doc.fragment.DocFragment
import cn.misatix.module.home.fragment.HomeFragment
import cn.misatix.module.libary.fragment.LibraryFragment
import cn.misatix.module.user.ui.my.MyFragment
import app.sp.SpCommonUtil
import app.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.valmetix.ai.intelligentwrite.databinding.ActivityMainBinding
import com.gyf.immersionbar.ImmersionBar
import ui.popup.TipPopup as PptLoadingPopup
import manager.AppManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.dialog.qqgroup.QqGroupDialog
import event.ChangeTabEvent
import event.LoginStateEvent
import event.PptLoadingEvent
import event.ServiceConfigEvent
import event.UnreadDocEvent
import event.UpdateMyDocEvent
import event.UpdateUserInfoEvent
import event.ZipDownloader

// 应用的主容器 Activity
@Route(path = "/app/main")
class MainActivity : BaseActivity<ActivityMainBinding>() {

    // 记录启动时间，用于计算用户停留时长
    private var startTime: Long = 0

    /**
     * Set first in initFragments; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var currentFragment: BaseFragment<*>
    /**
     * True only between onResume and onPause, and read through isInForeground so the QQ dialog is
     * not shown while the Activity is in the background.
     */
    private var resumed: Boolean = false
    /**
     * Counts every onResume call; the first one comes from the initial start.
     */
    private var resumeCount: Int = 0
    /**
     * Set by the first back press and cleared by handler about 2 seconds later; while it is true,
     * the next back press exits the app.
     */
    var exitPending: Boolean = false
    /**
     * Incremented on each showQqAlert call; any non-zero value makes willShowQQGroupDialog return,
     * so that path shows the dialog at most once per Activity instance.
     */
    private var qqAlertShowCount = 0

    /**
     * Non-null while a dialog exists; the onJoinGroup and onDismissed callbacks set it back to
     * null.
     */
    private var qqAlertDialog: QqGroupDialog? = null

    // 各个主导航页
    val homeFragment = HomeFragment()
    /**
     * These instances live as long as the Activity, so event handlers call methods on them
     * directly whether or not they are visible.
     */
    val myFragment = MyFragment()
    val libraryFragment = LibraryFragment()
    val docFragment = DocFragment()
    val aiChatFragment = AIChatFragment()

    private val isInForeground get() = resumed

    // 执行 Fragment 切换
    fun switchFragment(fragment: BaseFragment<*>) {
        // commitAllowingStateLoss lets a tap or event that arrives after state is saved commit
        // without throwing, at the cost of possibly losing this change on restore.
        supportFragmentManager.beginTransaction().hide(currentFragment).show(fragment).commitAllowingStateLoss()
        currentFragment = fragment
    }

    // 处理返回键、实现"再按一次退出"的功能
    fun handleBackPress() {
        // Example: a press at t=0 sets the flag and posts a message due at 2000 ms; a second press
        // before then calls appExit, while one after it starts the cycle again.
        if (!exitPending) {
            exitPending = true
            showToast("再按一次退出程序")
            handler.sendEmptyMessageDelayed(0, 2 * 1000)
        } else {
            AppManager.getInstance().appExit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changTab(event: ChangeTabEvent) {
        // Index 1 opens home, 2 library, 3 AI chat, 4 doc and 5 my; any other value is ignored.
        // performClick runs the same listener a tap would, so tab visuals and the shown fragment
        // stay in step.
        when (event.index()) {
            1 -> {
                mBinding.llHome.performClick()
            }

            2 -> {
                mBinding.llLibrary.performClick()
            }

            3 -> {
                mBinding.tvAi.performClick()
            }

            4 -> {
                mBinding.llDoc.performClick()
            }

            5 -> {
                mBinding.llMy.performClick()
            }
        }
    }

    // 用于延时重置退出标志
    var handler: Handler = object : Handler() {
        // Any message clears the flag, whatever its what value.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            exitPending = false
        }
    }

    // 获取客服配置
    fun fetchServiceConfig() {
        // The list is saved before the event is posted and before the fragments refresh, so
        // readers of SpCommonUtil see the new data. runOnUiThread keeps the view updates on the
        // main thread whichever thread the block runs on.
        launchInLifecycle {
            // 获取客服列表数据
            val data = CommonNetWork.getInstance().getConfigDemandList("customer_service")
            // 存储客服列表数据
            SpCommonUtil.saveCustomerService(data)
            EventBus.getDefault().post(ServiceConfigEvent())
            runOnUiThread {
                homeFragment.updateServiceVisibility()
                libraryFragment.updateServiceVisibility()
                aiChatFragment.updateServiceVisibility()
                docFragment.updateServiceVisibility()
                myFragment.buildMenus()
            }
        }
    }

    // 预加载所有主导航页，只有首页可见
    fun initFragments() {
        // All five fragments go into the same container in one commit, with homeFragment added
        // last and the only one shown. The tab-bar updates repeat the llHome listener without
        // resetTabs and switchFragment.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_container, myFragment).hide(myFragment)
        transaction.add(R.id.fl_container, libraryFragment).hide(libraryFragment)
        transaction.add(R.id.fl_container, docFragment).hide(docFragment)
        transaction.add(R.id.fl_container, aiChatFragment).hide(aiChatFragment)
        transaction.add(R.id.fl_container, homeFragment).show(homeFragment)
        transaction.commit()
        currentFragment = homeFragment
        mBinding.ivHome.visibility = View.GONE
        mBinding.ltHome.visibility = View.VISIBLE
        mBinding.tvHome.isSelected = true
        OtherUtils.setFontWeight(mBinding.tvHome, "medium")
        mBinding.ltHome.playAnimation()
    }

    /**
     * Fragments are set up before EventBus registration, so handlers that touch currentFragment or
     * the fragments find them added; fetchServiceConfig comes last because its refresh calls
     * fragment methods.
     */
    override fun initData() {
        initFragments() // 初始化主要的 Fragment，预加载首页
        EventBus.getDefault().register(this) // 注册 EventBus 用于模块间通信
        fetchServiceConfig()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * startTime set here is the base that willShowQQGroupDialog compares with the configured
     * use_time.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 记录启动时间，用于计算用户停留时长
        startTime = System.currentTimeMillis()
        // 沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(common.R.color.white).transparentNavigationBar().keyboardEnable(false).init()
        // 首页
        mBinding.llHome.setOnClickListener {
            // Each tab listener follows the same steps: reset every tab, hide this tab's static
            // icon, show and play its animated view, select its text, make it medium weight, then
            // switch fragment.
            resetTabs()
            mBinding.ivHome.visibility = View.GONE
            mBinding.ltHome.visibility = View.VISIBLE
            mBinding.tvHome.isSelected = true
            OtherUtils.setFontWeight(mBinding.tvHome, "medium")
            mBinding.ltHome.playAnimation()
            switchFragment(homeFragment)
        }
        // 资料库
        mBinding.llLibrary.setOnClickListener {
            resetTabs()
            mBinding.ivLibrary.visibility = View.GONE
            mBinding.ltLibrary.visibility = View.VISIBLE
            mBinding.tvLibrary.isSelected = true
            OtherUtils.setFontWeight(mBinding.tvLibrary, "medium")
            mBinding.ltLibrary.playAnimation()
            switchFragment(libraryFragment)
        }
        // 我的文档
        mBinding.llDoc.setOnClickListener {
            resetTabs()
            mBinding.ivDoc.visibility = View.GONE
            mBinding.ltDoc.visibility = View.VISIBLE
            mBinding.tvDoc.isSelected = true
            mBinding.ltDoc.playAnimation()
            OtherUtils.setFontWeight(mBinding.tvDoc, "medium")
            // Only a tap on this tab hides the red dot; onUnreadDoc can show it again.
            mBinding.ivDocDot.visibility = View.GONE // 点击后隐藏小红点
            switchFragment(docFragment)
        }
        // 我的
        mBinding.llMy.setOnClickListener {
            resetTabs()
            mBinding.ivMy.visibility = View.GONE
            mBinding.ltMy.visibility = View.VISIBLE
            mBinding.tvMy.isSelected = true
            OtherUtils.setFontWeight(mBinding.tvMy, "medium")
            mBinding.ltMy.playAnimation()
            switchFragment(myFragment)
        }
        // AI聊天
        mBinding.tvAi.setOnClickListener {
            // The AI tab has no separate icon or animation views; resetTabs clears its selection.
            resetTabs()
            it.isSelected = true
            switchFragment(aiChatFragment)
        }

        // AI聊天配置
        mBinding.tvAi.visibility = if (!SpCommonUtil.isChatConfOn()) View.GONE else View.VISIBLE
    }

    // 重置所有导航按钮为未选中状态
    fun resetTabs() {
        // 显示未选中图标
        mBinding.ivHome.visibility = View.VISIBLE
        mBinding.ivLibrary.visibility = View.VISIBLE
        mBinding.ivDoc.visibility = View.VISIBLE
        mBinding.ivMy.visibility = View.VISIBLE
        // 隐藏选中状态视图
        mBinding.ltHome.visibility = View.GONE
        mBinding.ltLibrary.visibility = View.GONE
        mBinding.ltDoc.visibility = View.GONE
        mBinding.ltMy.visibility = View.GONE
        // 未选中状态的文字
        mBinding.tvHome.isSelected = false
        mBinding.tvLibrary.isSelected = false
        mBinding.tvDoc.isSelected = false
        mBinding.tvMy.isSelected = false
        // tvAi only has a selected state to clear here; it gets no icon, animation or font weight
        // change.
        mBinding.tvAi.isSelected = false
        // 设置字体权重
        OtherUtils.setFontWeight(mBinding.tvHome, "regular")
        OtherUtils.setFontWeight(mBinding.tvLibrary, "regular")
        OtherUtils.setFontWeight(mBinding.tvDoc, "regular")
        OtherUtils.setFontWeight(mBinding.tvMy, "regular")
    }

    override fun onDestroy() {
        super.onDestroy()
        // 反注册 EventBus，避免内存泄漏
        EventBus.getDefault().unregister(this)
    }

    // 拦截返回键按下事件，实现"再按一次退出"
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN of the back key is consumed; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            handleBackPress()
            // 消费该事件，由 handleBackPress 决定是否退出
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // 登录状态变化事件（EventBus 在主线程订阅）
    // 登录/退出后重置聊天并刷新身份显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChanged(loginEvent: LoginStateEvent) {
        LogUtils.d("onLoginChanged")
        // A new chat is started on both login and logout; only login also refreshes the home
        // identity.
        aiChatFragment.startNewChat(0)
        // 仅在登录时刷新身份信息
        if (loginEvent.isLogin()) {
            homeFragment.updateIdentity()
        }
    }

    override fun onPause() {
        super.onPause()
        // When a delayed QQ retry runs while paused, it returns at the isInForeground check and
        // does not reschedule.
        resumed = false
    }

    // 非首次恢复时尝试触发QQ群引导
    override fun onResume() {
        super.onResume()
        LogUtils.i("---- resumeCount:$resumeCount")
        resumed = true
        // The first resume makes the count 1 and is skipped; later resumes check the dialog at
        // once with source 2, while the delayed retry uses 1.
        resumeCount++
        if (resumeCount > 1) {
            // 冷启动不触发
            willShowQQGroupDialog(ZipDownloader(2))
        }
    }

    // ========== EventBus 事件监听 ==========
    // 未读文档红点显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnreadDoc(unreadDocEvent: UnreadDocEvent) {
        // Shows or hides the doc tab's red dot directly from the event, without changing the
        // selected tab.
        mBinding.ivDocDot.visibility = if (unreadDocEvent.hasUnread()) View.VISIBLE else View.GONE
    }

    // 显示QQ群引导弹窗
    fun showQqAlert(config: QQAlertConfig) {
        // The count goes up before the dialog is built or reused, so even a reused dialog blocks
        // later willShowQQGroupDialog calls. Joining stores qq_guide_is_join as "1", which stops
        // all future prompts; button clicks are ignored.
        qqAlertShowCount++
        if (qqAlertDialog == null) {
            qqAlertDialog = QqGroupDialog(this, config).apply {
                setCallbackListener(object : QqGroupDialog.QqGroupListener {
                    override fun onJoinGroup() {
                        qqAlertDialog = null
                        SpCommonUtil.putSharedPref("qq_guide_is_join", "1")
                        OtherUtils.openJoinGroupPage(this@MainActivity)
                    }

                    override fun onButtonClick(value: String) {
                    }

                    override fun onDismissed() {
                        qqAlertDialog = null
                    }

                })
            }
        }
        // Non-null here because it was either just assigned or already existed.
        qqAlertDialog!!.showDialog()
    }

    // 接收 PPT 加载事件，显示加载动画浮层
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showPptLoading(event: PptLoadingEvent) {
        // 仅在未展示过加载动画时显示
        val isShow = SpCommonUtil.getSharedPref(SpCommonUtil.showPptLoading, true) as Boolean
        // The preference defaults to true, so the popup appears on the first event only; storing
        // false makes every later event do nothing.
        if (isShow) {
            // 以分隔线为锚点显示
            PptLoadingPopup(this).showPopupWindow(mBinding.ivLine)
            // 记录已展示
            SpCommonUtil.putSharedPref(SpCommonUtil.showPptLoading, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMyDoc(event: UpdateMyDocEvent) {
        // Doc data is reloaded even while the doc tab is hidden.
        docFragment.reloadData()
    }

    // 用户信息更新后的数据刷新（EventBus 回调）
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: UpdateUserInfoEvent) {
        // User info changes refresh three fragments and fetch the service config again, which in
        // turn refreshes service visibility on all tabs.
        myFragment.updateUserInfo()
        docFragment.reloadData()
        aiChatFragment.updateUserInfo()
        fetchServiceConfig()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun willShowQQGroupDialog(event: ZipDownloader) {
        LogUtils.i("---- qq群通知:${event.source()}")
        // Guards run in order and each returns without logging a show: feature flag, open dialog,
        // earlier show, background, already joined, covered view, then config checks.
        if (BusinessConfig.isFeatureOn()) {
            return
        }
        if (null != qqAlertDialog) {
            //已经有提示则不再显示
            return
        }
        if (qqAlertShowCount > 0) {
            //本次启动只显示一次
            return
        }
        if (!isInForeground) {
            LogUtils.i("不在显示中")
            return
        }
        val isJoinQqGroup = SpCommonUtil.getSharedPref(
            "qq_guide_is_join",
            "0"
        ).toString()

        if (isJoinQqGroup == "1") {
            //已经加入，就不显示了
            return
        }
        // Skips when currentFragment.isCovered() returns true.
        if (currentFragment.isCovered()) {
            LogUtils.i("有其他视图遮挡")
            //其他弹框显示中，不显示
            return
        }

        val qQAlertConfig = SpCommonUtil.qqAlertConfig
        // A config is used only when it exists, is on and has a positive use_time and a positive
        // day_max_count.
        if (qQAlertConfig == null || !qQAlertConfig.isOn() || qQAlertConfig.use_time <= 0 || qQAlertConfig.day_max_count <= 0) {
            return

        }

        val now = System.currentTimeMillis()
        val diff = now - startTime
        // Example: use_time 60 and diff 45,000 ms leave 15,000 ms, so a retry is scheduled after
        // 15,000 ms; with diff 59,700 only 300 ms remain, which is within the 500 ms slack, so the
        // check continues now.
        if ((qQAlertConfig.use_time * 1000 - diff) > 500) {
            //还没到时间
            LogUtils.i("时长不够:${qQAlertConfig.use_time}, diff:$diff, less:${(qQAlertConfig.use_time * 1000 - diff)}， now:$now, begin:$startTime")
            // Each short call schedules its own retry in the Activity's scope, so it ends with the
            // Activity. The checks above are repeated on re-entry, so an open dialog or an earlier
            // show stops a second one.
            lifecycleScope.launch {
                delay(qQAlertConfig.use_time * 1000 - diff) // 等待剩余的时间
                //等了差不多时间再次尝试
                willShowQQGroupDialog(ZipDownloader(1))
            }
            return

        }

        //每日次数和时间判断
        val dayTime =
            (SpCommonUtil.getSharedPref("qq_guide_day_time", "0") as String).toLong()
        val dayCount =
            (SpCommonUtil.getSharedPref(
                "qq_guide_day_count",
                "0"
            ) as String).toInt()

        LogUtils.i("上次显示时间:$dayTime, 已显示次数:$dayCount")
        var tempCount = 1
        // Example with day_max_count 3: a stored time from today and count 2 give tempCount 3 and
        // a show; a later call today with count 3 returns. A stored time of 0 or another day
        // resets the saved time to now and the count to 1.
        if (dayTime > 0 && OtherUtils.isSameDay(dayTime, now)) {
            //同一天
            if (dayCount >= qQAlertConfig.day_max_count) {
                LogUtils.i("每日次数上限:${qQAlertConfig.day_max_count}, now:$dayCount")
                return
            }

            tempCount = dayCount + 1
        } else {
            //不同一天
            SpCommonUtil.putSharedPref("qq_guide_day_time", now.toString())
        }
        // The count is saved before the dialog is shown, so it counts even if the dialog is
        // dismissed at once.
        SpCommonUtil.putSharedPref("qq_guide_day_count", tempCount.toString())
        showQqAlert(qQAlertConfig)
    }
}
