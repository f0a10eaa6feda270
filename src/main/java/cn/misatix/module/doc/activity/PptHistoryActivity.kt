/*
 * Shows a paged list of the user's generated documents and lets each one be opened, renamed,
 * deleted or exported. History pages arrive from PptHistoryViewModel.historyFlow. They replace the
 * list in MyDocAdapter when page is 1 and are appended to it otherwise. Any row still marked
 * WAIT_START starts one shared 3-second poll, which patches rows in place until none are pending.
 * The more menu stores the chosen item in editData, which rename, delete and export all read
 * later. Export loads a local page into the WebView and, once it finishes, asks the page script to
 * download; methods annotated @JavascriptInterface serve that script under the name android.
 */
package cn.misatix.module.doc.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.doc.MyDocBean
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.FileDownloader
import cn.misatix.libcommon.utils.FileOpener
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.PageNavigator
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.doc.adapter.MyDocAdapter
import cn.misatix.module.doc.vm.PptHistoryViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import app.ui.dialog.BaseHitHaveTitleDialog
import app.ui.dialog.InputDialog
import event.UnreadDocEvent
import ext.singleClick as onSingleClick
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap
import kotlinx.coroutines.delay
import app.net.EncryptInterceptor
import org.greenrobot.eventbus.EventBus
import ui.popup.MoreMenuPopup
import res.R
import app.sp.SpCommonUtil
import stat.StatKeys
import viewbinding.databinding.ActivityPptHistoryBinding

/**
 * Reached through ARouter by this path.
 */
@Route(path = "/ppt/history")
class PptHistoryActivity : BaseActivity<ActivityPptHistoryBinding>() {

