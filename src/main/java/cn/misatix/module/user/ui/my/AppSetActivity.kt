/*
 * Builds the app settings screen from three fixed rows (permissions, crash log, account deletion)
 * and a list of menu rows inflated at runtime, with stored feature switches deciding which rows
 * exist. Each row's title, description and red dot come from createMenuItem, so fixed and dynamic
 * rows share one source of text. Login state is read at setup and on every resume, and it toggles
 * the login and logout buttons and the deletion row. A silent version check runs during setup to
 * store the result and refresh the version row's red dot. Tapping that row repeats the check with
 * loading shown and may open the update dialog. Logout runs through a confirmation dialog, a
 * network call, then local logout and a view refresh.
 */
package cn.misatix.module.user.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import app.sp.SpCommonUtil
import app.coupon.CouponManager
import app.ui.dialog.BaseHitDialog
import dialog.UpdateDialog
import androidx.core.content.ContextCompat as ContextServiceLocator

import ext.singleClick as onDebounceClick
import ext.singleClick as onSafeClick
import ext.singleClick as onThrottleClick

import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.main.AppVersionBean
import cn.misatix.libcommon.http.extend.launchInLifecycleScope
import cn.misatix.libcommon.http.extend.requireData
import cn.misatix.libcommon.utils.ChannelUtils
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.mine.MineMenuType
import cn.misatix.module.user.databinding.ActivityAppSetBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils

import menu.MineMenuItem
import mine.R

import appcontext.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 我的页面 - 软件设置
 */
@Route(path = "/user/appset")
class AppSetActivity : BaseActivity<ActivityAppSetBinding>() {

    /**
     * Built lazily on the first logout request and reused after that, so its texts and listener
     * are fixed at creation.
     */
    private var confirmDialog: BaseHitDialog? = null
    /**
     * Assigned only while the dynamic menu is populated, so it stays null until then and any red
     * dot refresh before that changes nothing.
     */
    private var versionRedDot: View? = null
    /**
     * Created once using the notes and force flag of the first AppVersionBean passed in; later
     * calls show that same dialog even if the stored version data has changed.
     */
    private var updateDialog: UpdateDialog? = null

    override fun initData() {
    }

    /**
     * This runs after initView on first start, so the login state is applied twice then; on
     * returning from the login page it picks up the new state.
     */
    override fun onResume() {
        super.onResume()
        // 刷新登录状态
        refreshLoginState()
    }

    private fun refreshLoginState() {
        val isLogin = UserManager.getInstance().isLoggedIn()
        updateLoginViews(isLogin)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // 应用状态栏设置
        StatusBarHelper.applyDefaultStatusBar(this)
        changStatusDark(true)

        setupContent()
        // 根据登录状态展示
        refreshLoginState()
    }

    private fun setupContent() {
        bindMenuItems()
        setupClickListeners()
        // When isPlaceholder returns true, an extra button appears that removes three stored keys
        // and the local coupons; its toast is shown before the clearing runs.
        if (SpCommonUtil.isPlaceholder()) {
            mBinding.tvDebugBuy.visibility = View.VISIBLE
            mBinding.tvDebugBuy.onSafeClick {
                showToast("清空本地缓存成功")
                SpCommonUtil.removeSharedPref("qq_guide_is_join")
                SpCommonUtil.removeSharedPref("qq_guide_day_count")
                SpCommonUtil.removeSharedPref("qq_guide_day_time")
                CouponManager().clearLocalCoupons()
            }
        }
    }

