/*
 * Runs an AI chat screen in which a WebView renders the conversation and native views supply the
 * input box, buttons, template strip and popups. Native code drives the page by calling window
 * functions through evaluateJavascript, and the page calls back through the @JavascriptInterface
 * methods registered under the name "android". The config flow from the view model supplies the
 * local page URL and the template list, so setupWebView has already registered the bridge before
 * any page loads. Opening the history is a round trip: the button asks the page for the chat id,
 * and the page's returnChatId answer opens the popup. The new-user guide is gated by a shared
 * preference, and its dismissal feeds markShownOnce.
 */
package cn.misatix.module.chat.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings

import ext.singleClick as onClick

import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.base.BaseFragment
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.entity.main.TragetPageBean
import cn.misatix.libcommon.ui.activity.web.CommonFullScreenWebviewActivity
import cn.misatix.libcommon.ui.activity.web.CommonWebviewActivity
import cn.misatix.libcommon.ui.pop.PptContentInputPop
import cn.misatix.libcommon.utils.AiWriteWebManager
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.FileDownloader
import cn.misatix.libcommon.utils.FileOpener
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.PageNavigator
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.module.chat.adapter.ChatMouldAdapter
import cn.misatix.module.chat.pop.ChatGuidePop
import cn.misatix.module.chat.pop.ChatHistoryPop
import cn.misatix.module.chat.vm.AiChatViewModel

import config.DefaultConfigUrls
import app.ui.dialog.BaseHitHaveTitleDialog
import app.net.EncryptInterceptor
import app.sp.SpCommonUtil

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

import stat.StatKeys

import com.alibaba.android.arouter.launcher.ARouter as AppRouter

import event.ZipDownloader

import viewbinding.databinding.FragmentAiChatBinding

import java.io.File
import java.util.TreeMap

/**
 * 对话页
 */
class AIChatFragment : BaseFragment<FragmentAiChatBinding>() {

    /**
     * Only returnChatId assigns this, so it holds the last id the page reported (0 until then),
     * and showHistoryPop marks that entry as selected.
     */
    var mCurrentChatId = 0

