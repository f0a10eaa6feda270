/*
 * Bottom-anchored popup menu that offers export, rename and delete actions. The init block sets
 * gravity and dismissal options, then inflates the layout and wires each row. Each row click
 * dismisses the popup first and then forwards to the bound MoreMenuListener; the close icon only
 * dismisses.
 */
package ui.popup

import android.content.Context
import android.view.Gravity
import app.res.AppResources
import razerdp.basepopup.BasePopupWindow
import viewbinding.databinding.PopMyDocMoreBinding

class MoreMenuPopup(context: Context) : BasePopupWindow(context) {

    lateinit var viewBinding: PopMyDocMoreBinding
    lateinit var listener: MoreMenuListener

    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackPressEnable(true)
        setOutSideDismiss(true)
        initViews()
    }

    private fun initViews() {

        viewBinding = PopMyDocMoreBinding.bind(createPopupById(AppResources.LayoutIds.pop_my_doc_more))
        setContentView(viewBinding.root)

        viewBinding.ivClose.setOnClickListener {
            this.dismiss()
        }
        viewBinding.llExport.setOnClickListener {
            this.dismiss()
            listener?.onExport()
        }
        viewBinding.llRename.setOnClickListener {
            this.dismiss()
            listener?.onRename()
        }
        viewBinding.llDel.setOnClickListener {
            this.dismiss()
            listener?.onDelete()
        }
    }

    /**
     * Must be called before any row is tapped, because listener is lateinit and reading it unset
     * throws.
     */
    fun bindListener(listener: MoreMenuListener) {
        this.listener = listener
    }

    interface MoreMenuListener {
        fun onExport()
        fun onRename()
        fun onDelete()
    }
}
