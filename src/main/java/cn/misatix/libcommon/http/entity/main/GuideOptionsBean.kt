/*
 * Mutable option entry whose isSelected flag starts false.
 */
package cn.misatix.libcommon.http.entity.main

class GuideOptionsBean {
    var value: Int = 0
    var label: String = ""
    var icon: String = ""
    var description: String = ""
    var isSelected: Boolean = false
}