    val viewModel: PptHistoryViewModel by viewModels()
    /**
     * Holds all loaded pages in order: a page-1 result replaces its data and later pages are
     * appended.
     */
    var adapter = MyDocAdapter()
    /**
     * Number of the last requested page, starting at 1; load-more pre-increments it and a
     * successful rename resets it to 1 before refetching.
     */
    var page = 1
    /**
     * Item last picked through the more menu, set only in showDocMenu; rename, delete and the
     * delete-result observer read it, so reading it before any menu was shown throws.
     */
    lateinit var editData: MyDocBean
    /**
     * Set when export loads a page and cleared in onPageFinished, so only that one load runs the
     * download script.
     */
    var is_download = false
    /**
     * Non-null while the status poll is running; startTimer checks it so that repeated calls start
     * no second timer.
     */
    private var pollTimer: Timer? = null
    /**
     * Starts the first page fetch, then subscribes to the view-model flows.
     */
    override fun initData() {

        getBundleData()
        viewModel.fetchHistoryData(page)
        addObserve()
    }

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarHelper.applyTransparentStatusBar(this)
        mBinding.rvHistory.adapter = adapter
        // Rows still generating (finish_reason WAIT_START) only show a toast; all others open
        // their target page.
        adapter.setOnItemClickListener { _, _, position ->

            val bean = adapter.getItem(position)
            if (bean.finish_reason == "WAIT_START") {
                showToast("AI PPT 生成中，请稍候")
                return@setOnItemClickListener
            }
            PageNavigator.navigate(this, bean.title, bean.target_page)
        }
        page = 1
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMore = true
        // Requests the next page, for example page 2 after the first load; the result is appended
        // by the historyFlow observer.
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.fetchHistoryData(++page)
        }
        mBinding.tvCreate.onSingleClick { finish() }
        adapter.addChildClickViewIds(R.id.iv_more)
        // Applies the same WAIT_START guard to the more icon before opening the menu.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_more) {
                val bean = adapter.getItem(position)
                if (bean.finish_reason == "WAIT_START") {
                    showToast("AI PPT 生成中，请稍候")
                    return@setOnItemChildClickListener
                }
                showDocMenu(adapter.getItem(position))//显示更多弹窗
                EventTracker.onEvent(
                    this,
                    StatKeys.getEventId(),
                    StatKeys.getEventKey(), if (bean.type == 1) "文档_写作更多操作" else "文档_PPT更多操作"
                )
            }
        }
        initWeb()
    }

    override fun onDestroy() {
        // Stops the poll so its task no longer fires after the activity is destroyed.
        pollTimer?.cancel()
        super.onDestroy()
    }

    fun getBundleData() {

        intent.extras
    }

    fun addObserve() {

        launchInLifecycle {
            viewModel.historyFlow.collect {

                adapter.loadMoreModule.loadMoreComplete()
                // A full page of 20 rows keeps load-more enabled, while a shorter page ends it;
                // for example, 20 rows leave it on and 7 rows turn it off.
                adapter.loadMoreModule.isEnableLoadMore = it.size == 20
                var showRedPoint = false
                // Marks unread when any row has type 2 and is_read 2, and calls startTimer for
                // each WAIT_START row; only the first call starts a timer.
                for (bean in it) {
                    if (bean.type == 2 && bean.is_read == 2) {

                        showRedPoint = true
                    }
                    if (bean.finish_reason == "WAIT_START") {
                        startTimer()
                    }
                }
                // Posted for every page received, so the flag reflects only the rows in the latest
                // page.
                EventBus.getDefault().post(UnreadDocEvent(showRedPoint))

                // Page 1 replaces the whole list and decides between the list and the empty view;
                // later pages only append.
                if (page == 1) {

                    adapter.setNewInstance(it.toMutableList())
                    if (it.isEmpty()) {

                        mBinding.rvHistory.visibility = View.GONE
                        mBinding.llEmpty.visibility = View.VISIBLE
                    } else {

                        mBinding.rvHistory.visibility = View.VISIBLE
                        mBinding.llEmpty.visibility = View.GONE
                    }
                } else {

                    adapter.addData(it.toMutableList())
                }
            }
        }
        launchInLifecycle {

            // Shows the server message, removes editData only on success, then recomputes the
            // empty state either way.
            viewModel.deleteFlow.collect {

                showToast(it.msg)
                if (it.isSuccess()) {
                    adapter.remove(editData)
                }
                if (adapter.data.isEmpty()) {
                    mBinding.rvHistory.visibility = View.GONE
                    mBinding.llEmpty.visibility = View.VISIBLE
                } else {
                    mBinding.rvHistory.visibility = View.VISIBLE
                    mBinding.llEmpty.visibility = View.GONE
                }
            }
        }
        launchInLifecycle {

            // On success, reloads from page 1 so the new title comes back through historyFlow.
            viewModel.renameFlow.collect {

                showToast(it.msg)
                if (it.isSuccess()) {
                    page = 1
                    viewModel.fetchHistoryData(page)
                }
            }
        }
    }

    /**
     * 删除
     */
    fun del(id: Int) {

        // Calls the delete endpoint directly, removes editData from the adapter once the call
        // returns, and switches to the empty view if no rows remain.
        launchInLifecycle {

            LogUtils.d("del:${id}")
            var base = CommonNetWork.getInstance()
                .deleteMyDoc(id)
            LogUtils.d("del1:${id}")
            adapter.remove(editData)
            if (adapter.data.isEmpty()) {
                mBinding.llEmpty.visibility = View.VISIBLE
                mBinding.rvHistory.visibility = View.GONE
            }
            showToast(base.msg)
        }
    }

    /**
     * 弹重命名文档弹窗
     */
    private fun showRenameDialog() {
        // The input is prefilled with the current title of editData.
        val reNameDialog =
            InputDialog(this, "重命名", editData.title, "取消", "确认")
        reNameDialog.setOnDialogClickListener(object : InputDialog.InputDialogListener {
            override fun onLeftClick() {
                reNameDialog.dismiss()
            }

            override fun onConfirm(msg: String) {
                // Empty input shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(msg)) {
                    showToast("请输入文档名")
                    return
                }
                reNameDialog.dismiss()
                rename(editData.id, msg)
                EventTracker.onEvent(
                    this@PptHistoryActivity,
                    StatKeys.getEventId(),
                    StatKeys.getEventKey(), if (editData.type == 1) "文档_写作重命名" else "文档_PPT重命名"
                )
            }

            override fun onDismiss4() {

            }
        })
        reNameDialog.show()
    }

    /**
     * 重命名文档
     */
    fun rename(id: Int, title: String) {

        launchInLifecycle {
            // A successful rename resets paging and refetches, and the historyFlow observer
            // replaces the list.
            var base = CommonNetWork.getInstance().renameMyDoc2(id, title)
            showToast(base.msg)
            if (base.isSuccess()) {
                page = 1
                viewModel.fetchHistoryData(page)
            }
        }
    }

    /**
     * 弹出更多弹窗
     */
    private fun showDocMenu(bean: MyDocBean) {
        // Stored before any action, because the rename and delete dialogs read editData rather
        // than bean.
        editData = bean
        val moreMenuDialog = MoreMenuPopup(this)
        moreMenuDialog.bindListener(object : MoreMenuPopup.MoreMenuListener {
            override fun onRename() {

                showRenameDialog()
            }

            override fun onDelete() {
                confirmDelete()
            }

            override fun onExport() {

                is_download = true
                // buildLocalWebUrl returns the page address and an optional hint, which is shown
                // as a toast when present.
                var (url, hintMsg) = OtherUtils.buildLocalWebUrl(bean.target_page.value)
                if (hintMsg != null) {
                    showToast(hintMsg)
                }
                LogUtils.d("本地地址：" + url)
                mBinding.webview.loadUrl(url)
            }
        })
        moreMenuDialog.showPopupWindow()
    }

    private fun confirmDelete() {

        val deleteDialog = BaseHitHaveTitleDialog(this, "要删除这个文档吗？", editData.title, "取消", "删除")
        deleteDialog.setOnDialogClickListener(object : BaseHitHaveTitleDialog.OnDialogClickListener {
            override fun onDismiss2() {

            }

            override fun onLeftClick() {

                deleteDialog.dismiss()
            }

            override fun onRightClick() {

                deleteDialog.dismiss()
                // Deletes by the id of the item the menu was opened for.
                del(editData.id)
                EventTracker.onEvent(
                    this@PptHistoryActivity,
                    StatKeys.getEventId(),
                    StatKeys.getEventKey(), if (editData.type == 1) "文档_写作删除" else "文档_PPT删除"
                )
            }
        })
        deleteDialog.show()
    }

    @SuppressLint("JavascriptInterface")
    private fun initWeb() {

        val webSettings = mBinding.webview.settings
        // 启用JavaScript
        webSettings.javaScriptEnabled = true
        //是否可以缩放
        webSettings.setSupportZoom(true)
        //启用内置缩放
        webSettings.builtInZoomControls = true
        //不显示缩放按钮
        webSettings.displayZoomControls = false
        //使用宽视图窗口
        webSettings.useWideViewPort = true
        //显示全部大小
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        //允许访问文件
        webSettings.allowFileAccess = true
        // 允许 file URL 中的 JS 访问其他 file URL
        webSettings.allowFileAccessFromFileURLs = true
        // 允许 file URL 中的 JS 访问任意来源（可能有安全隐患）
        webSettings.allowUniversalAccessFromFileURLs = true
        //支持通过js打开新的窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Exposes this activity's @JavascriptInterface methods to page script as window.android.
        mBinding.webview.addJavascriptInterface(this, "android")
        mBinding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String
            ): Boolean {
                // Returning false lets the WebView load every link itself.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                //首次进入展示引导弹框
                if (SpCommonUtil.isPageAndPptGuideOn()) {
                    mBinding.webview.evaluateJavascript(
                        "window.showGuide()",
                        null
                    )

                    SpCommonUtil.putSharedPref(SpCommonUtil.showPptPageGuide, "off")
                }
                // When an export is pending, clears the flag first so later loads do not repeat
                // it, then shows loading for 1000 ms before calling
                // window.nativeDownloadDocFile().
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

    @JavascriptInterface
    fun h5ShowLoading() {

        // WebView calls interface methods on a background thread, so UI work is posted to the main
        // thread.
        runOnUiThread {

            showLoading()
        }
    }

    @JavascriptInterface
    fun h5DismissLoading() {

        runOnUiThread {

            dismissLoading()
        }
    }

    @JavascriptInterface
    fun sendUmengEvent(eventName: String, key: String, value: String) {

        // Forwards the page's tracking event unchanged.
        EventTracker.onEvent(this, eventName, key, value)
    }

    @JavascriptInterface
    fun goVip(from: String) {

        OtherUtils.openVipPageWithBack(true, from)
    }

    @JavascriptInterface
    fun goLogin() {

        OtherUtils.navigateToLogin()
    }

    @JavascriptInterface
    fun downloadMyDoc(type: Int, title: String, html: String) {

        LogUtils.d("downloadMyDoc")
        // Type 1 writes html as the file's contents, and type 2 treats html as a download address
        // for FileDownloader. In both cases a file already at the path is opened as it is. A title
        // that resolveDownloadPath rejects ends the coroutine before loading is shown.
        launchInLifecycle {
            when (type) {
                1 -> {

                    var filePath = resolveDownloadPath(title) ?: return@launchInLifecycle
                    showLoading()
                    if (FileUtils.isFileExists(filePath)) {

                        FileOpener.openFile(this@PptHistoryActivity, filePath)
                        dismissLoading()
                    } else {

                        // Creates the file and any missing parent folders before writing the text.
                        FileUtils.createOrExistsFile(filePath)
                        var file = File(filePath)
                        FileIOUtils.writeFileFromString(file, html)
                        FileOpener.openFile(this@PptHistoryActivity, filePath)
                        dismissLoading()
                    }
                }

                2 -> {

                    var filePath = resolveDownloadPath(title) ?: return@launchInLifecycle
                    showLoading()
                    if (FileUtils.isFileExists(filePath)) {

                        FileOpener.openFile(this@PptHistoryActivity, filePath)
                        dismissLoading()
                    } else {

                        FileDownloader.startDownload(
                            this@PptHistoryActivity,
                            html,
                            filePath,
                            object : FileDownloader.DownloadListener {
                                override fun onProgress(progress: Int) {

                                    // Shows the percentage in the loading text; at 100 it
                                    // dismisses it, and onSuccess dismisses again before opening
                                    // the file.
                                    showLoading("正在下载$progress%")
                                    if (progress == 100) {

                                        dismissLoading()
                                    }
                                }

                                override fun onSuccess(path: String) {

                                    dismissLoading()
                                    FileOpener.openFile(this@PptHistoryActivity, path)
                                }

                                override fun onFailure(msg: String) {

                                    dismissLoading()
                                    showToast("下载失败")
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Joins the title onto the public Downloads folder and accepts it only if the canonical result
     * stays strictly inside that folder. With folder D, the title "a.pptx" gives D/a.pptx, and
     * "../x" resolves outside D and gives null. An empty title resolves to D itself, which is no
     * longer than the prefix, so it also gives null.
     */
    private fun resolveDownloadPath(title: String): String? {
        val filePath = PathUtils.getExternalDownloadsPath() + "/" + title
        val dirPath = File(PathUtils.getExternalDownloadsPath() + "/").canonicalPath
        val targetPath = File(filePath).canonicalPath
        // The trailing separator stops a sibling such as D2/x from matching a folder D by plain
        // string prefix.
        val prefix = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        // Returns the joined path rather than the canonical one.
        return if (targetPath.startsWith(prefix) && targetPath.length > prefix.length) filePath else null
    }

    @JavascriptInterface
    fun updateUserInfo() {

        runOnUiThread {

            // Starts from the interceptor's parameter map, cast to TreeMap so the JSON keys come
            // out sorted. It adds three entries and assigns the resulting object to
            // window.nativeParams in the page.
            val params = EncryptInterceptor.build() as TreeMap<String, String>

            params["iv"] = "YOUR_AES_IV"
            params["key"] = "YOUR_AES_KEY"
            // Sent to the page as the string form of the stored VIP end time.
            params["vip_end_time"] = UserManager.getInstance().getVipEndTime().toString()

            // 将参数转换为JSON
            val gson = Gson()
            val nativeParamsJson = gson.toJson(params)

            // 调用JavaScript函数注入参数
            val js = "javascript:(function() {window.nativeParams = " + nativeParamsJson + ";})();"

            mBinding.webview.evaluateJavascript(js, null)
        }
    }

    fun startTimer() {

        // Keeps to one timer; a pending row seen while polling is already active adds nothing.
        if (pollTimer != null) return
        // 轮询生成中的文档状态，全部生成完成后停止
        val timer = Timer()
        pollTimer = timer
        // First runs after 3000 ms, then every 3000 ms on the Timer thread; each run hands the
        // request to the lifecycle coroutine scope.
        timer.schedule(object : TimerTask() {

            override fun run() {

                launchInLifecycle {
                    // Fetches the status list and compares its rows against the adapter's current
                    // rows.
                    val myDoc = CommonNetWork.getInstance().getMyDocData(2, 1, "")
                    var refresh = false
                    myDoc.rows.forEach {
                        if (it.finish_reason == "WAIT_START") {

                            refresh = true
                        }
                        // Replaces each loaded row whose id matches and whose finish_reason
                        // changed, then redraws only that position. For example, a row at index 3
                        // leaving WAIT_START is swapped in and notifyItemChanged(3) is called.
                        adapter.data.forEach { myDocBean ->
                            if (it.id == myDocBean.id && it.finish_reason != myDocBean.finish_reason) {

                                val index = adapter.data.indexOf(myDocBean)
                                adapter.data[index] = it
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }

                    // Stops once no returned row is WAIT_START, and clears pollTimer so a later
                    // pending row can start polling again.
                    if (!refresh) {

                        timer.cancel()
                        pollTimer = null
                    }
                }
            }
        }, 3000, 3000)
    }
}
