/*
 * Runs a search over the user's own documents and lets each result be opened, renamed, deleted or
 * exported. A submitted keyword and a page number go to viewModel.search. The result arrives on
 * resultFlow, and showSearchResult switches between the initial, empty and data panels and either
 * replaces or appends rows. The more menu stores the chosen item in editData. Rename and delete
 * then go through the view model, whose flows patch the list and post UpdateMyDocEvent. Export
 * loads a local page into the web view; once it finishes loading, the page's download script runs,
 * and downloadMyDoc on the "android" bridge writes or downloads the file.
 */
package cn.misatix.module.doc.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import androidx.activity.viewModels

import app.ui.dialog.BaseHitHaveTitleDialog
import app.ui.dialog.InputDialog

import ext.singleClick as throttleClick
import ext.singleClick as throttleClickOnce

import app.net.EncryptInterceptor

import app.res.AppResources

import app.sp.SpCommonUtil

import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.entity.doc.MyDocBean
import cn.misatix.libcommon.ui.adapter.AiMouldChildAdapter
import cn.misatix.libcommon.ui.adapter.KeywordAdapter
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.FileDownloader
import cn.misatix.libcommon.utils.FileOpener
import cn.misatix.libcommon.utils.ListUtils
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.PageNavigator
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.doc.adapter.MyDocAdapter
import cn.misatix.module.doc.vm.MyDocSearchViewModel

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson

import ui.popup.MoreMenuPopup

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus

import stat.StatKeys

import event.UpdateMyDocEvent
import event.ChangeTabEvent

import viewbinding.databinding.ActivityMyDocSearchBinding

import java.io.File
import java.util.TreeMap

class MyDocSearchActivity : BaseActivity<ActivityMyDocSearchBinding>(){

    private val viewModel by viewModels<MyDocSearchViewModel>()

    /**
     * One-based page index. Every new search resets it to 1 and load-more increments it;
     * showSearchResult uses page == 1 to decide between replacing and appending rows.
     */
    private var page = 1
    /**
     * Last submitted, trimmed query. Load-more reuses it, so paging continues the same search even
     * if the text field has changed since.
     */
    private var keyword = ""
    /**
     * Item picked from the more menu. showMoreActions sets it before the rename or delete dialogs
     * open, and the delete and rename collectors act on whatever it holds when their flow emits.
     */
    lateinit var editData: MyDocBean

    var docAdapter = MyDocAdapter()
    var keywordAdapter = KeywordAdapter()
    var aiMouldAdapter = AiMouldChildAdapter()

    /**
     * Holds the requested title between the rename call and the renameFlow result, when it is
     * copied into editData.title.
     */
    var newName = ""
    /**
     * Set by the export action and cleared by onPageFinished, so only a page load started by
     * export triggers the download script.
     */
    var is_download = false

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyDefaultStatusBar(this)
        changStatusDark(true)

        // The phrase's span runs from its indexOf position to that position plus the phrase
        // length, so only that phrase gets the colour and underline.
        if (SpCommonUtil.isChatConfOn()) {
            val spannableString = SpannableString("暂无相关内容 \n试试下方热门模板，或去问问AI智能助手吧")
            val startIndex = spannableString.indexOf("AI智能助手")
            val endIndex = startIndex + "AI智能助手".length
            // The span's onClick is empty; taps are handled by the view-level click listener
            // below, so the span only styles the text.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#00E0CD")
                    ds.isUnderlineText = true
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.tvHit.text = spannableString
        } else {
            mBinding.tvHit.text = "暂无相关内容\n试试下方热门模板"
        }

        // With the chat config on, a tap posts ChangeTabEvent(3) and closes this screen; with it
        // off, the tap does nothing.
        mBinding.tvHit.throttleClick(block = {
            if (SpCommonUtil.isChatConfOn()) {
                EventBus.getDefault().post(ChangeTabEvent(3))
                finish()
            }
        })

        // An empty trimmed input only shows a toast and leaves keyword and page untouched.
        mBinding.tvSearch.setOnClickListener {
            if (!TextUtils.isEmpty(mBinding.etSearch.text.toString().trim())) {
                keyword = mBinding.etSearch.text.toString().trim()
                page = 1
                search()
            } else {
                showToast("请输入关键字")
            }
        }

