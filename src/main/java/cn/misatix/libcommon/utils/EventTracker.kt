/*
 * Reports analytics events: each onEvent variant builds a key-value map from its arguments and
 * hands it, with the event id, to MobclickAgent. getDeviceInfo joins ROM name, ROM version, model
 * and SDK level into one underscore-separated string.
 */
package cn.misatix.libcommon.utils

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import com.umeng.analytics.MobclickAgent

object EventTracker {
    fun getDeviceInfo(): String {
        return "品牌：${RomUtils.getRomInfo().name}_UI版本：${RomUtils.getRomInfo().version}_设备型号：${DeviceUtils.getModel()}_android版本：${Build.VERSION.SDK_INT}"
    }

    fun onEvent(context: Context?, eventId: String?, key: String?, value: String?) {
        val map = HashMap<String?, String?>()
        map[key] = value
        MobclickAgent.onEvent(context, eventId, map)
    }

    fun onEventWithTwoPairs(
        context: Context?,
        eventId: String?,
        key: String?,
        value: String?,
        key1: String?,
        value1: String?
    ) {
        val map = HashMap<String?, String?>()
        map[key] = value
        // If key1 equals key, value1 replaces value and only one pair is sent.
        map[key1] = value1
        MobclickAgent.onEvent(context, eventId, map)
    }

    fun onEventWithPairs(context: Context?, eventId: String?, vararg keyAndVaules: String) {
        val map = HashMap<String, String>()
        // Fewer than two or an odd number of arguments still reports the event, but with an empty
        // map. Otherwise even indices are keys and the items after them are values, and a later
        // duplicate key wins.
        if (keyAndVaules.size < 2 || keyAndVaules.size % 2 != 0) {
            MobclickAgent.onEvent(context, eventId, map)
        } else {
            for (i in keyAndVaules.indices step 2) {
                map[keyAndVaules[i]] = keyAndVaules[i + 1]
            }
            MobclickAgent.onEvent(context, eventId, map)
        }
    }

}
