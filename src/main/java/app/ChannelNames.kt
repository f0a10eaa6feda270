/*
 * Names three store channels as fixed lowercase strings, each returned by its own getter.
 */
package app

/**
 * The store channels the app treats specially (market links, comment pages).
 */
object ChannelNames {
    fun getHuaweiChannel() = "huawei"
    fun getVivoChannel() = "vivo"
    fun getOppoChannel() = "oppo"
}
