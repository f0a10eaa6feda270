/*
 * Holds the full detail of one library document: a download URL for each format, a show URL and
 * its preview image URLs.
 */
package cn.misatix.libcommon.http.entity.library

class LibraryDocDetailBean {
    var id = 0
    var title = ""
    var type = 1
    var cover_image = ""
    var show_count = 1 // 展示的图片数量
    var pdf_url = ""
    var docx_url = ""
    var ppt_url = ""
    var show_url = ""
    var preview_image_urls: List<String> = listOf()
}
