/*
 * Keeps the app's flags and the server's config rows in one private preference file.
 * saveCommonList stores each row's raw text under conf_ plus its key. The typed getters parse that
 * text with Gson into the row's bean and read one field, falling back to false, 0, an empty string
 * or null when the row is unset, empty or unreadable. Every getter parses afresh on each call, so
 * a later saveCommonList is seen at once. The public key constants are for callers to pass to
 * getSharedPref and putSharedPref, which go straight to Prefs.
 */
package app.sp

import cn.misatix.libcommon.http.entity.main.AppVersionBean
import cn.misatix.libcommon.http.entity.main.AboutUsConfig
import cn.misatix.libcommon.http.entity.main.AiTipConfig
import cn.misatix.libcommon.http.entity.main.BaseConfigItem
import cn.misatix.libcommon.http.entity.main.CommonShareBean
import cn.misatix.libcommon.http.entity.main.LoginConfig
import cn.misatix.libcommon.http.entity.main.CommonItemConfigBean
import cn.misatix.libcommon.http.entity.main.DocConfigBean
import cn.misatix.libcommon.http.entity.main.IcpConfig
import cn.misatix.libcommon.http.entity.main.InvoiceConfig
import cn.misatix.libcommon.http.entity.main.QQAlertConfig
import cn.misatix.libcommon.http.entity.main.QQConfig
import cn.misatix.libcommon.http.entity.main.ReportConfig
import cn.misatix.libcommon.http.entity.main.ServiceConfig
import cn.misatix.libcommon.http.entity.main.UrlConfig
import cn.misatix.libcommon.http.entity.main.VipConfigBean
import cn.misatix.libcommon.http.entity.main.WebZipConfig
import cn.misatix.libcommon.http.entity.other.ConfigDemandBean
import cn.misatix.libcommon.http.entity.other.GuideOnoff
import com.google.gson.Gson

/**
 * The app's preferences: flags and values under the keys below, and the config rows of
 * api/v1/common/commonList (saveCommonList), read back through the typed getters.
 */
object SpCommonUtil {
    /**
     * Backs every key of this object, so the flag keys and the conf_-prefixed row keys share one
     * namespace.
     */
    private val prefs = Prefs("sp_common")
    private val gson = Gson()

    /**
     * These are key names only; the type stored under each is set by whatever value or default the
     * caller passes.
     */
    const val privacyAgreed = "privacy_agreed"
    const val privacyAgreeTime = "privacy_agree_time"
    const val checkMode = "check_mode"
    const val showGuide = "show_guide"
    const val sendNewUserEvent = "send_new_user_event"
    const val showPageGuide = "show_page_guide"
    const val showHomePageGuide = "show_home_page_guide"
    const val showPptPageGuide = "show_ppt_page_guide"
    const val showChatPageGuide = "show_chat_page_guide"
    const val showAiGuide = "show_ai_guide"
    const val showChatGuide = "show_chat_guide"
    const val identityId = "identity_id"
    const val identityName = "identity_name"
    const val receivePraiseAward = "receive_praise_award"
    const val praiseNums = "praise_nums"
    const val praiseDay = "praise_day"
    const val payProtocolShowState = "pay_protocol_show_state"
    const val payProtocolHint = "pay_protocol_hint"
    const val payProtocolSelectState = "pay_protocol_select_state"
    const val payProtocolChannel = "pay_protocol_channel"
    const val showHomeGuide = "show_home_guide"
    const val searchKeywordHome = "search_keyword_home"
    const val showPptLoading = "show_ppt_loading"
    const val searchKeywordLibrary = "search_keyword_library"
    const val searchKeywordDoc = "search_keyword_doc"
    /**
     * Private keys, reached only through the methods below.
     */
    private const val useNumSuccess = "use_num_success"
    private const val splashHotStart = "splash_hot_start"
    /**
     * Keeps config rows apart from the flags: the row guide is stored as conf_guide.
     */
    private const val configPrefix = "conf_"
    private const val appVersion = "app_version"
    private const val feedbackUnread = "feedback_unread"

    /**
     * The default's type picks the typed read, so a caller must pass a default of the type the key
     * was written with.
     */
    @JvmStatic
    fun getSharedPref(key: String, default: Any): Any = prefs.get(key, default)

    @JvmStatic
    fun putSharedPref(key: String, value: Any) = prefs.put(key, value)

    @JvmStatic
    fun removeSharedPref(key: String) = prefs.remove(key)

    /** The debug switch (more SDK logging, debug fallbacks); read before any context exists, off here. */
    fun isPlaceholder(): Boolean = false

    /**
     * Returns the key name, not the stored value; getIdentityId, getShowAiGuide and
     * getShowChatGuide do the same.
     */
    fun getUseNumSuccess() = useNumSuccess

    fun getIdentityId() = identityId

    fun getShowAiGuide() = showAiGuide

    fun getShowChatGuide() = showChatGuide

