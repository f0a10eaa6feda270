/*
 * Renders a numbered list of hint strings and turns each configured match phrase inside a hint
 * into a coloured, underlined, clickable link. Each bind writes the row's position plus one and
 * then either the plain text or a SpannableString carrying one MatchSpan per matched phrase. A
 * click on a span either fills and shows a popup kept on the adapter, or starts a web view
 * activity from the adapter's context, depending on the match's type.
 */
package cn.misatix.module.user.ui.vip.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import app.resource.ResourceIds

import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.entity.vip.VipHintBean
import cn.misatix.libcommon.ui.activity.web.CommonWebviewActivity
import cn.misatix.libcommon.utils.ListUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import popup.VipHitPopup

class VipHitAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(ResourceIds.LayoutRes.item_vip_hit) {

    var popup: VipHitPopup? = null
    /**
     * Read again on every bind; while it is empty, hints are shown as plain text with no links.
     */
    var matchList: List<VipHintBean.MatchBean> = emptyList()

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(ResourceIds.ViewId.tv_num, (getItemPosition(item) + 1).toString() + "、")
        val mTv: TextView = helper.getView(ResourceIds.ViewId.tv_hit)
        // Without LinkMovementMethod, taps on the TextView would never reach the ClickableSpan.
        mTv.movementMethod = LinkMovementMethod.getInstance()

        if (ListUtils.isEmpty(matchList)){
            mTv.text = item
        }else{
            val spannableString = SpannableString(item)
            matchList.forEach loop@{
                if (item.contains(it.match_txt)) {
                    // Only the first occurrence gets a span: for item "pay now, pay later" and
                    // match_txt "pay", index 0 and end 3, so the second "pay" stays plain.
                    val index = item.indexOf(it.match_txt)
                    val end = index + it.match_txt.length
                    spannableString.setSpan(MatchSpan(it, this), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            mTv.text = spannableString

        }
    }

    private class MatchSpan(
        private val bean: VipHintBean.MatchBean,
        private val adapter: VipHitAdapter
    ) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            // Type "1" opens the popup; any other value casts the adapter's context to
            // BaseActivity, so the list must be hosted in one.
            if (bean.type.equals("1")) {
                adapter.showPopup(bean.title, bean.value)
            } else {
                (adapter.context as BaseActivity<*>).startActivity(
                    CommonWebviewActivity::class.java,
                    CommonWebviewActivity.createBundle(
                        bean.value, bean.title
                    )
                )
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            try {
                ds.color = Color.parseColor(bean.match_color) //设置文字颜色
            } catch (e: Exception) {
                e.printStackTrace()
                ds.color = Color.parseColor("#555555")
            }

            ds.isUnderlineText = true
        }
    }

    fun showPopup(title: String?, value: String?) {
        // One popup is created lazily and reused for every later click.
        if (null == popup) {
            popup =
                VipHitPopup(context)
        }
        popup?.let {
            it.setContent(title, value)
            it.showPopupWindow()
        }
    }
}
