/*
 * Shows a two-step guide overlay on a dimmed backdrop. Clicking the first page hides it and
 * reveals the second, while the skip label or a click on the second page dismisses the popup. Each
 * of the three actions logs a guide-page event whose label names the step and the action.
 */
package cn.misatix.module.home.pop

import android.content.Context
import android.graphics.Color
import android.view.View

import app.res.AppResources

import ext.singleClick as onClick
import ext.singleClick as onClickWithDelay

import cn.misatix.libcommon.utils.EventTracker

import razerdp.basepopup.BasePopupWindow

import stat.StatKeys

import viewbinding.databinding.PopGuideHomeBinding

/*
*
* 首页两步引导*/
class HomeGuidePop(context: Context) : BasePopupWindow(context) {

    lateinit var viewBinding: PopGuideHomeBinding

    /**
     * initView must run before bindClick, because bindClick reads the lateinit viewBinding that
     * initView assigns.
     */
    init {
        initView()
        bindClick()
        setBackgroundColor(Color.parseColor("#c5000000"))
    }

    private fun initView() {
        viewBinding = PopGuideHomeBinding.bind(createPopupById(AppResources.LayoutIds.pop_guide_home))
        setContentView(viewBinding.root)
    }

    private fun bindClick() {
        viewBinding.run {
            tvSkip.onClick {
                onSkipClick(it)
            }
            // Both click helpers are the same singleClick extension, imported under two names.
            llPage2.onClickWithDelay {
                onBottomKnowClick(it)
            }
            llPage1.onClickWithDelay {
                onPage1NextClick(it)
            }
        }
    }

    private fun onSkipClick(view: View) {
        dismiss()
        EventTracker.onEvent(
            context, StatKeys.guidePageEventId(),
            StatKeys.guidePageKey(),
            "1头部主推_跳过"
        )
    }


    private fun onBottomKnowClick(view: View) {
        dismiss()
        EventTracker.onEvent(
            context, StatKeys.guidePageEventId(),
            StatKeys.guidePageKey(),
            "2底部分类_知道了"
        )

    }

    private fun onPage1NextClick(view: View) {
        viewBinding.run {
            // Swapping these two visibilities is the whole step change, and the popup stays open
            // for the second page.
            llPage1.visibility = View.GONE
            llPage2.visibility = View.VISIBLE
        }
        EventTracker.onEvent(
            context, StatKeys.guidePageEventId(),
            StatKeys.guidePageKey(),
            "1头部主推_下一步"
        )
    }


}
