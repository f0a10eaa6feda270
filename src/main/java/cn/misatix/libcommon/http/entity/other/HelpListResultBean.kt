/*
 * Wraps HelpListPageBean rows, which start as an empty, mutable ArrayList.
 */
package cn.misatix.libcommon.http.entity.other

class HelpListResultBean {
    var rows: ArrayList<HelpListPageBean> = ArrayList()
}
