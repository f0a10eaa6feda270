/*
 * Wraps a single DocConfigChildBean under the tip property.
 */
package cn.misatix.libcommon.http.entity.main

data class DocConfigBean(
    val tip: DocConfigChildBean
)
