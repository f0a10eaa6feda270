/*
 * Holds the PPT history screen's state. Each public method runs one repository call inside launch
 * and pushes the result into its own MutableStateFlow. Callers watch it through a read-only
 * StateFlow, so history, delete and rename results never trigger each other's collectors.
 */
package cn.misatix.module.doc.vm

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.BaseResponse
import cn.misatix.libcommon.http.entity.doc.MyDocBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PptHistoryViewModel : BaseViewModel() {
    /**
     * Built from the shared network instance on first use, so nothing is created until a method
     * runs.
     */
    private val repository by lazy {
        CommonRepository.getInstance(
            CommonNetWork.getInstance()
        )
    }

    private val historyStateFlow = MutableStateFlow(emptyList<MyDocBean>())
    var historyFlow: StateFlow<List<MyDocBean>> = historyStateFlow.asStateFlow()

    /**
     * A StateFlow needs a starting value, so collectors first receive this blank response before
     * any real result.
     */
    val deleteResult = MutableStateFlow<BaseResponse<*>>(BaseResponse("", 0, null, 0, 0))
    var deleteFlow: StateFlow<BaseResponse<*>> = deleteResult.asStateFlow()

    val renameResult = MutableStateFlow<BaseResponse<*>>(BaseResponse("", 0, null, 0, 0))
    var renameFlow: StateFlow<BaseResponse<*>> = renameResult.asStateFlow()

    fun rename(id: Int, title: String){
        launch {
            val data = repository.bindIdentity(id, title)
            renameResult.update { data }
        }
    }

    fun del(id: Int){
        launch {
            val data = repository.getDocConfig(id)
            deleteResult.update { data }
        }
    }

    fun fetchHistoryData(page: Int){
        launch {
            // Each call replaces the list with only the requested page's rows, so an observer has
            // to append pages itself.
            val data = repository.getMyDocList(2, page, "")
            historyStateFlow.update { data.rows }
        }
    }
}
