/*
 * Builds a feedback input dialog once, in the constructor, from an inflated layout with a content
 * field, a contact field, a submit button and a close icon. Submitting reads both fields and
 * passes their text to the registered listener. Closing is left to the close icon or to callers of
 * dismissDialog. show2 must be used to display it, because it also sizes the window and asks for
 * the keyboard after the dialog is shown.
 */
package cn.misatix.module.user.ui.feedback

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import res.R
import ext.singleClick as onThrottledClick
import ext.singleClick as onThrottledClickListener

/**
 * The nightMode flag is passed to initView, which does not read it.
 */
class FeedbackDialog(private var context: Context, isNightMode: Boolean = false) {

    private lateinit var dialog: AlertDialog
    private lateinit var inputContent: EditText
    private lateinit var inputWay: EditText
    private lateinit var sumbitBtn: TextView
    /**
     * Stays null until setOnDialogListener is called; until then, submit clicks read the fields
     * and do nothing else.
     */
    private var listener: OnSubmitListener? = null

    init {
        initView(isNightMode)
    }

    fun interface OnSubmitListener {
        fun onSubmit(content: String, way: String)
    }

    fun getDialog(): AlertDialog {
        return dialog
    }

    fun setDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }

    private fun initView(isNightMode: Boolean) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_feedback_add, null)
        builder.setView(view)
        val ivClose = view.findViewById<ImageView>(R.id.iv_btn_close)
        ivClose.onThrottledClick {
            onCloseClick(it)
        }
        dialog = builder.create()
        // setCancelable(false) is called after this, so the back key cannot cancel the dialog.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(false)
        inputContent = view.findViewById(R.id.ed_detail)
        inputWay = view.findViewById(R.id.ed_relation)
        sumbitBtn = view.findViewById(R.id.btn_submit)
        sumbitBtn.onThrottledClickListener {
            onSubmitClick(it)
        }

    }

    private fun onCloseClick(it: View){
        dialog.dismiss()
    }

    private fun onSubmitClick(it: View){
        submit()
    }

    /**
     * Passes the raw field text, which may be empty, and leaves the dialog open; the listener
     * decides whether to dismiss.
     */
    private fun submit() {
        val content = getContentText()
        val way = getWayText()
        listener?.onSubmit(content, way)
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    fun getContext(): Context {
        return context
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun getWayText(): String {
        return inputWay.text.toString()
    }

    fun getContentText(): String {
        return inputContent.text.toString()
    }

    fun getInputContent(): EditText {
        return inputContent
    }

    /**
     * Replacing a field changes what getContentText and getWayText read, but not the view shown in
     * the dialog.
     */
    fun setInputContent(inputContent: EditText) {
        this.inputContent = inputContent
    }

    fun getInputWay(): EditText {
        return inputWay
    }

    fun setInputWay(inputWay: EditText) {
        this.inputWay = inputWay
    }

    fun getSubmitButton(): TextView {
        return sumbitBtn
    }

    fun setSubmitButton(submitButton: TextView) {
        this.sumbitBtn = submitButton
    }

    fun setOnDialogListener(listener: OnSubmitListener) {
        this.listener = listener
    }

    /**
     * Attributes are set after show(), so they replace the layout the dialog applies while
     * showing.
     */
    fun show2() {
        dialog.show()
        val displayMetrics = context.resources.displayMetrics
        val width: Int = displayMetrics.widthPixels
        val params = dialog.window!!.attributes
        // The dialog takes 80% of the screen width, for example 864 px on a 1080 px wide display.
        params.width = (width * 0.8).toInt()
        dialog.window!!.attributes = params
        // A ColorDrawable with no colour is transparent, so only the layout's own background
        // shows.
        dialog.window!!.setBackgroundDrawable(ColorDrawable())
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}
