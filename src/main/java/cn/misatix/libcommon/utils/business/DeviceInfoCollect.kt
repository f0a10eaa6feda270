/*
 * Collects device identifiers and app-market channel data, caches each value in memory and in a
 * private SharedPreferences file, and sends a one-time activation report with retries. Callers
 * must call init (stores the application context) and then markInitialized; until both have run,
 * every trigger only logs an error. The launch, non-launch and async-completion triggers all lead
 * into startCollection, which checks privacy consent and the stored report state before scheduling
 * realReportRequest on the main dispatcher. OAID and channel lookups run asynchronously and are
 * counted in pendingAsyncCount, and only when that count drops to zero does a completion start
 * another collection pass. The stored report state is "1" for a report with OAID, "2" for one
 * without, and anything else for not yet reported.
 */
package cn.misatix.libcommon.utils.business

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.webkit.WebSettings

import androidx.core.content.edit
import androidx.core.net.toUri

import appcontext.AppContextHolder
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.utils.ChannelUtils
import cn.misatix.libcommon.utils.business.oaid.DemoHelper
import app.net.EncryptInterceptor
import app.sp.SpCommonUtil

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.Gson

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备信息采集工具类
 *
 * 提供采集设备唯一标识（IMEI、序列号、AndroidId、OAID）和浏览器UA等信息的统一能力，
 * 结合 SharedPreferences 持久化缓存与按需采集机制，并负责激活上报。
 */
@SuppressLint("StaticFieldLeak")
object DeviceInfoCollect {

    // ========== SharedPreferences 相关常量 ==========

    /** SharedPreferences 文件名 */
    private const val PREFS_NAME = "SPName_Device"

    /** OAID 缓存存储 Key */
    private const val SP_KEY_OAID = "SPKey_OAID"

    /** OAID 获取耗时存储 Key */
    private const val SP_KEY_OAID_TIME = "SPKey_OAIDGetTotalTime"

    /** AndroidId 缓存存储 Key */
    private const val SP_KEY_ANDROID = "SPKey_Android"

    /** 智能分包缓存存储 Key */
    private const val SP_KEY_CHANNEL_EXT = "SPKey_ChannelExt"

    /** 智能分包日志缓存存储 Key */
    private const val SP_KEY_CHANNEL_EXT_LOG = "SPKey_ChannelExtLog"

    /** 完整激活上报状态存储 Key */
    private const val SP_KEY_REPORT_STATE = "SPKey_ReportState_Full"

    // ========== 预初始化 & 初始化 ==========

    /** 预初始化标志 */
    private val preInitialized = AtomicBoolean(false)

    /** 初始化完成标志 */
    private val initialized = AtomicBoolean(false)

    // ========== 上下文 ==========

    /** Application 上下文 */
    private lateinit var appContext: Context

    // ========== 设备信息缓存 ==========

    /** OAID 设备标识 */
    private var oaid: String? = null

    /** 获取 OAID 消耗时间（毫秒） */
    private var oaidTotalTime: String? = null

    /** AndroidId */
    private var androidId: String? = null

    /** 浏览器 UserAgent */
    private var userAgent: String? = null

    /** 设备名称 */
    private var deviceName: String? = null

    /** IMEI 设备标识 */
    private var imei: String? = null

    /** 设备序列号 */
    private var serial: String? = null

    /** 智能分包信息 */
    private var channelExt: String? = null

    /** 智能分包日志 */
    private var channelExtLog: String? = null

    // ========== OAID 耗时统计 ==========

    /** OAID 获取开始时间（毫秒） */
    private var beginTime = 0L

    /** OAID 获取结束时间（毫秒） */
    private var endTime = 0L


    // ========== 激活上报状态 ==========

    /** 设备标识采集次数 */
    private var startCount = 0

    /** 是否正在激活上报 */
    private var activating = 0
    // ========== 激活上报 ==========

    /** 最近一次激活上报传入的重试次数 */
    var position = 0

    /**
     * Public and mutable; realReportRequest resets it to 0 at the start of each report attempt.
     */
    var collectType = 0
    // ========== 异步操作追踪 ==========
    /** 等待完成的异步操作数量（OAID获取等） */
    private val pendingAsyncCount = AtomicInteger(0)

    // ========== 异步操作并发控制 ==========