        mBinding.etSearch.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH)
        // keyword and page are updated for any editor action, but search runs only for
        // IME_ACTION_SEARCH; returning false leaves the default editor handling in place.
        mBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                LogUtils.d("actionId:$actionId")
                keyword = mBinding.etSearch.text.toString().trim()
                page = 1
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    search()

                return false
            }

        })

        // Regaining focus always returns to the initial panel with search history, hiding results,
        // the empty hint and hot templates; losing focus changes nothing.
        mBinding.etSearch.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {

                mBinding.llInit.visibility = View.VISIBLE
                mBinding.llKeywords.visibility = View.VISIBLE
                mBinding.llEmpty.visibility = View.GONE
                mBinding.llHot.visibility = View.GONE
                mBinding.llData.visibility = View.GONE

                refreshKeywords()
            }

        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear icon is visible only while the field has text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    mBinding.ivClear.visibility = View.GONE
                } else {
                    mBinding.ivClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Setting empty text also fires onTextChanged, which hides the clear icon.
        mBinding.ivClear.setOnClickListener {

            refreshKeywords()

            mBinding.etSearch.setText("")

            mBinding.llInit.visibility = View.VISIBLE
            mBinding.llKeywords.visibility = View.VISIBLE
            mBinding.llEmpty.visibility = View.GONE
            mBinding.llHot.visibility = View.GONE
            mBinding.llData.visibility = View.GONE
        }

        mBinding.mDocRv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        // The more icon must be registered here for the child-click listener below to receive its
        // taps.
        docAdapter.addChildClickViewIds(AppResources.ViewIds.iv_more)
        mBinding.mDocRv.adapter = docAdapter

        // showSearchResult later turns load-more on or off according to how many rows each page
        // returns.
        docAdapter.loadMoreModule.isEnableLoadMore = true
        docAdapter.loadMoreModule.isAutoLoadMore = true

        // Opening an item requires login; items whose finish_reason is WAIT_START are blocked with
        // a toast. The tracking label depends on whether type is 1.
        docAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (UserManager.getInstance().isLoggedIn()) {
                val bean = docAdapter.getItem(position)
                if (bean.finish_reason == "WAIT_START") {
                    showToast("AI PPT 生成中，请稍候")
                    return@setOnItemClickListener
                }
                PageNavigator.navigate(
                    this@MyDocSearchActivity,
                    bean.title,
                    bean.target_page
                )
                EventTracker.onEvent(
                    this@MyDocSearchActivity, StatKeys.getEventId(), StatKeys.getEventKey(),
                    if (bean.type == 1) "文档_写作详情" else "文档_PPT详情"
                )
            } else {
                OtherUtils.navigateToLogin()
            }
        }

        // The same WAIT_START guard applies before the menu opens.
        docAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == AppResources.ViewIds.iv_more) {
                val bean = docAdapter.getItem(position)
                if (bean.finish_reason == "WAIT_START") {
                    showToast("AI PPT 生成中，请稍候")
                    return@setOnItemChildClickListener
                }
                showMoreActions(docAdapter.getItem(position))
                EventTracker.onEvent(
                    this@MyDocSearchActivity, StatKeys.getEventId(), StatKeys.getEventKey(),
                    if (bean.type == 1) "文档_写作更多操作" else "文档_PPT更多操作"
                )
            }
        }

        // page is incremented before the request, so the following result has page != 1 and is
        // appended rather than replacing the list.
        docAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                viewModel.search(keyword, page)
            }
        })

        // Scrolling is disabled in both directions so the history chips wrap into rows and the
        // keyword list itself never scrolls.
        val layoutManager = object : FlexboxLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        layoutManager.setFlexWrap(FlexWrap.WRAP)
        layoutManager.setFlexDirection(FlexDirection.ROW)
        mBinding.rvKeyword.layoutManager = layoutManager

        mBinding.rvKeyword.adapter = keywordAdapter
        // Tapping a history chip copies it into the field and runs a fresh page-1 search.
        keywordAdapter.setOnItemClickListener { adapter, view, position ->
            mBinding.etSearch.setText(keywordAdapter.getItem(position))
            keyword = mBinding.etSearch.text.toString().trim()
            page = 1
            search()
        }

        // Hot templates show in two columns; a tap navigates by the template's name and
        // target_page.
        mBinding.rvHotMould.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 2)
        mBinding.rvHotMould.adapter = aiMouldAdapter
        aiMouldAdapter.setOnItemClickListener { adapter, view, position ->

            val bean = aiMouldAdapter.getItem(position)
            PageNavigator.navigate(
                this@MyDocSearchActivity,
                bean.name,
                bean.target_page
            )
        }

        // Overwrites the stored document-search history and hides the whole history block.
        mBinding.ivKeywordDel.throttleClickOnce(block = {
            SpCommonUtil.putSharedPref(SpCommonUtil.searchKeywordDoc, "")

            mBinding.rlKeywords.visibility = View.GONE
        })

        refreshKeywords()

        // After 200 ms the field takes focus and the keyboard opens; gaining focus also fires the
        // focus listener, which shows the initial panel and refreshes history.
        mBinding.etSearch.postDelayed({
            // 请求焦点
            mBinding.etSearch.requestFocus()
            // 光标移到开头
            mBinding.etSearch.setSelection(0)
            showSoftInput(mBinding.etSearch)
        }, 200)


        // The web view is set up once here and is used only by export.
        initWebView()
    }

    override fun initData() {

    }

    override fun initObserve() {
        super.initObserve()
        // An emission is skipped only when keyword is empty, page is 1 and rows are empty. Any
        // other emission renders the rows and replaces the hot template list.
        launchInLifecycle {
            viewModel.resultFlow.collect { data ->
                if (keyword.isNotEmpty() || page != 1 || !data.rows.isEmpty()) {
                    showSearchResult(data.rows)
                    aiMouldAdapter.setNewInstance(data.hot_template_list.toMutableList())
                }
            }
        }

        // The message is always shown; only on success is editData removed from the list and other
        // screens told to refresh.
        launchInLifecycle {
            viewModel.deleteFlow.collect { data ->
                showToast(data.msg)
                if (data.isSuccess()) {
                    docAdapter.remove(editData)
                    EventBus.getDefault().post(UpdateMyDocEvent())
                }
            }
        }

        // On success the cached item's title is replaced and only that row is redrawn, found by
        // its index in the adapter data.
        launchInLifecycle {
            viewModel.renameFlow.collect { data ->
                showToast(data.msg)
                if (data.isSuccess()) {

                    EventBus.getDefault().post(UpdateMyDocEvent())
                    editData.title = newName

                    docAdapter.notifyItemChanged(docAdapter.data.indexOf(editData))
                }
            }
        }
    }

    /**
     * Reloads history saved under the document-search key and hides the section when there is
     * none.
     */
    fun refreshKeywords() {
        val keywords = OtherUtils.getSearchHistory(SpCommonUtil.searchKeywordDoc)
        keywordAdapter.setNewInstance(keywords.toMutableList())
        mBinding.rlKeywords.visibility = if (keywords.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Ends the load-more spinner first. Non-empty results show the data panel; page 1 replaces the
     * list and later pages append. Load-more stays on only when exactly 20 rows arrived: 20 rows
     * means another page may exist, 13 rows marks the last page. Empty results turn load-more off.
     * On page 1 an empty result shows the empty hint and hot templates; on later pages the
     * existing list is kept.
     */
    private fun showSearchResult(list: List<MyDocBean>) {
        docAdapter.loadMoreModule.loadMoreComplete()
        val isEmpty = ListUtils.isEmpty(list)
        if (!isEmpty) {
            mBinding.llData.visibility = View.VISIBLE
            mBinding.mDocRv.visibility = View.VISIBLE
            mBinding.llInit.visibility = View.GONE
            mBinding.llEmpty.visibility = View.GONE
            if (page == 1) {
                docAdapter.setNewInstance(list.toMutableList())
                docAdapter.loadMoreModule.isEnableLoadMore = list.size == 20

            } else {
                docAdapter.addData(list.toMutableList())
                docAdapter.loadMoreModule.isEnableLoadMore = list.size == 20
            }
        } else {
            docAdapter.loadMoreModule.isEnableLoadMore = false
            if (page == 1) {
                mBinding.llData.visibility = View.GONE
                mBinding.llInit.visibility = View.VISIBLE
                mBinding.llKeywords.visibility = View.GONE
                mBinding.llEmpty.visibility = View.VISIBLE
                mBinding.llHot.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Repeats the empty-keyword guard because the editor action can set keyword to an empty
     * string.
     */
    private fun search() {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键字")
            return
        }
        // The keyword is saved to history once the request is sent; clearing focus afterwards does
        // not bring the initial panel back, because the focus listener acts only on gaining focus.
        mBinding.llInit.visibility = View.GONE
        viewModel.search(keyword, page)

        OtherUtils.saveSearchHistory(keyword, SpCommonUtil.searchKeywordDoc)

        mBinding.etSearch.clearFocus()
        hideSoftInput(mBinding.etSearch)
    }

    /**
     * editData is assigned before the popup opens, so the dialogs and flow collectors work on this
     * item.
     */
    private fun showMoreActions(bean: MyDocBean) {
        editData = bean
        val dialog = MoreMenuPopup(this)
        dialog.bindListener(object : MoreMenuPopup.MoreMenuListener {
            override fun onRename() {
                showRenameDialog()
            }

            override fun onDelete() {
                showDeleteDialog()
            }

            // The second value of the URL pair, when not null, is shown as a toast; loading the
            // URL leads to onPageFinished, where is_download starts the export.
            override fun onExport() {

                is_download = true
                val urlPair = OtherUtils.buildLocalWebUrl(bean.target_page.value)
                val loadUrl = urlPair.first
                urlPair.second?.let { showToast(it) }
                LogUtils.d("本地地址：$loadUrl")
                mBinding.webview.loadUrl(loadUrl)
            }

        })

        dialog.showPopupWindow()
    }

    /**
     * The dialog opens prefilled with the current title. An empty name shows a toast and keeps the
     * dialog open; otherwise the name is stored in the newName field before the request so the
     * renameFlow collector can apply it.
     */
    private fun showRenameDialog() {
        val dialog = InputDialog(this,"重命名",editData.title,"取消","确认")
        dialog.setOnDialogClickListener(object : InputDialog.InputDialogListener {
            override fun onLeftClick() {
                dialog.dismiss()
            }

            override fun onConfirm(newName: String) {

                if (TextUtils.isEmpty(newName)) {
                    showToast("请输入文档名")
                    return
                }
                dialog.dismiss()

                this@MyDocSearchActivity.newName = newName
                viewModel.rename(editData.id, newName)
            }

            override fun onDismiss4() {

            }

        })
        dialog.show()
    }

    /**
     * Confirming dismisses the dialog and requests deletion by id; the row is removed only after
     * deleteFlow reports success.
     */
    private fun showDeleteDialog() {
        val dialog = BaseHitHaveTitleDialog(this, "要删除这个文档吗？",editData.title,"取消","删除")
        dialog.setOnDialogClickListener(object : BaseHitHaveTitleDialog.OnDialogClickListener {
            override fun onLeftClick() {
                dialog.dismiss()
            }

            override fun onRightClick() {
                dialog.dismiss()

                viewModel.delete(editData.id)
            }

            override fun onDismiss2() {

            }

        })
        dialog.show()
    }

    @SuppressLint("JavascriptInterface")
    private fun initWebView() {
        mBinding.webview.settings.apply {

            javaScriptEnabled = true
            // 支持缩放
            setSupportZoom(true)
            builtInZoomControls = true // 启用缩放
            displayZoomControls = false // 不显示缩放按钮
            useWideViewPort = true // 任意比例缩放
            loadWithOverviewMode = true // 适应屏幕
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS // 单列布局
            // 允许文件访问
            setAllowFileAccess(true)
            // 增强本地文件访问能力
            setAllowFileAccessFromFileURLs(true)
            setAllowUniversalAccessFromFileURLs(true)
            //  window.open
            setJavaScriptCanOpenWindowsAutomatically(true)
        }
        mBinding.webview.addJavascriptInterface(this, "android")
        mBinding.webview.webViewClient = object : android.webkit.WebViewClient() {
            // Returning false lets the web view load every navigation itself instead of handing it
            // off.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String
            ): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // 新安装引导
                if (SpCommonUtil.getSharedPref(SpCommonUtil.showAiGuide, true) as Boolean) {
                    mBinding.webview.evaluateJavascript("window.showGuide()", null)
                    SpCommonUtil.putSharedPref(SpCommonUtil.showAiGuide, false)
                }

                //导出
                launchInLifecycle {
                    if (is_download) {
                        is_download = false
                        showLoading()
                        delay(1000)
                        LogUtils.d("nativeDownloadDocFile")
                        mBinding.webview.evaluateJavascript("window.nativeDownloadDocFile()", null)
                    }


                }
            }
        }
    }

    /**
     * Called from page script through the bridge; the work is launched in the lifecycle scope.
     * With type 1 the html string is written as text to Downloads/title; with type 2 it is passed
     * to FileDownloader as the source. Any other type does nothing. An existing file with the same
     * name is opened directly and not rewritten.
     */
    @JavascriptInterface
    fun downloadMyDoc(type: Int, title: String, html: String) {
        LogUtils.d("downloadMyDoc")
        launchInLifecycle {
            if (type == 1) {
                showLoading()
                val baseFolder = PathUtils.getExternalDownloadsPath()
                val localFileName =
                    baseFolder + "/" + title
                // Titles whose resolved path falls outside the Downloads folder fail with a toast
                // before anything is written.
                if (!isInsideFolder(baseFolder, localFileName)) {
                    dismissLoading()
                    showToast("下载失败")
                    return@launchInLifecycle
                }
                // 判断文件是否已存在
                if (FileUtils.isFileExists(localFileName)) {
                    dismissLoading()
                    FileOpener.openFile(
                        this@MyDocSearchActivity,
                        localFileName
                    )
                    return@launchInLifecycle
                }

                // The file is created first, then filled with the html text, then handed to
                // FileOpener.
                FileUtils.createOrExistsFile(localFileName)

                FileIOUtils.writeFileFromString(File(localFileName), html)
                FileOpener.openFile(this@MyDocSearchActivity, localFileName)
                dismissLoading()
            } else if (type == 2) {
                showLoading()
                val baseFolder = PathUtils.getExternalDownloadsPath()
                val localFileName =
                    baseFolder + "/" + title
                if (!isInsideFolder(baseFolder, localFileName)) {
                    dismissLoading()
                    showToast("下载失败")
                    return@launchInLifecycle
                }
                // 判断文件是否已存在
                if (FileUtils.isFileExists(localFileName)) {
                    dismissLoading()
                    FileOpener.openFile(
                        this@MyDocSearchActivity,
                        localFileName
                    )
                    return@launchInLifecycle
                }
                // Completion and failure both dismiss the loading dialog; success opens the
                // downloaded path.
                FileDownloader.startDownload(
                    this@MyDocSearchActivity,
                    html,
                    localFileName,
                    object : FileDownloader.DownloadListener {
                        override fun onSuccess(path: String) {
                            dismissLoading()
                            FileOpener.openFile(this@MyDocSearchActivity, path)
                        }

                        override fun onFailure(error: String) {
                            dismissLoading()
                            showToast("下载失败")
                        }

                        // The loading text shows the percentage, for example 45 becomes "正在下载45%";
                        // at 100 the dialog is dismissed even before onSuccess.
                        override fun onProgress(progress: Int) {
                            showLoading("正在下载$progress%")
                            if (progress == 100) {
                                dismissLoading()
                            }
                        }
                    }
                )
            }


        }
    }

    /**
     * Both paths are canonicalised, which resolves ".." segments, and the target must start with
     * the base path plus a separator. For example, base /sdcard/Download with title "../a.doc"
     * resolves to /sdcard/a.doc and is rejected. The added separator also stops
     * /sdcard/Download2/x from matching.
     */
    private fun isInsideFolder(base: String, path: String): Boolean {
        val baseDir = File(base + "/").canonicalFile
        val target = File(path).canonicalFile
        val prefix = if (baseDir.path.endsWith(File.separator)) baseDir.path else baseDir.path + File.separator
        return target.path.startsWith(prefix)
    }

    // 显示加载框
    @JavascriptInterface
    fun h5ShowLoading() {
        // Bridge calls arrive off the main thread, so the dialog work is posted to the UI thread.
        runOnUiThread { showLoading() }
    }

    // 隐藏加载框
    @JavascriptInterface
    fun h5DismissLoading() {
        runOnUiThread { dismissLoading() }
    }

    /**
     * 登录
     */
    @JavascriptInterface
    fun goLogin() {
        // Lets the page send the user to the login screen.
        OtherUtils.navigateToLogin()
    }

    @JavascriptInterface
    fun sendUmengEvent(eventName: String, key: String, value: String) {
        // Forwards the page's event name, key and value to EventTracker unchanged.
        EventTracker.onEvent(this, eventName, key, value)
    }

    @JavascriptInterface
    fun goVip(from: String) {
        // Opens the VIP page with the page-supplied source, passing true as the first argument.
        OtherUtils.openVipPageWithBack(true, from)
    }

    @JavascriptInterface
    fun updateUserInfo() {
        // Runs on the UI thread because evaluateJavascript must be called there.
        runOnUiThread {

            // Starts from the map returned by EncryptInterceptor.build(), cast to TreeMap, adds
            // the iv, key and vip_end_time entries, and serialises it with Gson; as a TreeMap the
            // keys come out in sorted order.
            val params = EncryptInterceptor.build() as TreeMap<String, String>
            params["iv"] = "YOUR_AES_IV"
            params["key"] = "YOUR_AES_KEY"
            params["vip_end_time"] = "${UserManager.getInstance().getVipEndTime()}"

            val paramsStr = Gson().toJson(params)

            // Injects the JSON as window.nativeParams inside a self-invoking function and logs it
            // to the page console.
            mBinding.webview.evaluateJavascript(
                "javascript:(function() {" +
                        "window.nativeParams = " +
                        paramsStr +
                        ";" +
                        "console.log('Native params injected:', window.nativeParams);" +
                        "})();", null
            )
        }
    }
}
