/*
 * Collects app-wide helpers that open screens and external apps, format times and durations, keep
 * search history, and build URL query strings for in-app web pages. Web page openers take a URL
 * from SpCommonUtil or DefaultConfigUrls and may decorate it through addCommonParamsIfNeeded,
 * appendParams or buildBaseQuery. They then pass the title and link to CommonWebviewActivity,
 * either through a BaseActivity helper or a plain Intent bundle. Market helpers pick a store by
 * channel, ROM and installed packages, and fall back to a generic market link. Persistent state
 * lives in SharedPreferences through SpCommonUtil, and several openers check UserManager login
 * first, sending logged-out users to the login route.
 */
package cn.misatix.libcommon.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import appcontext.AppContextHolder
import app.ChannelNames
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.entity.other.CustomerServiceBean
import cn.misatix.libcommon.ui.activity.other.FileBrowserActivity
import cn.misatix.libcommon.ui.activity.web.CommonFullScreenWebviewActivity
import cn.misatix.libcommon.ui.activity.web.CommonWebviewActivity
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.libcommon.utils.business.DeviceInfoCollect
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.DefaultConfigUrls
import dialog.TipDialog
import app.permission.AppSettingsHelper
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.sp.SpCommonUtil
import toast.ToastHelper
import util.StringUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TreeMap

object OtherUtils {
    /**
     * 检查两个日期是否是同一天
     * @param time1 第一个时间戳（毫秒）
     * @param time2 第二个时间戳（毫秒）
     * @return 如果是同一天返回true，否则返回false
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        // Both timestamps are read in the device's default time zone. Year and day-of-year
        // together identify a calendar day, so the last minute of one year and the first minute of
        // the next return false even though they are two minutes apart.
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = time1
        val cal2 = Calendar.getInstance()
        cal2.timeInMillis = time2
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Uses buildMembershipUrl, which already carries package, platform, channel and version, so
     * addCommonParamsIfNeeded is not applied here.
     */
    fun openMembershipAgreement(activity: Activity) {
        // 跳转时补充公共字段
        val bundle = Bundle().apply {
            putString(
                CommonWebviewActivity.keyTitle,
                "会员服务协议"
            )
            putString(
                CommonWebviewActivity.keyLink,
                buildMembershipUrl()
            )
        }
        val intent = Intent().apply {
            setClass(
                activity,
                CommonWebviewActivity::class.java
            )
            putExtras(bundle)
        }
        activity.startActivity(intent)
    }