    /**
     * 绑定菜单项
     */
    private fun bindMenuItems() {
        mBinding.llTitle.tvNavigationBarCenter.text = "软件设置"

        // The fixed rows take their texts from createMenuItem, the same builder the dynamic list
        // uses.
        val permissionItem = createMenuItem(MineMenuType.QuanXianGuanLi)
        mBinding.llItemPermissionSet.tvMenuTitle.text = permissionItem.title
        mBinding.llItemPermissionSet.tvMenuDes.text = permissionItem.des
        mBinding.llItemPermissionSet.ivMenuRed.visibility =
            if (permissionItem.redDot) View.VISIBLE else View.GONE

        val crashLogItem = createMenuItem(MineMenuType.RiZhiShangBao)
        mBinding.llItemCrachLog.tvMenuTitle.text = crashLogItem.title
        mBinding.llItemCrachLog.tvMenuDes.text = crashLogItem.des
        mBinding.llItemCrachLog.ivMenuRed.visibility =
            if (crashLogItem.redDot) View.VISIBLE else View.GONE
        // Hiding the crash log row's whole container keeps it off screen even though its texts are
        // filled.
        mBinding.llItemCrachLog.cmItemAll.visibility = View.GONE

        val unsubscribeItem = createMenuItem(MineMenuType.ZhuXiaoZhangHao)
        mBinding.llItemUnsubscribe.tvMenuTitle.text = unsubscribeItem.title
        mBinding.llItemUnsubscribe.tvMenuDes.text = unsubscribeItem.des
        // 将描述文字颜色改为灰色
        mBinding.llItemUnsubscribe.tvMenuDes.setTextColor(
            ContextServiceLocator.getColor(
                this,
                common.R.color.text_gray_666666
            )
        )
        mBinding.llItemUnsubscribe.ivMenuRed.visibility =
            if (unsubscribeItem.redDot) View.VISIBLE else View.GONE

        // Sets the row order. YinSiZhengCe is added first, then KaiFaPiao is inserted at index 0
        // if enabled, and Version is always last. For example, with only invoices enabled the list
        // is KaiFaPiao, YinSiZhengCe, YongHuXieYi, Version.
        val menuItems = mutableListOf<MineMenuItem>()
        menuItems.add(createMenuItem(MineMenuType.YinSiZhengCe))
        if (SpCommonUtil.isInvoiceEnabled) {
            menuItems.add(0, createMenuItem(MineMenuType.KaiFaPiao))
        }
        menuItems.add(createMenuItem(MineMenuType.YongHuXieYi))

        if (SpCommonUtil.isAboutUsSecondaryEnabled) {
            menuItems.add(createMenuItem(MineMenuType.GuanYuWoMen))
        }
        if (SpCommonUtil.isReportSecondaryEnabled) {
            menuItems.add(createMenuItem(MineMenuType.JuBao))
        }
        menuItems.add(createMenuItem(MineMenuType.Version))
        populateMenuContainer(menuItems)
        // An empty stored title clears and hides the text, so no blank line takes up space; the AI
        // record text below follows the same rule.
        val icpTitle = SpCommonUtil.getIcpTitle()
        if (icpTitle.isNotEmpty()) {
            mBinding.tvIcp.text = icpTitle
            mBinding.tvIcp.visibility = View.VISIBLE
        } else {
            mBinding.tvIcp.text = ""
            mBinding.tvIcp.visibility = View.GONE
        }
        val aiTipTitle = SpCommonUtil.getAiTipTitle()
        if (aiTipTitle.isNotEmpty()) {
            mBinding.tvAiRecord.text = aiTipTitle
            mBinding.tvAiRecord.visibility = View.VISIBLE
        } else {
            mBinding.tvAiRecord.text = ""
            mBinding.tvAiRecord.visibility = View.GONE
        }
        // Called without the flag, so no loading, no dialog and no "latest version" toast appear;
        // it only stores the result and refreshes the red dot, though a failure still shows a
        // toast.
        checkVersion()
    }

    /**
     * 添加动态菜单项目
     */
    private fun populateMenuContainer(items: List<MineMenuItem>) {
        // Clearing first makes a repeated call replace the rows instead of appending a second
        // copy.
        mBinding.menuContainer.removeAllViews()

        items.forEachIndexed { index, item ->
            val itemBinding = LayoutInflater.from(this)
                .inflate(R.layout.mine_common_menu_item2, mBinding.menuContainer, false)

            val tvMenuTitle = itemBinding.findViewById<TextView>(R.id.tvMenuTitle)
            tvMenuTitle.text = item.title

            // These lookups allow null, so a row layout without a red dot or description view is
            // skipped quietly; the divider lookup below does not allow null.
            val ivMenuRed = itemBinding.findViewById<View?>(R.id.ivMenuRed)
            ivMenuRed?.visibility = if (item.redDot) View.VISIBLE else View.GONE
            // Keeping this view lets a later version check update the dot without rebuilding the
            // whole list.
            if (item.type == MineMenuType.Version) {
                versionRedDot = ivMenuRed
            }

            val tvMenuDes = itemBinding.findViewById<TextView?>(R.id.tvMenuDes)
            tvMenuDes?.apply {
                text = item.des
                visibility = if (item.des.isNotEmpty()) View.VISIBLE else View.GONE
            }

            // Only the last row's divider is INVISIBLE, so it keeps its space but draws nothing;
            // with four items that is index 3.
            val line = itemBinding.findViewById<View>(R.id.tvLine)
            if (index == items.size - 1) {
                line.visibility = View.INVISIBLE
            } else {
                line.visibility = View.VISIBLE
            }
            mBinding.menuContainer.addView(itemBinding)
            // 菜单项点击事件
            itemBinding.onThrottleClick {
                handleMenuAction(item)
            }
        }
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        // 登录按钮点击事件
        mBinding.btnLogin.onDebounceClick {
            navigateToLoginIfNeeded()
        }

        // 退出登录
        mBinding.btnLogout.onDebounceClick {
            showLogoutIfLoggedIn()
        }

        // 权限设置点击事件 - 跳转到应用权限列表界面
        mBinding.llItemPermissionSet.cmItemAll.onThrottleClick {
            navigateToAppAuth()
        }

        // 注销账号点击事件
        mBinding.llItemUnsubscribe.cmItemAll.onThrottleClick {
            navigateToDeleteUser()
        }
        // ICP点击事件 - 跳转到反馈页面
        mBinding.tvIcp.onSafeClick {
            openFeedbackPage()
        }
    }


