/*
 * Places the Lottie view 145 dp above the top of the RecyclerView after layout, measuring both on
 * screen and expressing the result from the root layout's top.
 */
package cn.misatix.module.user.ui.vip.activity

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils

class LottieOffsetListener(
    private val lottieView: LottieAnimationView,
    private val recyclerView: RecyclerView,
    private val activity: VipActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so the placement runs only once, not on every later layout pass.
        lottieView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val rvPos = IntArray(2)
        recyclerView.getLocationOnScreen(rvPos)
        val rvY = rvPos[1]
        val bottomMargin = SizeUtils.dp2px(145f)
        val rootPos = IntArray(2)
        activity.mBinding.rootLayout.getLocationOnScreen(rootPos)
        val rootY = rootPos[1]
        lottieView.y = (rvY - rootY - bottomMargin).toFloat()
    }
}