    /*
     * 获取app的VersionCode
     *
     */
    fun getAppVersionCode(context: Activity, targetPkg: String?): Long {
        // Returns -1 when the package is not installed (NameNotFoundException) or no info comes
        // back, so callers comparing against a minimum treat a missing app as too old.
        try {
            val pm: PackageManager = context.getPackageManager()
            val packageInfo: PackageInfo? = pm.getPackageInfo(targetPkg!!, 128)
            return if (packageInfo != null) {
                // SDK 28 and above read the full long version code; older versions widen the int
                // versionCode.
                if (Build.VERSION.SDK_INT >= 28) packageInfo.getLongVersionCode() else packageInfo.versionCode.toLong()
            } else -1
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return -1
    }

    const val HEYTAP_MARKET_PACKAGE = "com.heytap.market"
    const val OPPO_MARKET_PACKAGE = "com.oppo.market"
    const val OAPS_COMMENT_URL_PREFIX = "oaps://mk/developer/comment?pkg="

    /**
     * Minimum installed version of either store package before openCommentInMarket launches the
     * comment deep link.
     */
    const val MIN_COMMENT_VERSION_CODE = 84000

    /**
     * 在市场跳转评论
     *
     * @return 是否成功在市场评论
     */
    fun openCommentInMarket(context: Activity): Boolean {
        // The deep link carries this app's own package name. The first store package wins when
        // both meet the minimum, and an absent store reports -1 and is skipped. false means
        // neither store qualified.
        val uri: Uri = Uri.parse(
            OAPS_COMMENT_URL_PREFIX + context.getPackageName(),
        )
        // 应用市场版本号 >= 84000 时跳转评论
        if (getAppVersionCode(
                context,
                HEYTAP_MARKET_PACKAGE
            ) >= MIN_COMMENT_VERSION_CODE
        ) {
            return launchMarketForResult(context, uri, HEYTAP_MARKET_PACKAGE)
        } else if (getAppVersionCode(
                context,
                OPPO_MARKET_PACKAGE
            ) >= MIN_COMMENT_VERSION_CODE
        ) {
            return launchMarketForResult(context, uri, OPPO_MARKET_PACKAGE)
        }
        return false
    }


    /**
     * 跳转应用市场
     *
     * @param appid 华为跳转平台appid
     */
    fun openAppMarket(context: Context, appid: String = "") {
        LogUtils.i("OtherUtil channel:" + ChannelUtils.readChannel(context))
        try {
            // The store applink is used only when appid is non-empty and the channel equals
            // ChannelNames.getHuaweiChannel(). Every other case opens the generic market details
            // page for this package.
            if (appid.isNotEmpty() && ChannelUtils.readChannel(context) == ChannelNames.getHuaweiChannel()) {
                // 获取HUAWEI的应用市场
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://com.huawei.appmarket.applink?appId=" + appid)
                    )
                )
            } else {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the store. Any failure,
                // such as no app handling the market scheme, is swallowed without feedback.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 跳转应用市场评论，按渠道和机型选择对应的应用市场
     *
     * @param appid 华为跳转平台appid
     */
    fun openMarketForComment(context: Context, appid: String) {
        ChannelUtils.readChannel(context)
        try {
            // Checks run in order and the first match returns. They are the channel applink, then
            // the store pinned by setPackage when ROM, channel and installed store all agree, then
            // openCommentInMarket, and finally the generic details link.
            val channel = ChannelUtils.readChannel(context)
            if (channel == ChannelNames.getHuaweiChannel()) {
                val uri = Uri.parse("market://com.huawei.appmarket.applink?appId=" + appid)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return
            }
            if (RomUtils.isVivo() && ChannelUtils.readChannel(context) == ChannelNames.getVivoChannel() &&
                AppUtils.isAppInstalled("com.bbk.appstore")
            ) {
                val uri = Uri.parse("market://details?id=" + context.packageName + "&th_name=need_comment")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.bbk.appstore")
                context.startActivity(intent)
                return
            }
            if (RomUtils.isOppo() && ChannelUtils.readChannel(context) == ChannelNames.getOppoChannel() &&
                (AppUtils.isAppInstalled(HEYTAP_MARKET_PACKAGE) || AppUtils.isAppInstalled(OPPO_MARKET_PACKAGE))
            ) {
                // The cast needs an Activity. A plain Context throws ClassCastException, which the
                // catch below turns into the install-a-store toast.
                openCommentInMarket(context as Activity)
                return
            }
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Reached whenever any branch throws, typically when no installed app handles the
            // market URI.
            ToastHelper.showToast("请先安装相关应用市场")
        }
    }

    /**
     * 在浏览器打开url
     */
    fun openUrlInBrowser(context: Context, url: String) {
        // Empty URLs are ignored; a URL no app can handle is logged by the catch instead of
        // crashing.
        if (StringUtil.isEmpty(url)) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 启动应用市场评论页面
     * @param activity 当前Activity
     * @return 是否启动成功
     */
    fun launchMarketForResult(activity: Activity, uri: Uri, pkg: String): Boolean {
        try {
            val intent = Intent()
            with(intent) {
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_DEFAULT)
                `package` = pkg
                data = uri
            }
            // Started for result with request code 100, so the caller's onActivityResult sees the
            // store's return under that code. true only means startActivity did not throw, not
            // that a comment was posted.
            activity.startActivityForResult(intent, 100)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * 搜索历史关键字添加到gson string
     */
    fun saveSearchHistory(keyword: String, key: String) {
        // A read or parse failure falls back to an empty list, and so does a null result from an
        // empty stored string. The saved list is never trimmed here; getSearchHistory caps what is
        // returned.
        val historyList = try {
            val sp = SpCommonUtil.getSharedPref(key, "") as String
            Gson().fromJson<ArrayList<String>>(sp, object : TypeToken<ArrayList<String>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        } ?: arrayListOf()
        // 如果已经存在，先移除它
        if (historyList.contains(keyword)) {
            // Removing an existing copy before inserting at index 0 keeps keywords unique and
            // moves a repeated search to the front: history [b, a] plus a becomes [a, b].
            historyList.remove(keyword)
        }

        // 添加到头部
        historyList.add(0, keyword)

        // 保存到SharedPreferences
        SpCommonUtil.putSharedPref(key, Gson().toJson(historyList))
    }

    /**
     * 获取搜索历史
     */
    fun getSearchHistory(key: String): List<String> {
        // Returns at most the 20 newest entries, as a view over the parsed list. An empty or
        // unparsable stored value yields an empty list.
        return try {
            val sp = SpCommonUtil.getSharedPref(key, "") as String
            Gson().fromJson<List<String>>(sp, object : TypeToken<ArrayList<String>>() {}.type).let {
                if (it.size > 20) {
                    it.subList(0, 20)
                } else {
                    it
                }
            }
        } catch (e: Exception) {
            emptyList()
        } ?: arrayListOf()
    }


    /**
     * 调用系统分享链接
     */
    fun shareLink(context: Context, url: String, title: String = "分享链接") {
        if (StringUtil.isEmpty(url)) return

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, url)
        }

        try {
            // createChooser shows the system picker every time, titled with title. A failure to
            // start is only logged.
            context.startActivity(Intent.createChooser(shareIntent, title))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 调用系统分享文本
     */
    fun shareText(context: Context, text: String, title: String = "分享") {
        if (StringUtil.isEmpty(text)) return

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }

        try {
            // Unlike shareLink, no subject extra is set; title only labels the chooser.
            context.startActivity(Intent.createChooser(shareIntent, title))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 格式化时间戳
     * @param timestamp 时间戳（秒）
     * @param format 日期格式，默认为 "yyyy-MM-dd HH:mm"
     * @return 格式化后的时间字符串
     */
    fun formatTimestamp(timestamp: Long, format: String = "yyyy-MM-dd HH:mm"): String {
        // Input is in seconds, and multiplying by 1000 gives the milliseconds Date expects, so 90
        // becomes 90000 ms after the epoch.
        val date = Date(timestamp * 1000) // 转换为毫秒
        return TimeUtils.date2String(date , format)
    }

    /**
     * 格式化时长
     * @param durationSeconds 时长（秒）
     * @param hideHoursWhenZero 当时长小于1小时时，是否隐藏小时部分
     * @return 格式化后的时长字符串
     */
    fun formatDuration(durationSeconds: Int, hideHoursWhenZero: Boolean = true): String {
        // Seconds and minutes wrap at 60 while hours do not wrap. For 3725: hours 1, minutes 2,
        // seconds 5 gives 01:02:05. For 125 the result is 02:05, or 00:02:05 when
        // hideHoursWhenZero is false.
        val seconds = durationSeconds % 60
        val minutes = (durationSeconds / 60) % 60
        val hours = durationSeconds / 3600

        return if (hideHoursWhenZero) {
            if (hours > 0) {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            }
        } else {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * 将时间戳格式化为相对时间，如“刚刚”、“5分钟前”、“昨天08:00”
     * @param time 时间戳（毫秒）
     */
    fun formatRelativeTime(time: Long): String {
        // A future time gives a negative diff and returns 刚刚. Under a minute reports whole seconds
        // and under an hour whole minutes, so a diff of 150000 ms gives 2分钟前.
        val diff = System.currentTimeMillis() - time
        if (diff < 1000L) {
            return "刚刚"
        }
        if (diff < 60000L) {
            return String.format(Locale.getDefault(), "%d秒前", diff / 1000)
        }
        if (diff < 3600000L) {
            return String.format(Locale.getDefault(), "%d分钟前", diff / 60000)
        }
        // Past an hour, the label follows the calendar day rather than elapsed time. Anything
        // since local midnight shows 今天 plus 24-hour HH:mm from %tR, and the 24 hours before
        // midnight show 昨天. Older times show month-day and time.
        val todayStart = getTodayStartMillis()
        if (time >= todayStart) {
            return String.format("今天%tR", time)
        }
        if (time >= todayStart - 86400000) {
            return String.format("昨天%tR", time)
        }
        return TimeUtils.date2String(Date(time), "MM-dd HH:mm")
    }

    /**
     * 获取今天零点的时间戳（毫秒）
     */
    fun getTodayStartMillis(): Long {
        // Starts from now in the default time zone and zeroes hour, minute, second and millisecond
        // while keeping the date, which gives the most recent local midnight.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 设置字体样式
     * @param tv 要设置样式的TextView
     * @param weight 字重类型，可选值为regular常规体、medium中等、semibold半粗、bold粗体、heavy特粗
     */
    fun setFontWeight(tv: TextView, weight: String) {
        // Lowercasing makes the match case-insensitive. On SDK 28 and later, medium, semibold and
        // heavy use explicit weights 600, 700 and 900 on the default family. Older devices fall
        // back to normal or bold styles, and unknown names get normal.
        val typeface = when (weight.lowercase(Locale.getDefault())) {
            "regular" -> Typeface.defaultFromStyle(Typeface.NORMAL)
            "medium" -> {
                val fallback = Typeface.defaultFromStyle(Typeface.NORMAL)
                if (Build.VERSION.SDK_INT >= 28) Typeface.create(null, 600, false) else fallback
            }
            "semibold" -> {
                val fallback = Typeface.defaultFromStyle(Typeface.BOLD)
                if (Build.VERSION.SDK_INT >= 28) Typeface.create(null, 700, false) else fallback
            }
            "bold" -> Typeface.defaultFromStyle(Typeface.BOLD)
            "heavy" -> {
                val fallback = Typeface.defaultFromStyle(Typeface.BOLD)
                if (Build.VERSION.SDK_INT >= 28) Typeface.create(null, 900, false) else fallback
            }
            else -> Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        tv.typeface = typeface
    }

    fun showSettingsDialog(context: Context, content: String) {
        // Confirming opens this app's system settings page through AppSettingsHelper.
        TipDialog(context)
            .setTitle("提示")
            .setContent(content)
            .setConfirmText("去设置")
            .setListener(
                object : TipDialog.Listener {
                    override fun onConfirm() {
                        AppSettingsHelper(context).openAppSettings()
                    }
                }
            ).show()
    }

    /**
     * 将时间戳格式化为时、分、秒的字符串
     *
     * @param s 时间戳字符串
     * @return 格式化后的时间字符串，格式为 "HH:mm:ss"
     */
    fun formatTimeOfDay(s: String): String? {
        // s must be a decimal millisecond timestamp; non-numeric text makes toLong throw
        // NumberFormatException to the caller. The output uses the default time zone, so 0 yields
        // 00:00:00 only where the offset is zero.
        val sdf = SimpleDateFormat("HH:mm:ss")
        val long = s.toLong()
        return sdf.format(Date(long))
    }

    /**
     * 将时间戳格式化为年月日的字符串
     *
     * @param s 时间戳字符串
     * @return 格式化后的日期字符串，格式为 "yyyy-MM-dd"
     */
    fun formatDate(s: String): String? {
        // Same parsing rule as formatTimeOfDay, formatted as year-month-day in the default time
        // zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val long = s.toLong()
        return sdf.format(Date(long))
    }

    /* 跳转关于我们*/
    fun openAboutUs() {
        // Navigates by route path, which the router resolves at runtime.
        Router.getInstance().build("/user/aboutus").navigation()
    }

    /* 跳转隐私政策*/
    fun openPrivacyPolicy(activity: Context) {
        // 跳转时补充公共字段
        val bundle = Bundle().apply {
            putString(
                CommonWebviewActivity.keyTitle,
                "隐私政策"
            )
            // The stored privacy URL gets common parameters unless it contains one of the hosts
            // excluded by addCommonParamsIfNeeded.
            putString(
                CommonWebviewActivity.keyLink,
                SpCommonUtil.getPrivacyPolicyUrl().addCommonParamsIfNeeded()
            )
        }
        val intent = Intent().apply {
            setClass(
                activity,
                CommonWebviewActivity::class.java
            )
            putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    /*    管理会员服务协议*/
    fun buildMembershipUrl() = DefaultConfigUrls.getMembershipBaseUrl() + buildBaseQuery()

    /*    管理自动续费协议*/
    fun buildAutoRenewUrl() = DefaultConfigUrls.getAutoRenewBaseUrl() + buildBaseQuery()

    /*    跳转自动续费协议*/
    fun openAutoRenewAgreement(activity: Activity) {
        // 跳转时补充公共字段
        val bundle = Bundle().apply {
            putString(
                CommonWebviewActivity.keyTitle,
                "自动续费协议"
            )
            putString(
                CommonWebviewActivity.keyLink,
                buildAutoRenewUrl()
            )
        }
        val intent = Intent().apply {
            setClass(
                activity,
                CommonWebviewActivity::class.java
            )
            putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    /*    跳转app介绍*/
    fun openAppIntroPage(activity: Context) {
        // Empty title with the default providerType 0, so the stored URL goes through
        // addCommonParamsIfNeeded.
        startWebView(
            activity,
            "",
            SpCommonUtil.getSubscriptionAgreementUrl()
        )
    }


    /*    跳转信息认证 主体认证*/
    fun openConfiguredPage(
        activity: Context, providerType: Int = 1
    ) {
        // providerType 2 matches neither decoration branch in startWebView, so the stored URL
        // opens exactly as kept.
        startWebView(
            activity,
            "",
            SpCommonUtil.getIcpUrl(), 2
        )
    }

    /*    跳转帮助中心*/
    fun openHelpCenter(activity: Context) {
        startWebView(
            activity,
            "帮助中心",
            SpCommonUtil.getHelpUrl()
        )
    }

    /*    跳转我的会员*/
    fun openMembershipPage(
        activity: Context, providerType: Int = 1
    ) {
        // The page opens only for a logged-in user; otherwise the login route is shown and nothing
        // else happens.
        if (!UserManager.getInstance().isLoggedIn()) {
            navigateToLogin()
            return
        }

        startWebView(
            activity,
            SpCommonUtil.getInvoiceTitle(),
            SpCommonUtil.getInvoiceUrl()
        )

    }

    /*    跳转联系我们*/
    fun openNamedPage(
        activity: Context, providerType: Int = 1
    ) {

        // providerType 1 makes startWebView append the uid and c1 to c5 parameters instead of the
        // common set.
        startWebView(
            activity,
            SpCommonUtil.getServiceTitle(),
            SpCommonUtil.getServiceUrl(), 1
        )
    }


    /*    跳转用户协议*/
    fun openUserAgreement(activity: Context) {
        // 跳转时补充公共字段
        val bundle = Bundle().apply {
            putString(
                CommonWebviewActivity.keyTitle,
                "用户协议"
            )
            putString(
                CommonWebviewActivity.keyLink,
                SpCommonUtil.getUserAgreementUrl().addCommonParamsIfNeeded()
            )
        }
        val intent = Intent().apply {
            setClass(
                activity,
                CommonWebviewActivity::class.java
            )
            putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    fun openAgreementByKey(activity: Context) {
        // Default providerType 0 applies the common parameters.
        startWebView(
            activity,
            "",
            SpCommonUtil.getVipAgreementUrl()
        )
    }

    /**
     * 尝试打开QQ客服
     */
    fun openQqCustomerService(context: BaseActivity<*>, key: String? = null): Boolean {
        // Needs either of the two configured packages installed; otherwise a toast explains and
        // false is returned without any navigation.
        if (!AppUtils.isAppInstalled(
                DefaultConfigUrls.getQqPackage()
            ) && !AppUtils.isAppInstalled(DefaultConfigUrls.getTimPackage())
        ) {
            context.showToast("你未安装QQ或TIM App, 请先去下载")
            return false
        }

        val qqUrl = SpCommonUtil.getQqUrl()
        var qqKey = qqUrl
        // A non-empty key replaces the configured value from SpCommonUtil.getQqUrl, while null or
        // empty keeps it. The chosen value is appended as-is to the end of the fixed deep link.
        if (key != null && key != "") {
            qqKey = key
        }
        val intent = Intent()
        intent.data = Uri.parse(
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qqKey + ""
        )
        try {
            context.startActivity(intent)
            // true only means startActivity did not throw; an unhandled link returns false.
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /** The QQ-group invite's join: opens the configured QQ group like the my page's QQ entry. */
    fun openJoinGroupPage(context: BaseActivity<*>) = openQqCustomerService(context)

    /**
     * 添加公共参数 平台 渠道号 开发版本 设备id
     */
    fun String.addCommonParamsIfNeeded(): String {
        // 判断URL中是否包含shimo.im或docs.qq.com或baidu.com，如果都不包含则添加参数
        val containsShimoIm = contains("shimo.im", ignoreCase = true)
        // Matching is a case-insensitive substring search over the whole URL. A URL containing
        // none of the three listed hosts gets buildCommonParams appended, and the others come back
        // unchanged.
        val containsDocsQq = contains("docs.qq.com", ignoreCase = true)
        val containsBaidu = contains("baidu.com", ignoreCase = true)

        if (!containsShimoIm && !containsDocsQq && !containsBaidu) {
            return appendParams(buildCommonParams())
        }
        return this
    }

    /**
     * 将参数以 key=value 形式拼接到url后
     */
    @JvmName("appendParamsTo")
    fun appendParams(url: String, params: Map<String, Any>): String = url.appendParams(params)

    /**
     * JvmName separates these Java-facing overloads from the same-named String extensions, which
     * compile to the same JVM signature and would otherwise clash.
     */
    @JvmName("addCommonParamsTo")
    fun addCommonParamsIfNeeded(url: String): String = url.addCommonParamsIfNeeded()

    fun String.appendParams(params: Map<String, Any>): String {
        // Entries become key=value joined by & in the map's iteration order, with values not
        // URL-encoded. An existing ? means the query is extended: a?x=1 plus {k=v} gives
        // a?x=1&k=v, while a gives a?k=v.
        val query = params.entries.map { "${it.key}=${it.value}" }.joinToString("&")
        if (contains("?")) {
            return "$this&$query"
        }
        return "$this?$query"
    }

    /**
     * 应用未加密参数
     */
    fun buildCommonParams(): MutableMap<String, String> {
        // 检查用户是否同意隐私政策
        val isPrivacyAccepted = BusinessConfig.isPrivacyAccepted()
        // TreeMap sorts keys, so the appended query always reads channel, equipment_id, language,
        // package_name, platform, token, user_id, version. equipment_id stays empty until
        // BusinessConfig reports the privacy policy accepted.
        return TreeMap<String, String>().apply {
            put("package_name", AppContextHolder.getContext().packageName)
            put("platform", "android")
            put("channel", ChannelUtils.readChannel(AppContextHolder.getContext()))
            put("version", AppUtils.getAppVersionName())
            put("equipment_id", if (isPrivacyAccepted) DeviceInfoCollect.getDeviceId() else "")
            put("language", "zh")
            put("user_id", UserManager.getInstance().getUserIdOrDefault())
            put("token", BusinessConfig.getSessionToken())
        }
    }

    fun buildBaseQuery(): String {
        // Begins with ?, so it must follow a base URL without its own query. It carries no device
        // id, user id or token.
        return buildString {
            append("?package_name=")
            append(AppContextHolder.getContext().packageName)
            append("&platform=")
            append("android")
            append("&channel=")
            append(ChannelUtils.readChannel(AppContextHolder.getContext()))
            append("&version=")
            append(AppUtils.getAppVersionName())
        }
    }

    fun buildDeviceQuery(): String {
        return buildString {
            // Extends buildBaseQuery with an equipment_id parameter.
            append(buildBaseQuery())
            append("&equipment_id=")
            append(DeviceInfoCollect.getDeviceId())
        }
    }


    fun startWebView(
        activity: Context,
        title: String,
        url: String,
        providerType: Int = 0
    ) {

        // providerType 0 applies the common parameters and 1 applies the uid and c-prefixed set.
        // Any other value keeps the URL unchanged.
        var finalUrl = url

        if (providerType == 0) {
            finalUrl = url.addCommonParamsIfNeeded()
        }

        if (providerType == 1) {
            // 跳转时补充公共字段
            val params = TreeMap<String, String>().apply {
                val userService = UserManager.getInstance()
                // uid and c1 are added only when logged in; c2 to c5 are always present, sorted by
                // the TreeMap.
                if (userService.isLoggedIn()) {
                    val userId = userService.getUserIdOrDefault()
                    put("uid", userId)
                    put("c1", userId) // c1 - uid
                }
                put("c2", AppContextHolder.getContext().packageName) // c2 - packageName
                put("c3", "android") // c3 - 系统
                put("c4", ChannelUtils.readChannel(AppContextHolder.getContext())) // c4 - channel
                put("c5", AppUtils.getAppVersionName()) // c5 - version
            }
            finalUrl = url.appendParams(params)
        }
        // 正式跳转
        if (activity is BaseActivity<*>) {
            // BaseActivity callers go through CommonWebviewActivity.createBundle and the
            // activity's own start helper; any other Context builds the Intent bundle directly.
            startWebActivity(
                activity,
                title,
                finalUrl
            )
        } else {
            startWebviewIntent(
                activity,
                title,
                finalUrl
            )
        }
    }

    fun startWebActivity(activity: BaseActivity<*>, title: String, url: String) {
        val depositBundle = CommonWebviewActivity.createBundle(url, title)
        activity.startActivity(
            CommonWebviewActivity::class.java,
            depositBundle
        )
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the Context must be one that can start an activity in
     * its own task.
     */
    fun startWebviewIntent(activity: Context, title: String, url: String) {
        val bundle = Bundle().apply {
            putString(
                CommonWebviewActivity.keyTitle,
                title
            )
            putString(CommonWebviewActivity.keyLink, url)
        }
        val intent = Intent().apply {
            setClass(
                activity,
                CommonWebviewActivity::class.java
            )
            putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    /**
     * 构建本地web的url
     * @return Pair<String, String> 第一个参数是url，第二个参数是error
     */
    fun buildLocalWebUrl(url: String?): Pair<String, String?> {
        // Failures return an empty URL with an error message, and success returns the local URL
        // with a null error.
        if (url == null) {
            return Pair("", "url is null")
        }
        val resourceUrl = AiWriteWebManager.getResourceUrl("index.html")
        // getResourceUrl reports failure with the literal text error rather than an exception.
        if (resourceUrl == "error") {
            return Pair("", "文件加载异常")
        }
        val local =
            resourceUrl + "#" + url.substringAfter("#")
        LogUtils.i("url web:" + url, "=>local:" + local)
        return Pair(local, null)
    }

    fun openFileBrowser(activity: Context, type: Int = 1) {
        // Starts FileBrowserActivity with an empty bundle.
        val depositBundle = Bundle()
        val intent = Intent().apply {
            setClass(
                activity,
                FileBrowserActivity::class.java
            )
            putExtras(depositBundle)
        }
        activity.startActivity(intent)
    }

    /**
     * 跳转专用的web
     */
    fun openFullScreenWeb(activity: BaseActivity<*>, title: String, url: String, type: Int) {
        // type 1 needs the bundled web package. checkAndPrepare either toasts and stops, or starts
        // the screen once the package is ready. Other types open at once.
        if (type == 1) {
            /*
                使用时 检查web zip，未准备好
             */
            AiWriteWebManager.checkAndPrepare(onNotReady = {
                LogUtils.i("使用时 检查web zip，未准备好")
                ToastHelper.showToast("文件加载中，请稍后再试")
            }, onReady = {
                LogUtils.i("使用时 检查web zip，已准备好")
                val depositBundle = CommonFullScreenWebviewActivity.createBundle(url, title, type)
                activity.startActivity(
                    CommonFullScreenWebviewActivity::class.java,
                    depositBundle
                )
            })
        } else {
            val depositBundle = CommonFullScreenWebviewActivity.createBundle(url, title, type)
            activity.startActivity(
                CommonFullScreenWebviewActivity::class.java,
                depositBundle
            )
        }
    }

    fun navigateToLogin(authAgain: Boolean = false, actionFrom: Boolean = false) {
        val route = Router.getInstance().build("/user/login")
        // isAuthAgain is sent as the string 1 or 0, not as a boolean extra.
        route.withString("isAuthAgain", if (authAgain) "1" else "0")
        route.navigation()
    }

    /* 跳转我的反馈 (logged out: login) */
    fun openFeedback(context: Context) {
        // Logged-out users go to login instead of feedback.
        if (!UserManager.getInstance().isLoggedIn()) return navigateToLogin()
        Router.getInstance().build("/user/feedback").navigation(context)
    }

    /* The hidden entry of the about page: shows the build, channel and user id. */
    fun openHiddenEntry(context: Context) {
        // Toast text has the form v<version>/<channel>/<user id>.
        ToastHelper.showToast("v${AppUtils.getAppVersionName()}/${ChannelUtils.readChannel(context)}/${UserManager.getInstance().getUserIdOrDefault()}")
    }

    /* 跳转会员页面*/
    fun openVipPageFrom(from: String) {
        Router.getInstance().build("/user/vip").withString("from", from).navigation()
    }

    /* 跳转会员页面，并传入是否返回*/
    fun openVipPageWithBack(isBack: Boolean, from: String) {
        // Same route as openVipPageFrom, plus the is_back boolean extra.
        Router.getInstance().build("/user/vip").withBoolean("is_back", isBack).withString("from", from).navigation()
    }

    /* 创建指定高度（dp）的占位View*/
    fun createSpaceView(context: Context?, heightDp: Float): View {
        // Converts dp to px with SizeUtils and delegates.
        return createSpaceViewPx(context, SizeUtils.dp2px(heightDp))
    }

    /* 创建指定高度（px）的占位View*/
    fun createSpaceViewPx(context: Context?, heightPx: Int): View {
        val view = View(context)
        // -1 is MATCH_PARENT width. The params are LinearLayout ones, so the view suits a
        // LinearLayout parent.
        view.layoutParams = LinearLayout.LayoutParams(-1, heightPx)
        return view
    }

    /*  判断文件名是否有效*/
    fun isValidFileName(name: String): Boolean {
        // Rejects names containing backslash, slash, colon, asterisk, question mark, double quote,
        // angle brackets or pipe, including the full-width colon and question mark. An empty name
        // passes.
        val split = "\\,/,:,：,*,?,？,\",<,>,|".split(",")
        LogUtils.d("split.size${split.size}")
        LogUtils.d("name${name}")
        for (str in split) {
            if (name.contains(str)) {
                return false
            }
        }
        return true
    }

    /**
     * 复制文本内容到剪贴板
     * @param context 上下文对象
     * @param text 要复制的文本内容
     * @param label 剪贴板数据的标签，默认为"text"
     */
    fun copyToClipboard(context: Context, text: String, label: String = "text") {
        // Replaces the current primary clip; label is clip metadata, not the copied text.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }

    /*
    跳转我的申诉页面
     */
    fun openAppealPage(
        activity: Context,
        providerType: Int = 1
    ) {
        // providerType only picks the title: 1 and 2 choose different report titles, and any other
        // value leaves it empty. The report URL gets appeal_type and appeal_resource_id first,
        // then the default providerType 0 may add common parameters.
        if (UserManager.getInstance().isLoggedIn()) {
            val params = TreeMap<String, String>().apply {
                put("appeal_type", "1")
                put("appeal_resource_id", "0")
            }
            var title = ""
            if (providerType == 1) {
                title = SpCommonUtil.getReportTitle()
            }
            if (providerType == 2) {
                title = SpCommonUtil.getReportSecondaryTitle()
            }
            startWebView(
                activity,
                title,
                SpCommonUtil.getReportUrl().appendParams(params)
            )
        } else {
            navigateToLogin()
        }
    }

    /*
    获取传入位置的条目是否显示
     */
    fun isCustomerServiceEntryShown(position: Int): Boolean {
        // Reads the JSON cached under customer_service, and the first entry whose position matches
        // decides. Null entries are skipped by the safe call, and missing JSON, a parse error or
        // no match all return false.
        val customerServiceJson = SpCommonUtil.getSharedPref("customer_service", "") as String
        try {
            val gson = Gson()
            val customerServiceBean =
                gson.fromJson<CustomerServiceBean>(customerServiceJson, CustomerServiceBean::class.java)
            for (entry in customerServiceBean.entry) {
                if (entry?.position == position) {
                    return entry.is_show
                }
            }
        } catch (e: Exception) {
            // 解析失败返回false
        }
        return false
    }

    /**
     * 获取传入位置的show_text
     */
    /* 跳转客服页面*/
    fun openCustomerService(context: Context) {
        Router.getInstance().build("/user/customerService").navigation(context)
    }

    fun getCustomerServiceText(position: Int): String {
        // Same lookup as isCustomerServiceEntryShown. A null show_text on the matching entry
        // throws at !!, and the catch turns that into an empty string, as it does for parse
        // failures or no match.
        val customerServiceJson = SpCommonUtil.getSharedPref("customer_service", "") as String
        try {
            val gson = Gson()
            val customerServiceBean =
                gson.fromJson<CustomerServiceBean>(customerServiceJson, CustomerServiceBean::class.java)
            for (entry in customerServiceBean.entry) {
                if (entry?.position == position) {
                    return entry.show_text!!
                }
            }
        } catch (e: Exception) {
            // 解析失败返回空字符串
        }
        return ""
    }

}
