/*
 * A TextView that applies a numeric font weight by rebuilding its typeface through
 * TypefaceCompat.create. init reads the weight from android:textFontWeight, or else from
 * textFontWeight, and then applies it; NO_WEIGHT marks that none was given, and the typeface is
 * then left untouched.
 */
package cn.misatix.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.TypefaceCompat
import app.res.R

open class FontWeightTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var weight: Int = NO_WEIGHT

    var fontWeight: Int
        get() = weight
        set(@IntRange(from = 1, to = 1000) value) {
            weight = value
            // Built from the current typeface, so its family and italic style are kept; a null
            // typeface counts as not italic.
            typeface = TypefaceCompat.create(context, typeface, value, typeface?.isItalic ?: false)
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontWeightTextView)

        // 只记录字重，统一在 applyFontWeight 中应用
        when {
            typedArray.hasValue(R.styleable.FontWeightTextView_android_textFontWeight) -> {
                weight =
                    typedArray.getInt(R.styleable.FontWeightTextView_android_textFontWeight, -1)
            }
            typedArray.hasValue(R.styleable.FontWeightTextView_textFontWeight) -> {
                weight = typedArray.getInt(R.styleable.FontWeightTextView_textFontWeight, -1)
            }
        }

        typedArray.recycle()

        applyFontWeight()
    }

    fun applyFontWeight() {
        if (fontWeight == NO_WEIGHT) {
            return
        }
        // Assigning the property to itself runs the setter, which applies the stored weight.
        fontWeight = fontWeight
    }

    companion object {
        const val NO_WEIGHT = -1
    }
}
