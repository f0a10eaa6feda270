/*
 * Unlike the shared-flow view models, this uses a StateFlow that starts as an empty list, so a
 * collector always gets a list at once and the reply replaces it once loaded.
 */
package cn.misatix.module.home.viewmodel

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.main.AiWritingConfigBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The writing tools' rows from api/v1/writingtool/config. */
class AiWritingToolViewModel : BaseViewModel() {
    private val config = MutableStateFlow<List<AiWritingConfigBean>>(emptyList())
    val configFlow: StateFlow<List<AiWritingConfigBean>> = config

    fun loadData() {
        // Setting value replaces the whole list; an equal list does not notify collectors again.
        launchRequest { config.value = CommonRepository.getInstance(CommonNetWork.getInstance()).getAiWritingToolConfig() }
    }
}
