/*
 * Pairs the selected id, name and index with a list of IdentityBean rows.
 */
package cn.misatix.libcommon.http.entity.main

class IdentityAllBean(
    var selected_profession_id: Int,
    var selected_name: String,
    var selected_index: Int,
    var rows: List<IdentityBean>
)
