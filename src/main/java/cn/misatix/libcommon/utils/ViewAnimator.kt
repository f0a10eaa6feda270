/*
 * Starts short animations on a view: a diagonal shake, a fade-in from zero alpha and an endless
 * vertical bob, none of which returns a handle for stopping it.
 */
package cn.misatix.libcommon.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

// 震动动画（平移类动画）
object ViewAnimator {

    fun shakeView(view: View) {
        view.visibility = View.VISIBLE
        view.clearAnimation()
        val animation = createShakeAnimation(5)
        view.animation=animation
    }

    fun fadeIn(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(300).start()
    }

    // 创建一个震动的动画
    fun createShakeAnimation(counts: Int): Animation {
        val anim = TranslateAnimation(0f, 5f, 0f, 5f)
        // CycleInterpolator runs counts sine cycles over 1000 ms, so the view swings between −5
        // and +5 px on both axes; with 5, each cycle takes 200 ms.
        anim.interpolator = CycleInterpolator(counts.toFloat())
        anim.duration = 1000
        return anim
    }

    fun startBounceAnimation(target: View?) {
        if (target == null) {
            return;
        }
        val animatorY = ObjectAnimator.ofFloat(
            target, "translationY",
            0F, 10F, 0F,-10F,0F,
        )
        animatorY.setDuration(3000)
        // -1 repeats forever, and REVERSE plays the 0, 10, 0, −10, 0 px keyframes back and forth,
        // 3000 ms each way.
        animatorY.repeatCount = -1
        // 这个是动画重复类型–RESTART和REVERSE(重新播放类型，倒转播放类型)
        animatorY.repeatMode = ValueAnimator.REVERSE
        animatorY.start()

    }
}
