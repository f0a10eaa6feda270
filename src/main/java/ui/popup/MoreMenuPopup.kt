package ui.popup

import android.content.Context
import android.view.Gravity
import app.res.AppResources
import razerdp.basepopup.BasePopupWindow
import viewbinding.databinding.PopMyDocMoreBinding

/**
 * Offers export, rename and delete actions to a MoreMenuListener.
 */
class MoreMenuPopup(context: Context) : BasePopupWindow(context) {

    lateinit var viewBinding: PopMyDocMoreBinding
    lateinit var listener: MoreMenuListener

    init {
        C1(Gravity.BOTTOM)
        T0(true)
        t1(true)
        initViews()
    }

    private fun initViews() {

        viewBinding = PopMyDocMoreBinding.bind(g(AppResources.LayoutIds.pop_my_doc_more))
        P0(viewBinding.root)

        viewBinding.ivClose.setOnClickListener {
            this.i()
        }
        viewBinding.llExport.setOnClickListener {
            this.i()
            listener?.onExport()
        }
        viewBinding.llRename.setOnClickListener {
            this.i()
            listener?.onRename()
        }
        viewBinding.llDel.setOnClickListener {
            this.i()
            listener?.onDelete()
        }
    }

    /**
     * Call this before any row can be clicked. Reading an unset lateinit throws, and the ?. checks
     * do not prevent that.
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
