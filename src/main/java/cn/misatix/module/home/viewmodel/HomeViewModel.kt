/*
 * Holds the home screen's state as read-only StateFlows, each backed by a private MutableStateFlow
 * that only this class writes. Every public request method starts a coroutine through launch,
 * calls the shared repository and publishes the result to one flow. The goods request wraps its
 * result in UiState to report loading and failure, while the identity and config requests publish
 * raw results.
 */
package cn.misatix.module.home.viewmodel

import app.sp.SpCommonUtil
import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.baselibary.base.UiState
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.main.AiMouldBean
import cn.misatix.libcommon.http.entity.main.GoodsDetailForeverBean
import cn.misatix.libcommon.http.entity.main.HomeConfigBean
import cn.misatix.libcommon.http.entity.main.IdentityAllBean
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeViewModel : BaseViewModel() {

    /**
     * Built on first use, so no repository exists until a request method runs.
     */
    private val repository by lazy {
        createRepository()
    }

    private fun createRepository(): CommonRepository {
        return CommonRepository.getInstance(CommonNetWork.getInstance())
    }

    /**
     * Placeholder value that stays until getIdentityData publishes a result.
     */
    private val identityState = MutableStateFlow(IdentityAllBean(0, "", -1, emptyList()))
    var identityFlow: StateFlow<IdentityAllBean> = identityState.asStateFlow()

    private val configState = MutableStateFlow<HomeConfigBean>(HomeConfigBean())
    var configFlow: StateFlow<HomeConfigBean> = configState.asStateFlow()

    private val mouldsState = MutableStateFlow<List<AiMouldBean>>(emptyList())
    var mouldsFlow: StateFlow<List<AiMouldBean>> = mouldsState.asStateFlow()

    /**
     * Moves from Idle to Loading, then to Success or Error on each getGoodsDetailForever call.
     */
    private val goodsState = MutableStateFlow<UiState<GoodsDetailForeverBean>>(UiState.Idle)
    var goodsFlow: StateFlow<UiState<GoodsDetailForeverBean>> = goodsState.asStateFlow()


    /**
     * 切换身份
     */
    fun changeIdentity() {
        launch {
            // Reads the stored identity id, defaulting to 0, and casts it, so that key must hold
            // an integer.
            val identifyInt = SpCommonUtil.getSharedPref(SpCommonUtil.getIdentityId(),0) as Int
            LogUtils.d("changeIdentity id${identifyInt}")
            val data = repository.changeIdentity(identifyInt.toString())
            LogUtils.d("changeIdentity:${Gson().toJson(data)}")
            // Reached only if the request returns, so a thrown failure leaves the previous config
            // in place.
            configState.value = data
        }
    }
    /**
     * 获取永久商品详情
     */
    fun getGoodsDetailForever() {
        launch {
            goodsState.value=UiState.Loading
            try {
                val data = repository.getGoodsDetailForever("1","2")
                goodsState.value = UiState.Success(data)
            } catch (e: Exception) {
                LogUtils.e("获取用户信息失败:${e.message}")
                // A null exception message falls back to the default error text.
                goodsState.value = UiState.Error(e.message ?: "未知错误")
            }
        }
    }

    /**
     * 请求身份数据
     */
    fun getIdentityData() {
        launch {
            val data = repository.getIdentityData()
            // No catch here, so on failure identityFlow keeps its earlier value.
            identityState.value = data
        }
    }
}
