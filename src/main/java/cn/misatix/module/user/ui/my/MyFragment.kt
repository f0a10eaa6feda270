/*
 * Renders the user's "mine" page: the login block, name and identity text, the VIP card, and a
 * menu list built from stored switches into menuContainer. initView wires the views and paints the
 * login state, and initData builds the menu, loads the unread feedback count and refreshes the
 * user from the server. Resume and un-hide repaint the login state and both red dots. The Feedback
 * and Version dots are view references captured while rendering the menu, and refreshRedDot
 * toggles them from values kept in SpCommonUtil. Network callbacks therefore store their result
 * there first and then call refreshRedDot. Menu row clicks go through dispatchMenuAction, which
 * routes to a page and records a tracking event.
 */
package cn.misatix.module.user.ui.my

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resource.ResourceIds
import app.sp.SpCommonUtil
import dialog.UpdateDialog
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.base.BaseFragment
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.auth.UserDetailBean
import cn.misatix.libcommon.http.entity.main.AppVersionBean
import cn.misatix.libcommon.utils.AiWriteWebManager
import cn.misatix.libcommon.utils.ChannelUtils
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.mine.MineMenuType
import cn.misatix.module.user.databinding.FragmentMyBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.scwang.smart.refresh.header.ClassicsHeader
import appcontext.AppContextHolder
import stat.StatKeys
import ext.singleClick as buttonClickWithTrigger
import ext.singleClick as clickWithTrigger
import menu.MineMenuItem
import com.alibaba.android.arouter.launcher.ARouter as Router

class MyFragment : BaseFragment<FragmentMyBinding>() {

    /**
     * Holds the most recently built update dialog; showUpdateDialog replaces it on every call.
     */
    private var updateDialog: UpdateDialog? = null
    /**
     * The red dot inside the Version row from the latest renderMenus. It stays null until the menu
     * is rendered, or if the row layout has no ivMenuRed, and refreshRedDot then does nothing for
     * Version.
     */
    private var versionRedDot: View? = null
    /**
     * The red dot inside the Feedback row, captured and used the same way as versionRedDot.
     */
    private var feedbackRedDot: View? = null

    override fun initObserve() {
        super.initObserve()
    }

    /**
     * Sets up the views before checkLoginStatus, so the first paint already matches the stored
     * login state before any network data arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        init()
        checkLoginStatus()
    }

    private fun init() {
        initViews()
    }

    /**
     * Runs when a fragment transaction hides or shows this fragment, which does not go through
     * onResume, so the same refresh is repeated here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // 页面重新显示的时候去检查用户登录状态，和用户信息
            checkLoginStatus()
            // 刷新数据，小红点
            refreshRedDot(MineMenuType.Feedback)
            refreshRedDot(MineMenuType.Version)
        }
    }

    override fun onResume() {
        super.onResume()
        // Before the menu is rendered, both dot references are null and the two refreshRedDot
        // calls change nothing.
        checkLoginStatus()
        refreshRedDot(MineMenuType.Feedback)
        refreshRedDot(MineMenuType.Version)
    }


    /**
     * 检查登录状态
     */
    private fun checkLoginStatus() {
        LogUtils.d("checkLoginStatus")
        // Login is read once, so the button visibility and the profile text are painted from the
        // same state.
        val isLoggedIn = UserManager.getInstance().isLoggedIn()
        updateLoginViews(isLoggedIn)
        if (isLoggedIn) {
            // 已登录，显示用户信息
            showUserInfo(UserManager.getInstance().getUserDetail())
        } else {
            showUserInfo(null)
        }
    }


    private fun updateLoginViews(isLoggedIn: Boolean) {
        // The login label and button show only when logged out, and the copy-ID button shows only
        // when logged in.
        binding.tvLogin.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        binding.btnLogin.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        binding.btnCopy.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
    }

