// Stand-in for ConsecutiveScrollerLayout (com.donkingliang.consecutivescroller, JitPack only, not
// served): a vertical column of children laid out at their full heights and scrolled as one, with
// scrolling to a child and a vertical scroll listener.
package com.donkingliang.consecutivescroller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * There is no drag or fling scrolling here, unlike the library; only scrollTo calls move it.
 */
class ConsecutiveScrollerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnScrollChangeListener {
        fun onScrollChange(v: View?, scrollY: Int, oldScrollY: Int, scrollState: Int)
    }

    private var listener: OnScrollChangeListener? = null

    init {
        orientation = VERTICAL
    }

    fun setOnVerticalScrollChangeListener(l: OnScrollChangeListener) {
        listener = l
    }

    private val maxScroll: Int
        get() = if (childCount == 0) 0 else maxOf(0, getChildAt(childCount - 1).bottom - height)

    fun isScrollBottom(): Boolean = scrollY >= maxScroll

    fun scrollToChild(child: View) = scrollToChildWithOffset(child, 0)

    fun scrollToChildWithOffset(child: View, offset: Int) {
        scrollTo(0, (child.top - offset).coerceIn(0, maxScroll))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        setMeasuredDimension(measuredWidth, MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // scrollState is always 0 here; the library reports the real state.
        listener?.onScrollChange(this, t, oldt, 0)
    }
}
