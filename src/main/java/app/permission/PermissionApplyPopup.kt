package app.permission

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.R
import cn.misatix.libcommon.permission.PermissionAdapter
import razerdp.basepopup.BasePopupWindow
import viewbinding.databinding.DialogPermissionApplyPopBinding

class PermissionApplyPopup(context: Context, list: MutableList<PermissionItem>) :
    BasePopupWindow(context) {
    lateinit var mBinding: DialogPermissionApplyPopBinding
    val adapter = PermissionAdapter()
    var permissions: MutableList<PermissionItem> = mutableListOf()
    lateinit var mOnDialogClickListener: OnDialogClickListener

    init {
        C1(Gravity.TOP)
        permissions = list
        t1(true)
        initViews()

    }

    fun initViews() {
        mBinding =
            DialogPermissionApplyPopBinding.bind(g(R.layout.dialog_permission_apply_pop))
                .apply {
                    P0(root)
                    recyclerView.layoutManager = LinearLayoutManager(o())
                    recyclerView.adapter = adapter
                    adapter.setNewInstance(permissions)
                }
        mBinding.tvDialogRightBtn.setOnClickListener {
            PermissionApplyPopup@ this.i()
            if (::mOnDialogClickListener.isInitialized) mOnDialogClickListener.let { listener ->
                listener.onRightClick()
            }
        }
        mBinding.tvDialogLeftBtn.setOnClickListener {
            PermissionApplyPopup@ this.i()
            if (::mOnDialogClickListener.isInitialized) mOnDialogClickListener.let { listener ->
                listener.onLeftClick()
            }
        }
    }

    interface OnDialogClickListener {
        fun onLeftClick()
        fun onRightClick()
    }

}
