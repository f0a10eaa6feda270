/*
 * Groups four UrlConfigItem entries: privacy policy, user, subscription and VIP agreements.
 */
package cn.misatix.libcommon.http.entity.main

data class UrlConfig(
    val privacy_policy: UrlConfigItem,
    val user_agreement: UrlConfigItem,
    val subscription_agreement: UrlConfigItem,
    val vip_agreement: UrlConfigItem
)
