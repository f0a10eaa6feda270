/*
 * Converts a Drawable into a Bitmap of a requested size and config. A BitmapDrawable's own bitmap
 * is reused or scaled when its config fits; otherwise the drawable is drawn onto a new bitmap.
 * createBitmapOrNull returns null instead of throwing when a BitmapDrawable has no bitmap.
 */
package app.util.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.Px as ResourceIdAnnotation

fun Drawable.createBitmapOrNull(
    @ResourceIdAnnotation
    width: Int = intrinsicWidth,
    @ResourceIdAnnotation
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap? {
    return if (this !is BitmapDrawable || this.bitmap != null) this.createBitmapFromDrawable(width, height, config) else null
}

fun Drawable.createBitmapFromDrawable(
    @ResourceIdAnnotation
    width: Int = intrinsicWidth,
    @ResourceIdAnnotation
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    if (this is BitmapDrawable) {
        val bm = bitmap ?: throw IllegalArgumentException("bitmap is null")
        if (config == null || bm.config == config) {
            // A matching size returns the drawable's own bitmap object rather than a new one.
            if (width == bm.width && height == bm.height) return bm
            return Bitmap.createScaledBitmap(bm, width, height, true)
        }
    }
    // Copy the current bounds, setBounds mutates the Rect returned by getBounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    // Reached for non-bitmap drawables or on a config mismatch; a null config falls back to
    // ARGB_8888.
    val bm = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    setBounds(0, 0, width, height)
    draw(Canvas(bm))
    // Restores the saved bounds so the drawable draws where it did before the call.
    setBounds(left, top, right, bottom)
    return bm
}


fun Drawable.setDrawableBounds(
    @ResourceIdAnnotation
    left: Int = bounds.left,
    @ResourceIdAnnotation
    top: Int = bounds.top,
    @ResourceIdAnnotation
    right: Int = bounds.right,
    @ResourceIdAnnotation
    bottom: Int = bounds.bottom
) {
    setBounds(left, top, right, bottom)
}
