/*
 * Wraps the list of AI writing entries returned as one result.
 */
package cn.misatix.libcommon.http.entity.main

class AiWritingConfigResultBean {
    var rows: List<AiWritingConfigBean> = listOf()
}
