/*
 * Privilege comparison data: a title, a tip and rows that each pair a non-VIP and a VIP entry,
 * each with a title and image URL.
 */
package cn.misatix.libcommon.http.entity.vip

class PrivilegeDetailBean {
    var privilege_title = ""
    var privilege_tip = ""
    var privilege_list: List<PrivilegeListBean> = emptyList()

    class PrivilegeListBean {
        var title = ""
        var notvip_user: PrivilegeChildBean = PrivilegeChildBean()
        var vip_user: PrivilegeChildBean = PrivilegeChildBean()
    }

    class PrivilegeChildBean {
        var title = ""
        var image_url = ""
    }
}
