/*
 * Holds document-list, rename and delete results as state flows for a UI to collect. Each public
 * method starts a coroutine through launch, calls the shared lazily created repository, and writes
 * the response into its matching MutableStateFlow. Each read-only flow mirrors one of those states
 * and starts from an empty placeholder until the first call completes.
 */
package cn.misatix.module.doc.vm

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.BaseResponse
import cn.misatix.libcommon.http.entity.doc.MyDocResultBean
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyDocViewModel : BaseViewModel() {

    /**
     * Built on first use, so the network and repository singletons are fetched only when a method
     * first runs.
     */
    private val repository by lazy {
        CommonRepository.getInstance(CommonNetWork.getInstance())
    }

    val docState = MutableStateFlow(MyDocResultBean())
    var docFlow: StateFlow<MyDocResultBean> = docState.asStateFlow()

    /**
     * Placeholder response of empty strings, zeros and null, so collectors have a value before any
     * rename finishes.
     */
    val renameState: MutableStateFlow<BaseResponse<*>> = MutableStateFlow(BaseResponse<Any?>("", 0, null, 0, 0))
    var renameFlow: StateFlow<BaseResponse<*>> = renameState.asStateFlow()

    val deleteState: MutableStateFlow<BaseResponse<*>> = MutableStateFlow(BaseResponse<Any?>("", 0, null, 0, 0))
    var deleteFlow: StateFlow<BaseResponse<*>> = deleteState.asStateFlow()

    fun rename(id:Int, title:String){
        launch {
            val data = repository.bindIdentity(id,title)
            renameState.update { data }
        }
    }

    fun delete(id:Int){
        launch {
            LogUtils.d("del:${id}")
            val data = repository.getDocConfig(id)
            LogUtils.d("del1:${id}")
            deleteState.update { data }
        }
    }

    fun getData(type:Int,page:Int){
        LogUtils.d("getData:typeId:${type}")
        launch {
            try {
                val data = repository.getMyDocList(type,page,"")
                // Stamps the requested type on the result, so getData(2, 1) publishes a bean whose
                // typeId is 2 whatever the response held.
                data.typeId = type
                docState.update { data }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
