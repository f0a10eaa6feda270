/*
 * Hides the given Lottie view once an animation it listens to ends; start, cancel and repeat do
 * nothing.
 */
package cn.misatix.module.user.ui.vip.activity

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class AnimatorHideListener(
    private val lottieView: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        lottieView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