    /** OAID 采集进行中标志，防止重复调用导致叠加 */
    private val oaidCollecting = AtomicBoolean(false)

    /** 智能分包采集进行中标志，防止重复调用导致叠加 */
    private val channelCollecting = AtomicBoolean(false)

    // ========== 设备 ID 获取 ==========

    /**
     * OAID 获取回调
     */
    private class OaidCallback : DemoHelper.Callback {
        // Called by DemoHelper when the OAID lookup ends, possibly off the main thread; a null
        // oaidValue leaves the cache untouched but still counts the operation as finished.
        override fun onInfo(info: String?, oaidValue: String?) {
            if (isMainThread()) {
                LogUtils.d("激活上报-结束获取oaid:true,time:${System.currentTimeMillis()}")
            } else {
                LogUtils.d("激活上报-结束获取oaid:false,time:${System.currentTimeMillis()}")
            }
            // updateOaid records the end time and persists the value, so later getOaid calls find
            // it without a new lookup.
            oaidValue?.let { updateOaid(it) }
            // 标记OAID收集完成
            val remaining = pendingAsyncCount.decrementAndGet()
            LogUtils.d("激活上报-OAID收集完成，剩余异步操作数量: $remaining")
            // 清除OAID收集进行中标志
            oaidCollecting.set(false)
            onAsyncOperationDone(0)
        }
    }

