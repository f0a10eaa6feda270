/*
 * The popup loads the chat list once, when it is built, through the host activity's lifecycle
 * scope. It marks the current chat using the selectedId the caller sets. Every choice, a row or a
 * new chat, goes through choose(), which reports an id to the listener and closes the popup; id 0
 * stands for a new chat. Delete opens a second small popup anchored on the pressed row and removes
 * the row only after the server reports success. updateEmpty keeps the empty view in step after
 * each change to the list.
 */
package cn.misatix.module.chat.pop

import android.view.View
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.main.ChatListBean
import cn.misatix.libcommon.utils.OtherUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ext.singleClick
import razerdp.basepopup.BasePopupWindow
import res.R
import viewbinding.databinding.PopChatDelBinding
import viewbinding.databinding.PopChatHistoryBinding

/**
 * The chat history: lists the user's chats (api/v1/aiChat/chatList), marks the current one; a tap
 * switches to that chat, "new chat" starts one, a long press offers delete (api/v1/aiChat/deleteChat).
 */
class ChatHistoryPop(private val activity: BaseActivity<*>) : BasePopupWindow(activity) {

    interface OnChatSelectedListener {
        fun onChatSelected(selectedId: Int)
    }

    private val binding = PopChatHistoryBinding.bind(createPopupById(R.layout.pop_chat_history))
    private val repository = CommonRepository.getInstance(CommonNetWork.getInstance())
    private var listener: OnChatSelectedListener? = null
    private var selectedId = 0
    private val adapter = object : BaseQuickAdapter<ChatListBean, BaseViewHolder>(R.layout.item_chat_list) {
        override fun convert(holder: BaseViewHolder, item: ChatListBean) {
            holder.setText(R.id.tv_name, item.title)
            // The reply's time is multiplied by 1000, seconds to milliseconds, before it is
            // formatted.
            holder.setText(R.id.tv_time, OtherUtils.formatRelativeTime(item.update_time * 1000))
            // Only the row whose id equals selectedId shows the highlight; with 0 selected, no row
            // is marked unless a chat has id 0.
            holder.setVisible(R.id.iv_bg, item.id == selectedId)
        }
    }

    init {
        setContentView(binding.root)
        binding.rvHistory.adapter = adapter
        binding.ivClose.singleClick { dismiss() }
        binding.tvNewChat.singleClick { choose(0) }
        adapter.setOnItemClickListener { _, _, pos -> choose(adapter.getItem(pos).id) }
        adapter.setOnItemLongClickListener { _, view, pos ->
            showDelete(view, adapter.getItem(pos))
            // Returning true consumes the long press, so it does not also count as a tap.
            true
        }
        activity.launchInLifecycle {
            adapter.setNewInstance(repository.getChatList(0).toMutableList())
            updateEmpty()
        }
    }

    fun setSelectedId(id: Int) {
        selectedId = id
    }

    fun setListener(listener: OnChatSelectedListener) {
        this.listener = listener
    }

    private fun choose(id: Int) {
        listener?.onChatSelected(id)
        dismiss()
    }

    private fun updateEmpty() {
        binding.llEmpty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showDelete(anchor: View, item: ChatListBean) {
        val pop = object : BasePopupWindow(activity) {}
        val del = PopChatDelBinding.bind(pop.createPopupById(R.layout.pop_chat_del))
        pop.contentView = del.root
        del.tvDel.singleClick {
            pop.dismiss()
            activity.launchInLifecycle {
                // The small popup is already dismissed, so a failed request leaves the row in
                // place and shows nothing.
                if (CommonNetWork.getInstance().delChat(item.id).isSuccess()) {
                    adapter.remove(item)
                    updateEmpty()
                }
            }
        }
        pop.showPopupWindow(anchor)
    }
}
