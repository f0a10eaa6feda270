/*
 * Declares the backend HTTP endpoints as a Retrofit service interface, for which Retrofit
 * generates the implementation at runtime from the annotations. Every method sends a POST whose
 * body is the caller's String-to-String map, serialized by the converter the Retrofit instance is
 * built with. Each reply is wrapped in BaseResponse, typed with a bean where a payload is read and
 * with a wildcard where only the envelope matters. Most methods are Kotlin suspend functions seen
 * from Java, while two return a Flow and do not suspend. The interface holds no state of its own.
 */
package com.priretro.mvvm.network.api;

import cn.misatix.libcommon.http.entity.BaseResponse;
import cn.misatix.libcommon.http.entity.auth.LoginBean;
import cn.misatix.libcommon.http.entity.auth.UseNumBean;
import cn.misatix.libcommon.http.entity.auth.UserDetailBean;
import cn.misatix.libcommon.http.entity.doc.MyDocResultBean;
import cn.misatix.libcommon.http.entity.library.LibraryDocDetailBean;
import cn.misatix.libcommon.http.entity.library.LibraryDocResultBean;
import cn.misatix.libcommon.http.entity.library.LibrarySearchHotBean;
import cn.misatix.libcommon.http.entity.library.LibrarySearchResultBean;
import cn.misatix.libcommon.http.entity.library.LibraryTypeResultBean;
import cn.misatix.libcommon.http.entity.main.AiWritingConfigResultBean;
import cn.misatix.libcommon.http.entity.main.AppVersionBean;
import cn.misatix.libcommon.http.entity.main.ChatConfigBean;
import cn.misatix.libcommon.http.entity.main.ChatListResultBean;
import cn.misatix.libcommon.http.entity.main.CommonListBean;
import cn.misatix.libcommon.http.entity.main.DownloadInfoBean;
import cn.misatix.libcommon.http.entity.main.FeedbackListBean;
import cn.misatix.libcommon.http.entity.main.FeedbackUnreadBean;
import cn.misatix.libcommon.http.entity.main.GoodsDetailForeverBean;
import cn.misatix.libcommon.http.entity.main.GuideConfigBean;
import cn.misatix.libcommon.http.entity.main.HomeConfigBean;
import cn.misatix.libcommon.http.entity.main.IdentityAllBean;
import cn.misatix.libcommon.http.entity.main.SearchHotBean;
import cn.misatix.libcommon.http.entity.main.SearchResultBean;
import cn.misatix.libcommon.http.entity.other.ConfigDemandBean;
import cn.misatix.libcommon.http.entity.other.HelpListResultBean;
import cn.misatix.libcommon.http.entity.other.PemDetailBean;
import cn.misatix.libcommon.http.entity.other.PraiseConfigBean;
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean;
import cn.misatix.libcommon.http.entity.vip.GoodsListResultBean;
import cn.misatix.libcommon.http.entity.vip.PrivilegeDetailBean;
import cn.misatix.libcommon.http.entity.vip.VipOrderBean;
import cn.misatix.libcommon.http.entity.vip.VipOrderDetailBean;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each Continuation-taking method returns either the finished BaseResponse or the
 * coroutine-suspended marker, so its Object result is not safe to cast directly from Java, while
 * Kotlin callers use them as ordinary suspend calls. bindRegistrationID and doVerifyCode return
 * Flow, which Retrofit's built-in adapters do not produce, so they need a Flow call adapter
 * factory on the Retrofit instance. Relative paths resolve under the base URL's path, but
 * getDownloadInfo's path starts with a slash, so Retrofit resolves it from the host root and drops
 * any base path.
 */
public interface ZldApis {

