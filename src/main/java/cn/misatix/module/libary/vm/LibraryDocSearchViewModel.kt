/*
 * Fetches the library's hot-search data and paged search results through the shared
 * CommonRepository and publishes each into its own StateFlow, which starts from an empty bean. The
 * two requests are independent, and each response replaces its flow's value.
 */
package cn.misatix.module.libary.vm

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.library.LibrarySearchHotBean
import cn.misatix.libcommon.http.entity.library.LibrarySearchResultBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LibraryDocSearchViewModel:BaseViewModel() {
    private val repository: CommonRepository by lazy { CommonRepository.getInstance(CommonNetWork.getInstance()) }

    private val searchResultState: MutableStateFlow<LibrarySearchResultBean> = MutableStateFlow(
        LibrarySearchResultBean()
    )
    var searchResultFlow: StateFlow<LibrarySearchResultBean> = searchResultState.asStateFlow()

    private val hotState: MutableStateFlow<LibrarySearchHotBean> = MutableStateFlow(LibrarySearchHotBean())
    var hotDataFlow: StateFlow<LibrarySearchHotBean> = hotState.asStateFlow()
    fun getHotData() {
        launchRequest {
            val bean = repository.getLibrarySearchHot()
            hotState.update { bean }
        }
    }

    /**
     * Each call, including one for a later page, leaves only that page's result in
     * searchResultFlow, so a collector that shows several pages must keep the earlier ones itself.
     */
    fun search(keyword: String,page: Int, category_id: Int){
        launchRequest {
            var data = repository.searchLibrary(keyword, page, category_id)
            searchResultState.update { data }
        }
    }
}
