/*
 * Two plain mutable counters, one per download kind, both 0 until a reply sets them.
 */
package cn.misatix.libcommon.http.entity.auth

/**
 * Free downloads left to the user (api/v1/usage/usage); 0 sends a non-VIP user to the VIP page.
 */
class UseNumBean {
    var ppt_download_count: Int = 0
    var word_material_download_count: Int = 0
}
