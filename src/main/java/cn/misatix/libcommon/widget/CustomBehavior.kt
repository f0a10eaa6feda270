/*
 * A ScrollingViewBehavior that takes part only in vertical nested scrolls and records the latest
 * clear scroll direction in scrolledDown, leaving the scrolling and flinging themselves to the
 * parent class.
 */
package cn.misatix.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

class CustomBehavior(context: Context, attrs: AttributeSet?) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {
    /**
     * dy must pass 1 pixel either way: dy 2 sets scrolledDown, dy -2 clears it, and dy of -1, 0 or
     * 1 keeps the previous value.
     */
    val threshold = 1 // 滚动距离阈值
    var scrolledDown = false // 记录是否向下滚动

    /**
     * Returning false for a horizontal-only scroll means CoordinatorLayout sends this behavior
     * none of that scroll's later callbacks.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // 只响应纵向滚动
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedFling(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(
            coordinatorLayout,
            child,
            target,
            dx,
            dy,
            consumed,
            type
        )

        // 向下滚动
        if (dy > threshold) {
            scrolledDown = true
        } else if (dy < -threshold) { // 向上滚动
            scrolledDown = false
        }
    }
}
