/*
 * Shows a tip dialog whose single button closes it. The constructor builds the dialog, and show4
 * displays it at 75% of the screen width, so a 1080 px wide screen gives an 810 px window on a
 * transparent background.
 */
package app.ui.dialog2

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import app.res.AppResources
import android.view.LayoutInflater
import android.view.View

class TipDialog(context: Context) {
    var context: Context
    lateinit var dialog: AlertDialog

    init {
        this.context = context
        setupDialog()
    }

    fun setupDialog() {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.dialog_home_tip, null)
        builder.setView(view)
        // The listener reads dialog only when clicked, so it works even though dialog is assigned
        // on the next line.
        view.findViewById<TextView>(AppResources.ViewIds.tv_konw).setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(false)
    }

    fun show4() {
        dialog.show()
        val windowManager = context.resources.displayMetrics
        val display = windowManager.widthPixels
        val lp = dialog.window!!.attributes
        val width = display
        lp.width = (width * 0.75).toInt()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes = lp
        dialog.window!!.setBackgroundDrawable(ColorDrawable())
    }
}
