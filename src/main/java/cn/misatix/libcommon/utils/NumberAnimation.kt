/*
 * Splits text around an amount and animates a number on a text view. The two animate functions run
 * a ValueAnimator from `from` to `to` for `duration` milliseconds. On every frame a private helper
 * formats the current value without decimals, adds the prefix (and, for plain TextViews, the
 * suffix) and sets the result as the view's text.
 */
package cn.misatix.libcommon.utils

import android.animation.ValueAnimator
import android.widget.TextView
import cn.misatix.libcommon.widget.FontWeightTextView
import com.blankj.utilcode.util.LogUtils
import java.util.Locale

fun String.partitionAroundText(amountText: String): Triple<String, String, String> {
    // Only the first occurrence is used; e.g. "Pay 12 now" around "12" gives ("Pay ", "12", "
    // now"), and a missing amount gives three empty strings.
    val startIndex = this.indexOf(amountText)
    return if (startIndex >= 0) {
        val beforePart = this.substring(0, startIndex)
        val afterPart = this.substring(startIndex + amountText.length)
        Triple(beforePart, amountText, afterPart)
    } else {
        Triple("", "", "")
    }
}

fun TextView.animateNumber(from: Float = 0f, to: Float = 340f, duration: Long = 1000, prefix: String = "", suffix: String = "") {
    LogUtils.i("--- number animation:$prefix-$from=>$to-$suffix, du:$duration")

    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = duration
    valueAnimator.addUpdateListener { animation ->
        updateAnimatedText(this, prefix, suffix, animation)
    }
    // ValueAnimator must be started on a thread with a Looper, normally the main thread, since
    // each update sets the view's text.
    valueAnimator.start()
}

fun FontWeightTextView.animateFontWeightNumber(from: Float = 0f, to: Float = 340f, duration: Long = 1000, prefix: String = "") {
    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = duration
    valueAnimator.addUpdateListener { animation ->
        updateFontWeightText(this, prefix, animation)
    }
    valueAnimator.start()
}

private fun updateFontWeightText(view: FontWeightTextView, prefix: String, animation: ValueAnimator) {
    val animatedValue = animation.animatedValue as Float
    // The prefix is passed as an argument, so it is shown as is.
    // "%.0f" rounds, e.g. 339.6 shows as "340".
    val text = String.format(Locale.getDefault(), "%s%.0f", prefix, animatedValue)
    view.text = text
}

private fun updateAnimatedText(view: TextView,prefix: String, suffix: String, animation: ValueAnimator) {
    val animatedValue = animation.animatedValue as Float
    // Digits follow the default locale, and the prefix and suffix are shown as is.
    val text = String.format(Locale.getDefault(), "%s%.0f%s", prefix, animatedValue, suffix)
    view.text = text
}