    /**
     * A null userInfo paints the guest state. Both VIP buy views are first reset to VISIBLE
     * because the views are reused and an earlier call may have hidden them.
     */
    fun showUserInfo(userInfo: UserDetailBean?) {
        binding.vipBuyBg.visibility = View.VISIBLE
        binding.vipBuyTitle.visibility = View.VISIBLE
        if (userInfo != null) {
            // Pull-to-refresh is enabled only when logged in, since its listener calls
            // updateUserInfo, which skips the server request when logged out.
            binding.refreshLayout.setEnableRefresh(true)
            binding.tvUserName.text = userInfo.showNameStr()
            // Only guests see a last-login hint, so a logged-in user gets empty text here.
            binding.tvLastLogin.text = ""
            binding.tvUserType.text = userInfo.showProfessionStr()
            if (userInfo.isVip) {
                binding.vipTitle.text = "尊贵会员"
                binding.vipDes.text = userInfo.showVipTimeStr()
                binding.vipBuyTitle.text = "去续费"
                // A user who is both VIP and ever-VIP loses the buy button. INVISIBLE keeps its
                // space in the layout.
                if (userInfo.isEverVip) {
                    binding.vipBuyBg.visibility = View.INVISIBLE
                    binding.vipBuyTitle.visibility = View.INVISIBLE
                }
            } else {
                binding.vipTitle.text = "领取VIP，解锁全部功能"
                binding.vipDes.text = "新用户专享，领限时优惠"
                binding.vipBuyTitle.text = "去开通"
            }
        } else {
            binding.refreshLayout.setEnableRefresh(false)
            binding.tvUserName.text = "游客"
            binding.tvLastLogin.text = UserManager.getInstance().getLastLoginWayHint()
            // Guest identity comes from shared prefs under the key getIdentityName(), and "未选择身份"
            // is shown when nothing is stored.
            binding.tvUserType.text = SpCommonUtil.getSharedPref(SpCommonUtil.getIdentityName(), "未选择身份").toString()
            binding.vipTitle.text = "领取VIP，解锁全部功能"
            binding.vipDes.text = "新用户专享，领限时优惠"
            binding.vipBuyTitle.text = "去开通"
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The menu is built first so the dot references exist before fetchFeedbackInfo's coroutine
        // calls refreshRedDot.
        buildMenus()
        fetchFeedbackInfo()
        updateUserInfo()
    }

    private fun initViews() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(activity))
        binding.refreshLayout.setOnRefreshListener {
            updateUserInfo()
            // Ends the refresh animation after 500 ms whether or not the server request started by
            // updateUserInfo has finished.
            it.finishRefresh(500)
        }
        // With the profession setting off, the identity line is hidden and the name's top margin
        // becomes 16 dp in pixels. For example, a density of 3.0 gives 48 px.
        if (!SpCommonUtil.isProfessionConfOn()) {
            // 隐藏行业、身份
            val lp = binding.tvUserName.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.topMargin = (16 * resources.displayMetrics.density).toInt()
            binding.tvUserName.layoutParams = lp
            binding.tvUserType.visibility = View.GONE
        }
        // buttonClickWithTrigger and clickWithTrigger are both import aliases of the same
        // singleClick extension.
        binding.btnLogin.buttonClickWithTrigger {
            requireLogin()
            EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_登录")
        }

