/*
 * Adds Context helpers: getService fetches a system service by its reified type and asserts that
 * it is non-null, and the two withStyledAttributes overloads run a block on a TypedArray and then
 * recycle it.
 */
package app.ui.util

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.ContextCompat as ContextServiceLocator

inline fun <reified T : Any> Context.getService(
): T = ContextServiceLocator.getSystemService(this, T::class.java)!!

inline fun Context.withStyledAttributes(
    resourceId: Int,
    attrs: IntArray,
    block: TypedArray.() -> Unit
) {
    val array = obtainStyledAttributes(resourceId, attrs)
    array.block()
    // The array is recycled after the block, so it must not be kept or used once block returns.
    array.recycle()
}

inline fun Context.withStyledAttributes(
    set: AttributeSet? = null,
    attrs: IntArray,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    block: TypedArray.() -> Unit
) {
    val array = obtainStyledAttributes(
        set, attrs, defStyleAttr,
        defStyleRes
    )
    array.block()
    array.recycle()
}
