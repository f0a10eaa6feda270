/*
 * Lists the storage read and write permissions as tappable menu rows, each labelled with the
 * action a tap leads to. The list is rebuilt from PermissionUtils checks in initView and again on
 * every onResume, so coming back from system settings shows the current grant state. Every row tap
 * opens the app's system details page instead of requesting the permission in place.
 */
package cn.misatix.module.user.ui.my

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.module.user.databinding.ActivityAppPermissionBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import app.resource.ResourceIds
import ext.singleClick

@Route(path = "/user/appauth")
class AppPermissionActivity : BaseActivity<ActivityAppPermissionBinding>() {

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyDefaultStatusBar(this)
        changStatusDark(true)
        setupPage()
    }

    override fun onResume() {
        super.onResume()
        refreshMenu()
    }

    private fun setupPage() {
        setupTitle()
        onPermissionsPrepared()
    }

    private fun setupTitle() {
        mBinding.llTitle.tvNavigationBarCenter.text = "权限管理"
        refreshMenu()
    }

    private fun refreshMenu() {
        // The order of the adds sets the row order on screen, and the last item added is drawn
        // without a divider.
        val data = mutableListOf<AppPermissionItem>()
        data.add(buildPermissionItem(AppPermissionType.Read))
        data.add(buildPermissionItem(AppPermissionType.Write))
        renderMenu(data)
    }

    fun buildPermissionItem(type: AppPermissionType): AppPermissionItem {
        val (title, granted) = when (type) {
            AppPermissionType.Read -> "读取存储卡权限" to PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            AppPermissionType.Write -> "写入存储卡权限" to PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            else -> "" to false
        }
        return AppPermissionItem().apply {
            this.type = type
            this.title = title
            // The text names the action, not the state: a granted permission shows 去关闭 and a
            // denied one shows 去开启.
            this.description = if (granted) "去关闭" else "去开启"
        }
    }

    fun renderMenu(data: List<AppPermissionItem>) {
        // Clearing first is needed because this runs at setup and again on each onResume, and
        // without it every resume would stack another copy of the rows.
        mBinding.menuContainer.removeAllViews()
        for (index in data.indices) {
            val item = data[index]
            val view = LayoutInflater.from(this).inflate(
                ResourceIds.LayoutRes.mine_common_menu_item2,
                mBinding.menuContainer,
                false
            )
            view.findViewById<TextView>(ResourceIds.ViewId.tvMenuTitle).text = item.title
            // The red dot and the description view are read with null checks, so a layout without
            // them still renders, but the divider lookup below has no such check.
            view.findViewById<View>(ResourceIds.ViewId.ivMenuRed)?.visibility = View.GONE
            val tvMenuDes = view.findViewById<TextView>(ResourceIds.ViewId.tvMenuDes)
            if (tvMenuDes != null) {
                tvMenuDes.text = item.description
                tvMenuDes.visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
            }
            val lineView = view.findViewById<View>(ResourceIds.ViewId.tvLine)
            // With two items, index 0 shows its divider and index 1 hides it; INVISIBLE keeps the
            // line's space, so every row keeps the same height.
            if (index == data.size - 1) {
                lineView.visibility = View.INVISIBLE
            } else {
                lineView.visibility = View.VISIBLE
            }
            mBinding.menuContainer.addView(view)
            view.singleClick {
                openPermissionSettings(item)
            }
        }
    }

    private fun onPermissionsPrepared() {
    }

    fun openPermissionSettings(item: AppPermissionItem) {
        // Every row leads to the same app details settings screen, whichever item was tapped.
        PermissionUtils.launchAppDetailsSettings()
    }
}
