/*
 * Immutable record of a version, a minVersion and a URL string.
 */
package cn.misatix.libcommon.http.entity.main

data class WebZipConfigItem(val version: Int, val minVersion: Int, val url: String)
