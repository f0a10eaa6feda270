/*
 * A single configuration pair whose key and value are both text, empty by default.
 */
package cn.misatix.libcommon.http.entity.main

class CommonItemConfigBean {
    var config_key: String = ""
    var config_value: String = ""
}
