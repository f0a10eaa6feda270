/*
 * Presents a bottom sheet listing identities with one entry preselected, which closes on an
 * outside tap or the close icon. A caller assigns listener, then calls show with the list and a
 * starting position. The confirm button dismisses the popup and reports either the selected
 * position and item or a cancellation.
 */
package cn.misatix.module.home.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.AppResources

import cn.misatix.libcommon.http.entity.main.IdentityBean
import cn.misatix.module.home.adapter.IdentitySelectAdapter

import razerdp.basepopup.BasePopupWindow

class IdentitySelectPop(context: Context) : BasePopupWindow(context) {
    var adapter = IdentitySelectAdapter()
    lateinit var data: MutableList<IdentityBean>
    /**
     * Must be assigned before the confirm button is pressed, since reading an unset lateinit
     * property throws.
     */
    lateinit var listener: IdentitySelectListener

    init {
        setPopupGravity(Gravity.BOTTOM)
        setOutSideDismiss(true)
        initView()
    }

    private fun initView() {
        setContentView(createPopupById(AppResources.LayoutIds.pop_identity_select))
        findViewById<ImageView>(AppResources.ViewIds.iv_close).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<TextView>(AppResources.ViewIds.tv_sure).setOnClickListener {
            onSureClick(it)
        }
        findViewById<RecyclerView>(AppResources.ViewIds.rv_identity).run {
            // Inside run, a bare adapter means the RecyclerView's own property, so the popup's
            // adapter is reached through the qualified this.
            layoutManager = LinearLayoutManager(this@IdentitySelectPop.context)
            adapter = this@IdentitySelectPop.adapter
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSureClick(view: View) {
        dismiss()
        if (listener != null) {
            // A position of -1 means nothing is selected; any other value must index into the
            // adapter's data, so show(2, list) with the selection left unchanged yields
            // onSelected(2, list[2]).
            if (adapter.selectedPosition != -1) {
                listener.onSelected(
                    adapter.selectedPosition,
                    adapter.data.get(adapter.selectedPosition)
                )
            } else {
                listener.onCancel()
            }
        }
    }

    fun show(position :Int, identities: List<IdentityBean>) {
        this.data = identities.toMutableList()
        adapter.selectedPosition =position
        adapter.setNewInstance(this.data)
    }

    interface IdentitySelectListener {
        fun onSelected(position: Int, bean: IdentityBean)
        fun onCancel()
    }
}
