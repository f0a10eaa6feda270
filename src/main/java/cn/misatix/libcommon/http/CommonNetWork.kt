/*
 * A lazily created singleton. The ZldApis service is built from RetrofitClient the first time it
 * is used. Each member builds a string map with params, calls the suspend endpoint, and passes the
 * reply through reply or unwrap. reply turns a null reply into a PARSE_ERROR ResponseThrowable,
 * and unwrap also applies requireData. No member catches, so every failure reaches the caller's
 * coroutine, for example launchRequest's onError.
 */
package cn.misatix.libcommon.http

import cn.misatix.baselibary.base.IBaseResponse
import cn.misatix.baselibary.network.ERROR
import cn.misatix.baselibary.network.ResponseThrowable
import cn.misatix.libcommon.http.entity.BaseResponse
import cn.misatix.libcommon.http.entity.auth.LoginBean
import cn.misatix.libcommon.http.entity.auth.UseNumBean
import cn.misatix.libcommon.http.entity.auth.UserDetailBean
import cn.misatix.libcommon.http.entity.doc.MyDocResultBean
import cn.misatix.libcommon.http.entity.library.LibraryDocDetailBean
import cn.misatix.libcommon.http.entity.library.LibraryDocResultBean
import cn.misatix.libcommon.http.entity.library.LibrarySearchHotBean
import cn.misatix.libcommon.http.entity.library.LibrarySearchResultBean
import cn.misatix.libcommon.http.entity.library.LibraryTypeResultBean
import cn.misatix.libcommon.http.entity.main.AiMouldBean
import cn.misatix.libcommon.http.entity.main.AiWritingConfigResultBean
import cn.misatix.libcommon.http.entity.main.AppVersionBean
import cn.misatix.libcommon.http.entity.main.ChatConfigBean
import cn.misatix.libcommon.http.entity.main.ChatListResultBean
import cn.misatix.libcommon.http.entity.main.CommonItemConfigBean
import cn.misatix.libcommon.http.entity.main.DownloadInfoBean
import cn.misatix.libcommon.http.entity.main.FeedbackListBean
import cn.misatix.libcommon.http.entity.main.FeedbackUnreadBean
import cn.misatix.libcommon.http.entity.main.GoodsDetailForeverBean
import cn.misatix.libcommon.http.entity.main.GuideConfigBean
import cn.misatix.libcommon.http.entity.main.HomeConfigBean
import cn.misatix.libcommon.http.entity.main.IdentityAllBean
import cn.misatix.libcommon.http.entity.main.SearchHotBean
import cn.misatix.libcommon.http.entity.main.SearchResultBean
import cn.misatix.libcommon.http.entity.other.ConfigDemandBean
import cn.misatix.libcommon.http.entity.other.HelpListResultBean
import cn.misatix.libcommon.http.entity.other.PemDetailBean
import cn.misatix.libcommon.http.entity.other.PraiseConfigBean
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean
import cn.misatix.libcommon.http.entity.vip.GoodsListResultBean
import cn.misatix.libcommon.http.entity.vip.PrivilegeDetailBean
import cn.misatix.libcommon.http.entity.vip.VipOrderBean
import cn.misatix.libcommon.http.entity.vip.VipOrderDetailBean
import cn.misatix.libcommon.http.extend.requireData
import com.priretro.mvvm.network.api.ZldApis

/**
 * The app's one bridge to the backend: each member calls its ZldApis endpoint with the request keys
 * its values belong under. Plain names return the unwrapped data (and throw ResponseThrowable on a
 * failed reply); names ending in 2, and the few the callers read as a response, return the reply.
 */
class CommonNetWork {

    /**
     * Built on first access rather than at construction, so the Retrofit client exists only once a
     * request is made.
     */
    private val service: ZldApis by lazy { RetrofitClient.getInstance().createService(ZldApis::class.java) }

    companion object {
        /**
         * Volatile, so a thread that reads the field outside the lock sees only a fully built
         * instance.
         */
        @Volatile
        private var netWork: CommonNetWork? = null

        @JvmStatic
        fun getInstance(): CommonNetWork =
            netWork ?: synchronized(this) { netWork ?: CommonNetWork().also { netWork = it } }

        /**
         * Java sees this getter as sharedInstance(), which keeps it from clashing with the static
         * getInstance().
         */
        @get:JvmName("sharedInstance")
        val instance: CommonNetWork get() = getInstance()
    }

    /** A reply the converter could not read arrives as null. */
    private fun <T> BaseResponse<T>?.reply(): BaseResponse<T> = this ?: throw ResponseThrowable(ERROR.PARSE_ERROR)

