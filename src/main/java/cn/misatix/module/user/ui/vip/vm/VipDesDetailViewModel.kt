/*
 * Holds the privilege detail for the screen as a StateFlow that starts with an empty
 * PrivilegeDetailBean, so collectors get a value at once. getData fetches the detail through the
 * shared repository and replaces that value.
 */
package cn.misatix.module.user.ui.vip.vm

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.vip.PrivilegeDetailBean

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VipDesDetailViewModel : BaseViewModel() {
    private val repository: CommonRepository by lazy {
        CommonRepository.getInstance(CommonNetWork.getInstance())
    }

    private val detailState = MutableStateFlow(PrivilegeDetailBean())
    val detail: StateFlow<PrivilegeDetailBean> = detailState.asStateFlow()

    fun getData() {
        launch {
            detailState.value = repository.getPrivilegeDetail()
        }
    }
}
