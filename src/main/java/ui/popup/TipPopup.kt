/*
 * Popup placed above its anchor view; outside taps are set not to dismiss it, so the tv_know click
 * closes it.
 */
package ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.res.AppResources
import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.BasePopupWindow.GravityMode
import ext.singleClick

class TipPopup(context: Context) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.TOP)
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR)
        setOutSideDismiss(false)
        initViews()
    }

    private fun initViews() {
        setContentView(createPopupById(AppResources.LayoutIds.pop_ppt_loading))

        (findViewById<View>(AppResources.ViewIds.tv_know) as TextView).singleClick {
            this@TipPopup.dismiss()
        }

    }
}
