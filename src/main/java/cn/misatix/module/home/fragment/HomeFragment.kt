/*
 * Drives the home screen. View setup wires click handlers, the category tab strip and the template
 * list, then starts a version check. That check leads through an optional update dialog and an
 * optional guide popup to a goods request on the view model. Three coroutines started in
 * initObserve collect the view model's flows: config emissions redraw the cards and tabs, identity
 * emissions set the identity label, and goods results choose between the permanent-VIP dialog and
 * the popup step. The tab strip and the RecyclerView stay in step through selectedTabIndex, while
 * popupShown and shownCount let the home popup event post at most once per fragment instance.
 */
package cn.misatix.module.home.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.base.BaseFragment
import cn.misatix.baselibary.base.UiState
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.main.AiMouldBean
import cn.misatix.libcommon.http.entity.main.AiMouldGroupBean
import cn.misatix.libcommon.http.entity.main.AppVersionBean
import cn.misatix.libcommon.http.entity.main.GoodsDetailForeverBean
import cn.misatix.libcommon.http.entity.main.HomeConfigBean
import cn.misatix.libcommon.http.entity.main.IdentityBean
import cn.misatix.libcommon.http.entity.main.TragetPageBean
import cn.misatix.libcommon.http.extend.launchInLifecycleScope
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.ListUtils
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.libcommon.utils.containsChinese
import cn.misatix.module.home.R
import cn.misatix.module.home.activity.AiMouldSearchActivity
import cn.misatix.module.home.adapter.AiMouldAdapter
import cn.misatix.module.home.adapter.AiTypeAdapter
import cn.misatix.module.home.pop.HomeGuidePop
import cn.misatix.module.home.pop.IdentitySelectPop
import cn.misatix.module.home.pop.MoreAiMouldPop
import cn.misatix.module.home.viewmodel.HomeViewModel
import coil.load
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import dialog.UpdateDialog
import event.HomeConfigEvent
import event.HomePopupEvent
import ext.singleClick as onSafeClick
import cn.misatix.libcommon.utils.PageNavigator
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject
import app.ui.dialog2.TipDialog
import app.ui.dialog2.ForeverVipDialog
import razerdp.basepopup.BasePopupWindow
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.sp.SpCommonUtil
import stat.StatKeys
import viewbinding.databinding.FragmentHomeBinding