    /**
     * A null reply fails as PARSE_ERROR before requireData looks at the status or data.
     */
    private fun <T> BaseResponse<T>?.unwrap(): T = reply().requireData()

    /**
     * Drops pairs whose value is null and turns the rest into text. For example, params("page" to
     * null, "id" to 5) gives {id=5}, and a repeated key keeps its last value.
     */
    private fun params(vararg pairs: Pair<String, Any?>): Map<String, String> =
        pairs.filter { it.second != null }.associate { it.first to it.second.toString() }

    suspend fun getConfigDemandList(configKey: String): ConfigDemandBean =
        service.getConfigDemandList(params("config_key" to configKey)).unwrap()

    /**
     * The caller's map is sent as given, without params filtering.
     */
    suspend fun firstActivationAttribution(params: MutableMap<String, String>): BaseResponse<*> =
        service.firstActivationAttribution(params).reply()

    /**
     * Returns the reply unchanged once it is known to be non-null; checking its status is left to
     * the caller.
     */
    suspend fun getCertificateInfo2(): IBaseResponse<PemDetailBean> =
        service.getCertificateInfo(params()).reply()

    suspend fun getUserDetail(): UserDetailBean = service.userDetail(params()).unwrap()

    suspend fun getUseNum(): UseNumBean = service.getUseNum(params()).unwrap()

    suspend fun receivePraiseAward2(type: String): BaseResponse<*> =
        service.receivePraiseAward(params("type" to type)).reply()

    suspend fun getPraiseConfig(): PraiseConfigBean = service.getPraiseConfig(params()).unwrap()

    /**
     * Same endpoint as login2, but this one unwraps the data and throws on a failed reply.
     */
    suspend fun loginWithVerifyCode(params: MutableMap<String, String>): LoginBean =
        service.login(params).unwrap()

    /**
     * A null map is sent as an empty one.
     */
    suspend fun login2(params: MutableMap<String, String>?): IBaseResponse<LoginBean> =
        service.login(params ?: mutableMapOf()).reply()

    suspend fun register(params: Map<String, String>): IBaseResponse<*> =
        service.register(params).reply()

    suspend fun getVerifyCode2(mobile: String): IBaseResponse<*> =
        service.getVerifyCode(params("mobile" to mobile)).reply()

    suspend fun logout2(): IBaseResponse<*> = service.logout(params()).reply()

    suspend fun deleteAccount2(): IBaseResponse<*> = service.deleteAccount(params()).reply()

    suspend fun getUnreadCountFeedback(): FeedbackUnreadBean =
        service.getUnreadCountFeedback(params()).unwrap()

    suspend fun checkAppVersion(): AppVersionBean? = service.checkAppVersion(params()).unwrap()

    /**
     * A null page or pageSize is left out of the request rather than sent as the text null.
     */
    suspend fun getHelpListPage(page: String?, pageSize: String?): HelpListResultBean =
        service.getHelpListPage(params("page" to page, "page_size" to pageSize)).unwrap()

    suspend fun addFeedback2(params: MutableMap<String, String>): IBaseResponse<*> =
        service.addFeedback(params).reply()

    suspend fun getFeedbackList(): FeedbackListBean = service.getFeedbackList(params()).unwrap()

    /**
     * Members that return the reply throw only on a null reply; a failed status comes back as an
     * ordinary value.
     */
    suspend fun readAllFeedback(): BaseResponse<*> = service.readAllFeedback(params()).reply()

    suspend fun deleteMyDoc(id: Int): BaseResponse<*> = service.delMyDoc(params("id" to id)).reply()

    suspend fun renameMyDoc(id: Int, title: String): BaseResponse<*> =
        service.renameMyDoc(params("id" to id, "title" to title)).reply()

    /**
     * Delegates to renameMyDoc, so both send the same request and return the same reply.
     */
    suspend fun renameMyDoc2(id: Int, title: String): BaseResponse<*> = renameMyDoc(id, title)

    /**
     * All three keys are always sent, keyword even when empty, since params drops only null
     * values.
     */
    suspend fun getMyDocData(type: Int, page: Int, keyword: String): MyDocResultBean =
        service.getMyDocData(params("type" to type, "page" to page, "keyword" to keyword)).unwrap()

    /**
     * Calls the same endpoint as getMyDocData, but with template_id, page and page_size and
     * without type or keyword.
     */
    suspend fun getHistoryData(templateId: Int, page: Int, pageSize: Int): MyDocResultBean =
        service.getMyDocData(params("template_id" to templateId, "page" to page, "page_size" to pageSize)).unwrap()

    /**
     * Checks the reply through requireData, as unwrap does, then returns only the rows.
     */
    suspend fun getMoreAiMould(typeId: Int, source: Int, page: Int): List<AiMouldBean> =
        service.getMoreAiMould(params("type_id" to typeId, "source" to source, "page" to page)).reply()
            .requireData().rows