        binding.btnSet.clickWithTrigger {
            openAppSettings()
            EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_设置")
        }
        binding.btnVip.buttonClickWithTrigger {
            showGuideBanner()
            EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_VIP")
        }
        binding.btnCopy.clickWithTrigger {
            copyUserId()
        }
    }

    fun openAppSettings() {
        Router.getInstance().build("/user/appset").navigation()
    }

    fun showGuideBanner() {
        OtherUtils.openVipPageFrom("引导Banner_我的界面")
    }

    private fun requireLogin() {
        // Navigates only when logged out. The button is hidden once logged in, and the tracking
        // event below is sent either way.
        if (!UserManager.getInstance().isLoggedIn()) {
            OtherUtils.navigateToLogin()
        }
    }


    /**
     * Updates the used duration and then reloads the user in a lifecycle-bound coroutine. The
     * casts and UserManager calls need the fragment to be attached.
     */
    fun updateUserInfo() {
        LogUtils.d("updateUserInfo")
        // 更新已用时长
        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().updateUseNum(activity as BaseActivity<*>)
        }
        // 更新主页面数据
        try {
            launchInLifecycle {
                try {
                    // Login is checked again inside the coroutine because it runs later than the
                    // call site.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        return@launchInLifecycle
                    }
                    // After the server update, checkLoginStatus repaints from UserManager's stored
                    // detail. A failure is printed and swallowed, so the views keep their previous
                    // content.
                    UserManager.getInstance().updateUserInfoFromServer()
                    checkLoginStatus()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 处理请求过程中的异常
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 处理请求过程中的异常
        }
    }

    fun copyUserId() {
        // When logged out, nothing is copied and no toast appears.
        if (UserManager.getInstance().isLoggedIn()) {
            OtherUtils.copyToClipboard(
                activity as Context,
                UserManager.getInstance().getShowUserId()
            )
            showToast("复制成功")
        }
    }

    fun openFeedback() {
        if (!UserManager.getInstance().isLoggedIn()) {
            OtherUtils.navigateToLogin()
            return
        }
        Router.getInstance().build("/user/feedback").navigation()
    }

    /**
     * Stores the unread feedback count, or 0 when logged out, and then repaints the Feedback dot.
     * For example, unread_num 3 shows the dot. On an exception, the stored count and the dot stay
     * as they were.
     */
    fun fetchFeedbackInfo() {
        launchInLifecycle {
            try {
                if (UserManager.getInstance().isLoggedIn()){
                    val result = CommonNetWork.getInstance().getUnreadCountFeedback()
                    SpCommonUtil.setShowCount(result.unread_num)
                }else{
                    SpCommonUtil.setShowCount(0)
                }
                //刷新反馈小红点
                refreshRedDot(MineMenuType.Feedback)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(Unit)
            }
        }
    }

    /**
     * Rows follow a fixed order, and Feedback, privacy policy, user agreement and Version are
     * always added. With every optional switch off, the list is those four rows in that order.
     */
    fun buildMenus() {
        val menuList = mutableListOf<MineMenuItem>()
        if (SpCommonUtil.isHelpEnabled()) {
            menuList.add(buildMenuItem(MineMenuType.Help))
        }
        if (OtherUtils.isCustomerServiceEntryShown(1)) {
            menuList.add(buildMenuItem(MineMenuType.KeFu))
        }
        if (SpCommonUtil.isQqEnabled()) {
            menuList.add(buildMenuItem(MineMenuType.QQQun))
        }
        menuList.add(buildMenuItem(MineMenuType.Feedback))
        menuList.add(buildMenuItem(MineMenuType.YinSiZhengCe))
        menuList.add(buildMenuItem(MineMenuType.YongHuXieYi))
        if (SpCommonUtil.isReportEnabled()) {
            menuList.add(buildMenuItem(MineMenuType.JuBao))
        }
        if (SpCommonUtil.isAboutUsEnabled()) {
            menuList.add(buildMenuItem(MineMenuType.GuanYuWoMen))
        }
        menuList.add(buildMenuItem(MineMenuType.Version))
        renderMenus(menuList)
    }

    private fun renderMenus(menuList: List<MineMenuItem>) {
        // Clears the old rows so that rebuilding does not duplicate them. It also drops the views
        // the dot fields pointed to.
        binding.menuContainer.removeAllViews()
        menuList.forEachIndexed { index, menu ->
            val itemView = LayoutInflater.from(context).inflate(
                ResourceIds.LayoutRes.mine_common_menu_item,
                binding.menuContainer,
                false
            )
            itemView.findViewById<TextView>(ResourceIds.ViewId.tvMenuTitle).text = menu.title
            itemView.findViewById<ImageView>(ResourceIds.ViewId.tvMenuIcon).setImageResource(menu.icon)
            // Looked up as nullable because the row layout may not contain the dot, in which case
            // the dot fields hold null.
            val redDot = itemView.findViewById<View?>(ResourceIds.ViewId.ivMenuRed)
            redDot?.visibility = if (menu.redDot) View.VISIBLE else View.GONE
            if (menu.type == MineMenuType.Version) {
                versionRedDot = redDot
            }
            if (menu.type == MineMenuType.Feedback) {
                feedbackRedDot = redDot
            }
            // The description shows only when non-empty. Of the rows built here, only Version sets
            // one.
            val desTv = itemView.findViewById<TextView?>(ResourceIds.ViewId.tvMenuDes)
            if (desTv != null) {
                desTv.text = menu.des
                desTv.visibility = if (menu.des.isNotEmpty()) View.VISIBLE else View.GONE
            }
            val line = itemView.findViewById<View>(ResourceIds.ViewId.tvLine)
            // Hides the divider on the last row only. With 4 rows, index 3 gets INVISIBLE.
            line.visibility = if (index == menuList.size - 1) View.INVISIBLE else View.VISIBLE
            binding.menuContainer.addView(itemView)
            itemView.clickWithTrigger {
                dispatchMenuAction(menu)
            }
        }
        // The references to the dot views were just replaced with new ones, so the dots are
        // recomputed here instead of trusting menu.redDot.
        refreshRedDot(MineMenuType.Feedback)
        refreshRedDot(MineMenuType.Version)
    }

    /**
     * Maps a type to its title, icon and optional description. A type without a branch keeps an
     * empty title, an empty description and icon 0.
     */
    private fun buildMenuItem(type: MineMenuType): MineMenuItem {
        var title = ""
        var des = ""
        var icon = 0
        when (type) {
            MineMenuType.YongHuXieYi -> {
                title = "用户协议"
                icon = ResourceIds.DrawableImage.ic_mine_menu_yhxy
            }
            MineMenuType.YinSiZhengCe -> {
                title = "隐私政策"
                icon = ResourceIds.DrawableImage.ic_mine_menu_yszc
            }
            MineMenuType.GuanYuWoMen -> {
                title = SpCommonUtil.getAboutUsTitle()
                icon = ResourceIds.DrawableImage.ic_mine_menu_gywm
            }
            MineMenuType.JuBao -> {
                title = SpCommonUtil.getReportTitle()
                icon = ResourceIds.DrawableImage.ic_mine_menu_ts
            }
            MineMenuType.Version -> {
                title = "版本更新"
                // Joins the app version name, the channel read from the application context and
                // the stored web version. For example, "1.2.0", "abc" and 7 give "版本号
                // v1.2.0/abc/w7".
                des = "版本号 v${AppUtils.getAppVersionName()}/${ChannelUtils.readChannel(AppContextHolder.getContext())}" + "/w${AiWriteWebManager.getStoredVersion()}"
                icon = ResourceIds.DrawableImage.ic_mine_menu_version
            }
            MineMenuType.Feedback -> {
                title = "我要反馈"
                icon = ResourceIds.DrawableImage.ic_mine_menu_fk
            }
            MineMenuType.ShareApp -> {
                title = "分享应用"
                icon = ResourceIds.DrawableImage.ic_mine_menu_share
            }
            MineMenuType.KeFu -> {
                title = OtherUtils.getCustomerServiceText(1)
                icon = ResourceIds.DrawableImage.ic_mine_menu_kf
            }
            MineMenuType.Help -> {
                title = "帮助中心"
                icon = ResourceIds.DrawableImage.ic_mine_menu_help
            }
            MineMenuType.QQQun -> {
                title = SpCommonUtil.getQqTitle()
                icon = ResourceIds.DrawableImage.ic_mine_menu_qq
            }
            else -> {}
        }
        return MineMenuItem().apply {
            this.type = type
            this.title = title
            this.icon = icon
            this.des = des
        }
    }

    /**
     * Routes a row click by its type. Every branch except Help and QQQun also records a tracking
     * event with a "我的_" label.
     */
    private fun dispatchMenuAction(item: MineMenuItem) {
        when (item.type) {
            MineMenuType.YongHuXieYi -> {
                OtherUtils.openUserAgreement(activity as Context)
                EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_用户协议")

            }
            MineMenuType.YinSiZhengCe -> {
                OtherUtils.openPrivacyPolicy(activity as Context)
                EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_隐私政策")

            }
            MineMenuType.GuanYuWoMen -> {
                OtherUtils.openAboutUs()
                EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_关于我们")
            }
            MineMenuType.KaiFaPiao -> {
                OtherUtils.openMembershipPage(activity as Context)
                EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_开发票")

            }
            MineMenuType.JuBao -> {
                OtherUtils.openAppealPage(activity as Context, 1)
                EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_举报投诉")

            }
            MineMenuType.Version -> {
                // 版本更新
                checkVersion(true)
                EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_版本更新")
            }
            MineMenuType.Feedback -> {
                openFeedback()
                EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_我要反馈")
            }
            MineMenuType.ShareApp -> {
                shareApp()
                EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_分享应用")

            }
            MineMenuType.KeFu -> {
                // Passes the row's displayed title to the customer service page as the "title"
                // extra.
                Router.getInstance().build("/user/customerService")
                    .withString("title", item.title)
                    .navigation()
                EventTracker.onEvent(activity, StatKeys.getPageName(),StatKeys.getEventName(),"我的_联系客服")

            }
            MineMenuType.Help -> {
                // activity!! throws if the fragment is detached when the click lands.
                OtherUtils.openHelpCenter(activity!!)
            }
            MineMenuType.QQQun -> {
                OtherUtils.openQqCustomerService(activity as BaseActivity<*>)
            }
            else -> {}
        }
    }

    fun shareApp() {
        OtherUtils.shareLink(activity as Context, SpCommonUtil.getShareUrl(), SpCommonUtil.getShareTitle())
    }

    /**
     * Handles only Version and Feedback; any other type leaves redDot null and nothing changes.
     * The Version dot shows only when a cached AppVersionBean exists and hasNewVersion is true,
     * and the Feedback dot only when the stored count is above 0.
     */
    private fun refreshRedDot(type: MineMenuType) {
        var redDot: View? = null
        var show = false
        if (type == MineMenuType.Version) {
            redDot = versionRedDot
            show = SpCommonUtil.getAppVersion()?.hasNewVersion() ?: false
        }
        if (type == MineMenuType.Feedback) {
            redDot = feedbackRedDot
            show = SpCommonUtil.getShowCount() > 0
        }
        redDot?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The result, which may be null, is stored in SpCommonUtil before the dot refresh and the
     * result check, because both read it from there instead of from the local variable.
     */
    private fun checkVersion(show: Boolean = false) {
        if (show) {
            showLoading()
        }
        launchInLifecycle {
            try {
                // The loading indicator stays up while checkAppVersion runs; the catch block
                // dismisses it for the failure path.
                val versionBean: AppVersionBean? = CommonNetWork.getInstance().checkAppVersion()
                if (show)dismissLoading()
                SpCommonUtil.setAppVersion(versionBean)
                refreshRedDot(MineMenuType.Version)
                if (show) {
                    showVersionCheckResult()
                }
            } catch (e: Exception) {
                if (show)dismissLoading()
                // On failure, the stored version is left unchanged and the toast includes the
                // exception message.
                showToast("请求失败：${e.message}")
                // 处理请求过程中的异常
            }
        }
    }

    /**
     * Shows "latest version" when nothing is cached, when hasNewVersion is false, or when neither
     * isShowAlert nor isForceUpdate is set; in every other case it opens the dialog. For example,
     * a new version with isShowAlert false and isForceUpdate true opens the dialog.
     */
    private fun showVersionCheckResult() {
        if (SpCommonUtil.getAppVersion() == null) {
            showToast("您当前是最新版本")
            return
        }
        val appVersion = SpCommonUtil.getAppVersion()
        if (appVersion != null) {
            if (appVersion.hasNewVersion() == false) {
                showToast("您当前是最新版本")
                return
            }
            if (appVersion.isShowAlert == false && appVersion.isForceUpdate == false) {
                showToast("您当前是最新版本")
                return
            }
            showUpdateDialog(appVersion)
        }
    }

    /**
     * Builds a new dialog on each call from the given bean's release notes and force flag.
     * Dismissing it does nothing, and confirming with isExit true finishes the host activity.
     */
    private fun showUpdateDialog(appVersion: AppVersionBean) {
        // The dialog is built from the AppVersionBean passed in, so a newer version's notes and
        // force flag show.
        run {
            updateDialog = UpdateDialog(
                activity as Context,
                appVersion.release_version_intr,
                appVersion.isForceUpdate
            ).also {
                it.setOnDialogListener(object : UpdateDialog.OnDialogListener {
                    override fun onDismiss() {}

                    override fun onConfirm(isExit: Boolean) {
                        if (isExit) {
                            activity!!.finish()
                        }
                    }
                })
            }
        }
        updateDialog!!.show()
    }

}
