/*
 * Wraps the calls of a CommonNetWork service as suspend functions, so callers use one shared
 * CommonRepository and do not touch the service directly. Most methods pass their arguments
 * straight through. A few reshape the result: some return only the `rows` of a paged response, and
 * some unwrap through `requireData`.
 */
package cn.misatix.libcommon.http

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.libcommon.http.extend.requireData

/**
 * Repository over CommonNetWork; one shared instance per process, created through getInstance
 * rather than the private constructor.
 */
class CommonRepository private constructor(private val service: CommonNetWork) : BaseViewModel() {

    companion object {

        @Volatile
        private var instance: CommonRepository? = null

        /**
         * Double-checked locking. The volatile field is read once without the lock, then read
         * again inside it, so two threads racing on first use still create a single instance. The
         * `netWork` argument is used only on that first call and ignored on every later call.
         */
        fun getInstance(
            netWork: CommonNetWork
        ) =
            instance ?: synchronized(this) {
                instance ?: CommonRepository(netWork)
                    .also { instance = it }
            }
    }

    /**
     * Returns just the `rows` list, so the caller never sees any paging metadata the response
     * carries.
     */
    suspend fun getHistory(templateId:Int,page:Int,pageSize:Int)= service.getHistoryData(templateId,page,pageSize).rows

    /**
     * Unlike the plain pass-throughs, the result goes through `requireData` before it reaches the
     * caller.
     */
    suspend fun getIdentityData() = service.getIdentityList().requireData()

    suspend fun getLibraryDocDetail(docId:Int) = service.getLibraryDetail(docId)

    suspend fun getLibraryDocList(type:Int,page:Int)= service.getLibraryDocList(type,page).rows

    suspend fun getLibraryTypes() = service.getLibraryType()

    /**
     * Both ids are passed as strings, unchanged, to `getMarketingGoods`.
     */
    suspend fun getGoodsDetailForever(goodType:String,goodsId:String) = service.getMarketingGoods(goodType,goodsId)

    suspend fun getMyDocList(type:Int,page:Int,status:String) = service.getMyDocData(type,page,status)

    suspend fun getPrivilegeDetail() = service.getPrivilege()

    suspend fun getUserDetail() = service.getUserDetail()

    /*首页搜索*/
    suspend fun searchResults(search: String) = service.homeSearch(search)

    /*首页搜索热搜*/
    suspend fun getSearchHot() = service.homeSearchHot()

    /*文库搜索结果*/
    suspend fun searchLibrary(key: String, keyType: Int, type: Int) =
        service.librarySearch(key, keyType, type)

    /*文库热搜*/
    suspend fun getLibrarySearchHot() = service.getLibrarySearchHot()

    /*生成vip订单*/
    suspend fun createVipOrder(
        openType: String,
        duration: String,
        terminal: String,
        total: String,
        paidPayableAmount: String
    ) = service.makeOrder(openType, duration, terminal, total, paidPayableAmount)

    /*更新会员数据*/
    suspend fun getVipInfo() = service.openApp()

    /**
     * Calls `openAppLogin`, while `getVipInfo` above calls `openApp`. The two are separate
     * endpoints.
     */
    suspend fun checkLogin() = service.openAppLogin()

    /*订单详情*/
    suspend fun getVipOrderDetail(orderId:String) = service.orderDetail(orderId)

    /*绑定身份*/
    suspend fun bindIdentity(id:Int,identity:String) = service.renameMyDoc(id, identity)

    /*切换用户身份*/
    suspend fun changeIdentity(identity:String) = service.changeIdentity(identity).requireData()

    /*删除文档*/
    suspend fun getDocConfig(id:Int) = service.deleteMyDoc(id)

    /*AI写作配置*/
    suspend fun getAiWritingToolConfig() = service.getAiWritingToolConfig().rows

    /*聊天配置*/
    suspend fun getChatConfig() = service.getChatConfig()

    /*聊天列表*/
    suspend fun getChatList(type : Int) = service.getChatList(type).rows

    /*公共模块配置*/
    suspend fun getCommonItemConfig() = service.getCommonList()

    /*优惠券*/
    suspend fun getGoodsCoupon(type:String) = service.getCoupon(type)

    /*获取下载信息*/
    suspend fun getDownloadInfo(type:Int,id:Int) = service.getDownloadInfo(type, id)

    /*商品列表*/
    suspend fun getGoodsList(page:Int,parentId:Int,type:Int) = service.getGoodsList(page, parentId,type)

    /*引导页配置*/
    suspend fun getGuideConfig() = service.getGuideConfig()

}