/**
 * 首页Fragment
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Index of the selected category, shared by the tab callback and the list scroll listener.
     * Each side compares against it before moving the other, so a change made by one side is not
     * echoed back.
     */
    var selectedTabIndex = 0
    private val tag = "HomeFragment"

    // ViewModel
    private val viewModel = HomeViewModel()

    /**
     * Both adapters receive the same template_categories in updateUi, one tab per category in
     * order, so tab index i and list position i refer to the same category.
     */
    val typeAdapter = AiTypeAdapter()
    val mouldAdapter = AiMouldAdapter()

    // Popup记录
    private var identityPopup: IdentitySelectPop? = null
    /**
     * Created on the first showVipPopup and reused afterwards; its data and listener are rebound
     * on every show.
     */
    var vipDialog: ForeverVipDialog? = null
    /**
     * Built on the first showUpdateDialog call; later calls show the same instance with the text
     * of that first version.
     */
    private var updateDialog: UpdateDialog? = null
    /**
     * Counts dispatches of the home popup step; only the first dispatch can post HomePopupEvent.
     */
    private var shownCount = 0
    /**
     * Set to false for 500 ms after a tab tap, which blocks both further tap handling and
     * scroll-driven tab updates while the list animates.
     */
    private var tabSwitchEnabled = true
    /**
     * Becomes true on the first dispatchPopupEvent and never resets; isPopupPending reads it.
     */
    private var popupShown = false

    override fun initObserve() {
        super.initObserve()
        // 监听identity数据
        launchInLifecycleScope {
            viewModel.identityFlow.collect { identityData ->
                binding.tvIdentity.text = identityData.selected_name
            }
        }

        // 监听配置数据
        launchInLifecycleScope {
            // Each emission redraws from configFlow.value, not from the emitted item. The
            // collector then refreshes user detail before asking for identity data and posting
            // HomeConfigEvent, so other pages are notified only after those steps run.
            viewModel.configFlow.collect { _ ->
                updateUi(viewModel.configFlow.value.layout)
                // 滚动到顶部
                binding.scrollerLayout.postDelayed({
                    // Delayed 200 ms so the layout rebuilt by updateUi, including the new tab
                    // views, is laid out before scrolling back to the first child.
                    binding.scrollerLayout.scrollToChild(binding.scrollerLayout[0])
                }, 200)
                // User detail is fetched only for a logged-in user. A failure is logged and the
                // collector carries on, so identity data and the config event still follow.
                if (UserManager.getInstance().isLoggedIn()) {
                    try {
                        val userDetail = CommonNetWork.getInstance().getUserDetail()
                        UserManager.getInstance().setUserDetail(userDetail)
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling the lifecycle scope ends this collector
                        // instead of being swallowed by the generic catch below.
                        throw e
                    } catch (e: Exception) {
                        LogUtils.e("获取用户详情失败${e.message}")
                    }
                }

                // 获取身份数据
                viewModel.getIdentityData()

                // 发送事件通知其他页面更新
                EventBus.getDefault().post(HomeConfigEvent())
            }
        }

        // 监听goods数据
        launchInLifecycleScope {
            // Every goods outcome except Loading and Idle advances the popup flow: Success may
            // first show the VIP dialog, and Error goes straight to the popup step so a failed
            // request does not stall it.
            viewModel.goodsFlow.collect { state ->
                when (state) {
                    is UiState.Loading -> {
                    }
                    is UiState.Success -> {
                        // While this feature flag is on, the permanent-VIP dialog is never
                        // considered.
                        if (BusinessConfig.isFeatureOn()) {
                            showPopupIfNeeded()
                        } else {
                            // A daily eject count of 0 means the VIP popup is off, so the flow
                            // moves straight to the popup step.
                            if (state.data.marketing.day_coupon_eject_num != 0) {
                                handleHomeVip(state.data)
                            } else {
                                showPopupIfNeeded()
                            }
                        }
                    }
                    is UiState.Error -> {
                        showPopupIfNeeded()
                    }
                    is UiState.Idle -> {
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initViews()
    }

    /**
     * 版本检查完成后的处理
     */
    private fun onVersionChecked() {
        // Reads the version saved by checkVersionAction; with none saved, the flow skips the
        // dialog and continues to the guide check.
        val version = SpCommonUtil.getAppVersion()
        if (version == null) {
            checkPrivacyAndRefresh()
            return
        }
        // Either the alert flag or the force flag shows the dialog. Dismissing it continues the
        // same chain through checkPrivacyAndRefresh.
        if (version.isShowAlert || version.isForceUpdate) {
            showUpdateDialog(version)
        } else {
            checkPrivacyAndRefresh()
        }
    }

    /**
     * 显示更新对话框
     */
    private fun showUpdateDialog(version: AppVersionBean) {
        if (updateDialog == null) {
            updateDialog = UpdateDialog(activity as Context, version.release_version_intr, version.isForceUpdate)
            updateDialog?.setOnDialogListener(object : UpdateDialog.OnDialogListener {
                override fun onConfirm(confirmed: Boolean) {
                    // Only a confirmed result finishes the host activity; any other result just
                    // lets onDismiss continue the flow.
                    if (confirmed) {
                        activity!!.finish()
                    }
                }

                override fun onDismiss() {
                    checkPrivacyAndRefresh()
                }
            })
        }
        updateDialog!!.show()
    }

    /**
     * 检查首页引导并刷新
     */
    fun checkPrivacyAndRefresh() {
        // Defaults to true, so the guide is considered on the first launch.
        val isShowGuide = SpCommonUtil.getSharedPref(SpCommonUtil.showHomeGuide, true) as Boolean
        if (isShowGuide) {
            // When the guide is on, the welcome popup shows and the refresh waits for its dismiss
            // listener. When it is off, the flag is cleared so later launches skip this check.
            if (SpCommonUtil.isPageAndHomeGuideOn()) {
                showWelcomePopup()
                return
            } else {
                SpCommonUtil.putSharedPref(SpCommonUtil.showHomeGuide, false)
            }
        }
        onRefresh()
    }

    private fun onRefresh() {
        // 使用ViewModel获取数据
        requestHomeData()
    }

    /**
     * 请求首页数据 - 使用ViewModel
     */
    fun requestHomeData() {
        // The result does not return here; it arrives through the goodsFlow collector in
        // initObserve.
        viewModel.getGoodsDetailForever()
    }

    /**
     * 更新身份 - 使用ViewModel
     */
    fun updateIdentity() {
        // Runs first in initViews, inside the fragment's lifecycle scope.
        launchInLifecycleScope {
            viewModel.changeIdentity()
        }
    }

    /**
     * 客服入口显示
     */
    fun updateServiceVisibility() {
        // Uses the same entry id, 3, that initViews passes to getCustomerServiceText for this
        // button's title.
        binding.ivService.visibility =
            if (OtherUtils.isCustomerServiceEntryShown(3))
                View.VISIBLE else View.GONE
    }

    /**
     * 更新UI
     */
    fun updateUi(data: HomeConfigBean.HomeConfigGroupBean) {
        LogUtils.d(tag, "updateUi:${Gson().toJson(data)}")
        // Only main is checked for emptiness. The block then reads main[0..2], sub[0..4],
        // featured.list[0..1] and template_categories[0], so the config is expected to hold at
        // least 3, 5, 2 and 1 entries there.
        if (!ListUtils.isEmpty(data.main)) {
            // [0]
            binding.tvItem1.text = data.main[0].title
            binding.tvItemSub1.text = data.main[0].intro
            binding.ivItem1.load(data.main[0].icon) {}
            binding.ivBgItem1.load(data.main[0].background) {}

            // 按标题内容选择字号
            if (data.main[0].title.containsChinese()) {
                // Titles that contain Chinese get 18dp and all others 21dp; the same rule repeats
                // for the other two main cards.
                binding.tvItem1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            } else {
                binding.tvItem1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
            }
            // Each listener captures this call's data, so a tap uses the config from the most
            // recent updateUi. The tracking label is the prefix followed by the card title.
            binding.rlItem1.setOnClickListener {
                navigateToTargetPage(data.main[0].title, data.main[0].target_page)
                EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${data.main[0].title}")
            }


            // [1]
            binding.tvItem2.text = data.main[1].title
            binding.tvItemSub2.text = data.main[1].intro
            binding.ivItem2.load(data.main[1].icon) {}
            binding.ivBgItem2.load(data.main[1].background) {}
            // 按标题内容选择字号
            if (data.main[1].title.containsChinese()) {
                binding.tvItem2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            } else {
                binding.tvItem2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
            }
            binding.llItem2.setOnClickListener {
                navigateToTargetPage(data.main[1].title, data.main[1].target_page)
                EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${data.main[1].title}")
            }
            // [2]
            binding.tvItem3.text = data.main[2].title
            binding.tvItemSub3.text = data.main[2].intro
            binding.ivItem3.load(data.main[2].icon) {}
            binding.ivBgItem3.load(data.main[2].background) {}
            // 按标题内容选择字号
            if (data.main[2].title.containsChinese()) {
                binding.tvItem3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            } else {
                binding.tvItem3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
            }
            binding.llItem3.setOnClickListener {
                navigateToTargetPage(data.main[2].title, data.main[2].target_page)
                EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${data.main[2].title}")
            }


            // sub[0]
            binding.tvSubItem1.text = data.sub[0].title
            // Sub cards show only a title and an icon, with no intro or background.
            binding.ivSubItem1.load(data.sub[0].icon) {}
            binding.llSubItem1.setOnClickListener {
                navigateToTargetPage(data.sub[0].title, data.sub[0].target_page)
                EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${data.sub[0].title}")
            }

            // sub[1]
            binding.tvSubItem2.text = data.sub[1].title
            binding.ivSubItem2.load(data.sub[1].icon) {}
            binding.llSubItem2.setOnClickListener {
                navigateToTargetPage(data.sub[1].title, data.sub[1].target_page)
                EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${data.sub[1].title}")
            }

            // sub[2]
            binding.tvSubItem3.text = data.sub[2].title
            binding.ivSubItem3.load(data.sub[2].icon) {}
            binding.llSubItem3.setOnClickListener {
                navigateToTargetPage(data.sub[2].title, data.sub[2].target_page)
                EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${data.sub[2].title}")
            }

            // sub[3]
            binding.tvSubItem4.text = data.sub[3].title
            binding.ivSubItem4.load(data.sub[3].icon) {}
            binding.llSubItem4.setOnClickListener {
                navigateToTargetPage(data.sub[3].title, data.sub[3].target_page)
                EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${data.sub[3].title}")
            }

            // sub[4]
            binding.tvSubItem5.text = data.sub[4].title
            binding.ivSubItem5.load(data.sub[4].icon) {}
            binding.llSubItem5.setOnClickListener {
                navigateToTargetPage(data.sub[4].title, data.sub[4].target_page)
                EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${data.sub[4].title}")
            }


            // 顶部标题
            binding.tvFeaturedTitle.text = data.featured.title
            // [0]类型
            binding.tvFeaturedItem1.text = data.featured.list[0].title
            binding.tvFeaturedItemSub1.text = data.featured.list[0].intro
            binding.ivFeaturedItem1.load(data.featured.list[0].icon) {}
            binding.clFeaturedItem1.setOnClickListener {
                navigateToTargetPage(
                    data.featured.list[0].title,
                    data.featured.list[0].target_page
                )
                EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${data.featured.list[0].title}")
            }
            // [1]类型
            binding.tvFeaturedItem2.text = data.featured.list[1].title
            binding.tvFeaturedItemSub2.text = data.featured.list[1].intro
            binding.ivFeaturedItem2.load(data.featured.list[1].icon) {}
            binding.clFeaturedItem2.setOnClickListener {
                navigateToTargetPage(
                    data.featured.list[1].title,
                    data.featured.list[1].target_page
                )
                EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${data.featured.list[1].title}")
            }

            LogUtils.d("size:" + data.template_categories.size)
            // 加一个更多
            AiMouldBean().apply {
                name = "更多"
            }.also {
                data.template_categories[0].template_list.add(it)
            }

            // toMutableList gives each adapter its own list holding the same category objects, so
            // both start in the same order.
            typeAdapter.setNewInstance(data.template_categories.toMutableList())
            mouldAdapter.setNewInstance(data.template_categories.toMutableList())

            binding.apply {

                // 重建分类标签
                mAiTabLaout.removeAllViews()
                for (item in typeAdapter.data) {
                    val layout = layoutInflater.inflate(R.layout.item_ai_type_dsl, null, false)
                    val mTypeLaout = layout.findViewById<TextView>(R.id.ll_ai_type_dsl);
                    mTypeLaout.text = item.category_name;
                    mAiTabLaout.addView(layout)
                }
            }
        }
    }

    fun showIdentityPopup() {
        // A new popup is built on each call and opened on the current selected_index and rows from
        // identityFlow.
        identityPopup = IdentitySelectPop(activity as Context)
        identityPopup?.show(viewModel.identityFlow.value.selected_index, viewModel.identityFlow.value.rows)
        identityPopup?.listener = object : IdentitySelectPop.IdentitySelectListener {
            // Saves the chosen id and name to preferences, asks the view model to change identity,
            // and writes the choice into the current identityFlow value so the next popup opens on
            // it.
            override fun onSelected(index: Int, identityBean: IdentityBean) {
                binding.tvIdentity.text = identityBean.name
                SpCommonUtil.putSharedPref(SpCommonUtil.identityId, identityBean.id)
                SpCommonUtil.putSharedPref(SpCommonUtil.identityName, identityBean.name)
                // 使用ViewModel更新身份
                viewModel.changeIdentity()
                viewModel.identityFlow.value.selected_name = identityBean.name
                viewModel.identityFlow.value.selected_index = index
            }

            override fun onCancel() {
                // Cancelling clears the identity: the label is reset, the saved id becomes 0, the
                // name becomes empty and the selected index becomes -1.
                binding.tvIdentity.text = "选择身份"
                SpCommonUtil.putSharedPref(SpCommonUtil.identityId, 0)
                SpCommonUtil.putSharedPref(SpCommonUtil.identityName, "")
                // 使用ViewModel更新身份
                viewModel.changeIdentity()
                viewModel.identityFlow.value.selected_name = ""
                viewModel.identityFlow.value.selected_index = -1
            }
        }
        // Shown only after the listener is attached, so a selection made right away still reaches
        // it.
        identityPopup?.showPopupWindow()
    }

    fun showMoreAiMouldPopup(data: AiMouldGroupBean) {
        val model = MoreAiMouldPop(activity as Context)
        // Opens the popup for the tapped category using its id, name and recommend flag.
        model.show(data.category_id, data.category_name, data.is_recommend)
        model.showPopupWindow()
    }

    fun showVipDialog(model: GoodsDetailForeverBean?) {
        // Forwards to showVipPopup; handleHomeVip passes the goods model taken from the success
        // state.
        showVipPopup(model!!)
    }

    /**
     * 显示新版VipPopup
     */
    fun showVipPopup(model: GoodsDetailForeverBean) {
        val bean = Gson().toJson(model)

        if (vipDialog == null) {
            vipDialog = ForeverVipDialog(activity as Context)
        }
        // The data and listener are rebound on every call, so a reused dialog reflects the latest
        // model.
        vipDialog!!.bindData(model)
        vipDialog!!.listener = object : ForeverVipDialog.VipActionListener {
            override fun onVipClick() {
                if (model.goods.isNotEmpty()) {
                    // Routes to the VIP page, passing the first goods id when the list is
                    // non-empty. showPopupIfNeeded(true) then marks the popup step done without
                    // posting HomePopupEvent.
                    Router.getInstance().build("/user/vip")
                        .withInt("goods_id", model.goods[0].id)
                        .withString("from", "引导弹窗_首页永久会员弹窗")
                        .navigation()
                } else {
                    Router.getInstance().build("/user/vip")
                        .withString("from", "引导弹窗_首页永久会员弹窗")
                        .navigation()
                }
                showPopupIfNeeded(true)
            }

            override fun onCloseClick() {
                // Closing advances the popup flow, posting the home popup event if none has been
                // dispatched yet.
                showPopupIfNeeded()
            }
        }
        vipDialog!!.show3()
    }


    /**
     * Keeps a JSON record under home_permanent_vip: day_one_time is the last time the dialog was
     * shown, day_two_time the last check, and all_day_coupon_eject_num the shows counted today.
     * The first call writes a count of 1 and shows the dialog. Later calls apply the cooldown,
     * then the daily limit.
     */
    fun handleHomeVip(model: GoodsDetailForeverBean) {
        val json = SpCommonUtil.getSharedPref("home_permanent_vip", "") as String
        // The stored default is an empty string, so this branch runs when no record has been
        // written yet.
        if (json == "") {
            // 第一次
            try {
                val jsonObject = JSONObject()
                jsonObject.put("day_one_time", System.currentTimeMillis())
                jsonObject.put("day_two_time", System.currentTimeMillis())
                jsonObject.put("coupon_all_time", model.marketing.coupon_expire_time)
                jsonObject.put("day_coupon_eject_num", model.marketing.day_coupon_eject_num)
                jsonObject.put("all_day_coupon_eject_num", 1)
                SpCommonUtil.putSharedPref("home_permanent_vip", jsonObject.toString())
            } catch (e: JSONException) {
                // A JSONException while building the record is rethrown as a RuntimeException and
                // is not handled here.
                throw RuntimeException(e)
            }
            // This flag is set on both paths that show the VIP dialog.
            SpCommonUtil.putSharedPref("is_home_xf_dis", true)
            showVipDialog(model)
        } else {
            try {
                val jsonObject = JSONObject(json)
                var dayOneTime = jsonObject.optLong("day_one_time")
                val dayTwoTime = jsonObject.optLong("day_two_time")
                val dayCouponEjectNum = jsonObject.optInt("day_coupon_eject_num")
                var allDayCouponEjectNum = jsonObject.optInt("all_day_coupon_eject_num")
                val dayCouponEjectTime = model.marketing.day_coupon_eject_time
                // When the day of the last check differs from today, the counter restarts at 0.
                // For example, with a limit of 2 and yesterday's count of 1, up to two shows are
                // allowed again today.
                if (!OtherUtils.formatDate("" + dayTwoTime).equals(
                        OtherUtils.formatDate("" + System.currentTimeMillis()),
                        ignoreCase = false
                    )
                ) {
                    // 隔天了
                    allDayCouponEjectNum = 0
                }
                var day_coupon_eject_time = model.marketing.day_coupon_eject_time
                // Within day_coupon_eject_time seconds of the last showing, the VIP
                // popup is skipped and the popup flow moves on. For example, 3600 becomes
                // 3,600,000 ms, so any call less than an hour after day_one_time lands here.
                if (System.currentTimeMillis() - dayOneTime <= model.marketing.day_coupon_eject_time * 1000) {
                    // Inside the cooldown the record is left unchanged, and only this flag is
                    // written before the flow moves on.
                    SpCommonUtil.putSharedPref("home_permanent_vip_true", true)
                    showPopupIfNeeded()
                } else {
                    // Below the daily limit, the count rises and both timestamps move to now. For
                    // example, with a limit of 2 and a count of 1, the count becomes 2, the dialog
                    // shows, and the next call after the cooldown takes the else branch.
                    if (allDayCouponEjectNum < dayCouponEjectNum) {
                        // 添加弹窗次数
                        allDayCouponEjectNum++
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put("day_one_time", System.currentTimeMillis())
                            jsonObject.put("day_two_time", System.currentTimeMillis())
                            jsonObject.put("coupon_all_time", model.marketing.coupon_expire_time)
                            jsonObject.put(
                                "day_coupon_eject_num",
                                model.marketing.day_coupon_eject_num
                            )
                            jsonObject.put("all_day_coupon_eject_num", allDayCouponEjectNum)
                            SpCommonUtil.putSharedPref("home_permanent_vip", jsonObject.toString())
                            // The dialog is shown before is_home_xf_dis is written. Any exception
                            // in this block is printed, and this branch does not advance the popup
                            // flow itself.
                            showVipDialog(model)

                            SpCommonUtil.putSharedPref("is_home_xf_dis", true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            val jsonObject = JSONObject()
                            // At the limit, day_one_time keeps the last show time so the cooldown
                            // still counts from it. day_two_time moves to now so tomorrow's date
                            // check resets the count, and the flow moves on without the dialog.
                            jsonObject.put("day_one_time", dayOneTime)
                            jsonObject.put("day_two_time", System.currentTimeMillis())
                            jsonObject.put("coupon_all_time", model.marketing.coupon_expire_time)
                            jsonObject.put(
                                "day_coupon_eject_num",
                                model.marketing.day_coupon_eject_num
                            )
                            jsonObject.put("all_day_coupon_eject_num", allDayCouponEjectNum)
                            SpCommonUtil.putSharedPref("home_permanent_vip", jsonObject.toString())
                            showPopupIfNeeded()
                        } catch (e: JSONException) {
                            throw RuntimeException(e)
                        }
                    }
                }
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }
    }

    fun showWelcomePopup() {
        // The guide flag is cleared right after showing, so the guide appears at most once. Its
        // dismiss listener continues to the goods request.
        val pop = HomeGuidePop(activity as BaseActivity<*>)
        pop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                onRefresh()
            }
        })
        pop.showPopupWindow()
        SpCommonUtil.putSharedPref(SpCommonUtil.showHomeGuide, false)
    }

    private fun initViews() {
        // Set-up order: identity, tabs and list, card sizing, visibility and click handlers.
        // checkVersionAction runs last and starts the version, guide and goods chain.
        updateIdentity()
        initRecycleView()
        // Posted so the card has been measured. The icon takes 45% of the card width with a 75:67
        // ratio; for example, a 400 px card gives 180 by 160 px after truncation.
        binding.rlItem1.post {
            val width = binding.rlItem1.width * 0.45
            binding.ivItem1.layoutParams.width = width.toInt()
            // 宽高比 75:67
            binding.ivItem1.layoutParams.height = (width * 67 / 75).toInt()
        }
        // With the profession config off, the app name shows, and the identity label turns
        // invisible while keeping its space; otherwise the app name is removed from layout.
        if (!SpCommonUtil.isProfessionConfOn()) {
            binding.tvAppname.visibility = View.VISIBLE
            binding.tvIdentity.visibility = View.INVISIBLE
        } else {
            binding.tvAppname.visibility = View.GONE
        }
        binding.ivTip.setOnClickListener {
            TipDialog(activity as Context).show4()
            EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_提示")
        }
        binding.ivSearch.setOnClickListener {
            startActivityFor(AiMouldSearchActivity::class.java)
            EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_搜索")
        }

        binding.tvIdentity.setOnClickListener {
            showIdentityPopup()
            EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_切换身份")
        }

        binding.apply {
            // The top icon is visible only while the outer scroller is at offset 0.
            scrollerLayout.setOnVerticalScrollChangeListener { _: View?, scroll: Int, _: Int, _: Int ->
                if (scroll > 0) {
                    mIvTop.visibility = View.GONE
                } else {
                    mIvTop.visibility = View.VISIBLE
                }
            }
        }

        checkVersionAction()
        // Caches up to 20 off-screen item views and turns on high-quality drawing cache for the
        // template list.
        binding.mAiModeRv.setItemViewCacheSize(20)
        binding.mAiModeRv.isDrawingCacheEnabled = true
        binding.mAiModeRv.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        binding.ivService.onSafeClick {
            // Opens the customer service page, titled with the text for the same entry id used by
            // updateServiceVisibility.
            Router.getInstance().build("/user/customerService")
                .withString("title", OtherUtils.getCustomerServiceText(3))
                .navigation()
        }
    }

    private fun initRecycleView() {
        binding.mAiTabLaout.configTabLayoutConfig {
            onSelectIndexChange = { fromIndex, selectIndexList, reselect, fromUser -> // 点击回调
                if (selectIndexList.isNotEmpty() && tabSwitchEnabled) {
                    val index = selectIndexList.first()
                    if (index != fromIndex && selectedTabIndex != index) {
                        selectedTabIndex = index
                        tabSwitchEnabled = false

                        Handler(Looper.getMainLooper()).postDelayed({
                            // 延迟重置，避免重复触发
                            tabSwitchEnabled = true
                        }, 500)

                        binding.apply {
                            // When the outer scroller is not yet at its bottom, it first brings
                            // the list to its top so that the list scroll that follows lands the
                            // category at the top of the screen.
                            if (!scrollerLayout.isScrollBottom()) {
                                // 处理点击 Tab 切换
                                scrollerLayout.scrollToChildWithOffset(mAiModeRv, 0)
                                scrollToTab(index)
                                LogUtils.i("---- 非吸顶 -----")
                            } else {
                                scrollToTab(index)
                            }
                            // The tracking label uses the category name at the tapped index, taken
                            // from typeAdapter.
                            EventTracker.onEvent(activity, StatKeys.getEventId(), StatKeys.getEventKey(), "首页_${typeAdapter.getItem(index).category_name}分类")
                        }
                    }
                }
            }
        }

        val linearLayoutManager = object : LinearLayoutManager(activity) {}
        binding.mAiModeRv.setLayoutManager(linearLayoutManager)
        // 不显示默认的加载
        mouldAdapter.loadMoreModule.isEnableLoadMore = false
        binding.mAiModeRv.adapter = mouldAdapter

        // 更多
        mouldAdapter.addChildClickViewIds(R.id.tv_more)
        // Only the tv_more child is registered, and it opens the more-templates popup for the
        // category at that position.
        mouldAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_more) {
                showMoreAiMouldPopup(mouldAdapter.getItem(position))
            }
        }
        // 监听滚动事件，同步更新 Tab 选中状态
        binding.mAiModeRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)  {
                super.onScrolled(recyclerView, dx, dy)
                // The first visible position is taken as the current category. Because list
                // position i is category i, it is used directly as a tab index.
                val firstVisibleItem =
                    ((recyclerView.layoutManager) as LinearLayoutManager).findFirstVisibleItemPosition()
                var mCurrIndex =
                    firstVisibleItem
                val last_item: Int =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                //dy大于0为下拉，小于0为上拉
                if (dy < 0) {
                    //在RecyclerView上拉并且看到底部时也需要更新Index
                    if (last_item < mCurrIndex) {
                        //在上拉时，要判断的是：最后一个可见item和mCurrIndex的关系。
                        mCurrIndex = last_item
                    }
                }

                LogUtils.d("onScrolled scroll:$dy, index first:$firstVisibleItem, last:$last_item, count:$selectedTabIndex")

                // Skipped while the list animates or during the 500 ms tap lock, so a tap-driven
                // smooth scroll does not drag the tab back through the positions it passes.
                if (!binding.mAiModeRv.isAnimating && tabSwitchEnabled) {
                    if (selectedTabIndex != mCurrIndex) {
                        LogUtils.d("onScrolled index:$mCurrIndex, tag index:${binding.mAiTabLaout.currentItemIndex}")
                        selectedTabIndex = mCurrIndex
                        binding.mAiTabLaout.setCurrentItem(mCurrIndex)
                    }
                }
            }
        })

        var footerView =
            layoutInflater.inflate(R.layout.home_footer_view, null, false)
        // The footer is added after the adapter is attached, below all the categories.
        mouldAdapter.addFooterView(footerView)
    }

    fun checkVersionAction() {
        // On success the version is saved and then judged by onVersionChecked. On any exception it
        // is logged and the flow goes straight to the guide and refresh step, so the goods request
        // still runs.
        launchInLifecycleScope {
            try {
                val appVersion = CommonNetWork.getInstance().checkAppVersion()
                SpCommonUtil.setAppVersion(appVersion)
                onVersionChecked()
            } catch (e: Exception) {
                LogUtils.e("版本更新检查失败${e.message}")
                checkPrivacyAndRefresh()
            }
        }
    }


    /**
     * Aligns the category at index with the list's top padding. For example, a visible child with
     * top 300 and padding 20 scrolls by 280.
     */
    fun scrollToTab(index: Int) {
        binding.mAiModeRv.apply {
            val manager = layoutManager as LinearLayoutManager
            val firstVisiblePosition = manager.findFirstVisibleItemPosition()
            val lastVisiblePosition = manager.findLastVisibleItemPosition()

            if (index in firstVisiblePosition..lastVisiblePosition) {
                // 已经在视图内 -> 用 smoothScrollBy
                val child = manager.findViewByPosition(index)
                child?.let {
                    val offset = it.top - paddingTop
                    smoothScrollBy(0, offset)
                }
            } else {
                // 不在视图内 -> 先跳过去，再平滑滚动到准确位置
                manager.scrollToPositionWithOffset(index, 0)
                // After jumping, the child's final position is known only after the next layout,
                // so a posted smooth scroll corrects the offset. If the child is still not found,
                // nothing more happens.
                post {
                    val child = manager.findViewByPosition(index)
                    if (child != null) {
                        smoothScrollBy(0, child.top - paddingTop)
                    }
                }
            }
        }
    }


    /**
     * 标记启动弹窗流程已处理
     * @param onlyPopup true-不发送首页弹窗事件
     */
    private fun dispatchPopupEvent(onlyPopup: Boolean = false) {
        // popupShown is set on the first call and then stays true.
        if (!popupShown) {
            popupShown = true
        }
        // Only the first call can post. For example, a first call with onlyPopup false sets the
        // count to 1 and posts, while a first call with onlyPopup true sets it to 1 without
        // posting, and no later call posts.
        if (shownCount <= 0) {
            shownCount++
            if (!onlyPopup) EventBus.getDefault()
                .post(HomePopupEvent())
        }
    }

    /**
     * 检查并显示弹窗（如果需要）
     * @param onlyPopup true-不发送首页弹窗事件
     */
    fun showPopupIfNeeded(onlyPopup: Boolean = false) {
        dispatchPopupEvent(onlyPopup)
    }

    /**
     * Pending until the popup step has been dispatched once, and also while the identity popup is
     * showing.
     */
    override fun isPopupPending(): Boolean = !popupShown || (identityPopup?.isShowing == true)

    /**
     * 导航到目标页面
     */
    fun navigateToTargetPage(title: String, data: TragetPageBean) {
        // Delegates to PageNavigator, casting the host activity to BaseActivity.
        PageNavigator.navigate(activity as BaseActivity<*>, title, data)
    }

}
