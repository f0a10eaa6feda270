/*
 * Shows a top-anchored popup that closes on outside touches and lists permission items in a
 * RecyclerView, with a left and a right button. The constructor stores the list and inflates the
 * views right away, so the rows are bound before the popup is shown. Both buttons first dismiss
 * the popup and then pass the click to the listener, if one is set.
 */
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
    /**
     * Optional; assign it after construction. When it is unset, a click only dismisses the popup.
     */
    lateinit var mOnDialogClickListener: OnDialogClickListener

    init {
        setPopupGravity(Gravity.TOP)
        // Must be assigned before initViews, which hands this list to the adapter.
        permissions = list
        setOutSideDismiss(true)
        initViews()

    }

    fun initViews() {
        mBinding =
            DialogPermissionApplyPopBinding.bind(createPopupById(R.layout.dialog_permission_apply_pop))
                .apply {
                    setContentView(root)
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.adapter = adapter
                    adapter.setNewInstance(permissions)
                }
        mBinding.tvDialogRightBtn.setOnClickListener {
            this.dismiss()
            if (::mOnDialogClickListener.isInitialized) mOnDialogClickListener.let { listener ->
                listener.onRightClick()
            }
        }
        mBinding.tvDialogLeftBtn.setOnClickListener {
            this.dismiss()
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
