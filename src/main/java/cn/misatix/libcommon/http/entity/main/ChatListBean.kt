/*
 * One entry in the chat list, with an id, title and time fields.
 */
package cn.misatix.libcommon.http.entity.main

/**
 * 聊天列表
 */
class ChatListBean {
    var id:Int = 0
    var update_time:Long = 0
    var title:String = ""

    /**
     * Separate text field that starts empty; nothing here fills it from update_time.
     */
    var timeStr:String = ""
}
