/*
 * Loads the guide configuration from the shared repository and publishes the outcome as a
 * StateFlow for the UI to collect. The repository is created lazily, on the first fetch.
 */
package cn.misatix.module.user.ui.guide.activity

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.baselibary.base.UiState as LoadState
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.main.GuideConfigBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GuideViewModel : BaseViewModel() {
    private val repositoryLazy = lazy { createRepository() }
    private fun createRepository(): CommonRepository {
        return CommonRepository.getInstance(CommonNetWork.getInstance())
    }

    private val repository: CommonRepository
        get() = repositoryLazy.value

    private val configFlow = MutableStateFlow<LoadState<GuideConfigBean>>(LoadState.Idle)
    val configState: StateFlow<LoadState<GuideConfigBean>> = configFlow.asStateFlow()
    /**
     * Each call sets the state to Loading, then to Success with the response or to Error with the
     * exception message.
     */
    fun fetchConfig() {
        launch {
            configFlow.value = LoadState.Loading
            try {
                val reusponce = repository.getGuideConfig()
                configFlow.value = LoadState.Success(reusponce)
            } catch (e: Exception) {
                e.printStackTrace()
                // A null exception message becomes an empty string, so Error always carries text.
                configFlow.value = LoadState.Error(e.message ?: "")
            }
        }
    }
}
