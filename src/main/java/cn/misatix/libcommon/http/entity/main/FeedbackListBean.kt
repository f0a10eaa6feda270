/*
 * Mutable holder for a list of FeedbackItemBean rows, empty by default.
 */
package cn.misatix.libcommon.http.entity.main

class FeedbackListBean {
    var rows: List<FeedbackItemBean> = listOf()
}
