/*
 * Drives a login screen that offers one-click phone login through the Umeng verify SDK, SMS code
 * login, WeChat authorization and an account/password dialog. At start, initView either builds the
 * one-click authorization page and requests a token, or binds the plain SMS page. If the
 * authorization page fails to load, onAuthPageResult falls back to the plain page. Each route
 * checks its input and the agreement checkbox, builds a parameter map and passes it to
 * doRealLogin, which adds auth_type, calls the login API and finishes the activity on success.
 * loginState and countDownTimer hold the state that the callbacks share.
 */
package cn.misatix.module.user.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.core.view.isInvisible

import commonres.R

import app.resource.ResourceIds
import app.sp.SpCommonUtil

import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.extend.checkSuccess
import cn.misatix.libcommon.http.extend.launchInLifecycleScope
import cn.misatix.libcommon.http.extend.requireData
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.sp.LoginWayType
import cn.misatix.module.user.databinding.ActivityLoginBinding

import ext.singleClick as clickWithDebounce
import ext.singleClick as fontTextClickWithDebounce
import ext.singleClick as textClickWithDebounce

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

import stat.StatKeys

import util.StringUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * Registered under the router path /user/login; the activity is also the LoginFormView listener,
 * so the account dialog's register, login and agreement events arrive in the overrides below.
 */
@Route(path = "/user/login")
class LoginActivity : BaseActivity<ActivityLoginBinding>(), LoginFormView.LoginListener {

    /**
     * Moves from 0 to 1 in requestLoginToken, then from 1 to 2 or 3 only inside onAuthPageResult;
     * doRealLogin reads 2 to decide whether to close the SDK page, and onTokenFailed reads it to
     * decide whether to show an error.
     */
    private var loginState = 0 // 0 初始 1 加载授权页中 2 授权页已唤起 3 加载失败
    /**
     * Built in initTokenListener and passed to UMVerifyHelper.getInstance, so it must exist before
     * initAuthPage runs; quitAuthPage clears it.
     */
    private var tokenListener: UMTokenResultListener? = null
    /**
     * Reassigned in initAuthPage; requestLoginToken dereferences it with !!, so it must be set
     * before a token is requested.
     */
    private var verifyHelper: UMVerifyHelper? = null //创建授权页

    /**
     * Non-null exactly while the SMS countdown runs; refreshLoginButtons leaves the send-code
     * button's selected state alone while it is set.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Created lazily by showLoginForm, reused on later opens, and dismissed in onDestroy.
     */
    private var loginForm: LoginFormView? = null  //账号密码登录弹窗

