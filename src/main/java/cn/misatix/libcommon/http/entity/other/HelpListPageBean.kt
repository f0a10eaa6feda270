/*
 * Two mutable strings, both empty until a reply fills them.
 */
package cn.misatix.libcommon.http.entity.other

/**
 * One help-centre question: its title and the answer as HTML.
 */
class HelpListPageBean {
    var title: String = ""
    var content: String = ""
}
