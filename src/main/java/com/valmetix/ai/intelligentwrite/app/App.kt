/*
 * Counts started activities to tell when the app goes to the background and comes back, and holds
 * off third-party SDK setup until privacy consent is given. onCreate sets up core helpers and
 * routing and registers with EventBus. It then runs initThirdPartySdks at once if the stored
 * consent flag is true; otherwise it waits for a PrivacyAgreedEvent. Lifecycle callbacks store the
 * time the app leaves and the time it returns, so a return after more than 15000 ms resets the
 * splash hot-start state.
 */
package com.valmetix.ai.intelligentwrite.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.sp.SpCommonUtil
import cn.misatix.libcommon.utils.AiWriteWebManager
import cn.misatix.libcommon.utils.ChannelUtils
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.business.DeviceInfoCollect
import cn.misatix.module.user.ui.guide.activity.GuideActivity
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AgentWebConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import appcontext.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import router.RouteTables
import event.PrivacyAgreedEvent

class App: Application() {
    var app: App? = null
    private var activityCount = 0 // 追踪已启动的 Activity 数量

    val stateForeground = 1 // 前台状态
    val stateBackground = 2 // 后台状态
    var stateIdle = 0 // 空闲状态
    /**
     * Moves to stateBackground when the last started activity stops, to stateIdle when a stop
     * leaves others started, and to stateForeground on return from background.
     */
    private var currentState = stateIdle // 初始状态为空闲
    var backgroundTime = 0L // 记录进入后台的时间
    var foregroundTime = 0L // 记录回到前台的时间
    var inBackground = false

    /**
     * True only right after a return from background whose gap exceeds the limit. For example,
     * backgroundTime 1000 and foregroundTime 17000 give 16000, so it returns true, while a gap of
     * exactly 15000 returns false because the comparison is strict.
     */
    fun isBackgroundTimeout(): Boolean {
        val timeoutMillis = 15000 // 15秒
        // 检查当前状态是否为前台，并且时间间隔是否超过超时阈值
        return currentState == stateForeground && (foregroundTime - backgroundTime) > timeoutMillis
    }


    /**
     * Initializes all third-party SDKs and platform configurations.
     *
     * Call this method only after the user has agreed to the privacy policy.
     */
    fun initThirdPartySdks() {
        DeviceInfoCollect.markInitialized()
        // The context holder is filled here before initPlatformSdks, which reads the package name
        // through it.
        AppContextHolder.setApplication(this@App)
        AppContextHolder.setWechatAppId("YOUR_WECHAT_APP_ID")
        AppContextHolder.setWorkWechatId("YOUR_WORK_WECHAT_ID")
        AppContextHolder.setAuthId("YOUR_AUTH_ID")
        initPlatformSdks()
        val listener = FetchConfiguration.Builder(this)
            .setDownloadConcurrentLimit(3) // 设置线程数
            .build()

        // Default-instance Fetch users created after this get the three-download concurrency
        // limit.
        Fetch.Impl.setDefaultInstanceConfiguration(listener)
        AiWriteWebManager.initialize(this@App)

    }

    fun initPlatformSdks() {
        PlatformConfig.setWeixin(
            "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET"
        )

        PlatformConfig.setWXFileProvider(AppContextHolder.getContext().packageName + ".fileprovider")
        //初始化
        UMConfigure.init(
            this, "YOUR_UMENG_APP_KEY",
            ChannelUtils.readChannel(this), UMConfigure.DEVICE_TYPE_PHONE,
            null
        )

        if (SpCommonUtil.isPlaceholder()) {
            UMConfigure.setLogEnabled(true)
        }
        // A user who is already signed in is attributed in analytics as soon as the SDK starts.
        if (UserManager.getInstance().isLoggedIn()) {
            MobclickAgent.onProfileSignIn(UserManager.getInstance().getUserIdOrDefault())
        }

        val mTokenResultListener: UMTokenResultListener = TokenResultListener()

        val mAlicomAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener)
        if (SpCommonUtil.isPlaceholder()) {
            mAlicomAuthHelper.setLoggerEnable(true)
        }
        mAlicomAuthHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SECRET")
        mAlicomAuthHelper.keepAuthPageLandscapeFullScreen(true)

    }

    override fun onCreate() {
        super.onCreate()
        if (SpCommonUtil.isPlaceholder()) {
            AgentWebConfig.DEBUG = true
        } else {
            AgentWebConfig.DEBUG = false
        }
        DeviceInfoCollect.init(this@App)
        AppContextHolder.init(this@App)
        ARouter.init(this@App)
        RouteTables.register()
        // Registering before the consent check lets a PrivacyAgreedEvent posted later reach
        // onMessageEvent.
        EventBus.getDefault().register(this@App)
        // 初始化用户管理器
        UserManager.getInstance().init(this@App)



        // Defaults to false on first launch; the cast throws if a non-Boolean value is stored
        // under this key.
        val rPAgree = SpCommonUtil.getSharedPref(SpCommonUtil.privacyAgreed, false) as Boolean
        if (rPAgree) {
            initThirdPartySdks()
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {



            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            // activityCount is raised even for GuideActivity, so it stays balanced with the
            // decrement in onActivityStopped.
            override fun onActivityStarted(activity: Activity) {
                activityCount++
                if (activityCount == 1) {
                    LogUtils.i("MyApp", "App is coming to the foreground")
                }
                // Starting a guide screen leaves inBackground set, so the timeout check runs on
                // the next non-guide activity start instead.
                if (activity is GuideActivity) {
                    return
                }
                if (inBackground) {
                    inBackground = false // 重置状态
                    currentState = stateForeground // 更新状态
                    foregroundTime = System.currentTimeMillis() // 记录回到前台的时间
                    // Measured against backgroundTime from the last full stop; an absence of more
                    // than 15000 ms resets the splash hot-start state.
                    if (isBackgroundTimeout()) {
                        // 执行超时处理
                        SpCommonUtil.resetSplashHotStart()
                    }
                }
            }

            // Zero started activities means the app is in the background; the time is stored for
            // the later timeout check.
            override fun onActivityStopped(activity: Activity) {
                activityCount--
                if (activityCount == 0) {
                    LogUtils.i("MyApp", "App is going to the background")
                    DeviceInfoCollect.onNonLaunchTrigger()
                    currentState = stateBackground // 更新状态
                    backgroundTime = System.currentTimeMillis() // 记录进入后台的时间
                    inBackground = true // 设置进入后台状态
                } else {
                    currentState = stateIdle // 如果还有其他 Activity，保持空闲
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Runs on the main thread each time the event is posted, starting the same SDK setup that
     * onCreate runs when consent is already stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(privacyAgreedEvent: PrivacyAgreedEvent?) {
        initThirdPartySdks()
    }

}
