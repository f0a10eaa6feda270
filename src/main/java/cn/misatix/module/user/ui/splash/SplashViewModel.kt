/*
 * Runs the splash screen's startup network calls through launchIO and exposes their results.
 * loadCommonList fetches the common item configuration, caches it, triggers the web zip check, and
 * then publishes it on commonList; a failure is reported through EventTracker when a stored flag
 * allows. openApp and openAppLogin call getVipInfo and checkLogin, and keep retrying each on
 * failure. All calls share one repository, created on first use.
 */
package cn.misatix.module.user.ui.splash

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.main.CommonItemConfigBean
import cn.misatix.libcommon.utils.AiWriteWebManager
import cn.misatix.libcommon.utils.EventTracker
import com.blankj.utilcode.util.LogUtils
import appcontext.AppContextHolder
import stat.StatKeys
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.sp.SpCommonUtil

class SplashViewModel : BaseViewModel() {
    /**
     * Kotlin's default lazy is synchronized, so coroutines touching repository at the same time
     * all get one instance, created on first access.
     */
    private val repositoryLazy = lazy { createRepository() }

    private val repository: CommonRepository
        get() = repositoryLazy.value

    // 使用StateFlow来管理常见项列表
    private val _commonList = MutableStateFlow<List<CommonItemConfigBean>>(emptyList())
    /**
     * Collectors see an empty list until a load succeeds; StateFlow skips an update equal to the
     * current value.
     */
    val commonList: StateFlow<List<CommonItemConfigBean>> = _commonList.asStateFlow()

    fun firstActivationAttribution() {
        launchIO {
        }
    }


    /**
     * Any exception, including one from saving or checkWebZip, skips the publish, so commonList
     * keeps its previous value.
     */
    fun loadCommonList() {
        launchIO {
            try {
                val data = repository.getCommonItemConfig()
                LogUtils.d("common res", "size:${data.size}")
                SpCommonUtil.saveCommonList(data)
                AiWriteWebManager.checkWebZip()
                _commonList.update { data }
            } catch (e: Exception) {
                e.printStackTrace()
                // The flag is read with a default of true, so a failure is reported even if the
                // flag was never stored.
                if (SpCommonUtil.getSharedPref(SpCommonUtil.sendNewUserEvent, true) as Boolean) {
                    EventTracker.onEvent(
                        AppContextHolder.getApplication(),
                        StatKeys.getEventId(),
                        StatKeys.getEventParam(),
                        "\u5931\u8d25\u54cd\u5e94:" + e.message
                    )
                }
            }
        }
    }

    fun openApp() {
        launchIO {
            try {
                // The returned value is discarded; only whether the call throws decides if a retry
                // follows.
                repository.getVipInfo()
            } catch (e: Exception) {
                // Any failure relaunches this same call after a pause, so it keeps retrying until
                // getVipInfo succeeds without spinning while the device is offline.
                delay(3000)
                openApp()
            }
        }
    }

    fun openAppLogin() {
        launchIO {
            try {
                repository.checkLogin()
            } catch (e: Exception) {
                // Same retry rule as openApp: each failed checkLogin starts a new attempt after
                // the same pause.
                delay(3000)
                openAppLogin()
            }
        }
    }

    private fun createRepository(): CommonRepository =
        CommonRepository.getInstance(
            CommonNetWork.getInstance()
        )
}
