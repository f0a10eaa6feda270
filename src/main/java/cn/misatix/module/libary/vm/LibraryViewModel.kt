/*
 * Categories and documents are fetched separately through launchRequest, each into a shared flow
 * that replays its last value. Both flows are exposed as read-only Flow, so callers cannot emit
 * into them.
 */
package cn.misatix.module.libary.vm

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.library.LibraryDocBean
import cn.misatix.libcommon.http.entity.library.LibraryTypeResultBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The library tab's categories and the documents of one category, a page at a time.
 */
class LibraryViewModel : BaseViewModel() {
    /**
     * Built lazily, on the first request.
     */
    private val repository: CommonRepository by lazy { CommonRepository.getInstance(CommonNetWork.getInstance()) }

    private val typeResult = MutableSharedFlow<LibraryTypeResultBean>(replay = 1)
    private val docList = MutableSharedFlow<List<LibraryDocBean>>(replay = 1)

    fun typeResultFlow(): Flow<LibraryTypeResultBean> = typeResult

    fun docListFlow(): Flow<List<LibraryDocBean>> = docList

    fun loadTypes() {
        launchRequest { typeResult.emit(repository.getLibraryTypes()) }
    }

    fun loadDocs(typeId: Int, page: Int) {
        // Emits each requested page on its own, so a list screen appends pages itself.
        launchRequest { docList.emit(repository.getLibraryDocList(typeId, page)) }
    }
}
