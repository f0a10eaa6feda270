/*
 * Shows a two-step chat guide as a popup over a dimmed black backdrop, and reports each tap to
 * EventTracker under the chat page's stat key and id. Tapping the first step hides it and shows
 * the second. Tapping the second step, or the skip button, closes the popup.
 */
package cn.misatix.module.chat.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import cn.misatix.libcommon.utils.EventTracker
import ext.singleClick as click
import ext.singleClick as throttleClick
import razerdp.basepopup.BasePopupWindow
import app.res.AppResources
import stat.StatKeys
import viewbinding.databinding.PopChatGuideBinding

class ChatGuidePop(context: Context) : BasePopupWindow(context) {

    lateinit var viewBinding: PopChatGuideBinding

    init {
        setupViews()
        // The ARGB value has alpha 0xC5, which is 197 of 255, so the backdrop is black at about
        // 77% opacity.
        setBackgroundColor(Color.parseColor("#c5000000"))
    }

    private fun setupViews() {
        // viewBinding is lateinit and must be assigned here, before any click handler reads it.
        viewBinding = PopChatGuideBinding.bind(
            createPopupById(AppResources.LayoutIds.pop_chat_guide)
        )
        setContentView(viewBinding.root)

        viewBinding.tvSkip.click { onSkipClick(it) }
        // click and throttleClick are both import aliases of ext.singleClick, so all three views
        // use the same click wrapper.
        viewBinding.llPage2.throttleClick { onPage2Click(it) }
        viewBinding.llPage1.throttleClick { onPage1Click(it) }
    }

    private fun onSkipClick(v: View) {
        dismiss()
        EventTracker.onEvent(
            context,
            StatKeys.chatPageKey(),
            StatKeys.chatPageId(),
            "1示例_跳过"
        )
    }

    private fun onPage2Click(v: View) {
        dismiss()
        EventTracker.onEvent(
            context,
            StatKeys.chatPageKey(),
            StatKeys.chatPageId(),
            "2输入_下一步"
        )
    }

    private fun onPage1Click(v: View) {
        viewBinding.llPage1.visibility = View.GONE
        viewBinding.llPage2.visibility = View.VISIBLE
        EventTracker.onEvent(
            context,
            StatKeys.chatPageKey(),
            StatKeys.chatPageId(),
            "1示例_下一步"
        )
    }
}
