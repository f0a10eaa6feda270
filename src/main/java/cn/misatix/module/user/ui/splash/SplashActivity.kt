/*
 * Gates app startup on privacy consent, then starts app services and routes the user to the guide
 * or main screen. initData reads the stored privacy flag and either shows the consent dialog or
 * calls initAppServices directly. Consent from either dialog saves the flag, posts
 * PrivacyAgreedEvent and calls initAppServices. That method starts collecting viewModel.commonList
 * before requesting it, and the first non-empty list triggers startMain. startMain reads the
 * stored guide flags, waits one second and navigates.
 */
package cn.misatix.module.user.ui.splash

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import res.R as RBaseHelper
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.extend.launchInLifecycleScope
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.business.DeviceInfoCollect
import cn.misatix.module.user.databinding.ActivitySplashBinding
import cn.misatix.module.user.ui.guide.activity.GuideActivity
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import config.LoadConfig
import app.ui.dialog.BaseHitHaveTitleDialog
import app.ui.dialog.ConfirmDialog
import event.PrivacyAgreedEvent
import kotlinx.coroutines.delay
import loader.SplashLoader
import org.greenrobot.eventbus.EventBus
import app.res.AppResources
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.sp.SpCommonUtil
import stat.StatKeys

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    val TAG = "SplashActivity"
    private var needsPrivacyDialog = false
    private val viewModel by viewModels<SplashViewModel>()
    /**
     * Launch time in milliseconds, set in initData before the privacy check.
     */
    private var startTime:Long = 0
    /**
     * Both dialogs are created on first use and reused, so later calls only rebind listeners and
     * text on the same instance.
     */
    private var privacyDialog : ConfirmDialog?=null
    private var agreementDialog:BaseHitHaveTitleDialog? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .navigationBarColor(AppResources.ColorIds.transparent)
            .keyboardEnable(false)
            .init()
    }

    /**
     * Collects commonList for as long as the lifecycle scope runs, so every non-empty emission
     * calls startMain again.
     */
    private fun addObserve() {
        launchInLifecycleScope {
            viewModel.commonList.collect { value ->
                if (value.isEmpty()) { return@collect }
                // 仅上报一次，之后清除标记
                val need = SpCommonUtil.getSharedPref(SpCommonUtil.sendNewUserEvent, true) as Boolean
                if (need) {
                    EventTracker.onEvent(this@SplashActivity, StatKeys.responseEventId(), StatKeys.responseEventLabel(), "成功响应")
                    SpCommonUtil.putSharedPref(SpCommonUtil.sendNewUserEvent, false)
                }
                startMain()
            }
        }
    }

    /**
     * Second-chance consent prompt, reached only when the user cancels the privacy dialog; both
     * policy names in the text become tappable links.
     */
    fun showAgreementDialog() {
        val content = "根据政策要求，您同意隐私相关政策后我们才能为您提供服务。请您再认真阅读\n《用户协议》和《隐私政策》，并点击“同意并接受”开始使用我们的服务。"
        val spanString = SpannableString(content)
        // The marker text must stay in content, since indexOf returns -1 when it is absent and
        // setSpan rejects a negative start.
        val start = spanString.indexOf("《用户协议》")
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                OtherUtils.openUserAgreement(this@SplashActivity)
            }

            // Draws the link in the accent colour without the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#00BEAF")
                ds.isUnderlineText = false
            }
        }, start, start + "《用户协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val endPri = spanString.indexOf("《隐私政策》")
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                OtherUtils.openPrivacyPolicy(this@SplashActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#00BEAF")
                ds.isUnderlineText = false
            }
        }, endPri, endPri + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Cancel and outside touches are disabled, so only the two buttons can close the dialog.
        if (agreementDialog == null) {
            agreementDialog = BaseHitHaveTitleDialog(
                this,
                "感谢您使用${this.resources.getString(RBaseHelper.string.app_name)}",
                content,
                "不同意", "同意并接受"
            )
            agreementDialog!!.setCanceledOnTouchOutside(false)
            agreementDialog!!.setCancelable(false)
        }
        // LinkMovementMethod is what delivers taps to the ClickableSpans; the plain string given
        // to the constructor is replaced with the spanned text on every show.
        agreementDialog!!.contentView!!.movementMethod = LinkMovementMethod.getInstance()
        agreementDialog!!.contentView!!.text = spanString
        agreementDialog!!.setOnDialogClickListener(object :
            BaseHitHaveTitleDialog.OnDialogClickListener {
            // Accepting here follows the same path as onAgree, minus the tracking events and the
            // agree timestamp.
            override fun onRightClick() {
                agreementDialog!!.dismiss()
                SpCommonUtil.putSharedPref(SpCommonUtil.privacyAgreed, true)
                EventBus.getDefault().post(PrivacyAgreedEvent())
                initAppServices()
            }

            // Declining a second time closes the splash screen without starting any services.
            override fun onLeftClick() {
                agreementDialog!!.dismiss()
                finish()
            }

            override fun onDismiss2() {
            }

        })
        agreementDialog!!.show()
    }

    /**
     * First consent prompt, with three outcomes: agree, cancel into the second-chance dialog, or
     * the not-agree route.
     */
    fun showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = ConfirmDialog(this)
            privacyDialog!!.setCanceledOnTouchOutside(false)
            privacyDialog!!.setCancelable(false)
        }
        privacyDialog!!.setmOnDialogClickListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onCancel() {
                privacyDialog!!.dismiss()
                // Writes false explicitly before offering the agreement dialog.
                SpCommonUtil.putSharedPref(SpCommonUtil.privacyAgreed, false)
                showAgreementDialog()

            }

            override fun onAgree() {
                privacyDialog!!.dismiss()
                SpCommonUtil.putSharedPref(SpCommonUtil.privacyAgreed, true)
                EventBus.getDefault().post(PrivacyAgreedEvent())
                EventTracker.onEventWithPairs(this@SplashActivity, StatKeys.privacyAgreeEvent())
                initAppServices()
                // The agree time is stored only on this path, after services have been started.
                SpCommonUtil.putSharedPref(
                    SpCommonUtil.privacyAgreeTime,
                    System.currentTimeMillis()
                )
                // A second tracking event is sent one second after the first one.
                launchInLifecycleScope {
                    delay(1000)
                    EventTracker.onEventWithPairs(this@SplashActivity, StatKeys.privacyAgreeDelayEvent())
                }
            }

            override fun onNotAgree() {
                // Opens the onlylook route without dismissing the dialog or writing the privacy
                // flag.
                Router.getInstance().build("/app/onlylook").navigation()
            }

        })
        privacyDialog!!.show()
    }


    /**
     * Chooses the destination from two stored switches; for example, showGuide true with the guide
     * page switch off clears showGuide, so the next launch takes the plain main-screen branch.
     */
    fun startMain() {
        launchInLifecycleScope {
            LogUtils.d("SPCommonUtil.isOpenGuide()" + SpCommonUtil.isStartShowGuidePageOn())
            if (SpCommonUtil.getSharedPref(SpCommonUtil.showGuide, true) as Boolean) {
                if (SpCommonUtil.isStartShowGuidePageOn()){
                    // This branch leaves showGuide set and does not finish the splash screen.
                    startActivity(GuideActivity::class.java)
                }else{
                    // Cleared before navigating, so the first-run guide checks run at most once on
                    // this path.
                    SpCommonUtil.putSharedPref(SpCommonUtil.showGuide, false)
                    if (!SpCommonUtil.isShowGoodsOn()){
                        delay(1000)
                        LogUtils.d("startMain222")
                        Router.getInstance().build("/app/main")
                            .navigation()
                        // On this path the main screen is opened and the cold-launch check runs,
                        // with no VIP page.
                        SpCommonUtil.shouldShowColdLaunch()
                        finish()
                    }else{
                        delay(1000)
                        LogUtils.d("startMain1111")
                        Router.getInstance().build("/app/main")
                            .navigation()
                        // With the goods switch on, the VIP page opens on top of the main screen,
                        // tagged with a source label.
                        OtherUtils.openVipPageFrom("被动触发_新用户引导页")
                        finish()
                    }
                }
            } else {
                // Users who have already seen the guide go straight to the main screen after the
                // same one-second wait.
                delay(1000)
                LogUtils.d("startMain222")
                Router.getInstance().build("/app/main")
                    .navigation()
                SpCommonUtil.shouldShowColdLaunch()
                finish()
            }
        }
    }

    override fun initData() {
        val privacyAgreed = SpCommonUtil.getSharedPref(SpCommonUtil.privacyAgreed, false) as Boolean
        LogUtils.d(TAG+"initData:"+privacyAgreed)
        startTime = System.currentTimeMillis()

        // Without stored consent, nothing else in initData runs; services start only from a
        // dialog's agree callback.
        if (!privacyAgreed) {
            needsPrivacyDialog = true
            showPrivacyDialog()
            // IMPORTANT: do not run any task beyond this point
            return
        }
        initAppServices()
    }

    /**
     * Runs only after consent, either from initData or from a dialog callback.
     */
    fun initAppServices() {
        DeviceInfoCollect.onLaunchTrigger()
        // The observer is registered before loadCommonList, so the collector is already running
        // when the load is requested.
        addObserve()
        LogUtils.d("readyAll")
        viewModel.loadCommonList()
        viewModel.openApp()
        //登录了才统计
        if (UserManager.getInstance().isLoggedIn()) {
            // The logged-in open report is extra; openApp is reported for every user.
            viewModel.openAppLogin()
        }


        // 直接在这里加载
        val config = LoadConfig()
        config.setEnabled(true)
        // The splash loader gets an enabled config and the activity, then is attached to it.
        SplashLoader.instance.load(this, config, this)
        SplashLoader.instance.attach(this)
    }

    override fun initObserve() {

    }
}
