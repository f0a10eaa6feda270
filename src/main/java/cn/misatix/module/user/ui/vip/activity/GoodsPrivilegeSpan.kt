/*
 * Colours a span of the privilege title with the match colour carried by the goods-list result.
 */
package cn.misatix.module.user.ui.vip.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.misatix.libcommon.http.entity.vip.GoodsListResultBean

class GoodsPrivilegeSpan(
    private val bean: GoodsListResultBean
) : ClickableSpan() {

    override fun onClick(widget: View) {

    }

    @SuppressLint("UseKtx")
    override fun updateDrawState(ds: TextPaint) {
        // parseColor throws on a malformed colour string, so such a value falls back to white
        // instead of breaking the draw.
        try {
            ds.color = Color.parseColor(bean.marketing.privilege.title.match.match_color)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ds.color = Color.parseColor("#ffffff")
        }
    }
}
