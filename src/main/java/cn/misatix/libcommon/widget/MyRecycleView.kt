/*
 * A RecyclerView that never intercepts ACTION_MOVE, leaving moves to its child views; other
 * actions use RecyclerView's own interception.
 */
package cn.misatix.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MyRecycleView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return when(ev!!.action){
            MotionEvent.ACTION_MOVE -> false
            else -> super.onInterceptTouchEvent(ev)
        }
    }
}
