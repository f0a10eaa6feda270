/*
 * Adds a fontWeightValue attribute; because this init runs after the parent's, a weight set here
 * replaces one read from textFontWeight.
 */
package cn.misatix.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import app.res.R

open class FontWeightValueTextView
constructor(context: Context, attrs: AttributeSet? = null) : FontWeightTextView(context, attrs) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontWeightValueTextView)

        if (typedArray.hasValue(R.styleable.FontWeightValueTextView_fontWeightValue)) {
            // The fontWeight setter applies the weight at once.
            fontWeight = typedArray.getInt(
                R.styleable.FontWeightValueTextView_fontWeightValue,
                400
            )
        }

        typedArray.recycle()
    }
}