    /**
     * getConfig is called at the end of initView, and its result arrives through configFlow, which
     * initObserve collects.
     */
    var viewModel: AiChatViewModel = AiChatViewModel()
    var mouldAdapter: ChatMouldAdapter = ChatMouldAdapter()
    /**
     * markShownOnce only increments this while it is 0 or less, so the ZipDownloader event is
     * posted at most once per fragment instance.
     */
    private var pendingLoadCount = 0
    private var hasShownOnce = false // 是否已经显示过的标记
    // 新人引导弹窗
    private var mouldPopup: ChatGuidePop? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The listener runs on every layout pass and treats the gap between the root height and
        // the bottom of the visible frame as the keyboard. For example, a root of 2000 px with a
        // visible bottom of 1200 gives 800 px, which exceeds the 300 px threshold (15%), so llWeb
        // shifts up by 800 px plus 25 dp. The matching JS event is sent on every pass, not only
        // when the state changes.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            try {
                val rect = Rect()
                binding.root.getWindowVisibleDisplayFrame(rect)
                val screenHeight: Int = binding.root.height
                val keyboardHeight = screenHeight - rect.bottom
                val isKeyboardShown = keyboardHeight > screenHeight * 0.15
                if (isKeyboardShown) {
                    binding.llWeb.translationY = -keyboardHeight.toFloat() - (SizeUtils.dp2px(25f))
                    binding.webview.evaluateJavascript("window.nativeKeyboardUpEvent()", null)
                } else {
                    binding.llWeb.translationY = 0f
                    binding.webview.evaluateJavascript("window.nativeKeyboardDownEvent()", null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // History requires login and does not open the popup here; the page's answer through
        // returnChatId opens it.
        binding.ivHistory.onClick {
            if (!UserManager.getInstance().isLoggedIn()) {
                OtherUtils.navigateToLogin()
                return@onClick
            }
            hideSoftInput(binding.etInput)
            // 打开聊天历史
            requestChatId()
            EventTracker.onEvent(activity, StatKeys.chatEventName(), StatKeys.chatEventKey(), "AI对话_历史记录")
        }
        binding.ivNewChat.onClick {
            // 开始新聊天
            startNewChat(0)
            EventTracker.onEvent(activity, StatKeys.chatEventName(), StatKeys.chatEventKey(), "AI对话_开启新对话")
        }

        binding.tvSend.onClick {
            if (!UserManager.getInstance().isLoggedIn()) {
                OtherUtils.navigateToLogin()
                return@onClick
            }
            // Mode 1 is passed through to the page unchanged. Empty text is rejected inside
            // sendMessage, and the input is not cleared here.
            sendMessage(1, binding.etInput.text.toString())
            hideSoftInput(binding.etInput)
            EventTracker.onEvent(activity, StatKeys.chatEventName(), StatKeys.chatEventKey(), "AI对话_发送消息")
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, i: Int, i1: Int, i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding.ivExpand.visibility =
                    if (binding.etInput.lineCount >= 5) View.VISIBLE else View.GONE
            }
        })
        binding.ivExpand.onClick {
            showInputPop()
        }
        binding.rvMould.adapter = mouldAdapter
        // The template's target type and value are placed verbatim inside double-quoted JS string
        // literals for the page's h5OpenNewWeb.
        mouldAdapter.setOnItemClickListener { _, _, pos ->
            val item = mouldAdapter.getItem(pos)
            binding.webview.evaluateJavascript(
                "window.h5OpenNewWeb(\"${item.target_page.type}\",\"${item.target_page.value}\")", null
            )
            EventTracker.onEvent(activity, StatKeys.chatEventName(), StatKeys.chatEventKey(), "AI对话_底部推荐功能")
        }
        // 设置客服按钮
        binding.ivService.onClick {
            AppRouter.getInstance().build("/user/customerService")
                .withString("title", OtherUtils.getCustomerServiceText(5)).navigation()
        }
        // The bridge must exist before loadUrl runs, and loadUrl only runs when configFlow emits
        // after getConfig.
        setupWebView()
        // 初始化配置
        viewModel.getConfig()
    }

    override fun initObserve() {
        super.initObserve()
        launchInLifecycle {
            // An emission with an empty h5_url leaves both the page and the template list
            // untouched. A build error shows a toast and triggers checkWebZip, but localWebUrl is
            // still loaded, and each emission replaces the whole template list.
            viewModel.configFlow.collect {
                if (it.h5_url.isEmpty()) {
                    return@collect
                }
                // 加载本地网页
                val (localWebUrl, error) = OtherUtils.buildLocalWebUrl(it.h5_url)
                if (error != null) {
                    showToast(error)
                    AiWriteWebManager.checkWebZip()
                }
                binding.webview.loadUrl(localWebUrl)

                mouldAdapter.setNewInstance(it.tiny_template_list.toMutableList())
            }
        }
    }

    fun startNewChat(newChatId: Int) {
        // The input is cleared before the page is told to switch, so text typed for the previous
        // chat does not carry over.
        binding.etInput.setText("")
        // 切换到指定id
        binding.webview.evaluateJavascript("window.aiChatEventChangeChat($newChatId)", null)
    }

    fun requestChatId() {
        // 获取聊天id
        binding.webview.evaluateJavascript("window.aiChatEventGetChatId()", null)
    }

    fun sendMessage(mode: Int, message: String) {
        if (message.isEmpty()) {
            showToast("请输入文本")
            return
        }

        // The message is Base64-encoded from UTF-8 so that quotes, backticks or newlines in the
        // user's text cannot break the JS call; the page must decode it. Base64.DEFAULT inserts a
        // line break every 76 output characters, which is allowed inside the backtick template
        // literal.
        val base64Message = Base64.encodeToString(
            message.toByteArray(Charsets.UTF_8),
            Base64.DEFAULT
        )
        binding.webview.evaluateJavascript(
            "window.aiChatEventSendMsg ($mode,`$base64Message`,0,0)",
            null
        )
    }

    fun showInputPop() {
        // 显示输入框
        val popup = PptContentInputPop()
        popup.listener = object : PptContentInputPop.InputListener {
            // Submitting only replaces the input text; the user still has to press send.
            override fun onSubmit(msg: String) {
                // 获取输入内容
                binding.etInput.setText(msg)
            }
        }
        // A dialog shown through a fragment manager is committed asynchronously, so the current
        // input text is copied into it 200 ms later in the lifecycle scope, not immediately.
        popup.show(activity!!.fragmentManager, "dialog")
        launchInLifecycle {
            delay(200)
            popup.setContent(binding.etInput.text.toString())
        }
    }

    fun showHistoryPop() {
        // 显示聊天历史
        val popup = ChatHistoryPop(activity as BaseActivity<*>)
        LogUtils.d("currentChatId:$mCurrentChatId")
        popup.setSelectedId(mCurrentChatId)
        popup.setListener(object : ChatHistoryPop.OnChatSelectedListener {
            override fun onChatSelected(selectedId: Int) {
                // 获取选中的聊天id
                startNewChat(selectedId)
                binding.etInput.setText("")
            }
        })
        popup.showPopupWindow()
    }

    /**
     * 隐藏状态变化回调，按需显示新人引导弹窗
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // The guide check runs only when the fragment becomes visible, and the preference defaults
        // to true. If the guide switch is on, showMouldPopup shows the guide and clears the flag
        // itself; otherwise the flag is cleared here. For example, if the switch is off the first
        // time the fragment is shown, the guide never appears later, even if the switch is turned
        // on.
        if (!hidden) {
            val checkNewUser =
                SpCommonUtil.getSharedPref(SpCommonUtil.getShowChatGuide(), true) as Boolean
            if (checkNewUser) {
                // 检查是否需要显示新人引导
                if (SpCommonUtil.isPageAndChatGuideOn()) {
                    // 显示新人引导弹窗
                    showMouldPopup()
                    return
                }
                SpCommonUtil.putSharedPref(
                    SpCommonUtil.getShowChatGuide(), false
                )
            }
        }
    }

    /**
     * 引导弹窗关闭后的处理
     */
    fun refreshFromHidden() {
        // 标记已经显示过
        markShownOnce()
    }

    /**
     * 标记已经显示过，可以执行一次性操作
     */
    fun markShownOnce(needPop: Boolean = false) {
        // With the default needPop = false, as in refreshFromHidden, the first call posts
        // ZipDownloader(3). Any later call only finds pendingLoadCount above 0 and does nothing.
        if (!hasShownOnce) {
            hasShownOnce = true
        }
        if (pendingLoadCount <= 0) {
            pendingLoadCount++
            if (!needPop) {
                EventBus.getDefault().post(ZipDownloader(3))
            }
        }
    }

    // 显示新人引导弹窗
    fun showMouldPopup() {
        // Dismissing the guide leads through refreshFromHidden to markShownOnce. The preference is
        // cleared as soon as the guide is shown, so it will not reappear even if it is never
        // dismissed normally.
        val popup = ChatGuidePop(activity as BaseActivity<*>)
        popup.setOnDismissListener(object :
            BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                refreshFromHidden()
            }
        })
        popup.showPopupWindow()  // 立即显示弹窗
        mouldPopup = popup
        SpCommonUtil.putSharedPref(SpCommonUtil.getShowChatGuide(), false)
    }

    /**
     * 检查引导弹窗是否正在显示
     */
    override fun isPopupShowing(): Boolean {
        // mouldPopup stays null until showMouldPopup runs, so before that this reports false.
        return mouldPopup?.isShowing ?: false
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun setupWebView() {
        binding.webview.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            allowFileAccess = true
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
            javaScriptCanOpenWindowsAutomatically = true // 允许JavaScript自动打开窗口
        }

        // 添加JS接口，必须与h5中定义相同
        binding.webview.addJavascriptInterface(this, "android")
    }

    // H5调用的原生接口

    /**
     * 跳转充值页
     * @param from 从哪里跳转过来的
     */
    @JavascriptInterface
    fun goVip(from: String){
        OtherUtils.openVipPageWithBack(true, from);
    }

    /**
     * 跳转登录页
     */
    @JavascriptInterface
    fun goLogin(){
        OtherUtils.navigateToLogin()
    }

    /**
     * 发送友盟统计
     * @param eventName 事件名
     * @param key 参数名
     * @param value 参数值
     */
    @JavascriptInterface
    fun sendUmengEvent(eventName: String, key: String, value: String){
        EventTracker.onEvent(activity, eventName, key, value);
    }

    /**
     * 跳转投诉页
     * @param resourceId 资源id
     * @param type 投诉类型
     */
    @JavascriptInterface
    fun goAppeal(type: Int, resourceId: Int){
        // The appeal type, resource id, user id and session token are added to the common
        // parameters and appended to the appeal URL as query parameters.
        val baseUrl = DefaultConfigUrls.getAppealUrl()
        val headerParams = OtherUtils.buildCommonParams()
        headerParams["appeal_type"] = type.toString()
        headerParams["appeal_resource_id"] = resourceId.toString()
        headerParams["user_id"] = UserManager.getInstance().getUserIdOrDefault()
        headerParams["token"] = BusinessConfig.getSessionToken()
        // 构建完整的URL
        val url = OtherUtils.appendParams(baseUrl, headerParams)
        // 记录投诉URL用于调试，不含用户参数
        LogUtils.d("投诉:$baseUrl")
        launchActivity(
            CommonWebviewActivity::class.java, CommonFullScreenWebviewActivity.createBundle(
                url, "投诉"
            )
        )
    }


    /**
     * 显示h5提示
     */
    @JavascriptInterface
    fun showH5Toast(msg: String){
        // If the fragment is detached, activity is null and the toast is dropped.
        activity?.runOnUiThread { showToast(msg) }
    }

    /**
     * 跳转新页面
     * @param type 页面类型
     * @param value 页面参数
     */
    @JavascriptInterface
    fun openNewWeb(type: String, value: String) {
        // The page's type/value pair becomes the same kind of target-page bean that the templates
        // carry, and navigation is done natively with an empty second argument.
        val page = TragetPageBean().apply {
            this.type = type
            this.value = value
        }
        PageNavigator.navigate(activity as BaseActivity<*>, "", page)
    }

    /**
     * 重置对话输入框内容
     * @param content 输入框内容
     */
    @JavascriptInterface
    fun resetChatInputContent(content: String) {
        // This assumes the fragment is still attached; the input is filled on the UI thread via
        // fillChatInput.
        activity!!.runOnUiThread {
            fillChatInput(content)
        }
    }

    /**
     * H5返回当前会话id，随后打开聊天历史
     * @param chatId 会话id
     */
    @JavascriptInterface
    fun returnChatId(chatId: Int) {
        LogUtils.d("returnChatId:$chatId")
        // This is the second half of the history round trip: the id is stored first, so
        // showHistoryPop selects it when it runs on the UI thread.
        mCurrentChatId = chatId
        activity!!.runOnUiThread {
            showHistoryPop()
        }
    }

    @JavascriptInterface
    fun downloadMyDoc(type: Int, title: String, html : String){
        // Type 1 writes the html string to a file in Downloads and opens it. Type 2 treats the
        // same argument as a download URL. Both reuse an existing file with the same title without
        // writing it again, and if resolveDocPath returns null the call ends with no feedback.
        launchInLifecycle {
            when(type){
                1->{
                    val localPath = resolveDocPath(title) ?: return@launchInLifecycle
                    // Loading is shown before the existence check and dismissed on both paths.
                    showLoading()
                    if (FileUtils.isFileExists(localPath)) {
                        dismissLoading()
                        FileOpener.openFile(activity!!, localPath)
                        return@launchInLifecycle;
                    }
                    FileUtils.createOrExistsFile(localPath)
                    FileIOUtils.writeFileFromString(File(localPath), html)
                    dismissLoading()
                    FileOpener.openFile(
                        activity as BaseActivity<*>, localPath
                    )
                }
                2->{
                    val localPath = resolveDocPath(title) ?: return@launchInLifecycle
                    if (FileUtils.isFileExists(localPath)) {
                        FileOpener.openFile(activity!!, localPath)
                        return@launchInLifecycle;
                    }
                    // The downloader's callbacks drive the loading text, so progress 40 shows
                    // "正在下载40%". Success opens the path the downloader reports.
                    FileDownloader.startDownload(activity as BaseActivity<*>, html, localPath, object:FileDownloader.DownloadListener{
                        override fun onFailure(msg: String) {
                            dismissLoading()
                            showToast("下载失败")
                        }

                        override fun onProgress(progress: Int) {
                            showLoadingText("正在下载$progress%")
                        }

                        override fun onSuccess(path: String) {
                            dismissLoading()
                            FileOpener.openFile(
                                activity as BaseActivity<*>, path
                            )
                        }

                    })
                }
            }
        }
    }

    /**
     * 拼接文档本地路径，路径需位于文档目录内
     * @param title 文件名
     */
    private fun resolveDocPath(title: String): String? {
        // Both the base directory and the candidate are canonicalised before comparison, so a
        // title such as "../x.doc" resolves outside Downloads and yields null. The trailing
        // separator on the prefix stops a sibling directory whose name starts with the same text
        // from matching. When the check passes, the non-canonical path is returned.
        val localPath = PathUtils.getExternalDownloadsPath() + "/" + title
        return try {
            val basePath = File(PathUtils.getExternalDownloadsPath() + "/").canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            if (File(localPath).canonicalPath.startsWith(prefix)) localPath else null
        } catch (e: java.io.IOException) {
            null
        }
    }

    /**
     * 设置对话输入框内容，非空时弹出键盘
     * @param content
     */
    private fun fillChatInput(content: String) {
        // Blank content only clears the field. Otherwise the cursor moves to the end and the
        // keyboard opens so the user can edit the text the page supplied.
        binding.etInput.setText(content)
        if (!content.isNullOrBlank()) {
            binding.etInput.requestFocus()
            binding.etInput.setSelection(content.length)
            showSoftInput(binding.etInput)
        }
    }

    @JavascriptInterface
    fun h5ShowLoading(){
        activity!!.runOnUiThread {
            showLoading()
        }

    }

    @JavascriptInterface
    fun h5DismissLoading(){
        activity!!.runOnUiThread {
            dismissLoading()
        }
    }

    @JavascriptInterface
    fun showErrorDialog(title: String, msg: String, time: Int){
        // When called from the bridge thread, the method re-posts itself to the main thread and
        // returns; the second call passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) return activity!!.runOnUiThread { showErrorDialog(title, msg, time) }
        val dialog = BaseHitHaveTitleDialog(activity!!, title,
            msg+time,"我知道了","截图联系客服")
        // The highlighted span starts at msg.length - 1, so it covers the last character of msg
        // plus the time. For example, msg "错误" with time 5 gives "错误5" and colours "误5". msg must
        // be non-empty for the start index to be valid.
        val spannableString = SpannableString(msg+time)
        // The span only recolours the text; its click handler does nothing.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(Color.parseColor("#FF631B")) //改变颜色
            }

            override fun onClick(widget: View) {
            }
        }
        spannableString.setSpan(clickableSpan, msg.length-1, (msg+time).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.contentView!!.text = spannableString
        dialog.setOnDialogClickListener(object : BaseHitHaveTitleDialog.OnDialogClickListener {
            override fun onLeftClick() {
                dialog.dismiss()
            }
            override fun onRightClick() {
                // The right button dismisses the dialog before opening customer service.
                dialog.dismiss()
                OtherUtils.openCustomerService(activity!!)
            }
            override fun onDismiss2() {
            }
        })
        dialog.show()
    }

    /**
     * 向H5注入原生参数
     */
    @JavascriptInterface
    fun updateUserInfo() {
        try {
            // evaluateJavascript must run on the WebView's thread, so injection is posted there;
            // any exception while posting is swallowed.
            activity?.runOnUiThread {
                injectNativeParams()
            }
        } catch (e: Exception) {
        }
    }

    private fun injectNativeParams() {
        // The common parameters come back as a TreeMap, so their keys are sorted and the JSON that
        // Gson produces lists them in that order.
        val params = (EncryptInterceptor.CommonParams.build() as TreeMap<String, String>)
        params["iv"] = "YOUR_IV_16_BYTES"
        params["key"] = "YOUR_KEY_16BYTES"

        // String concatenation turns the VIP end time into its text form before it goes into the
        // string-only map.
        val isVip: String = "" + UserManager.getInstance().getVipEndTime()

        params["vip_end_time"] = isVip
        val jsonString = Gson().toJson(params)

        // The JSON object is evaluated as a JS object literal and assigned to window.nativeParams
        // for the page to read.
        binding.webview.evaluateJavascript(
            "javascript:(function() {" +
                    "window.nativeParams = " + jsonString + ";" +
                    "console.log('Native params injected:', window.nativeParams);" +
                    "})();", null
        )

    }


    /**
     * 根据配置显示客服入口
     */
    fun updateServiceVisibility() {
        // Customer-service entry 5 decides this visibility, and the same index supplies the title
        // used when ivService is clicked.
        binding.ivService.visibility = if (OtherUtils.isCustomerServiceEntryShown(5)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