    /**
     * The five answers go under snake_case keys, with each Int sent as its decimal text.
     */
    suspend fun submitGuide(
        familiarity: Int, profession: Int, ageGroup: Int, gender: Int, contentCategory: String
    ): IBaseResponse<*> = service.guideSubmit(params(
                "ai_familiarity" to familiarity, "profession" to profession, "age_group" to ageGroup,
                "gender" to gender, "content_category" to contentCategory
            )).reply()

    /**
     * Both identity calls return the whole reply, so the caller checks the status itself.
     */
    suspend fun getIdentityList(): IBaseResponse<IdentityAllBean> = service.getIdentityList(params()).reply()

    suspend fun changeIdentity(professionId: String): IBaseResponse<HomeConfigBean> =
        service.changeIdentity(params("profession_id" to professionId)).reply()

    suspend fun getLibraryDetail(id: Int): LibraryDocDetailBean =
        service.getLibraryDetail(params("id" to id)).unwrap()

    /**
     * The type argument is sent under category_id.
     */
    suspend fun getLibraryDocList(type: Int, page: Int): LibraryDocResultBean =
        service.getLibraryDocList(params("category_id" to type, "page" to page)).unwrap()

    suspend fun getLibraryType(): LibraryTypeResultBean = service.getLibraryType(params()).unwrap()

    suspend fun getMarketingGoods(goodsType: String, goodsId: String): GoodsDetailForeverBean =
        service.getMarketingGoods(params("goods_type" to goodsType, "goods_id" to goodsId)).unwrap()

    suspend fun getPrivilege(): PrivilegeDetailBean = service.getPrivilege(params()).unwrap()

    suspend fun homeSearch(keyword: String): SearchResultBean =
        service.homeSearch(params("keyword" to keyword)).unwrap()

    suspend fun homeSearchHot(): SearchHotBean = service.homeSearchHot(params()).unwrap()

    /**
     * Gives the same result as unwrap, written out as reply then requireData.
     */
    suspend fun librarySearch(keyword: String, page: Int, categoryId: Int): LibrarySearchResultBean =
        service.librarySearch(params("keyword" to keyword, "page" to page, "category_id" to categoryId)).reply()
            .requireData()

    suspend fun getLibrarySearchHot(): LibrarySearchHotBean = service.librarySearchHot(params()).unwrap()

    /**
     * All five strings are sent even when empty, because these parameters are non-null and params
     * drops only null.
     */
    suspend fun makeOrder(
        goodsId: String, payChannel: String, couponId: String, userCouponId: String, source: String
    ): VipOrderBean = service.makeOrder(params(
                "goods_id" to goodsId, "pay_channel" to payChannel, "coupon_id" to couponId,
                "user_coupon_id" to userCouponId, "source" to source
            )).unwrap()

    /**
     * openApp and openAppLogin send no keys and return the reply.
     */
    suspend fun openApp(): BaseResponse<*> = service.openApp(params()).reply()

    suspend fun openAppLogin(): BaseResponse<*> = service.openAppLogin(params()).reply()

    suspend fun orderDetail(orderSn: String): VipOrderDetailBean =
        service.orderDetail(params("order_sn" to orderSn)).unwrap()

    suspend fun getAiWritingToolConfig(): AiWritingConfigResultBean =
        service.getAiWritingToolConfig(params()).unwrap()

    suspend fun getChatConfig(): ChatConfigBean = service.getChatConfig(params()).unwrap()

    suspend fun getChatList(type: Int): ChatListResultBean =
        service.getChatList(params("type" to type)).unwrap()

    suspend fun delChat(id: Int): BaseResponse<*> = service.delChat(params("id" to id)).reply()

    /**
     * Returns just the rows, the list type that SpCommonUtil.saveCommonList takes.
     */
    suspend fun getCommonList(): List<CommonItemConfigBean> =
        service.getCommonList(params()).unwrap().rows

    suspend fun getCoupon(type: String): GoodsCouponItemBean =
        service.getCoupon(params("type" to type)).unwrap()

    /**
     * Both ints are sent as text under type and id.
     */
    suspend fun getDownloadInfo(type: Int, id: Int): DownloadInfoBean =
        service.getDownloadInfo(params("type" to type, "id" to id)).unwrap()

    suspend fun getGoodsList(page: Int, parentId: Int, type: Int): GoodsListResultBean =
        service.getGoodsList(params("page" to page, "parent_id" to parentId, "type" to type)).unwrap()

    suspend fun getGuideConfig(): GuideConfigBean = service.getGuideConfig(params()).unwrap()
}
