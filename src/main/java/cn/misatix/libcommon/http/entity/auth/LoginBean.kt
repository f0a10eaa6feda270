/*
 * Mutable holder for a login reply; each field starts at zero or an empty string until set.
 */
package cn.misatix.libcommon.http.entity.auth

class LoginBean {
    var create_time: Long = 0
    var id: Long = 0
    var token: String? = ""
    var user_id_authcode: String? = ""
    var user_profession_id: Long = 0
    var user_profession_name: String? = ""
    var vip_end_time: Long = 0
    var id_encode: String = ""
    var avator: String = ""
}
