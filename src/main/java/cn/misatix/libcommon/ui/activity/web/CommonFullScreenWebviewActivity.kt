/*
 * Hosts a full-screen AgentWeb page and serves as the native side of a two-way JavaScript bridge.
 * The launch extras pick the URL, an optional local-URL rewrite (fromType 1) and a one-shot
 * auto-download flag. initData then builds the WebView, registers this activity as the page's
 * "android" object and installs the page-finished hook. Page calls into the @JavascriptInterface
 * methods arrive on a WebView background thread, so UI work is moved to the main thread, and
 * native results go back through evaluateJavascript on window.* callbacks. EventBus links the
 * flows: file picks, user updates and document refreshes are posted and received here, registered
 * in initView and unregistered in onDestroy.
 */
package cn.misatix.libcommon.ui.activity.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.OpenableColumns
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.ui.pop.PptContentSelectPop as FileSelectPopup
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.FileDownloader
import cn.misatix.libcommon.utils.FileOpener
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.business.BusinessConfig
import app.net.EncryptInterceptor
import app.sp.SpCommonUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import res.R
import com.alibaba.android.arouter.launcher.ARouter as Router
import event.UpdateMyDocEvent as MyDocUpdatedEvent
import event.PptFileEvent
import event.PptLoadingEvent
import event.UserInfoUpdatedEvent as UserUpdatedEvent
import config.DefaultConfigUrls
import java.io.File
import java.io.InputStream
import java.util.TreeMap
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewbinding.databinding.ActyCommonFullScreenWebviewBinding
import app.ui.dialog.BaseHitHaveTitleDialog

/**
 * Registered with ARouter under common/web, so it can be opened by route as well as by explicit
 * intent; extras are expected in the shape createBundle produces.
 */
@Route(path = "common/web")
class CommonFullScreenWebviewActivity : BaseActivity<ActyCommonFullScreenWebviewBinding>() {

    /**
     * Owned by this activity from initData until onDestroy, which destroys it and clears the
     * reference; back navigation and non-back key handling go through it.
     */
    private var mAgentWeb: AgentWeb? = null
    /**
     * Taken from the AgentWeb instance in initData; every reader dereferences it with !!, so it
     * must be set before any bridge call, layout callback, event or key press reaches them.
     */
    var mWebView: WebView? = null
    var link: String? = null
    var title: String? = null
    /**
     * One-shot flag: when true, the first onPageFinished clears it and asks the page to start its
     * document download.
     */
    var is_download = false

    /**
     * Read from KEY_FROMTYPE; 1 makes initData rewrite the link through
     * OtherUtils.buildLocalWebUrl, any other value loads the link unchanged, and a missing extra
     * gives 0.
     */
    var fromType = 0
    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Reads the extras into the fields initData consumes, registers for EventBus events (undone in
     * onDestroy) and starts watching the window for the soft keyboard.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(false).statusBarColor(R.color.white).navigationBarColor(R.color.white).navigationBarEnable(true).fitsSystemWindows(true).keyboardEnable(true).init()
        getBundleData()
        EventBus.getDefault().register(this)