    /**
     * validateLoginInput checks only the agreement for this type; if it is unchecked, the
     * agreement dialog re-enters here through dispatchLoginWay after the user agrees.
     */
    fun startWeChatLogin() {
        if (!validateLoginInput(LoginWayType.WeiXin)) return
        val shareConfig = UMShareConfig()
        // Asks the share SDK to authorize before fetching the user info that onComplete reads.
        shareConfig.isNeedAuthOnGetUserInfo(true)
        val umShareAPI = UMShareAPI.get(this)
        umShareAPI.setShareConfig(shareConfig)
        umShareAPI.getPlatformInfo(
            this,
            SHARE_MEDIA.WEIXIN,
            object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA?) {

                }

                override fun onComplete(
                    share_media: SHARE_MEDIA?,
                    action: Int,
                    data: Map<String, String>?
                ) {
                    // Null or empty data counts as failure; present data with missing keys still
                    // proceeds, sending empty strings through orEmpty.
                    if (data != null && data.isNotEmpty()) {
                        val params = linkedMapOf<String, String>().apply {
                            put("auth_openid", data["openid"].orEmpty())
                            put("auth_unionid", data["unionid"].orEmpty())
                        }
                        doRealLogin(LoginWayType.WeiXin, params)
                    } else {
                        // action is appended so both the toast and the failure event carry the
                        // SDK's action code.
                        showToast("微信登录失败，数据异常$action")
                        reportLoginError(LoginWayType.WeiXin, "数据异常$action")
                    }
                }

                // t may be null, in which case the string templates render its message as the text
                // null.
                override fun onError(share_media: SHARE_MEDIA?, action: Int, t: Throwable?) {
                    showToast("微信登录失败" + action + "," + t?.message)
                    reportLoginError(LoginWayType.WeiXin, "$action,${t?.message}")
                }

                // Cancellation is reported as a failure event under the same WeChat key as errors.
                override fun onCancel(share_media: SHARE_MEDIA?, action: Int) {
                    showToast("微信登录用户取消")
                    reportLoginError(LoginWayType.WeiXin, "微信登录用户取消")
                }
            }
        )
    }

    /**
     * Counts 60000 ms in 1000 ms ticks; with 42500 ms left a tick shows 42s because of integer
     * division. The button stays disabled and deselected for the whole run.
     */
    private fun startSmsCountDown() {
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvCode.tvSmsCode.isSelected = false
                mBinding.tvCode.tvSmsCode.isEnabled = false
                mBinding.tvCode.tvSmsCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                // Cleanup goes through stopSmsCountDown, which restores the label, the enabled
                // flag and the selected state.
                stopSmsCountDown()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Resets the send-code button; also called after a failed code request and from onDestroy.
     */
    private fun stopSmsCountDown() {
        countDownTimer?.cancel()
        mBinding.tvCode.tvSmsCode.isEnabled = true
        mBinding.tvCode.tvSmsCode.text = "获取验证码"
        // Clearing the reference before refreshLoginButtons is what lets that call re-apply the
        // selected state from the current phone input.
        countDownTimer = null
        refreshLoginButtons() // 重新刷新
    }

    // 获取用户输入的验证码和手机号
    private fun getSmsCode(): String = mBinding.tvCode.tvInputValue.text.toString()

    /**
     * Both getters return the raw text without trimming, so spaces count toward the length checks.
     */
    private fun getPhoneNumber(): String = mBinding.tvPhone.tvInputValue.text.toString()

    // 校验登录参数是否合法
    private fun validateLoginInput(
        type: LoginWayType,
        userName: String = "", password: String = ""
    ): Boolean {
        // The agreement is checked first for every type, so an unchecked box opens the dialog even
        // when fields are empty; the dialog later replays the same type.
        if (!isAgreementChecked()) {
            showAgreementDialog(type)
            return false
        }
        if (type == LoginWayType.SmsCode) {
            val phoneNum = getPhoneNumber()
            if (phoneNum.isEmpty()) {
                showToast("请输入手机号")
                return false
            }
            // Only the length is checked, exactly 11 characters; the characters themselves are not
            // inspected.
            if (phoneNum.length != 11) {
                showToast("请输入正确的手机号码")
                return false
            }
            if (getSmsCode().isEmpty()) {
                showToast("请输入验证码")
                return false
            }
        }
        // Account values come in as arguments from the form dialog rather than from this
        // activity's views.
        if (type == LoginWayType.AccountPassword) {
            if (userName.isEmpty()) {
                showToast("请输入用户名")
                return false
            }
            if (password.isEmpty()) {
                showToast("请输入密码")
                return false
            }
        }

        // WeiXin and the remaining types pass as soon as the agreement is checked.
        return true
    }

    /**
     * mode 0 replays the login for loginType after agreement; mode 1 calls sendSmsCode instead.
     * Ticking cbAgree first is what lets the replayed validation pass.
     */
    private fun showAgreementDialog(loginType: LoginWayType, mode: Int = 0) {
        PrivacyDialog(this).apply {
            setOnDialogListener(object : PrivacyDialog.DialogListener {
                override fun onAgree() {
                    mBinding.cbAgree.isChecked = true
                    if (mode == 1) { //mode == 1 代表是从“点击获取验证码”这个按钮触发的同意协议
                        sendSmsCode()
                        return
                    }
                    dispatchLoginWay(loginType)
                }
            })
        }.showDialog()
    }

    private fun showLoadingMessage(msg: String) {
        showLoading(msg)
    }

    private fun hideAuthLoading(isSuccess: Boolean) {
        dismissLoading()
    }

    /**
     * Routes a login type back to its entry point; for AccountPassword the form's own checkbox is
     * ticked before resubmitting, and types without a branch do nothing.
     */
    private fun dispatchLoginWay(loginType: LoginWayType) {
        when (loginType) {
            LoginWayType.SmsCode -> submitSmsLogin()
            LoginWayType.WeiXin -> startWeChatLogin()
            LoginWayType.AccountPassword -> {
                loginForm?.setAgreementChecked(true)
                loginForm?.submitLogin()
            }

            else -> null
        }
    }

    // 账号注册
    override fun onRegisterSuccess(username: String, password: String) {
        // 用户名密码的完整性验证
        if (!validateLoginInput(LoginWayType.AccountPassword, username, password)) return
        // Registration only reports its outcome in a toast; it neither logs in nor closes the
        // page, and any exception thrown inside the try block is shown with its message.
        val params = linkedMapOf<String, String>().apply {
            put("user_name", username)
            put("user_password", password)
        }
        showLoading()
        launchInLifecycleScope {
            try {
                CommonNetWork.getInstance().register(params).requireData()
                dismissLoading()
                showToast("注册成功")
            } catch (e: Exception) {
                dismissLoading()
                showToast("注册失败：${e.message}")
            }
        }
    }

    /**
     * Keeps this page's checkbox in step with the form dialog's, since isAgreementChecked reads
     * only cbAgree.
     */
    override fun onAgreementChanged(isChecked: Boolean) {
        mBinding.cbAgree.isChecked = isChecked
    }

    /**
     * Uses the same map keys as registration; doRealLogin adds auth_type 4 for this type.
     */
    override fun onAccountLogin(username: String, password: String) {
        if (!validateLoginInput(LoginWayType.AccountPassword, username, password)) return
        val params = linkedMapOf<String, String>().apply {
            put("user_name", username)
            put("user_password", password)
        }
        doRealLogin(LoginWayType.AccountPassword, params)
    }

    /**
     * Reuses the existing dialog after syncing its checkbox, or creates it with the current state;
     * the last-login tag and the listener are reset on every open.
     */
    private fun showLoginForm() {
        loginForm?.apply {
            setAgreementChecked(isAgreementChecked())
        } ?: run {
            loginForm = LoginFormView(this, isAgreementChecked())
        }
        loginForm?.apply {
            setLastLoginTagVisible(UserManager.getInstance().isLastLoginWay(LoginWayType.AccountPassword))
            setOnLoginListener(this@LoginActivity)
            showDialog()
        }
    }

    /**
     * Binds the plain login page; it runs from setupPage, either at start or after one-click login
     * falls back.
     */
    private fun bindListeners() {
        mBinding.apply {
            this.tvAgreement.fontTextClickWithDebounce {
                openUserAgreement()
            }
            this.tvPrivacyPolicy.fontTextClickWithDebounce {
                openPrivacyPolicy()
            }
            // Each last-login tag stays invisible, keeping its layout space, unless UserManager
            // reports that way as the last one used.
            icTagLastway.isInvisible = !UserManager.getInstance()
                .isLastLoginWay(LoginWayType.SmsCode)
            this.wxLogin.icTagLastway.isInvisible = !UserManager.getInstance()
                .isLastLoginWay(LoginWayType.WeiXin)
            this.wxLogin.realOtherLogin.clickWithDebounce {
                startWeChatLogin()
            }

            tvPwdLogin.textClickWithDebounce {
                showLoginForm()
            }
            btnLogin.fontTextClickWithDebounce {
                // Submits even when btnLogin is not selected; validateLoginInput does the real
                // gating and shows the toasts.
                submitSmsLogin()
            }
            tvCode.tvSmsCode.textClickWithDebounce {
                sendSmsCode()
            }
            // 1. 手机号输入框监听 (去下一行/完成)
            tvPhone.tvInputValue.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    // 手机号输入框请求焦点
                    tvPhone.tvInputValue.requestFocus()
                }
                // Returning false leaves the IME action unconsumed, so the system's default
                // handling still runs.
                false
            }

            // 2. 手机号输入内容监听 (刷新按钮)
            tvPhone.tvInputValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Every edit re-evaluates the highlight of both buttons.
                    refreshLoginButtons()
                }
            })

            // 3. 验证码输入框监听 (完成/立即登录)
            tvCode.tvInputValue.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    // 1. 清除焦点
                    v.clearFocus()
                    // 2. 发起验证码登录
                    submitSmsLogin()
                }
                false
            }

            // 4. 验证码输入内容监听 (刷新按钮)
            tvCode.tvInputValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    refreshLoginButtons()
                }
            })
        }
        refreshLoginButtons()
    }

    /**
     * Highlights are only hints: the phone needs at least 11 characters and the code at least 4.
     * An 11-character phone with a 3-character code highlights the send-code button but not
     * btnLogin. Submitting still requires exactly 11 in validateLoginInput.
     */
    private fun refreshLoginButtons() {
        mBinding.apply {
            val phone = getPhoneNumber()
            val isPhoneValid = phone.isNotEmpty() && phone.length >= 11
            val code = getSmsCode()
            val isCodeValid = code.isNotEmpty() && code.length >= 4
            // While a countdown runs, onTick owns the send-code button's state.
            if (countDownTimer == null) {
                tvCode.tvSmsCode.isSelected = isPhoneValid
            }
            btnLogin.isSelected = (isPhoneValid && isCodeValid)
        }
    }

    // 提交登录信息
    private fun doRealLogin(loginType: LoginWayType, additionalParams: MutableMap<String, String>) {
        // Used as an expression, this when must stay exhaustive over LoginWayType, so a new type
        // needs a branch here, in desc and in reportLoginError. SmsCode and PhoneOneClick share
        // the value 3.
        val authType = when (loginType) {
            LoginWayType.AccountPassword -> "4"
            LoginWayType.SmsCode -> "3"
            LoginWayType.PhoneOneClick -> "3"
            LoginWayType.WeiXin -> "1"
            LoginWayType.QQ -> "2"
        }
        val desc = when (loginType) {
            LoginWayType.AccountPassword -> "账号密码登录"
            LoginWayType.SmsCode -> "验证码登录"
            LoginWayType.PhoneOneClick -> "一键登录"
            LoginWayType.WeiXin -> "微信登录"
            LoginWayType.QQ -> "QQ登录"
        }
        // Writes into the caller's map, so each caller's params gain auth_type before the request.
        additionalParams.put("auth_type", authType)
        // The click event is sent before the request; the success event below reuses the same
        // desc.
        EventTracker.onEvent(this, StatKeys.loginClickEvent(), StatKeys.loginTypeKey(), desc)
        showLoading()
        // The request runs in the activity's lifecycle scope; dismissLoading is called on both the
        // normal and the exception path.
        launchInLifecycleScope {
            try {
                val bean = CommonNetWork.getInstance().login2(additionalParams).requireData()
                dismissLoading()
                if (bean != null) {
                    UserManager.getInstance().login(loginType, bean)
                    // State 2 means the one-click page is still showing, so quitAuthPage closes
                    // it, drops the SDK references and finishes; any other state just finishes the
                    // activity.
                    if (loginState == 2) {
                        quitAuthPage()
                    } else {
                        baseFinish()
                    }
                    showToast("登录成功")
                    EventTracker.onEvent(
                        this@LoginActivity,
                        StatKeys.loginSuccessEvent(),
                        StatKeys.loginTypeKey(),
                        desc
                    )
                } else {
                    // A null data object is treated as failure without throwing.
                    showToast("登录失败：返回数据异常")
                    reportLoginError(loginType, "返回数据异常")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                dismissLoading()
                showToast("登录失败：${e.message}")
                // e.message may be null, in which case toString() sends the text null.
                reportLoginError(loginType, e.message.toString())
            }
        }
        UserManager.getInstance().apply {
            if (isLoggedIn()) {
                updateUseNum(this@LoginActivity)
            }
        }
    }

    /**
     * Maps each type to its own event key and sends the message as the value; msg is embedded as
     * text even when null.
     */
    private fun reportLoginError(loginType: LoginWayType, msg: String?) {
        val desc = when (loginType) {
            LoginWayType.AccountPassword -> "Um_Key_AccountLogin"
            LoginWayType.SmsCode -> "Um_Key_SmsCodeLogin"
            LoginWayType.PhoneOneClick -> "Um_Key_OneClickLogin"
            LoginWayType.WeiXin -> "Um_Key_WXLogin"
            LoginWayType.QQ -> "Um_Key_QQLogin"
        }
        EventTracker.onEvent(this, StatKeys.loginFailEvent(), desc, "登录失败：$msg")
    }

    /**
     * This path sends verify_type 1 with the typed code; the one-click token path sends
     * verify_type 2 with the SDK token under the same verify_code key.
     */
    private fun submitSmsLogin() {
        if (!validateLoginInput(LoginWayType.SmsCode)) return
        val phoneNum = getPhoneNumber()
        val code = getSmsCode()
        val params = linkedMapOf<String, String>().apply {
            put("verify_type", "1")
            put("mobile", phoneNum)
            put("verify_code", code)
        }
        doRealLogin(LoginWayType.SmsCode, params)
    }

    /**
     * The one-click switch decides the first screen; with it on, the plain page's listeners are
     * bound only if the authorization page fails to load.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyDefaultStatusBar(this)

        if (SpCommonUtil.isOneClickLoginOn) {
            showPhoneLoginPage()
        } else {
            setupPage()
        }
    }

    private fun setupPage() {
        prepareLayout()
        bindListeners()  // 给所有按钮或文本设置监听事件
    }

    private fun prepareLayout() {

    }

    /**
     * Sets state 1 and shows a loading message before asking for the token; the outcome arrives
     * through tokenListener, whose callbacks move the state on.
     */
    private fun requestLoginToken(timeout: Int) {
        LogUtils.d("login load yjdl $loginState")
        loginState = 1
        showLoadingMessage("")
        verifyHelper!!.getLoginToken(this, timeout)
    }

    /**
     * 配置页面
     */
    @SuppressLint("UseCompatLoadingForDrawables", "NewApi")
    private fun initAuthPage() {
        // 监听事件回调
        verifyHelper = UMVerifyHelper.getInstance(applicationContext, tokenListener)
        // Replaces the helper created in initTokenListener while passing the same tokenListener,
        // so initTokenListener must run first. The removal calls clear custom views and privacy
        // configs registered earlier so they do not stack with the ones added next.
        verifyHelper?.apply {
            // 授权页横屏全屏
            keepAuthPageLandscapeFullScreen(true)

            // 初始化界面
            // 第一步：需要移除原来可能存在的自定义按钮
            removeAuthRegisterXmlConfig()
            removeAuthRegisterViewConfig()
            // 第二步：需要移除原来可能存在的自定义协议页面
            removePrivacyAuthRegisterViewConfig()
            removePrivacyRegisterXmlConfig()
            // 授权页自定义view控件代码添加
            addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig.Builder()
                .setLayout(ResourceIds.LayoutRes.login_custom_yjdl_other, object : UMAbstractPnsViewDelegate() {
                    // Wires the custom layout shown inside the SDK page: the other-phone button
                    // leaves one-click login, and the WeChat button starts WeChat login.
                    override fun onViewCreated(view: View) {
                        view.apply {

                            findViewById<View>(ResourceIds.ViewId.tv_other_phone).clickWithDebounce {
                                // 退出一键登录页
                                verifyHelper?.let { helper ->
                                    helper.quitLoginPage()
                                    // State is forced back to 1 so that onAuthPageResult(false)
                                    // passes its guard, moves to 3 and shows the plain page.
                                    loginState = 1
                                    onAuthPageResult(false)
                                }
                            }
                            val wxLoginView = findViewById<View>(ResourceIds.ViewId.wxLogin)
                            wxLoginView.clickWithDebounce {
                                // 微信登录
                                if (isAgreementChecked()) {
                                    startWeChatLogin()
                                } else {
                                    showToast("请先同意隐私政策")
                                }
                            }

                            wxLoginView.findViewById<ImageView>(ResourceIds.ViewId.ic_tag_lastway).apply {
                                isInvisible =
                                    !UserManager.getInstance().isLastLoginWay(LoginWayType.WeiXin)
                            }
                        }
                    }
                })
                .build())


            // Android 8.0 (API 26) gets SCREEN_ORIENTATION_BEHIND; every other version gets sensor
            // portrait.
            val screenOrientation =
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    ActivityInfo.SCREEN_ORIENTATION_BEHIND
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
            // 设置授权页面UI

            val builder = UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", OtherUtils.addCommonParamsIfNeeded(SpCommonUtil.getUserAgreementUrl()))
                .setAppPrivacyTwo("《隐私政策》", OtherUtils.addCommonParamsIfNeeded(SpCommonUtil.getPrivacyPolicyUrl()))
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                // 设置导航栏背景是否隐藏，默认为false不隐藏; true-隐藏，false-不隐藏
                .setNavHidden(false)
                //自定义授权页导航栏返回按钮图标
                .setNavReturnImgDrawable(resources.getDrawable(R.mipmap.back_black, null))
                //设置返回按钮是否隐藏，默认不隐藏; true-隐藏, false-不隐藏
                .setNavReturnHidden(false)
                //设置导航条背景颜色
                .setNavColor(Color.parseColor("#ffffff"))
                //设置导航条文字，默认为空，未设置
                .setNavText("")
                // 授权页中logo控件组件外部顶部偏移量
                .setLogoOffsetY(30)
                // 授权页中logo组件外部宽度
                .setLogoWidth(90)
                .setLogoHeight(90)
                // 设置logo图片路径 以及logo图片
                .setLogoImgDrawable(resources.getDrawable(ResourceIds.DrawableImage.icon, null))
                // slogan是否隐藏
                .setSloganHidden(true)
                // 授权页面手机号码控件顶部偏移量
                .setNumFieldOffsetY(168)
                // 登录按钮控件左右边距
                .setLogBtnMarginLeftAndRight(37)
                // 登录按钮控件顶部偏移量
                .setLogBtnOffsetY(225)
                // 登录按钮控件高度
                .setLogBtnHeight(46)
                // 登录按钮名称
                .setLogBtnText("本机号码一键登录")
                // 登录按钮名称颜色
                .setLogBtnTextColor(resources.getColor(R.color.text_main, null))
                // 登录按钮的背景 示例：login_btn_bg
                .setLogBtnBackgroundPath("login_btn_bg")
                // 切换账号按钮是否隐藏
                .setSwitchAccHidden(true)
                //设置登录按钮下方弹Toast信息的隐藏与显示，默认为显示; true-隐藏，false-显示
                .setLogBtnToastHidden(true)
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                // 设置授权页web页面导航栏文字大小
                .setWebNavTextSizeDp(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setUncheckedImgDrawable(resources.getDrawable(R.mipmap.ic_login_agree_0, null))
                .setCheckedImgDrawable(resources.getDrawable(R.mipmap.ic_login_agree_1, null))
                .setAppPrivacyColor(
                    resources.getColor(R.color.text_gray_999999, null),
                    resources.getColor(R.color.text_main, null)
                )//设置除协议外其他文字的颜色
                .setPrivacyTextSizeDp(12)
                .setPrivacyOffsetY(364)
                .setPrivacyOffsetX(4)
                .setProtocolGravity(Gravity.START)

                // 设置隐私协议弹窗处于显示状态
                .setPrivacyAlertIsNeedShow(true)
                // 设置隐私协议弹窗点击“同意并继续”按钮后继续请求运营商认证等流程
                .setPrivacyAlertIsNeedAutoLogin(true)
                //设置隐私协议弹窗框宽度
                .setPrivacyAlertWidth(275)
                //设置隐私协议弹窗框关闭图片
                .setPrivacyAlertCloseImagDrawable(getDrawable(R.mipmap.pop_close))
                //设置隐私协议弹窗框高度
                .setPrivacyAlertHeight(198)
                //设置隐私协议弹窗框内容文字的高亮显示颜色
                .setPrivacyAlertContentColor(Color.parseColor("#00BEAF"))
                //设置隐私协议弹窗框内容文字的基色
                .setPrivacyAlertContentBaseColor(resources.getColor(R.color.text_main_1B1E29, null))
                //设置隐私协议弹窗框内容字体大小
                .setPrivacyAlertContentTextSize(13)

                // 设置隐私协议弹窗标题框标题左边距
                .setPrivacyAlertContentHorizontalMargin(20)
                //设置隐私协议弹窗标题框标题内容
                .setPrivacyAlertTitleContent("温馨提示")
                // 设置隐私协议弹窗标题框标题文字大小
                .setPrivacyAlertTitleTextSize(18)
                // 设置隐私协议弹窗标题框内容Y偏移量
                .setPrivacyAlertTitleOffsetY(20)
                // 设置隐私协议弹窗标题框内容上下边距
                .setPrivacyAlertContentVerticalMargin(8)

                //设置隐私协议弹窗按钮框按钮宽度
                .setPrivacyAlertBtnWidth(235)
                //设置隐私协议弹窗按钮框按钮高度
                .setPrivacyAlertBtnHeigth(45)
                //设置隐私协议弹窗按钮背景图片
                .setPrivacyAlertBtnBackgroundImgPath("login_btn_bg_yjdl_auth")
                //设置隐私协议弹窗按钮字体颜色
                .setPrivacyAlertBtnTextColor(resources.getColor(R.color.text_main, null))
                // 设置隐私协议弹窗框圆角角度 左上 右上 左下 右下
                .setPrivacyAlertCornerRadiusArray(intArrayOf(14, 14, 14, 14))
                // 设置隐私协议弹窗按钮框按钮文字大小
                .setPrivacyAlertBtnTextSize(17)
                .setPrivacyAlertAlignment(0)
                // 设置授权页面显示方式
                .setScreenOrientation(screenOrientation)
            // Applies the built UI config; the click listener set next routes page events to
            // handleAuthEvent.
            setAuthUIConfig(builder.create())
            // 设置点击回调监听
            setUIClickListener { code, context, jsonString ->
                handleAuthEvent(code, context, jsonString)
            }
        }
        // 获取token并唤起授权页
        requestLoginToken(6000)
    }

    /**
     * An empty payload leaves jsonObj null, and malformed text yields an empty object. The codes
     * logged as the return button and as the two userControlAuthPageCancel returns close the page
     * and the activity; 700003 copies the SDK checkbox state into cbAgree.
     */
    private fun handleAuthEvent(code: String?, context: Context?, jsonString: String?) {
        // 判断具体的回调事件
        var jsonObj: JSONObject? = null
        try {
            if (!StringUtil.isEmpty(jsonString)) {
                jsonObj = JSONObject(jsonString)
            }
        } catch (e: JSONException) {
            jsonObj = JSONObject()
        }
        when (code) {
            "700000" -> {
                LogUtils.i("点击了授权页默认返回按钮")
                quitAuthPage()
            }
            "700001" -> {
                LogUtils.i("点击了授权页默认切换其他登录方式")
            }
            "700002" -> {
            }
            "700003" -> {
                LogUtils.e("checkbox状态变为" + jsonObj!!.optBoolean("isChecked"))
                verifyHelper?.let {
                    // Reads the state from the helper rather than from the payload, so cbAgree
                    // matches what the SDK page shows.
                    mBinding.cbAgree.isChecked = it.queryCheckBoxIsChecked()
                }
            }
            "700004" -> {
                // 点击协议
                LogUtils.e(
                    "点击协议，name: " + jsonObj!!.optString("name")
                        .toString() + ", url: " + jsonObj.optString("url").toString()
                )
            }
            "700010" -> {
                LogUtils.e("用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制")
                quitAuthPage()
            }
            "700011" -> {
                LogUtils.e("用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制")
                quitAuthPage()
            }
            // 用户协议二次弹窗点击同意并继续
            "700008" -> {
                LogUtils.e("授权页协议二次弹窗点击同意并继续")
            }
        }

    }

    /**
     * Builds the token callbacks; both parse their JSON with UMTokenRet.fromJson.
     */
    private fun initTokenListener() {
        tokenListener = object : UMTokenResultListener {
            /**
             * 获取onTokenFailed回调。
             * 当获取loginToken失败时，触发本回调。
             *
             * @param value 获取的回调信息，JSON格式字符串
             */
            override fun onTokenFailed(value: String) {
                // Called first, so a failure during loading (state 1) switches to the plain page
                // and state 3; the toast below then fires only if the page had already been shown.
                onAuthPageResult(false)
                LogUtils.i("yjdl 获取token失败：$value")
                var errorMsg = ""
                if (value.isNotEmpty()) {
                    try {
                        val tokenRet = UMTokenRet.fromJson(value)
                        errorMsg = tokenRet.msg
                        // 600011 has an empty branch and falls through to the common handling;
                        // 700000 closes everything and returns without a toast.
                        if ("600011" == tokenRet.code) {
                        } else if ("700000" == tokenRet.code) {
                            quitAuthPage()
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        errorMsg = e.message.toString()
                    }
                }
                // Example: a failure while the page is showing keeps state 2, so the user sees
                // errorMsg and a PhoneOneClick failure event is sent.
                if (loginState == 2) {
                    showToast(errorMsg)
                    reportLoginError(LoginWayType.PhoneOneClick, errorMsg)
                }
            }

            /**
             * 获取onTokenSuccess回调。
             *
             * @param value 获取的回调信息，JSON格式字符串
             */
            override fun onTokenSuccess(value: String) {
                // The code is compared against each value in turn with separate ifs, not as else
                // branches.
                LogUtils.d("yjdl ontoken success：$value")
                try {
                    val tokenRet = UMTokenRet.fromJson(value)
                    // 拉起授权页成功
                    if ("600001" == tokenRet.code) {
                        LogUtils.d("yjdl 唤起授权页成功：$value")
                        // Moves state from 1 to 2; has no effect in any other state.
                        onAuthPageResult(true)
                    }
                    // 拉起授权页失败
                    if ("600002" == tokenRet.code) {
                        LogUtils.d("yjdl 唤起授权页失败：$value")
                        onAuthPageResult(false)
                    }
                    // 成功获取到token
                    if ("600000" == tokenRet.code) {
                        // 关闭/隐藏Loading
                        verifyHelper?.hideLoginLoading()
                        LogUtils.i("yjdl 获取token成功：$value")
                        // The token becomes verify_code with verify_type 2, and doRealLogin adds
                        // auth_type 3 for PhoneOneClick.
                        val token = tokenRet.token
                        val params = linkedMapOf<String, String>().apply {
                            put("verify_type", "2")
                            put("verify_code", token)
                        }
                        doRealLogin(
                            LoginWayType.PhoneOneClick, params
                        )
                    }
                } catch (e: Exception) {
                    // Parse failures are only printed; no state change or fallback happens here.
                    e.printStackTrace()
                }
            }
        }
        // This first helper uses the activity context; initAuthPage replaces it right afterwards.
        verifyHelper = UMVerifyHelper.getInstance(this, tokenListener)
    }

    /**
     * Acts only while loading (state 1): success moves to 2; failure reveals scBg, moves to 3 and
     * binds the plain page through setupPage. Calls in states 0, 2 or 3 are ignored.
     */
    private fun onAuthPageResult(isSuccess: Boolean) {
        if (loginState == 1) {
            hideAuthLoading(isSuccess)
            if (!isSuccess) {
                mBinding.scBg.isInvisible = false
                loginState = 3
                LogUtils.d("yjdl 加载失败，初始化")
                setupPage()
            }else {
                loginState = 2
            }

        }
    }

    /**
     * Checks the phone before the agreement, unlike validateLoginInput; with the agreement
     * unchecked it hides the keyboard and opens the dialog in mode 1, which calls back here after
     * agreement.
     */
    fun sendSmsCode() {
        val phoneNum = getPhoneNumber()
        if (phoneNum.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        if (phoneNum.length != 11) {
            showToast("请输入正确的手机号码")
            return
        }
        if (!isAgreementChecked()) {
            // 先把光标从输入框撤走并隐藏键盘
            mBinding.tvPhone.tvInputValue.clearFocus()
            val imm =
                mBinding.tvPhone.tvInputValue.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mBinding.tvPhone.tvInputValue.windowToken, 0)
            showAgreementDialog(LoginWayType.SmsCode, 1)
            return
        }

        showLoading()
        launchInLifecycleScope {
            try {
                // Any exception from the request or from checkSuccess goes to the catch block,
                // which resets the button and reports the failure.
                val response = CommonNetWork.getInstance().getVerifyCode2(phoneNum)
                response.checkSuccess()
                dismissLoading()
                startSmsCountDown()
                // After 500 ms, posted on the main looper, the code field takes focus and the
                // keyboard is shown.
                Handler(Looper.getMainLooper()).postDelayed({
                    mBinding.tvCode.tvInputValue.apply {
                        requestFocus()
                        val keyboard =
                            context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        keyboard.showSoftInput(this, InputMethodManager.SHOW_FORCED)
                    }
                }, 500)
            } catch (e: Exception) {
                dismissLoading()
                showToast("获取验证码失败：${e.message}")
                // Returns the send-code button to its idle label and enabled state.
                stopSmsCountDown()
                reportLoginError(LoginWayType.SmsCode, "获取验证码失败：${e.message}")
            }
        }
    }

    fun openUserAgreement() {
        OtherUtils.openUserAgreement(this)
    }

    fun openPrivacyPolicy() {
        OtherUtils.openPrivacyPolicy(this)
    }

    /**
     * Starts the one-click path: state 0, background hidden until a possible fallback, then the
     * listener before the page so that getInstance receives it.
     */
    private fun showPhoneLoginPage() {
        loginState = 0
        mBinding.scBg.isInvisible = true
        initTokenListener()
        initAuthPage()
    }

    /**
     * Closes the SDK page, drops the listener and helper, and finishes; used after a successful
     * login in state 2, on back events and on the 700000 token failure.
     */
    private fun quitAuthPage() {
        verifyHelper?.quitLoginPage()
        tokenListener = null
        verifyHelper = null
        baseFinish()
    }

    /**
     * cbAgree is the one flag that every route checks; the form dialog and the SDK page both write
     * into it.
     */
    fun isAgreementChecked(): Boolean {
        return mBinding.cbAgree.isChecked
    }


    override fun initData() {
    }

    /**
     * Stops any countdown and closes the form dialog so neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopSmsCountDown()
        loginForm?.dismissDialog()
    }
}
