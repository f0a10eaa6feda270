/*
 * Immutable bundle of app-wide settings, grouped into one typed section per property.
 */
package cn.misatix.libcommon.http.entity.main

/**
 * All fifteen properties are non-null and have no defaults, so each must be supplied; help uses
 * the same ServiceConfig type as service, and three sections share BaseConfigItem.
 */
data class CommonAppConfBean(
    val icp: IcpConfig,
    val ai_tip: AiTipConfig,
    val invoice: InvoiceConfig,
    val report: ReportConfig,
    val about_us: AboutUsConfig,
    val service: ServiceConfig,
    val help: ServiceConfig,
    val qq: QQConfig,
    val login_conf: LoginConfig,
    val url: UrlConfig,
    val write_h5_zip_version: WebZipConfig,
    val vip_conf: VipConfigBean,
    val vip_page_quick_wechat_login: BaseConfigItem,
    val profession_conf: BaseConfigItem,
    val chat_conf: BaseConfigItem,
)
