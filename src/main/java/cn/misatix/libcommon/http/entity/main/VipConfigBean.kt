/*
 * Holds cold and hot BaseConfigItem entries plus time and nums integers, all reassignable.
 */
package cn.misatix.libcommon.http.entity.main

data class VipConfigBean(
    var cold: BaseConfigItem,
    var hot: BaseConfigItem,
    var time: Int,
    var nums: Int
)
