/*
 * Holds the chat configuration as a StateFlow. The flow starts with a default ChatConfigBean, and
 * each call to getConfig replaces it with the repository's result.
 */
package cn.misatix.module.chat.vm

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.main.ChatConfigBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AiChatViewModel : BaseViewModel() {

    private val repository: CommonRepository by lazy {
        CommonRepository.getInstance(CommonNetWork.getInstance())
    }

    private val _configState = MutableStateFlow(ChatConfigBean())
    var configFlow: StateFlow<ChatConfigBean> = _configState.asStateFlow()

    fun getConfig() {
        launch {
            val result = repository.getChatConfig()
            // The whole bean is replaced, and collectors are not notified if the new value equals
            // the current one.
            _configState.update { result }
        }
    }
}
