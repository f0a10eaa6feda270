/*
 * Sets the colour and the bold flag on the paint each time the text is drawn. Only the BOLD bit of
 * style is read, so ITALIC alone draws plain text and BOLD_ITALIC draws bold.
 */
package widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Colours a run of text; style is a Typeface style (0 plain, Typeface.BOLD bold).
 */
class ColorSpan(private val color: Int, private val style: Int) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.color = color
        tp.isFakeBoldText = style and Typeface.BOLD != 0
    }
}
