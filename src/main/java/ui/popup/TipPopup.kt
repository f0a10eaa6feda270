package ui.popup

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import app.res.AppResources
import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.BasePopupWindow.GravityMode
import view.click.throttleClick

class TipPopup(context: Context) : BasePopupWindow(context) {

    init {
        C1(Gravity.TOP)
        E1(GravityMode.RELATIVE_TO_ANCHOR)
        t1(false)
        initViews()
    }

    private fun initViews() {
        P0(g(AppResources.LayoutIds.pop_ppt_loading))

        // The cast throws if tv_know is missing or is not a TextView.
        throttleClick(m(AppResources.ViewIds.tv_know) as TextView) {
            this@TipPopup.i()
        }

    }
}
