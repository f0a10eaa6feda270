/*
 * An AppBarLayout that returns false for ACTION_MOVE, so it never takes a gesture from its
 * children on a move; other actions get the default handling.
 */
package cn.misatix.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.appbar.AppBarLayout

class MyAppbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return when(ev!!.action){
            MotionEvent.ACTION_MOVE -> false
            else -> super.onInterceptTouchEvent(ev)
        }
    }
}
