/*
 * Shows each privilege detail emitted by a flow in a VipDesDetailActivity, setting its title, tip
 * and list rows; emit only forwards to updatePrivilege.
 */
package cn.misatix.module.user.ui.vip.activity

import cn.misatix.libcommon.http.entity.vip.PrivilegeDetailBean
import kotlinx.coroutines.flow.FlowCollector

class PrivilegeCollector(private val activity: VipDesDetailActivity) : FlowCollector<PrivilegeDetailBean> {

    suspend fun updatePrivilege(value: PrivilegeDetailBean) {
        // An emission with an empty privilege list is ignored, so the title, tip and rows keep
        // whatever they showed before.
        if (value.privilege_list.isNotEmpty()) {
            activity.mBinding.tvTitle.text = value.privilege_title
            activity.adapter.setNewInstance(value.privilege_list.toMutableList())
            activity.mBinding.tvTip.text = value.privilege_tip
        }
    }

    override suspend fun emit(value: PrivilegeDetailBean) {
        updatePrivilege(value)
    }
}