    /**
     * 读取 IMEI 设备标识（需要电话权限）
     */
    @SuppressLint("MissingPermission")
    private fun readImei(): String {
        // Reads only below Android 10; on newer versions, and on any exception, the result is "",
        // and getImei caches that empty value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return try {
                PhoneUtils.getIMEI()
            } catch (e: Exception) {
                ""
            }
        }
        return ""
    }

    /**
     * 读取设备序列号（需要电话权限）
     */
    @SuppressLint("MissingPermission")
    private fun readSerial(): String {
        // Reads only below Android 11; otherwise, or on any exception, returns "".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return try {
                PhoneUtils.getSerial()
            } catch (e: Exception) {
                ""
            }
        }
        return ""
    }

    /**
     * 获取手机的OAID（调用前需先调用[init]完成预初始化）
     */
    private fun fetchOaid() {
        // beginTime pairs with the endTime set in updateOaid to give the elapsed time stored under
        // SP_KEY_OAID_TIME.
        beginTime = System.currentTimeMillis()
        // Incremented before the helper starts because the callback decrements it and may run
        // before this method returns.
        pendingAsyncCount.incrementAndGet()
        LogUtils.d("激活上报-开始获取oaid:${isMainThread()},time:${System.currentTimeMillis()}")
        val oaidHelper = DemoHelper(OaidCallback())
        // The certificate name is derived from the package name, e.g. "com.example.app" gives
        // "com.example.app.cert.pem".
        oaidHelper.initWithPem(appContext, getCertFileName())
    }

    /**
     * 构建浏览器 UA 字符串，非可打印字符转为 \uXXXX 形式
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun buildUserAgent(): String {
        // This local shadows the cached userAgent field; only getUserAgent assigns the field.
        var userAgent: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Any Throwable from the WebView lookup is swallowed, and the http.agent system
                // property is used instead.
                userAgent = WebSettings.getDefaultUserAgent(AppContextHolder.getContext())
            } catch (e: Throwable) {
                // ignore
            }
        }
        if (userAgent == null) {
            userAgent = System.getProperty("http.agent")
        }
        if (userAgent == null) return ""

        val sb = StringBuilder()
        for (i in 0 until userAgent.length) {
            val ch = userAgent[i]
            if (ch.code <= 0x1f || ch.code >= 0x7f) {
                sb.append(String.format("\\u%04x", ch.code))
            } else {
                sb.append(ch)
            }
        }
        return sb.toString()
    }

    // ========== 公共引用 ==========

    /**
     * 收集所有设备标识
     *
     * 各数据点独立判断：已有缓存则直接使用，否则同步读取或触发异步采集（OAID、智能分包）。
     */
    fun collectAllIds() {
        // A non-zero startCount tells startCollection that a first pass has already run; values
        // already cached make the getters below return without reading again.
        startCount++
        getAndroidId(true)
        getUserAgent(true)
        getDeviceName(true)
        getImei(true)
        getSerial(true)
        // Of these calls, only getOaid and fetchChannelExt may start asynchronous work; the others
        // finish before returning.
        getOaid(true)
        fetchChannelExt(true)
    }

    /**
     * 获取 IMEI，为空且 fetch 为 true 时读取
     */
    fun getImei(fetch: Boolean = false): String {
        // A null field means "not read yet"; an empty read result is cached too, so a failed read
        // is not repeated while the process lives.
        if (imei == null && fetch) {
            imei = readImei()
        }
        return imei ?: ""
    }

    /**
     * 获取设备序列号，为空且 fetch 为 true 时读取
     */
    fun getSerial(fetch: Boolean = false): String {
        if (serial == null && fetch) {
            serial = readSerial()
        }
        return serial ?: ""
    }

    /**
     * 获取设备名称，为空且 fetch 为 true 时读取
     */
    fun getDeviceName(fetch: Boolean = false): String {
        if (deviceName == null && fetch) {
            deviceName = DeviceUtils.getModel()
        }
        return deviceName ?: ""
    }

    /**
     * 获取OAID，无缓存且 fetch 为 true 时触发异步采集
     */
    fun getOaid(fetch: Boolean = false): String {
        // Lookup order is memory, then preferences, then an asynchronous fetch. On a first call
        // with nothing stored, getPref returns "000-000", fetch starts the lookup, and the
        // sentinel is then cleared, so "" is returned; the real value arrives later through
        // updateOaid.
        if (oaid == null) {
            val storedOaid = getPref(SP_KEY_OAID, "000-000")
            oaid = storedOaid
            if ((oaid == null || oaid == "000-000") && fetch) {
                // compareAndSet lets only one lookup run at a time; concurrent callers just log
                // and return the current value.
                if (oaidCollecting.compareAndSet(false, true)) {
                    fetchOaid()
                } else {
                    LogUtils.d("激活上报-OAID正在收集中，跳过重复调用")
                }
            }
        }
        // Resetting the sentinel to null makes the next call read preferences again instead of
        // returning it.
        if (oaid == "000-000") {
            oaid = null
        }
        return oaid ?: ""
    }

    /**
     * 获取 OAID 消耗时间，为空时读取缓存
     * 返回 OAID 获取耗时，非法情况返回 "-1"
     */
    fun getOaidSuccessTime(): String {
        // "-2" marks a missing entry. A stored value is kept in memory; a missing one returns "-1"
        // and leaves the field null, so the next call reads preferences again.
        if (oaidTotalTime == null) {
            oaidTotalTime = getPref(SP_KEY_OAID_TIME, "-2")
            if (oaidTotalTime == null || oaidTotalTime == "-2") {
                return "-1"
            }
        }
        return oaidTotalTime ?: "-1"
    }

    /**
     * Unlike the other getters, this one returns "000-000" when nothing is known, and it persists
     * whatever readAndroidId gives. If the read yields "", then "" is stored and cached, and later
     * processes find "" and do not read again.
     */
    fun getAndroidId(fetch: Boolean = false): String {
        if (androidId == null) {
            androidId = getPref(SP_KEY_ANDROID, "000-000")
            if ((androidId == null || androidId == "000-000") && fetch) {
                androidId = readAndroidId()
                if (androidId != null) {
                    putPref(SP_KEY_ANDROID, androidId!!)
                }
            }
            if (androidId == "000-000") {
                androidId = null
            }
        }
        // Because of this fallback, the last step of getDeviceId can yield "000-000" rather than
        // "".
        return androidId ?: "000-000"
    }

    /**
     * 获取证书文件名
     */
    private fun getCertFileName(): String {
        return "${AppContextHolder.getContext().packageName}.cert.pem"
    }

    /**
     * 获取浏览器 UA，为空且 fetch 为 true 时构建
     */
    fun getUserAgent(fetch: Boolean = false): String {
        if (userAgent == null && fetch) {
            userAgent = buildUserAgent()
        }
        return userAgent ?: ""
    }

    /**
     * 设备标识：IMEI，其次 OAID，再次 AndroidId
     */
    fun getDeviceId(): String = getImei().ifEmpty { getOaid() }.ifEmpty { getAndroidId() }

    /**
     * Any exception from the MAC lookup yields "".
     */
    fun getMacAddress(): String = try {
        DeviceUtils.getMacAddress()
    } catch (e: Exception) {
        ""
    }

    /**
     * Unlike getDeviceName, this reads the model on every call and caches nothing.
     */
    fun getModel(): String = DeviceUtils.getModel()

    /**
     * 标记初始化完成
     */
    fun markInitialized() {
        // Idempotent: the flag only ever moves from false to true.
        if (initialized.get()) {
            return
        }
        initialized.set(true)
    }

    /**
     * 检查是否已完成初始化，未初始化时打印异常日志
     */
    private fun isInitialized(): Boolean {
        // Both flags are required: init sets preInitialized, and markInitialized sets initialized.
        if (!preInitialized.get()) {
            LogUtils.e("激活上报数据采集异常：未预初始化")
            return false
        }
        if (!initialized.get()) {
            LogUtils.e("激活上报数据采集异常：未初始化")
            return false
        }
        return true
    }

    /**
     * 同步读取 AndroidId
     *
     * 特定无效值或读取为空时返回空字符串。
     */
    @SuppressLint("HardwareIds")
    private fun readAndroidId(): String {
        // A null result and the single fixed value listed below are both mapped to "".
        val id = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        LogUtils.i("device collect androidId:$id")
        return when (id) {
            "9774d56d682e549c" -> ""
            null -> ""
            else -> id
        }
    }

    /**
     * 主线程检查
     */
    private fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    /**
     * 点1：APP启动时触发采集
     *
     * 调用链：[isInitialized] -> [startCollection]
     */
    fun onLaunchTrigger() {
        // Type 0 marks the launch path, which waits for the OAID in startCollection.
        if (!isInitialized()) return
        startCollection(0)
    }

    /**
     * 点2：非启动时触发采集
     *
     * 调用链：[isInitialized] -> [startCollection]
     */
    fun onNonLaunchTrigger() {
        // Type 1 reports at once, without the OAID wait.
        if (!isInitialized()) return
        startCollection(1)
    }

    /**
     * 点3：异步操作完成时触发采集
     *
     * 调用方：[OaidCallback] 和智能分包异步采集
     *
     * 调用链：[isInitialized] -> [startCollection]
     *
     * 当 pendingAsyncCount > 0 时表示仍有异步操作在进行，不触发激活上报，
     * 防止重复激活请求。
     */
    private fun onAsyncOperationDone(type: Int) {
        // The type only selects the log label: 1 is the channel lookup, and anything else is
        // treated as OAID.
        if (!isInitialized()) return
        val source = if (type == 1) "智能分包" else "oaid"

        // With both lookups running the count is 2; the first to finish sees 1 and returns here,
        // and only the second, seeing 0, starts a collection.
        if (pendingAsyncCount.get() > 0) {
            LogUtils.d("激活上报-等待异步操作完成，触发点($source)，当前待完成数量: ${pendingAsyncCount.get()}, isMain:${isMainThread()}")
            return
        }

        LogUtils.d("激活上报-异步操作完成，触发点($source)，isMain:${isMainThread()}")
        // The OAID callback may arrive on any thread, so startCollection is always moved onto the
        // main dispatcher here.
        CoroutineScope(Dispatchers.Main).launch {
            startCollection(2)
        }

    }

    /**
     * 预初始化：加载 OAID 本地库并保存 Application 上下文
     *
     * @param context 上下文
     */
    fun init(context: Context) {
        // Later calls are no-ops and do not replace the stored context.
        if (preInitialized.get()) {
            return
        }
        // This must run before any fetchOaid call. The guard on preInitialized keeps the library
        // from being loaded twice; a build without the device-id SDK's native library goes on
        // without OAID.
        try {
            System.loadLibrary("msaoaidsec")
        } catch (e: UnsatisfiedLinkError) {
            LogUtils.e("msaoaidsec not loaded: ${e.message}")
        }
        // Only the application context is kept, so the object holds no reference to an activity.
        appContext = context.applicationContext
        // Set last, so isInitialized fails until appContext is assigned.
        preInitialized.set(true)
    }

    /**
     * State is checked again here because up to 5 s may pass between scheduling and running. State
     * "2" without an OAID returns, since another report would repeat the same data; state "2" with
     * an OAID goes on as an upgrade report.
     */
    private suspend fun realReportRequest(tryCount: Int){
        val state = getPref(SP_KEY_REPORT_STATE)
        if (state == "1") {
            LogUtils.d("已完整激活上报")
            return
        }
        if (state == "2" && getOaid().isEmpty()) {
            LogUtils.d("未获取到oaid，其他数据已激活上报")
            return
        }
        if (activating == 1) {
            LogUtils.d("正在激活上报中")
            return
        }
        // activating is a plain Int; every shown caller runs this on Dispatchers.Main.
        // callActivateApiWithRetry clears it after a success or after the last attempt.
        activating = 1
        collectType = 0
        position = tryCount

        // Every caller passes 3, so up to 4 attempts are made, with 5 s between attempts (at most
        // 15 s of waiting).
        callActivateApiWithRetry(tryCount + 1)
    }
    // ========== SharedPreferences 工具 ==========

    /**
     * 存储值到 SharedPreferences
     */
    private fun putPref(key: String, value: String) {
        // The androidx edit extension applies the change asynchronously by default, so the write
        // is not on disk when this returns.
        val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit { putString(key, value) }
    }

    /**
     * 读取 SharedPreferences 中的值
     */
    private fun getPref(key: String, default: String = ""): String? {
        // Returns the default when the key is missing; for the report state that default is "",
        // which means "not reported".
        val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(key, default)

    }

    // ========== 激活上报 ==========

    private fun startCollection(type: Int) {
        // Without privacy consent the method returns before any identifier is read or anything is
        // reported.
        if (!BusinessConfig.isPrivacyAccepted()) {
            return
        }
        // 首次触发时先行采集设备标识
        val isStartCollect: Boolean = (startCount == 0)
        if (isStartCollect) {
            collectAllIds()
        }
        val state = getPref(SP_KEY_REPORT_STATE)
        if (state == "1") {
            if (type == 0) {
                LogUtils.d("启动 已完整激活上报")
            } else {
                LogUtils.d("非启动，已完整激活上报")
            }
            return
        }

        // A non-empty "bd_activation" value in SpCommonUtil's preferences counts as already
        // reported; writing "1" makes later triggers stop at the check above.
        val precaughtOaid = SpCommonUtil.getSharedPref("bd_activation", "")
        if (precaughtOaid != null && precaughtOaid != "") {
            putPref(SP_KEY_REPORT_STATE, "1")
            if (type == 0) {
                LogUtils.d("启动 旧版本已激活上报")
            } else {
                LogUtils.d("非启动，旧版本已激活上报")
            }
            return
        }
        if (activating == 1) {
            LogUtils.d("正在激活上报中($type)")
            return
        }

        // 非首次触发时，确认需要上报后再采集
        if (!isStartCollect) {
            collectAllIds()
        }
        // A launch without an OAID waits 5 s and then reports anyway. If the OAID arrives at 2 s,
        // the completion path reports it and sets state "1" (or activating), so the delayed
        // realReportRequest returns at its checks.
        if (type == 0) {
            if (getOaid().isEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    LogUtils.d("启动未获取到oaid，5秒后准备强制激活上报")
                    delay(5000)
                    LogUtils.d("启动未获取到oaid，已等待5秒，执行强制激活上报")
                    realReportRequest(3)
                }
                return
            } else {
                LogUtils.d("启动已获取到oaid，准备激活上报")
            }
        }

        // Non-launch triggers, and launches that already have an OAID, report without delay.
        CoroutineScope(Dispatchers.Main).launch {
            if (type != 0){
                LogUtils.d("非启动触发激活上报($type)")
            }
            realReportRequest(3)
        }
    }

    /**
     * An empty newOaid is stored too; the elapsed time is persisted only for a non-empty OAID with
     * a positive duration, e.g. begin 1000 and end 1350 store "350".
     */
    private fun updateOaid(newOaid: String) {
        endTime = System.currentTimeMillis()
        oaid = newOaid
        putPref(SP_KEY_OAID, oaid!!)
        LogUtils.d("update oaid:${oaid}, beginTime:{${beginTime}},endTime:{${endTime}}")
        val elapsed = getOaidElapsedTime()
        if (elapsed > 0 && oaid!!.isNotEmpty()) {
            putPref(SP_KEY_OAID_TIME, elapsed.toString())
        }
    }

    /**
     * Returns -1 when either timestamp is unset or the difference is not positive.
     */
    fun getOaidElapsedTime(): Long {
        if (beginTime <= 0 || endTime <= 0) return -1
        val elapsed = endTime - beginTime
        return if (elapsed > 0) elapsed else -1
    }

    /**
     * Starts from EncryptInterceptor's common parameters and adds the report fields; the result is
     * Map.toString(), for example "{imei=, os_version=...}", not JSON.
     */
    private fun buildReportParams(): String {
        val map = EncryptInterceptor.CommonParams.build().toMutableMap()
        map["intelligence_package"] = fetchChannelExt()
        map["os_version"] = DeviceUtils.getSDKVersionName()
        map["imei"] = getImei()
        map["intelligence_package_log"] = fetchChannelExtLog()
        map["oaid_success_time"] = getOaidSuccessTime()
        return map.toString()
    }

    /**
     * Each attempt reads the state and the OAID again, so a retry can include an OAID that arrived
     * after the previous attempt.
     */
    private suspend fun callActivateApiWithRetry(maxRetries: Int) {
        for (i in 0 until maxRetries) {
            try {
                val state = getPref(SP_KEY_REPORT_STATE)
                val currentOaid = getOaid()
                // 之前为不完整激活（state == "2"），且现在有oaid了
                val type = if (state == "2" && currentOaid.isNotEmpty()) "2" else "1"
                // Without an OAID the time is sent as "-1", whatever is stored.
                val timeCost = if (currentOaid.isNotEmpty()) getOaidSuccessTime() else "-1"
                LogUtils.d("调用激活接口（尝试 $i）OAID: $currentOaid", timeCost)

                var requestParams = mutableMapOf<String, String>()
                requestParams.put("os_version", DeviceUtils.getSDKVersionName())
                requestParams.put("imei", getImei())
                requestParams.put("type", type)
                requestParams.put("intelligence_package", fetchChannelExt())
                requestParams.put("intelligence_package_log", fetchChannelExtLog())
                requestParams.put("oaid_success_time", timeCost)
                // A normal return counts as success; any exception thrown here moves on to the
                // next attempt.
                CommonNetWork.getInstance().firstActivationAttribution(requestParams)

                activating = 0
                // The OAID read at the start of this attempt decides whether the state becomes "1"
                // or "2".
                if (currentOaid.isNotEmpty()) {
                    putPref(SP_KEY_REPORT_STATE, "1")
                    LogUtils.d("激活上报成功(${i})，完整激活")
                } else {
                    putPref(SP_KEY_REPORT_STATE, "2")
                    LogUtils.d("激活上报成功(${i})，不完整激活")
                }
                return // 成功则退出循环，不再重试
            } catch (e: Exception) {
                LogUtils.d("激活上报失败(${i})：${e.message}")
                // No delay follows the final attempt.
                if (i < maxRetries - 1) {
                    delay(5000)
                }
            }
        }
        // 所有重试均失败
        activating = 0
        // The stored state is left unchanged, and activating has just been cleared, so a later
        // trigger can try again.
        LogUtils.d("激活上报失败：已尝试${maxRetries}次")
    }

    // ========== 智能分包采集 ==========

    /**
     * 获取智能分包信息，无缓存且 fetch 为 true 时触发异步采集
     *
     * @param fetch 是否触发异步采集
     */
    fun fetchChannelExt(fetch: Boolean = false): String {
        // Same caching pattern as getOaid, with "000-000" as the "nothing stored" sentinel. The
        // lookup is asynchronous, so channelExt is still null when this call returns;
        // launchChannelExtCollection writes the field and the preference later.
        if (channelExt == null) {
            channelExt = getPref(SP_KEY_CHANNEL_EXT, "000-000")
            if (channelExt == "000-000") {
                channelExt = null
            }
            if (channelExt == null && fetch) {
                // 防止重复调用：只有在不采集时才启动
                if (channelCollecting.compareAndSet(false, true)) {
                    if (isMainThread()) {
                        LogUtils.d("激活上报-开始获取智能分包:true,time:${System.currentTimeMillis()}")
                    } else {
                        LogUtils.d("激活上报-开始获取智能分包:false,time:${System.currentTimeMillis()}")
                    }
                    // Returns as soon as the coroutine is launched, so the "end" log below marks
                    // the launch, not the result.
                    launchChannelExtCollection()
                    if (isMainThread()) {
                        LogUtils.d("激活上报-结束获取智能分包:true,time:${System.currentTimeMillis()}")
                    } else {
                        LogUtils.d("激活上报-结束获取智能分包:false,time:${System.currentTimeMillis()}")
                    }

                } else {
                    LogUtils.d("激活上报-智能分包正在收集中，跳过重复调用")
                }
                channelExt?.let { putPref(SP_KEY_CHANNEL_EXT, it) }
            }
        }
        // An empty stored value is returned as "", the same as a missing one.
        val result = channelExt ?: return ""
        return if (result == "000-000") "" else result
    }

    /**
     * 获取智能分包日志，为空时读取缓存
     */
    fun fetchChannelExtLog(fetch: Boolean = false): String {
        // Returns "unknown" when nothing is cached or stored, whereas fetchChannelExt returns ""
        // in that case.
        if (channelExtLog == null) {
            channelExtLog = getPref(SP_KEY_CHANNEL_EXT_LOG, "000-000")
            if (channelExtLog == "000-000") {
                channelExtLog = null
            }
        }
        val log = channelExtLog ?: return "unknown"
        return if (log == "000-000") "" else log
    }

    /**
     * Returns a JSON array of rows, "" when there are no rows, or null if the query threw.
     */
    private fun queryHonorChannel(packageName: String): String? {
        val content = queryProvider(
            packageName,
            "content://com.hihonor.appmarket.commondata/item/wisepackage"
        )
        LogUtils.d("荣耀智能分包结果: $content")
        return content
    }

    /**
     * Same contract as queryHonorChannel, against a different provider authority.
     */
    private fun queryHuaweiChannel(packageName: String): String? {
        val content = queryProvider(
            packageName,
            "content://com.huawei.appmarket.commondata/item/5"
        )
        LogUtils.d("华为智能分包结果: $content")
        return content
    }

    /**
     * Reads the value through the provider's "read_channel" call with the package name in a
     * Bundle, not through a cursor. Failures record a reason in channelExtLog, which
     * collectChannelExt persists.
     */
    @SuppressLint("Recycle")
    private fun queryVivoChannel(packageName: String): String? {
        val uri = "content://com.bbk.appstore.provider.appstatus".toUri()
        var content: String? = null
        val resolver = appContext.contentResolver
        try {
            val bundle = Bundle()
            bundle.putString("package_name", packageName)
            val extras: Bundle? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentProviderClient =
                    resolver.acquireUnstableContentProviderClient(uri)
                // A null client yields null extras, which is logged as "bundle is null".
                contentProviderClient?.call("read_channel", null, bundle)
            } else {
                resolver.call(uri, "read_channel", null, bundle)
            }

            if (extras != null) {
                content = extras.getString("channelValue")
                LogUtils.d("vivo智能分包: $content $extras")
            } else {
                channelExtLog = "system error, bundle is null"
            }
        } catch (e: Exception) {
            LogUtils.e("异常-vivo智能分包:${e.message}")
            channelExtLog = "system error, ${e.message}"
        }
        LogUtils.d("vivo智能分包结果: $content")
        return content
    }

    /**
     * 查询应用市场 ContentProvider，将结果行转为 JSON 字符串；无数据时返回空字符串
     */
    private fun queryProvider(packageName: String, authority: String): String? {
        // The package name is passed as the only selection argument, with a null selection. A null
        // cursor gives "" and records a reason in channelExtLog; an exception leaves content null.
        val uri = authority.toUri()
        var content: String? = null

        val resolver = appContext.contentResolver
        val queryPathIdentifier = packageName

        var cursor: Cursor? = null

        try {
            cursor = resolver.query(
                uri,
                null,
                null,
                arrayOf(queryPathIdentifier),
                null
            )

            val listData = mutableListOf<Map<String, Any?>>()
            if (cursor != null) {
                val columnNames = cursor.columnNames
                while (cursor.moveToNext()) {
                    val rowMap = mutableMapOf<String, Any?>()

                    for (columnName in columnNames) {
                        val index = cursor.getColumnIndex(columnName)
                        if (index == -1) continue

                        when (cursor.getType(index)) {
                            Cursor.FIELD_TYPE_NULL -> rowMap[columnName] = null
                            Cursor.FIELD_TYPE_INTEGER -> rowMap[columnName] = cursor.getInt(index)
                            Cursor.FIELD_TYPE_FLOAT -> rowMap[columnName] = cursor.getFloat(index)
                            Cursor.FIELD_TYPE_STRING -> rowMap[columnName] = cursor.getString(index)
                            // Gson writes a blob as an array of numbers; for example, a row with
                            // one string column c holding "x" becomes [{"c":"x"}].
                            Cursor.FIELD_TYPE_BLOB -> rowMap[columnName] = cursor.getBlob(index)
                            else -> rowMap[columnName] = "Unknown Type"
                        }
                    }
                    listData.add(rowMap)
                }
            } else {
                channelExtLog = "system error, cursor is null"
            }
            content = if (listData.isEmpty()) {
                ""
            } else {
                Gson().toJson(listData)
            }

        } catch (e: Exception) {
            LogUtils.e("异常-cursor智能分包:${e.message}")
            channelExtLog = "system error, ${e.message}"
        }
        // Placed after the catch, so the cursor is closed whether or not the query threw.
        cursor?.close()
        return content
    }

    /**
     * Uses the same brand branching as collectChannelExt, but runs on the caller's thread and
     * writes no log state.
     */
    fun queryChannelByBrand(): String? {
        var packageName = AppContextHolder.getContext().packageName
        val currentBrand = ChannelUtils.readChannel(AppContextHolder.getContext())
        var content: String? = null

        if (currentBrand == "huawei") {
            content = queryHuaweiChannel(packageName)
        }
        if (currentBrand == "honor") {
            content = queryHonorChannel(packageName)
        }
        if (currentBrand == "vivo") {
            content = queryVivoChannel(packageName)
        }

        return content
    }

    /**
     * 采集智能分包信息
     *
     * 流程：根据渠道调用对应采集方法 -> 记录并缓存采集日志 -> 返回结果
     */
    private suspend fun collectChannelExt(): String? {
        // Runs on the IO dispatcher. Only the three brand values below are queried; any other
        // brand sets "channel error, <brand>" and returns null.
        return withContext(Dispatchers.IO) {
            var packageName = AppContextHolder.getContext().packageName
            var result: String? = null
            val currentBrand = ChannelUtils.readChannel(AppContextHolder.getContext())
            var channelGet = false
            if (currentBrand == "huawei") {
                result = queryHuaweiChannel(packageName)
                channelGet = true
            }
            if (currentBrand == "honor") {
                result = queryHonorChannel(packageName)
                channelGet = true
            }

            if (currentBrand == "vivo") {
                result = queryVivoChannel(packageName)
                channelGet = true
            }

            // Any non-null result counts as success, including "" from a provider that returned no
            // rows.
            if (result != null) {
                channelExtLog = "success"
                putPref(SP_KEY_CHANNEL_EXT_LOG, channelExtLog!!)
                return@withContext result
            } else {
                if (!channelGet) {
                    channelExtLog = "channel error, $currentBrand"
                } else {
                    // A reason already set in channelExtLog, for example by the query helpers, is
                    // kept; the generic message is used only when none was set.
                    if (channelExtLog == null) {
                        channelExtLog = "system error, get intelligence_package error"
                    }
                }

                channelExtLog?.let { putPref(SP_KEY_CHANNEL_EXT_LOG, it) }
            }
            null
        }
    }

    /**
     * 启动异步智能分包采集，完成后通知 [onAsyncOperationDone]
     */
    private fun launchChannelExtCollection() {
        // Incremented before the launch. The finally block decrements it and clears
        // channelCollecting even when collection throws, so the counter cannot stay raised.
        pendingAsyncCount.incrementAndGet()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                channelExt = collectChannelExt()
                channelExt?.let { putPref(SP_KEY_CHANNEL_EXT, it) }
                LogUtils.d("激活上报-智能分包收集完成: $channelExt")
            } catch (e: Exception) {
                LogUtils.e("激活上报-智能分包收集异常: ${e.message}")
            } finally {
                val remaining = pendingAsyncCount.decrementAndGet()
                LogUtils.d("激活上报-智能分包收集完成，剩余异步操作数量: $remaining")
                channelCollecting.set(false)
                // Moves to the main dispatcher before calling onAsyncOperationDone, matching the
                // thread used by the other triggers.
                withContext(Dispatchers.Main) {
                    onAsyncOperationDone(1)
                }
            }
        }
    }
}
