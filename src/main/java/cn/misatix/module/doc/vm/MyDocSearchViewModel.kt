/*
 * Runs document search, delete and rename requests through a shared repository and publishes each
 * result on its own StateFlow. Each call launches a coroutine and writes the response into the
 * matching mutable state, and the UI collects the read-only views.
 */
package cn.misatix.module.doc.vm

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.BaseResponse
import cn.misatix.libcommon.http.entity.doc.MyDocResultBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyDocSearchViewModel : BaseViewModel() {

    /**
     * The repository is fetched on first use, not at construction.
     */
    private val repository by lazy { CommonRepository.getInstance(CommonNetWork.getInstance()) }
    val resultState = MutableStateFlow<MyDocResultBean>(MyDocResultBean())
    var resultFlow = resultState.asStateFlow()

    /**
     * Delete and rename start with a placeholder response, so collectors receive a value before
     * any request finishes.
     */
    val deleteState = MutableStateFlow<BaseResponse<*>>(BaseResponse<Any?>("", 0, null, 0, 0))
    var deleteFlow = deleteState.asStateFlow()

    val renameState = MutableStateFlow<BaseResponse<*>>(BaseResponse<Any?>("", 0, null, 0, 0))
    var renameFlow = renameState.asStateFlow()

    fun search(keyword: String, page: Int) {
        launch {
            resultState.value = repository.getMyDocList(0, page, keyword)
        }
    }

    fun delete(ids: Int) {
        launch {
            // Only delete catches exceptions: a failure is printed and deleteState keeps its
            // previous value.
            try {
                deleteState.value = repository.getDocConfig(ids)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun rename(id: Int, title: String) {
        launch {
            renameState.value = repository.bindIdentity(id, title)
        }
    }
}
