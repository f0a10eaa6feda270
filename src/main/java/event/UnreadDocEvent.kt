/*
 * A plain carrier whose only state is the unread flag.
 */
package event

/** Tells MainActivity whether the documents tab has something unread (its red dot). */
class UnreadDocEvent(private val unread: Boolean) {
    fun hasUnread(): Boolean = unread
}
