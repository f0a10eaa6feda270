/*
 * Turns a target-page bean into navigation. Type web opens data.value as a full-screen web page
 * under the given title. Type native maps data.value to a tab switch or a routed page, then
 * records a statistics event naming the entry. Types or native values not listed fall through the
 * when blocks and do nothing.
 */
package cn.misatix.libcommon.utils

import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.entity.main.TragetPageBean
import com.blankj.utilcode.util.LogUtils
import com.alibaba.android.arouter.launcher.ARouter
import event.ChangeTabEvent
import org.greenrobot.eventbus.EventBus
import stat.StatKeys

object PageNavigator {
    fun navigate(context: BaseActivity<*>, title: String, data: TragetPageBean) {
        when (data.type) {
            "web" -> {
                LogUtils.d("url:" + data.value)
                OtherUtils.openFullScreenWeb(context, title, data.value, 1)
            }

            "native" -> when (data.value) {
                "ai-chat" -> {
                    // Tab switches go out as EventBus events, so the screen holding the tabs must
                    // be subscribed to change tab; no new page is opened.
                    EventBus.getDefault().post(ChangeTabEvent(3))
                    EventTracker.onEvent(
                        context,
                        StatKeys.getEventId(),
                        StatKeys.getEventKey(),
                        "首页_AI智能助手"
                    )
                }

                "material" -> {
                    EventBus.getDefault().post(ChangeTabEvent(2))
                    EventTracker.onEvent(
                        context,
                        StatKeys.getEventId(),
                        StatKeys.getEventKey(),
                        "首页_范文素材库"
                    )
                }

                "write-tool" -> {
                    // Opens the route path through ARouter instead of switching tabs.
                    ARouter.getInstance().build("/home/writingTool").navigation()
                    EventTracker.onEvent(
                        context,
                        StatKeys.getEventId(),
                        StatKeys.getEventKey(),
                        "首页_AI文笔助手"
                    )
                }
            }
        }
    }
}