    /** The guide config turned page guides and the chat page guide on. */
    fun isPageAndChatGuideOn(): Boolean =
        getSharedPref(showPageGuide, "on") == "on" && getSharedPref(showChatPageGuide, "on") == "on"

    /** The guide config turned page guides and the PPT page guide on. */
    fun isPageAndPptGuideOn(): Boolean =
        getSharedPref(showPageGuide, "on") == "on" && getSharedPref(showPptPageGuide, "on") == "on"

    /** The guide config turned page guides and the home page guide on. */
    fun isPageAndHomeGuideOn(): Boolean =
        getSharedPref(showPageGuide, "on") == "on" && getSharedPref(showHomePageGuide, "on") == "on"

    /** A return to the foreground after a long time in the background starts like a hot launch. */
    fun resetSplashHotStart() = putSharedPref(splashHotStart, true)

    /** Keeps each config row's value under its key; the check_mode row also sets the check mode. */
    fun saveCommonList(rows: List<CommonItemConfigBean>) {
        // Each row's config_value is stored as raw text, whatever it encodes; when a key repeats
        // in the list, the last row's value stays.
        rows.forEach { row ->
            putSharedPref(configPrefix + row.config_key, row.config_value)
            // A row check_mode "1" is stored as conf_check_mode "1" and also as check_mode Int 1;
            // a value that is not an integer leaves check_mode untouched.
            if (row.config_key == "check_mode") row.config_value.toIntOrNull()?.let { putSharedPref(checkMode, it) }
        }
    }

    /**
     * Stored under a literal key outside the conf_ prefix.
     */
    fun saveCustomerService(bean: ConfigDemandBean) = putSharedPref("customer_service", bean.customer_service)

