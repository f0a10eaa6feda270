/*
 * Mutable pair of type and value strings, creatable without constructor arguments.
 */
package cn.misatix.libcommon.http.entity.main

class TragetPageBean {
    var type: String = ""
    var value: String = ""
}
