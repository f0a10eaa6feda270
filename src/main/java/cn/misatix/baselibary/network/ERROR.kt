/*
 * The codes run from 1000 to 1007 with gaps, and ResponseThrowable copies the code and message of
 * the entry it is built from.
 */
package cn.misatix.baselibary.network

/**
 * The app's own error codes, for failures that carry no server status.
 */
enum class ERROR(val code: Int, val message: String) {
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "解析错误"),
    NETWORK_ERROR(1002, "网络错误"),
    HTTP_ERROR(1003, "服务器错误"),
    TIMEOUT_ERROR(1006, "网络连接超时"),
    DATA_NULL(1007, "数据为空")
}
