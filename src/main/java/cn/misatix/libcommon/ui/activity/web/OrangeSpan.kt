/*
 * Paints spanned text a fixed orange with no link underline, since super.updateDrawState is never
 * called; clicks do nothing.
 */
package cn.misatix.libcommon.ui.activity.web

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class OrangeSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#FF631B")
    }

    override fun onClick(widget: View) { }
}