    /**
     * Starts from an empty title, icon 0, an empty description and no red dot; types left out of
     * the when below keep these defaults.
     */
    private fun createMenuItem(type: MineMenuType): MineMenuItem {
        var title = ""
        var iconRes = 0
        var des = ""
        var redDot = false
        when (type) {
            MineMenuType.KaiFaPiao -> {
                title = SpCommonUtil.getInvoiceTitle()
            }

            MineMenuType.YongHuXieYi -> {
                iconRes = R.mipmap.ic_mine_menu_yhxy
                title = "用户协议"
            }

            MineMenuType.YinSiZhengCe -> {
                iconRes = R.mipmap.ic_mine_menu_yszc
                title = "隐私政策"
            }

            MineMenuType.GuanYuWoMen -> {
                title = SpCommonUtil.getAboutUsSecondaryTitle()
                iconRes = R.mipmap.ic_mine_menu_kf
            }

            MineMenuType.JuBao -> {
                title = SpCommonUtil.getReportSecondaryTitle()
                iconRes = R.mipmap.ic_mine_menu_ts
            }

            MineMenuType.Version -> {
                iconRes = R.mipmap.ic_mine_menu_version
                val version = AppUtils.getAppVersionName()
                // The description reads "版本号 v" plus the version name, a slash, then the channel
                // read from the app context.
                des = "版本号 v${version}/${ChannelUtils.readChannel(AppContextHolder.getContext())}"
                val appVersion = SpCommonUtil.getAppVersion()
                // Uses whatever version data was stored last; when none is stored the dot stays
                // off.
                redDot = appVersion?.hasNewVersion() ?: false
                title = "版本更新"
            }

            MineMenuType.QuanXianGuanLi -> {
                title = "权限管理"
            }

            MineMenuType.RiZhiShangBao -> {
                title = "错误日志上报"
            }

            MineMenuType.ZhuXiaoZhangHao -> {
                title = "注销账号"
                des = "注销后无法恢复，请谨慎操作"
            }

            else -> {}
        }

        return MineMenuItem().apply {
            this.type = type
            this.title = title
            this.icon = iconRes
            this.des = des
            this.redDot = redDot
        }
    }

    /**
     * 跳转到注销账号界面
     */
    private fun navigateToDeleteUser() {
        ARouter.getInstance().build("/user/deleteuser").navigation()
    }


    /**
     * 处理菜单点击事件
     */
    private fun handleMenuAction(item: MineMenuItem) {
        // Permission, crash log and account deletion types fall through to else, because their
        // fixed rows have their own listeners.
        when (item.type) {
            MineMenuType.Version -> {
                checkVersion(true)
            }

            MineMenuType.YinSiZhengCe -> {
                OtherUtils.openPrivacyPolicy(this)
            }

            MineMenuType.YongHuXieYi -> {
                OtherUtils.openUserAgreement(this)
            }

            MineMenuType.KaiFaPiao -> {
                OtherUtils.openMembershipPage(this)
            }

            MineMenuType.GuanYuWoMen -> {
                OtherUtils.openAboutUs()
            }

            MineMenuType.JuBao -> {
                OtherUtils.openAppealPage(this, 2)
            }

            else -> {}
        }
    }

    /**
     * 跳转到反馈页面
     */
    private fun openFeedbackPage() {
        OtherUtils.openFeedback(this)
    }


    /**
     * 如果未登录，跳转到登录页
     */
    private fun navigateToLoginIfNeeded() {

        // Already logged in means no navigation; updateLoginViews also hides this button in that
        // state.
        if (UserManager.getInstance().isLoggedIn()) return
        OtherUtils.navigateToLogin()
    }

    /**
     * 如果已登录，展示登出弹窗
     */
    private fun showLogoutIfLoggedIn() {
        if (!UserManager.getInstance().isLoggedIn()) return
        showLogoutDialog()
    }

    /**
     * 跳转到应用权限界面
     */
    private fun navigateToAppAuth() {
        ARouter.getInstance().build("/user/appauth").navigation()
    }

