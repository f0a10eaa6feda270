/*
 * A BasePopupWindow built from the notice layout and centred on screen. setContent writes straight
 * to the views, so it can fill the title and text before or after the popup is shown.
 */
package popup

import android.content.Context
import android.view.Gravity
import app.resource.ResourceIds
import cn.misatix.module.user.databinding.PopComboNoticeBinding
import ext.singleClick
import razerdp.basepopup.BasePopupWindow

/** The notice a VIP page hint row opens: a title, its text and an OK button that closes it. */
class VipHitPopup(context: Context) : BasePopupWindow(context) {
    /**
     * createPopupById inflates the layout and bind wraps it, so setContentView in init must be
     * handed this same root.
     */
    private val binding = PopComboNoticeBinding.bind(createPopupById(ResourceIds.LayoutRes.pop_combo_notice))

    init {
        setContentView(binding.root)
        popupGravity = Gravity.CENTER
        binding.tvOk.singleClick { dismiss() }
    }

    fun setContent(title: String?, value: String?) {
        binding.tvTitle.text = title
        binding.tvContent.text = value
    }
}
