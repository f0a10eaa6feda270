/*
 * Immutable value holding one BaseConfigItem and a url string, with data-class equality.
 */
package cn.misatix.libcommon.http.entity.main

data class InvoiceConfig(
    val p1: BaseConfigItem,
    val url: String,
)