    /**
     * Reads conf_ plus key as a String, gives null for an unset or empty row, and otherwise parses
     * it into type. Any exception yields null, including a Gson error or a ClassCastException when
     * the key holds a non-String, so callers see only a bean or null.
     */
    private fun <T> config(key: String, type: Class<T>): T? = try {
        (getSharedPref(configPrefix + key, "") as String).takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, type) }
    } catch (e: Exception) {
        null
    }

    /**
     * A missing or unreadable guide row falls back to a GuideOnoff built with its defaults, so the
     * two switches below then follow those defaults.
     */
    private fun guide() = config("guide", GuideOnoff::class.java) ?: GuideOnoff()

    /**
     * Only the exact text "on" counts as on; any other value or case reads as off.
     */
    fun isStartShowGuidePageOn(): Boolean = guide().start_show_guide_page == "on"

    fun isShowGoodsOn(): Boolean = guide().show_goods == "on"

    /**
     * Off when the row, its cold entry or the parse is missing; otherwise cold's own isOn decides.
     */
    fun shouldShowColdLaunch(): Boolean = config("vip_conf", VipConfigBean::class.java)?.cold?.isOn() ?: false

    /**
     * Version and url come from the same row through useConfig(); with no row the version is 0 and
     * the url is empty.
     */
    fun getWriteH5ZipVersion(): Int = config("write_h5_zip_version", WebZipConfig::class.java)?.useConfig()?.version ?: 0

    fun getWriteH5ZipUrl(): String = config("write_h5_zip_version", WebZipConfig::class.java)?.useConfig()?.url ?: ""

    private fun urls() = config("url", UrlConfig::class.java)

    /** Before the config rows arrive (the first launch's consent dialog) the server's own page. */
    fun getPrivacyPolicyUrl(): String = urls()?.privacy_policy?.url ?: (ConfigStore.getServerUrl() + "pages/privacy_policy")

    fun getUserAgreementUrl(): String = urls()?.user_agreement?.url ?: (ConfigStore.getServerUrl() + "pages/user_agreement")

    /**
     * These two have no fallback and give an empty string when the url row lacks the entry.
     */
    fun getSubscriptionAgreementUrl(): String = urls()?.subscription_agreement?.url ?: ""

    fun getVipAgreementUrl(): String = urls()?.vip_agreement?.url ?: ""

    fun getIcpUrl(): String = config("icp", IcpConfig::class.java)?.url ?: ""

    fun getHelpUrl(): String = config("help", ServiceConfig::class.java)?.url ?: ""

    /**
     * The title is whatever p1's showTitle() returns; it is empty when the row or p1 is missing.
     */
    fun getServiceTitle(): String = config("service", ServiceConfig::class.java)?.p1?.showTitle() ?: ""

    fun getServiceUrl(): String = config("service", ServiceConfig::class.java)?.url ?: ""

    fun getInvoiceTitle(): String = config("invoice", InvoiceConfig::class.java)?.p1?.showTitle() ?: ""

    fun getInvoiceUrl(): String = config("invoice", InvoiceConfig::class.java)?.url ?: ""

    fun getReportTitle(): String = config("report", ReportConfig::class.java)?.p1?.showTitle() ?: ""

    /**
     * p2 of the report row holds the secondary entry; its title and switch are read independently
     * of p1.
     */
    fun getReportSecondaryTitle(): String = config("report", ReportConfig::class.java)?.p2?.showTitle() ?: ""

    fun getReportUrl(): String = config("report", ReportConfig::class.java)?.url ?: ""

    fun getQqUrl(): String = config("qq", QQConfig::class.java)?.url ?: ""

    /**
     * The profession_conf row is parsed as a plain BaseConfigItem, so isOn is read on the row
     * itself, not on a p1 entry.
     */
    fun isProfessionConfOn(): Boolean = config("profession_conf", BaseConfigItem::class.java)?.isOn() ?: false

    /** The QQ-group invite's texts, switch, wait and daily cap. */
    val qqAlertConfig: QQAlertConfig? get() = config("qq", QQConfig::class.java)?.p2
    /**
     * Hands back the whole parsed doc_conf bean, or null, and leaves its fields to the caller.
     */
    fun getDocConfig(): DocConfigBean? = config("doc_conf", DocConfigBean::class.java)
    fun isQqEnabled(): Boolean = config("qq", QQConfig::class.java)?.p1?.isOn() ?: false
    fun getQqTitle(): String = config("qq", QQConfig::class.java)?.p1?.showTitle() ?: ""
    fun isHelpEnabled(): Boolean = config("help", ServiceConfig::class.java)?.p1?.isOn() ?: false
    fun isReportEnabled(): Boolean = config("report", ReportConfig::class.java)?.p1?.isOn() ?: false
    /**
     * These computed properties are re-read and re-parsed on every access, like the functions
     * around them.
     */
    val isReportSecondaryEnabled: Boolean get() = config("report", ReportConfig::class.java)?.p2?.isOn() ?: false
    val isInvoiceEnabled: Boolean get() = config("invoice", InvoiceConfig::class.java)?.p1?.isOn() ?: false
    private fun aboutUs() = config("about_us", AboutUsConfig::class.java)
    fun isAboutUsEnabled(): Boolean = aboutUs()?.p1?.isOn() ?: false
    fun getAboutUsTitle(): String = aboutUs()?.p1?.showTitle() ?: ""
    val isAboutUsSecondaryEnabled: Boolean get() = aboutUs()?.p2?.isOn() ?: false
    fun getAboutUsSecondaryTitle(): String = aboutUs()?.p2?.showTitle() ?: ""
    fun getIcpTitle(): String = config("icp", IcpConfig::class.java)?.p1?.showTitle() ?: ""
    fun getIcpSecondaryTitle(): String = config("icp", IcpConfig::class.java)?.p2?.showTitle() ?: ""
    fun getAiTipTitle(): String = config("ai_tip", AiTipConfig::class.java)?.p1?.showTitle() ?: ""
    fun getAiTipSecondaryTitle(): String = config("ai_tip", AiTipConfig::class.java)?.p2?.showTitle() ?: ""
    /**
     * Reads one_click inside the login_conf row; off when any part of the chain is missing.
     */
    val isOneClickLoginOn: Boolean get() = config("login_conf", LoginConfig::class.java)?.one_click?.isOn() ?: false
    /**
     * The url and title both come from the share_app entry of the share row.
     */
    fun getShareUrl(): String = config("share", CommonShareBean::class.java)?.share_app?.url ?: ""
    fun getShareTitle(): String = config("share", CommonShareBean::class.java)?.share_app?.title ?: ""
    /** The key of the contact e-mail row ({kf_title, email}). */
    fun getContactUsEmail() = configPrefix + "contact_us_email"
    fun getIdentityName() = identityName
    /**
     * An unset value is the empty string, which Gson parses to null; malformed text throws and is
     * caught, so null means no saved version.
     */
    fun getAppVersion(): AppVersionBean? = try {
        gson.fromJson(getSharedPref(appVersion, "") as String, AppVersionBean::class.java)
    } catch (e: Exception) {
        null
    }
    /**
     * null is stored as an empty string, which getAppVersion reads back as null.
     */
    fun setAppVersion(bean: AppVersionBean?) = putSharedPref(appVersion, if (bean == null) "" else gson.toJson(bean))
    /**
     * Unread count, 0 when unset; the key must only be written as an Int, or this read throws.
     */
    fun getShowCount(): Int = getSharedPref(feedbackUnread, 0) as Int
    fun setShowCount(count: Int) = putSharedPref(feedbackUnread, count)
    fun isChatConfOn(): Boolean = config("chat_conf", BaseConfigItem::class.java)?.isOn() ?: false

    /**
     * Off unless the vip_page_quick_wechat_login row is present and its isOn holds.
     */
    fun shouldShowWechatLogin(): Boolean = config("vip_page_quick_wechat_login", BaseConfigItem::class.java)?.isOn() ?: false

    /**
     * Key names only, like getUseNumSuccess; callers read and write the values under them.
     */
    fun getCouponLocal1() = "coupon_local_1"

    fun getCouponLocal3() = "coupon_local_3"

    fun getCouponLocal2Count() = "coupon_local_2_count"
}
