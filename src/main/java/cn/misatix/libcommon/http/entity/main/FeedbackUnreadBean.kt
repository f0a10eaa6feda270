/*
 * Immutable holder for a single integer unread_num count.
 */
package cn.misatix.libcommon.http.entity.main

data class FeedbackUnreadBean(
    val unread_num: Int
)
