/*
 * Mutable holder with download_type defaulting to 2 and three empty-string text fields.
 */
package cn.misatix.libcommon.http.entity.main

class DownloadInfoBean {
    var download_type = 2
    var content = ""
    var title = ""
    var file_name = ""
}
