package cn.misatix.libcommon.http.entity.vip

/**
 * All links default to an empty string, so check for an empty string before loading an image.
 */
class VipBannerBean {
    var title = ""           //：标题
    var image_url = ""       //：图片链接
    var icon_light_url = ""  //：浅色图标链接
    var icon_dark_url = ""   //：深色图标链接
}
