/*
 * Resolves the app's distribution channel once and caches it in the shared `channel` property. It
 * first scans the installed APK's zip entries for a name starting with META-INF/channel_ and keeps
 * the rest of that name. If no entry matches or reading fails, it falls back to the value
 * MetaDataUtils returns for AppConfig's channel key.
 */
package cn.misatix.libcommon.utils

import android.content.Context
import android.text.TextUtils
import config.AppConfig
import metadata.MetaDataUtils
import java.io.IOException
import java.util.zip.ZipFile

object ChannelUtils {
    var channel : String = ""

    fun readChannel(context: Context):String {
        // A non-empty cached value is returned without reopening the APK, so later calls skip the
        // zip scan.
        if (!TextUtils.isEmpty(channel))
            return channel

        val apkFile = context.applicationInfo.sourceDir
        var zipfile : ZipFile ?= null

        try {
            zipfile = ZipFile(apkFile)
            val entries = zipfile.entries()
            while (entries.hasMoreElements()) {
                val entryName = entries.nextElement().name
                if (entryName.startsWith("META-INF/channel_")) {
                    // Only the first matching entry counts; e.g. META-INF/channel_store1 yields
                    // store1.
                    channel = entryName.replace("META-INF/channel_", "")
                    break
                }
            }
        }catch (e : IOException) {
            e.printStackTrace()
        }finally {
            try {
                // Runs even after an IOException, and the null check covers a failure in the
                // ZipFile constructor itself.
                zipfile?.close()
            }catch (e : IOException) {
                e.printStackTrace()
            }
        }

        // 默认渠道
        if (channel.isEmpty()){
            channel = MetaDataUtils.getValue(context.applicationContext, AppConfig.INSTANCE.getChannelKey()).toString()
        }

        return channel
    }
}
