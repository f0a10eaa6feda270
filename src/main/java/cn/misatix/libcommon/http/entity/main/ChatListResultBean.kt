/*
 * Wraps chat list entries in rows, which starts as an empty list.
 */
package cn.misatix.libcommon.http.entity.main

class ChatListResultBean {
    var rows:List<ChatListBean> = emptyList()
}
