/*
 * Holds a user's profile and turns it into display text: the shown ID prefers id_encode over the
 * numeric id, and VIP state comes from comparing vip_end_time with
 * config.DefaultConfigUrls.currentTimeMillis().
 */
package cn.misatix.libcommon.http.entity.auth

class UserDetailBean {

    var create_time: Long = 0
    var id: Long = 0
    var user_profession_id: Long = 0
    var user_profession_name: String? = ""
    var vip_end_time: Long = 0
    var id_encode: String = ""
    var avator: String = ""

    fun showNameStr(): String {
        return "UID：" + showUserId()
    }

    fun showProfessionStr(): String {
        return user_profession_name.toString()
    }

    fun showUserId(): String {
        // For example, id 42 with an empty id_encode shows "42".
        return if (id_encode.isNotEmpty()) id_encode else id.toString()
    }
    // 判断是否是永久会员
    val isEverVip: Boolean
        get() = vip_end_time >= config.DefaultConfigUrls.currentTimeMillis() && vip_end_time == PERMANENT_VIP_THRESHOLD
    // 判断是否是VIP
    val isVip: Boolean
        get() {
            // A zero or negative end time means no VIP, whatever the clock reads.
            return if (vip_end_time <= 0) false
            else vip_end_time > config.DefaultConfigUrls.currentTimeMillis()
        }

    // 获取VIP到期时间文本
    fun showVipTimeStr(): String {
        if (isVip) {
            // Only an end time exactly equal to PERMANENT_VIP_THRESHOLD shows as permanent.
            return if (isEverVip) {
                "到期时间：永久"
            } else {
                val endTime = cn.misatix.libcommon.utils.OtherUtils.formatTimestamp(vip_end_time, "yyyy-MM-dd")
                "到期时间：$endTime"
            }
        }
        // Non-VIP users get an empty string.
        return ""
    }

    companion object {
        private const val PERMANENT_VIP_THRESHOLD: Long = 32503651200
    }
}
