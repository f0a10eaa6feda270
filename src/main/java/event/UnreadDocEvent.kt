package event

/** Whether the user's document list holds an unread PPT; MainActivity shows the documents tab's red dot. */
class UnreadDocEvent(private val unread: Boolean) {
    fun hasUnread(): Boolean = unread
}