    /**
     * 添加问题反馈
     *
     * @param params
     * @return
     */
    @POST("api/v1/user/feedbackAdd")
    @Nullable
    Object addFeedback(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 绑定推送
     *
     * @param params
     * @return
     */
    @POST("api/user/bindRegistrationID")
    @NotNull
    Flow<BaseResponse<?>> bindRegistrationID(@Body @NotNull Map<String, String> params);

    /**
     * 获取首页配置（文档模版）
     *
     * @param params
     * @return
     */
    @POST("api/v1/profession/change")
    @Nullable
    Object changeIdentity(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<HomeConfigBean>> $continuation);

    /**
     * 软件版本更新
     *
     * @param params
     * @return
     */
    @POST("api/v1/common/softUpdate")
    @Nullable
    Object checkAppVersion(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<AppVersionBean>> $continuation);

    /**
     * 删除会话
     *
     * @param params
     * @return
     */
    @POST("api/v1/aiChat/deleteChat")
    @Nullable
    Object delChat(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 删除选中查重/AIGC文档列表
     * @param params
     * @return
     */
    @POST("api/v1/mydoc/delete")
    @Nullable
    Object delMyDoc(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 注销账号
     *
     * @param params
     * @return
     */
    @POST("api/v1/user/userDel")
    @Nullable
    Object deleteAccount(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 验证码
     *
     * @param params
     * @return
     */
    @POST("api/common/doVerifyCode")
    @NotNull
    Flow<BaseResponse<?>> doVerifyCode(@Body @NotNull Map<String, String> params);

    /**
     * 上传版本好，提交归因，上报到base
     * @param params
     * @return
     */
    @POST("api/v1/common/activate")
    @Nullable
    Object firstActivationAttribution(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * Posts the map unchanged to api/v1/writingtool/config and, as a suspend function, resumes the
     * caller with a BaseResponse carrying an AiWritingConfigResultBean. As with the other methods,
     * the keys go out exactly as given, so the caller must supply the field names the server
     * reads.
     */
    @POST("api/v1/writingtool/config")
    @Nullable
    Object getAiWritingToolConfig(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<AiWritingConfigResultBean>> $continuation);

    /**
     * 获取证件照信息
     * @param params
     * @return
     */
    @POST("api/v1/common/getCertificateInfo")
    @Nullable
    Object getCertificateInfo(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<PemDetailBean>> $continuation);

    /**
     * 获取ai对话选项配置项
     *
     * @param params
     * @return
     */
    @POST("api/v1/aiChat/config")
    @Nullable
    Object getChatConfig(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<ChatConfigBean>> $continuation);

    /**
     * 获取会话列表
     *
     * @param params
     * @return
     */
    @POST("api/v1/aiChat/chatList")
    @Nullable
    Object getChatList(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<ChatListResultBean>> $continuation);

    /**
     * 获取公用列表
     *
     * @param params
     * @return
     */
    @POST("api/v1/common/commonList")
    @Nullable
    Object getCommonList(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<CommonListBean>> $continuation);

    /**
     *  获取配置需求文档
     * @param params
     * @return
     */
    @POST("api/v1/config/getConfigDemandList")
    @Nullable
    Object getConfigDemandList(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<ConfigDemandBean>> $continuation);

    /**
     * 领取优惠券
     * @param params
     * @return
     */
    @POST("api/v1/user/receiveCoupon")
    @Nullable
    Object getCoupon(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<GoodsCouponItemBean>> $continuation);

    /**
     * 获取下载链接
     *
     * @param params
     * @return
     */
    @POST("/api/v1/download/info")
    @Nullable
    Object getDownloadInfo(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<DownloadInfoBean>> $continuation);

    /**
     * 查询反馈列表数据
     *
     * @param params
     * @return
     */
    @POST("api/v1/user/feedbackList")
    @Nullable
    Object getFeedbackList(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<FeedbackListBean>> $continuation);

    /**
     * 获取产品列表
     *
     * @param params
     * @return
     */
    @POST("api/v1/pay/vip/goodsList")
    @Nullable
    Object getGoodsList(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<GoodsListResultBean>> $continuation);

    /**
     * 强提醒小助手弹窗
     *
     * @param params
     * @return
     */
    @POST("api/v2/guide/config")
    @Nullable
    Object getGuideConfig(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<GuideConfigBean>> $continuation);

    /**
     * 获取使用教程信息（后台配置）
     *
     * @param params
     * @return
     */
    @POST("api/v1/common/getHelpListPage")
    @Nullable
    Object getHelpListPage(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<HelpListResultBean>> $continuation);

    /**
     * 获取身份列表
     *
     * @param params
     * @return
     */
    @POST("api/v1/profession/list")
    @Nullable
    Object getIdentityList(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<IdentityAllBean>> $continuation);

    /**
     * 获取资料库详情
     *
     * @param params
     * @return
     */
    @POST("api/v1/material/detail")
    @Nullable
    Object getLibraryDetail(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<LibraryDocDetailBean>> $continuation);

    /**
     * 获取资料库列表
     *
     * @param params
     * @return
     */
    @POST("api/v1/material/list")
    @Nullable
    Object getLibraryDocList(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<LibraryDocResultBean>> $continuation);

    /**
     * 获取资料库分类列表
     *
     * @param params
     * @return
     */
    @POST("api/v1/material/category")
    @Nullable
    Object getLibraryType(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<LibraryTypeResultBean>> $continuation);

    /**
     * 获取营销产品列表
     *
     * @param params
     * @return
     */
    @POST("api/v1/pay/vip/marketingGoodsList")
    @Nullable
    Object getMarketingGoods(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<GoodsDetailForeverBean>> $continuation);

    /**
     * 获取更多公文（模板）
     *
     * @param params
     * @return
     */
    @POST("api/v1/template/list")
    @Nullable
    Object getMoreAiMould(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<SearchResultBean>> $continuation);

    /**
     * 获取查重/AIGC文档列表
     * @param params
     * @return
     */
    @POST("api/v1/mydoc/list")
    @Nullable
    Object getMyDocData(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<MyDocResultBean>> $continuation);

    /**
     * 获取好评引导弹窗配置
     * @param params
     * @return
     */
    @POST("api/v1/config/getPraiseConfig")
    @Nullable
    Object getPraiseConfig(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<PraiseConfigBean>> $continuation);

    /**
     * 获取会员拥有特权
     *
     * @param params
     * @return
     */
    @POST("api/v1/pay/vip/getPrivilege")
    @Nullable
    Object getPrivilege(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<PrivilegeDetailBean>> $continuation);

    /**
     * 获取是否有未读的反馈信息
     *
     * @param params
     * @return
     */
    @POST("api/v1/user/feedbackUnreadCount")
    @Nullable
    Object getUnreadCountFeedback(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<FeedbackUnreadBean>> $continuation);

    /**
     * 获取可用次数
     *
     * @param params
     * @return
     */
    @POST("api/v1/usage/usage")
    @Nullable
    Object getUseNum(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<UseNumBean>> $continuation);

    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @POST("api/v1/common/getSmsMessage")
    @Nullable
    Object getVerifyCode(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 身份认证提交数据
     *
     * @param params
     * @return
     */
    @POST("api/v1/guide/submit")
    @Nullable
    Object guideSubmit(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 首页搜索
     *
     * @param params
     * @return
     */
    @POST("api/v1/search/home")
    @Nullable
    Object homeSearch(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<SearchResultBean>> $continuation);

    /**
     * 首页搜索框内置热词
     *
     * @param params
     * @return
     */
    @POST("api/v1/search/hot")
    @Nullable
    Object homeSearchHot(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<SearchHotBean>> $continuation);

    /**
     * 资料库搜索
     *
     * @param params
     * @return
     */
    @POST("api/v1/material/search")
    @Nullable
    Object librarySearch(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<LibrarySearchResultBean>> $continuation);

    /**
     * 资料库搜索 -内置热词
     *
     * @param params
     * @return
     */
    @POST("api/v1/material/hot")
    @Nullable
    Object librarySearchHot(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<LibrarySearchHotBean>> $continuation);

    /**
     * 登陆
     *
     * @param params
     * @return
     */
    @POST("api/v1/login/login")
    @Nullable
    Object login(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<LoginBean>> $continuation);

    /**
     * 推出登陆
     *
     * @param params
     * @return
     */
    @POST("api/v1/login/logout")
    @Nullable
    Object logout(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 创建支付连接
     *
     * @param params
     * @return
     */
    @POST("api/v1/pay/vip/makeOrder")
    @Nullable
    Object makeOrder(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<VipOrderBean>> $continuation);

    /**
     * 开屏页
     *
     * @param params
     * @return
     */
    @POST("api/v1/common/openApp")
    @Nullable
    Object openApp(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 开屏页
     *
     * @param params
     * @return
     */
    @POST("api/v1/common/openAppLogged")
    @Nullable
    Object openAppLogin(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 调用支付前查询提交信息
     *
     * @param params
     * @return
     */
    @POST("api/v1/pay/vip/orderDetail")
    @Nullable
    Object orderDetail(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<VipOrderDetailBean>> $continuation);

    /**
     * 反馈全部已读
     *
     * @param params
     * @return
     */
    @POST("api/v1/user/feedbackSetRead")
    @Nullable
    Object readAllFeedback(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 提交好评
     * @param params
     * @return
     */
    @POST("api/v1/award/receivePraiseAward")
    @Nullable
    Object receivePraiseAward(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 注册账号
     *
     * @param params
     * @return
     */
    @POST("api/v1/login/accountRegister")
    @Nullable
    Object register(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 重命名查重/AIGC文档列表
     * @param params
     * @return
     */
    @POST("api/v1/mydoc/rename")
    @Nullable
    Object renameMyDoc(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<?>> $continuation);

    /**
     * 获取个人信息
     * @param params
     * @return
     */
    @POST("api/v1/user/userDetail")
    @Nullable
    Object userDetail(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<UserDetailBean>> $continuation);
}
