/*
 * Each fetch runs in launchRequest and emits one page, requested with size 20, into a replaying
 * shared flow, so a collector that starts later still gets the last page.
 */
package cn.misatix.module.home.viewmodel

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.doc.MyDocBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The user's documents written with one template, a page of 20 at a time. */
class AiHistoryViewModel : BaseViewModel() {
    /**
     * With replay = 1 only the latest page is kept, so a paging screen must append pages itself.
     */
    private val history = MutableSharedFlow<List<MyDocBean>>(replay = 1)
    val historyFlow: SharedFlow<List<MyDocBean>> = history

    fun fetchHistory(templateId: Int, isGov: Int, page: Int) {
        launchRequest { history.emit(CommonRepository.getInstance(CommonNetWork.getInstance()).getHistory(templateId, page, 20)) }
    }
}
