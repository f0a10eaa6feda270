/*
 * Immutable feedback record; showReplyText chooses its display text from status.
 */
package cn.misatix.libcommon.http.entity.main

data class FeedbackItemBean(
    val id: Long,
    val feedback_content: String,
    val user_contact: String,
    val manager_reply: String,
    val user_is_read_replay: Long,
    val status: Int,
    val create_time: Long,
    val update_time: Long
) {
    /**
     * Status 1 yields a fixed placeholder string; any other status returns manager_reply
     * unchanged, even when it is empty.
     */
    fun showReplyText(): String {
        return if (status == 1) {
            "暂无回复"
        } else {
            manager_reply
        }
    }
}