        val decorView = window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)

            val screenHeight = decorView.height
            // The visible frame's bottom moves up when the keyboard covers the window, so its gap
            // to the decor height approximates the keyboard height; e.g. a decor of 2000 px with a
            // visible bottom of 1200 gives 800.
            val keyboardHeight = screenHeight - rect.bottom

            // A gap above 15% of the decor height counts as an open keyboard: at 2000 px, gaps
            // above 300 qualify. The listener fires on every layout pass, so the page can receive
            // repeated up or down calls for the same state.
            if (keyboardHeight > screenHeight * 0.15) { // 键盘弹出
                LogUtils.d("键盘弹出" + keyboardHeight)
                mWebView!!.evaluateJavascript("window.nativeKeyboardUpEvent()", null)
            } else { // 键盘收起
                LogUtils.d("键盘收起" + keyboardHeight)
                mWebView!!.evaluateJavascript("window.nativeKeyboardDownEvent()", null)
            }
        }
    }

    /**
     * Uses !! on extras, so a launch with no extras throws; absent title or link stay null, an
     * absent is_download is false and an absent fromType is 0.
     */
    private fun getBundleData() {
        intent.extras!!.apply {
            title = get(KEY_TITLE) as String?
            link = get(KEY_LINK) as String?
            is_download = getBoolean("is_download")
            fromType = getInt(KEY_FROMTYPE)
        }
    }

    @SuppressLint("JavascriptInterface")
    override fun initData() {
        LogUtils.d("initData url:$link")
        var finalUrl = link
        // For fromType 1 the helper returns a pair: the URL to load and an optional message, shown
        // as a toast when non-null.
        if (fromType == 1 && finalUrl != null) {
            // 构建本地URL
            val buildResult = OtherUtils.buildLocalWebUrl(finalUrl)
            finalUrl = buildResult.first
            buildResult.second?.let {
                showToast(it)
            }
        }
        // The default progress indicator gets a transparent color, and a failed main frame shows
        // layout_webview_error with error_reload_tv as its click view; a null URL loads the empty
        // string.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mBinding.flContainerWebView, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(resources.getColor(R.color.transparent), 0)
            .setMainFrameErrorView(R.layout.layout_webview_error, R.id.error_reload_tv)
            .createAgentWeb()
            .ready().go(finalUrl ?: "")
        mWebView = mAgentWeb?.webCreator?.webView
        val webSettings = mWebView!!.settings
        webSettings.javaScriptEnabled = true
        // Pinch zoom is enabled with the on-screen buttons hidden; overview mode and
        // NARROW_COLUMNS fit wide pages to the screen width.
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.minimumFontSize = 10
        webSettings.displayZoomControls = false
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        // These let pages loaded from file URLs read other local files and make requests to other
        // origins.
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true


        // Exposes every @JavascriptInterface method of this activity to page scripts as
        // window.android; methods without the annotation cannot be called from the page.
        mWebView!!.addJavascriptInterface(this, "android")
        mWebView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtils.d("onPageFinished")
                // Runs after every page load; the guide flag defaults to true and is written false
                // right after window.showGuide, so the guide fires on only one load.
                val showAiGuide =
                    SpCommonUtil.getSharedPref(SpCommonUtil.getShowAiGuide(), true) as Boolean
                if (showAiGuide) {
                    mWebView!!.evaluateJavascript("window.showGuide()", null)
                    SpCommonUtil.putSharedPref(SpCommonUtil.getShowAiGuide(), false)
                }

                // is_download is cleared before the coroutine suspends, so another onPageFinished
                // during the one-second delay does not start a second download.
                launchInLifecycle {
                    if (is_download) {
                        is_download = false
                        showLoading()
                        delay(1000)
                        LogUtils.d("nativeDownloadDocFile")
                        mWebView!!.evaluateJavascript("window.nativeDownloadDocFile()", null)
                    }
                }
            }
        }
        // TitleChromeClient only forwards onReceivedTitle to the base class.
        mWebView!!.webChromeClient = TitleChromeClient()

        //设置下载
        mWebView!!.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength -> }
    }

    @JavascriptInterface
    fun back() {
        finish()
    }

    @JavascriptInterface
    fun getCustomerServiceConfig() {
        // Reads the stored customer_service string (empty if unset) and returns it through
        // window.nativeCustomerServiceConfigUpdate; evaluateJavascript must run on the UI thread,
        // hence runOnUiThread from the bridge thread.
        val config = SpCommonUtil.getSharedPref("customer_service", "") as String
        LogUtils.d("config:$config")
        runOnUiThread {
            mWebView!!.evaluateJavascript("window.nativeCustomerServiceConfigUpdate(`$config`)", null)
        }
    }

    @JavascriptInterface
    fun showPptLoading() {
        // Only posts a PptLoadingEvent for subscribers to react to.
        EventBus.getDefault().post(PptLoadingEvent())
    }

    @SuppressLint("Range")
    private fun getFileName(uri: Uri): String {
        var result: String? = null
        if (uri.scheme == "content") {
            contentResolver.query(uri, null, null, null, null).use {
                if (it?.moveToFirst() == true) {
                    result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result!!.substring(cut + 1)
            }
        }
        return result!!
    }

    private fun onBack() {
        // Steps back in the WebView history when AgentWeb can, and finishes the activity only when
        // there is nothing left to go back to.
        runOnUiThread {
            if (!mAgentWeb!!.back()) {
                finish()
            }
        }
    }


    fun getUriFileSize(context: Context, uri: Uri): Long {
        // Queries only the SIZE column; returns -1 when the provider gives no cursor or no row, so
        // an unknown size passes the 40 MB check in onActivityResult.
        val cursor = context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                return it.getLong(0)
            }
        }
        return -1L
    }

    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 with RESULT_OK is handled: the picked document is copied into the
        // external Downloads folder, read back, Base64-encoded and posted as PptFileEvent type 1,
        // which PPTInput forwards to the page.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            val uri = data!!.data

            // The limit is 1024 * 1024 * 40 = 41,943,040 bytes; a larger file only gets a toast
            // and nothing is copied.
            if (getUriFileSize(this, uri!!) > 1024 * 1024 * 40) {
                showToast("仅支持40MB及2万字以内文件")
                return
            }

            // The target name is the provider's display name; isInsideDir rejects names whose
            // canonical path leaves Downloads, such as ../x, and the method then returns without
            // any message.
            val target = PathUtils.getExternalDownloadsPath() + "/" + getFileName(uri)
            if (!isInsideDir(PathUtils.getExternalDownloadsPath(), target)) {
                return
            }
            FileUtils.createOrExistsFile(target)

            val inputStream: InputStream? = contentResolver.openInputStream(uri)
            val outPutStream = File(target)
            FileIOUtils.writeFileFromIS(outPutStream, inputStream)
            // Base64.DEFAULT inserts a line break every 76 characters, and the whole file is held
            // in memory as bytes and as a string, which the 40 MB cap bounds.
            val content  = Base64.encodeToString(outPutStream.readBytes(), Base64.DEFAULT)
            EventBus.getDefault().post(PptFileEvent(1, getFileName(uri), content))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying AgentWeb tears down its WebView; unregistering afterwards keeps EventBus from
        // delivering to the finished activity, and isRegistered avoids a second unregister.
        mAgentWeb?.destroy()
        mAgentWeb = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed: the page gets the first say through window.pageBack.
            // evaluateJavascript's callback gets the JSON of the script's return value, so a
            // missing pageBack yields "false" and only a literal "true" stops onBack.
            mWebView!!.evaluateJavascript("(function(){if(typeof window.pageBack==='function'){window.pageBack();return true;}return false;})()") { result ->
                if (result != "true") {
                    onBack()
                }
            }
            return true
        }
        // Non-back keys go to AgentWeb first, then to the default handling.
        return mAgentWeb!!.handleKeyEvent(keyCode, event) || super.onKeyDown(
            keyCode,
            event
        )
    }

    /**
     * 原生展示toast提示
     */
    @JavascriptInterface
    fun showH5Toast(msg: String) {
        // Bridge calls arrive off the UI thread, so the toast, like the loading dialog calls
        // below, is posted to it.
        runOnUiThread { showToast(msg) }
    }

    /**
     * 原生展示loading dialog
     */
    @JavascriptInterface
    fun h5ShowLoading() {
        runOnUiThread {
            showLoading()
        }
    }

    /**
     * 原生隐藏loading dialog
     */
    @JavascriptInterface
    fun h5DismissLoading() {
        runOnUiThread {
            dismissLoading()
        }
    }

    /**
     * 通知原生刷新我的文档
     */
    @JavascriptInterface
    fun updateMyDoc() {
        LogUtils.d("h5 updateMyDoc")
        // Only posts the event; the refresh happens in whichever screens subscribe to it.
        EventBus.getDefault().post(MyDocUpdatedEvent())
    }

    /**
     * 原生返回拉取用户，h5 更新用户信息
     */
    @JavascriptInterface
    fun updateUserInfo() {
        runOnUiThread {
            // The common parameters go into a TreeMap, so Gson writes the keys in sorted order;
            // the extra fields are added and the whole map is assigned to window.nativeParams in
            // one script. user_num is the current useNumFlow value as JSON, and check_mode is "1"
            // or "0" from the feature switch.
            val params = EncryptInterceptor.CommonParams.build() as TreeMap<String, String>
            params["iv"] = "YOUR_IV_PLACEHOLDER"
            params["key"] = "YOUR_KEY_PLACEHOLDER"
            params["vip_end_time"] = "" + UserManager.getInstance().getVipEndTime()
            params["user_num"] = Gson().toJson(UserManager.getInstance().useNumFlow.value)
            params["check_mode"] = if (BusinessConfig.isFeatureOn()) "1" else "0"

            mWebView!!.evaluateJavascript(
                "javascript:(function() {window.nativeParams = ${Gson().toJson(params)};console.log('Native params injected:', window.nativeParams);})();",
                null
            )
        }
    }

    /**
     * h5 更新使用次数
     */
    @JavascriptInterface
    fun updateUseNum(
        json: String
    ) {
        // Malformed JSON only prints a stack trace; updateUseNum still runs with whatever
        // use-number state UserManager already holds.
        try {
            UserManager.getInstance().setUseNumFromJson(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        UserManager.getInstance().updateUseNum(this)
    }

    /**
     * 原生更新用户信息，h5获取新的用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUser(event: UserUpdatedEvent) {
        // Delivered on the main thread; the 300 ms postDelayed defers
        // window.nativeUserInfoIsUpdate, and the log records the VIP state at that later moment.
        mWebView!!.postDelayed({
            LogUtils.d("nativeUserInfoIsUpdate:" + UserManager.getInstance().isVip())
            mWebView!!.evaluateJavascript("window.nativeUserInfoIsUpdate()", null)
        }, 300)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PPTInput(event: PptFileEvent) {
        LogUtils.d("PPTInput:" + event.type + "----" + event.fileName + "------" + event.content + FileUtils.isFileExists(event.content))
        // Calls window.nativeSelectedFile(type, name, content): the name sits in a double-quoted
        // JS string and the content in a template literal, which keeps the Base64 line breaks
        // intact.
        mWebView!!.evaluateJavascript("window.nativeSelectedFile (" + event.type + ",\"" + event.fileName + "\",`" + event.content + "`)", null)
    }


    /**
     * 去登录
     */
    @JavascriptInterface
    fun goLogin() {
        // Starts the login navigation first, then logs the user out on the UI thread.
        OtherUtils.navigateToLogin()
        runOnUiThread { UserManager.getInstance().logout() }
    }


    /**
     * 去投诉
     */
    @JavascriptInterface
    fun goAppeal(
        appealType: Int,
        appealResourceId: Int
    ){
        val url = DefaultConfigUrls.getAppealUrl()
        // Adds the appeal type, resource id, user id and session token to the common params, then
        // opens the URL in CommonWebviewActivity titled 投诉 through createBundle with the default
        // fromType 0.
        val params = OtherUtils.buildCommonParams().apply {
            put("appeal_type", appealType.toString())
            put("appeal_resource_id", appealResourceId.toString())
            put("user_id", UserManager.getInstance().getUserIdOrDefault())
            put("token", BusinessConfig.getSessionToken())
        }
        val startUrl = OtherUtils.appendParams(url, params)
        LogUtils.d("投诉:" + startUrl)

        startActivity(CommonWebviewActivity::class.java, createBundle(startUrl, "投诉"))
    }

    /**
     * 去会员中心
     */
    @JavascriptInterface
    fun goVip(from: String) {
        OtherUtils.openVipPageWithBack(true, from)
    }

    /**
     * 按类型打开历史记录页
     */
    @JavascriptInterface
    fun goHistory(templateId: Int, isGov: Int, type: Int) {
        // Type 1 opens /home/history with template_id and is_gov, type 2 opens /ppt/history and
        // ignores both ids; any other type does nothing.
        when (type) {
            1  -> {
                Router.getInstance()
                    .build("/home/history")
                    .withInt("template_id", templateId)
                    .withInt("is_gov", isGov)
                    .navigation()
            }
            2 -> {
                Router.getInstance().build("/ppt/history").navigation()
            }
        }

    }

    @JavascriptInterface
    fun showFileSelectPopup() {
        runOnUiThread {
            FileSelectPopup(this).showPopupWindow() }
    }

    @JavascriptInterface
    fun goCustomerServicePage(type: Int) {
        runOnUiThread {
            // The title passed to the customer-service route comes from
            // OtherUtils.getCustomerServiceText(type).
            Router.getInstance().build("/user/customerService").withString("title", OtherUtils.getCustomerServiceText(type)).navigation()
        }
    }

    @JavascriptInterface
    fun downloadMyDoc(type: Int, title: String, html: String) {
        // title becomes the file name under Downloads and is checked with isInsideDir first. Type
        // 1 writes html as the file's text, and type 2 passes html to FileDownloader as the
        // download source. In both cases an existing file is just opened, and other types do
        // nothing.
        LogUtils.d("downloadMyDoc")
        if (!isInsideDir(PathUtils.getExternalDownloadsPath(), PathUtils.getExternalDownloadsPath() + "/" + title)) {
            return
        }
        launchInLifecycle {
            if (type == 1) {
                showLoading()
                val path = PathUtils.getExternalDownloadsPath() + "/" + title
                if (FileUtils.isFileExists(path)) {
                    dismissLoading()
                    FileOpener.openFile(this@CommonFullScreenWebviewActivity, path)
                    return@launchInLifecycle
                }
                FileUtils.createOrExistsFile(path)
                FileIOUtils.writeFileFromString(File(path), html)
                FileOpener.openFile(this@CommonFullScreenWebviewActivity, path)
                dismissLoading()
                return@launchInLifecycle
            }
            if (type == 2) {
                showLoading()
                val path = PathUtils.getExternalDownloadsPath() + "/" + title
                if (FileUtils.isFileExists(path)) {
                    dismissLoading()
                    FileOpener.openFile(this@CommonFullScreenWebviewActivity, path)
                    return@launchInLifecycle
                }
                // The loading dialog stays up here; DownloadProgressListener updates it and
                // dismisses it.
                FileDownloader.startDownload(this@CommonFullScreenWebviewActivity, html, path, DownloadProgressListener(this@CommonFullScreenWebviewActivity))
                return@launchInLifecycle
            }
        }
    }

    private fun isInsideDir(base: String, path: String): Boolean {
        // Compares canonical paths, which resolve .. segments and symlinks; the trailing separator
        // keeps /sd/Download_x from matching /sd/Download, and base itself does not count as
        // inside. E.g. base /sd/Download with title ../a.txt resolves to /sd/a.txt and fails.
        val dir = File(base).canonicalPath + File.separator
        return File(path).canonicalPath.startsWith(dir)
    }

    @JavascriptInterface
    fun checkShowGuide(key: String) {
        // A key defaults to true, so an unseen key shows the guide, and h5_show_guide_ppt is also
        // gated by isPageAndPptGuideOn. The flag is not cleared here; the page clears it through
        // onGuideIsShowing.
        val isGuide = SpCommonUtil.getSharedPref(key, true) as Boolean
        if (isGuide) {
            if (key == "h5_show_guide_ppt" && !SpCommonUtil.isPageAndPptGuideOn()) return

                runOnUiThread {
                   mWebView!!.evaluateJavascript("window.showGuide()", null)
                }

        }
    }

    @JavascriptInterface
    fun onGuideIsShowing(key: String) {
        // Once false, later checkShowGuide calls for this key do nothing.
        SpCommonUtil.putSharedPref(key, false)
    }

    @JavascriptInterface
    fun sendUmengEvent(eventName: String, key: String, value: String) {
        // Forwards one key/value pair for the named event to EventTracker.
        EventTracker.onEvent(this@CommonFullScreenWebviewActivity, eventName, key, value)
    }

    class TitleChromeClient : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

    }

    @JavascriptInterface
    fun showErrorDialog(title: String, msg: String, code: Int) {
        // Calls itself again on the UI thread when invoked from the bridge thread, so the dialog
        // code below always runs on the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) return runOnUiThread { showErrorDialog(title, msg, code) }
        val dialog = BaseHitHaveTitleDialog(
            this@CommonFullScreenWebviewActivity,
            title,
            "$msg$code",
            "我知道了",
            "截图联系客服"
        )

        val s = SpannableString("$msg$code")

        // The span starts at msg.length - 1, so the last character of msg and the whole code are
        // orange; e.g. msg "错误码:" (4 chars) with code 502 gives "错误码:502" and a span from 3 to 7.
        s.setSpan(OrangeSpan(), msg.length -1 , "$msg$code".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.contentView!!.text = s


        dialog.setOnDialogClickListener(object : BaseHitHaveTitleDialog.OnDialogClickListener {

            override fun onDismiss2() {

            }

            override fun onLeftClick() {
                dialog.dismiss()
            }

            // The right button also opens customer service; the left one only closes the dialog.
            override fun onRightClick() {
                dialog.dismiss()
                OtherUtils.openCustomerService(this@CommonFullScreenWebviewActivity)
            }

        })
        dialog.show()
        // Any loading dialog the page left open is dismissed once the error dialog is shown.
        dismissLoading()
    }

    /**
     * Maps FileDownloader callbacks onto the loading dialog: progress shows text such as 正在下载42%,
     * and progress 100, success and failure all dismiss it; success also opens the file and
     * failure shows a toast.
     */
    private class DownloadProgressListener(private val activity: CommonFullScreenWebviewActivity) : FileDownloader.DownloadListener {
        override fun onProgress(progress: Int) {
            activity.showLoading("正在下载$progress%")
            if (progress == 100) {
                activity.dismissLoading()
            }
        }

        override fun onSuccess(path: String) {
            activity.dismissLoading()
            FileOpener.openFile(activity, path)
        }

        override fun onFailure(msg: String) {
            activity.dismissLoading()
            activity.showToast("下载失败")
        }
    }

    /**
     * createBundle and getBundleData share these keys; createBundle never writes is_download, so a
     * caller that needs the download adds that extra itself.
     */
    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_LINK = "key_link"
        private const val KEY_FROMTYPE = "key_fromTye"

        fun getTitleKey(): String {
            return KEY_TITLE
        }

        fun getLinkKey(): String {
            return KEY_LINK
        }

        fun getFromTypeKey(): String {
            return KEY_FROMTYPE
        }

        /**
         * A missing fromType defaults to 0, which makes initData load the link unchanged.
         */
        fun createBundle(link: String?, title: String?, fromType: Int = 0): Bundle {
            val bundle = Bundle()
            bundle.putString(getLinkKey(), link)
            bundle.putString(getTitleKey(), title)
            bundle.putInt(getFromTypeKey(), fromType)
            return bundle
        }
    }
}
