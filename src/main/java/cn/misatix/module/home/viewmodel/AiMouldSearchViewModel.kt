/*
 * The two requests are independent. Each runs in launchRequest and emits into its own shared flow
 * that replays the last value, so a screen that subscribes after the reply, for example after
 * rotation, still sees it.
 */
package cn.misatix.module.home.viewmodel

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.main.SearchHotBean
import cn.misatix.libcommon.http.entity.main.SearchResultBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Template search: hot keywords and templates (api/v1/search/hot) and results of a keyword
 * (api/v1/search/home).
 */
class AiMouldSearchViewModel : BaseViewModel() {
    private val repository = CommonRepository.getInstance(CommonNetWork.getInstance())
    private val searchResult = MutableSharedFlow<SearchResultBean>(replay = 1)
    private val hotSearch = MutableSharedFlow<SearchHotBean>(replay = 1)

    fun searchResultFlow(): SharedFlow<SearchResultBean> = searchResult

    fun hotSearchFlow(): SharedFlow<SearchHotBean> = hotSearch

    fun search(keyword: String) {
        // Each keyword search emits its own result, and a later collector sees only the most
        // recent emission.
        launchRequest { searchResult.emit(repository.searchResults(keyword)) }
    }

    fun loadHotSearch() {
        launchRequest { hotSearch.emit(repository.getSearchHot()) }
    }
}