    /**
     * isShowing separates the silent check run at setup from the one the user starts, which shows
     * loading and then handles the result.
     */
    private fun checkVersion(isShowing: Boolean = false) {
        if (isShowing) {
            showLoading()
        }
        launchInLifecycleScope {
            try {
                if (isShowing) {
                    dismissLoading()
                }
                val bean = CommonNetWork.instance.checkAppVersion()
                // The bean is stored before the red dot and dialog logic run, because both read it
                // back from SpCommonUtil and not from this local.
                SpCommonUtil.setAppVersion(bean)
                updateVersionRedDot(MineMenuType.Version)
                if (isShowing) {
                    handleVersionUpdate()
                }
            } catch (e: Exception) {
                if (isShowing) {
                    dismissLoading()
                }
                // The failure toast appears for silent and user-started checks alike.
                showToast("请求失败：${e.message}")
            }

        }
    }

    /**
     * The local logout and view refresh run only when logout2 and requireData return without
     * throwing; any exception leaves the local session as it was and shows the message.
     */
    fun performLogout() {
        showLoading()
        launchInLifecycleScope {
            try {
                val response = CommonNetWork.instance.logout2()
                response.requireData()
                dismissLoading()
                UserManager.getInstance().logout()
                refreshLoginState()
                showToast("退出登录成功")
            } catch (e: Exception) {
                dismissLoading()
                showToast("退出登录失败：${e.message}")
            }
        }
    }

    private fun showLogoutDialog() {
        // The dialog and its listener are created only when none exists; later calls only show it
        // again.
        if (confirmDialog == null) {
            val dialog = BaseHitDialog(this, "确认退出登录吗？", "取消", "确定")
            // 设置点击事件
            dialog.setOnDialogClickListener(object : BaseHitDialog.OnDialogClickListener {
                override fun onLeftClick() {
                    dialog.dismiss()
                }

                // The right button confirms: it closes the dialog first, then starts the network
                // logout.
                override fun onRightClick() {
                    dialog.dismiss()
                    performLogout()
                }

                override fun onDismiss3() {

                }
            })
            confirmDialog = dialog
        }
        confirmDialog!!.show()
    }

    /**
     * 显示版本更新弹窗
     */
    private fun showUpdateDialog(appVersion: AppVersionBean) {
        if (updateDialog == null) {
            updateDialog = UpdateDialog(this, appVersion.release_version_intr, appVersion.isForceUpdate)
            // 设置点击事件
            updateDialog?.setOnDialogListener(object : UpdateDialog.OnDialogListener{
                // When close is true this finishes the whole settings screen, not just the dialog.
                override fun onConfirm(close: Boolean) {
                    if (close) {
                        finish()
                    }
                }

                override fun onDismiss() {
                }

            })
        }
        updateDialog!!.show()
    }

    /**
     * 处理版本更新逻辑
     */
    private fun handleVersionUpdate() {
        // 检查是否有新版本
        if (SpCommonUtil.getAppVersion() == null) {
            showToast("您当前是最新版本")
            return
        }
        // Four outcomes: no stored data or no new version shows the "latest" toast; a new version
        // with isShowAlert or isForceUpdate opens the dialog; a new version with neither shows the
        // same toast.
        SpCommonUtil.getAppVersion()?.let {
            if (!it.hasNewVersion()) {
                // 没有新版本，显示提示
                showToast("您当前是最新版本")
                return
            }

            // 检查是否需要弹窗
            if (it.isShowAlert || it.isForceUpdate) {
                // 弹窗类型
                showUpdateDialog(it)
            } else {
                // 非弹窗类型但有新版本，显示提示
                showToast("您当前是最新版本")
            }
        }
    }

    /**
     * Logged in shows the deletion row and the permission row's divider; the deletion row's own
     * divider is INVISIBLE in both states.
     */
    private fun updateLoginViews(isLogin: Boolean) {
        if (isLogin) {
            mBinding.llItemUnsubscribe.cmItemAll.visibility = View.VISIBLE
            mBinding.llItemPermissionSet.tvLine.visibility = View.VISIBLE
            mBinding.llItemUnsubscribe.tvLine.visibility = View.INVISIBLE
            mBinding.btnLogin.visibility = View.GONE
            mBinding.btnLogout.visibility = View.VISIBLE
        } else {
            mBinding.llItemUnsubscribe.cmItemAll.visibility = View.GONE
            mBinding.llItemPermissionSet.tvLine.visibility = View.INVISIBLE
            mBinding.llItemUnsubscribe.tvLine.visibility = View.INVISIBLE
            mBinding.btnLogin.visibility = View.VISIBLE
            mBinding.btnLogout.visibility = View.GONE
        }
    }

    /**
     * Only the Version type maps to a view; any other type gives a null target, so nothing
     * changes.
     */
    private fun updateVersionRedDot(type: MineMenuType) {
        val hasNewVersion = if (type == MineMenuType.Version) {
            SpCommonUtil.getAppVersion()?.hasNewVersion() ?: false
        } else {
            false
        }
        val target = when (type) {
            MineMenuType.Version -> versionRedDot
            else -> null
        }
        target?.visibility = if (hasNewVersion) View.VISIBLE else View.GONE
    }
}
