/*
 * Shows the signed-in user's documents in a paged list, filtered by a horizontal type bar, and
 * lets the user open, rename, delete or export each entry. initView wires the two lists and the
 * search entries, initObserve collects the view model's flows into the adapter, and initData fills
 * the type bar and requests page 1. Export goes through the WebView: the menu sets pendingDownload
 * and loads a local page, onPageFinished then calls the page's script, and the page can call back
 * through the "android" JavaScript interface methods. While any loaded item has finish_reason
 * "WAIT_START", a Timer polls page 1 every three seconds and updates changed rows in place.
 */
package cn.misatix.module.doc.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import event.UnreadDocEvent
import ext.singleClick as clickWithDebounce
import ext.singleClick
import app.net.EncryptInterceptor
import app.res.R
import app.sp.SpCommonUtil
import stat.StatKeys
import app.ui.dialog.BaseHitHaveTitleDialog
import app.ui.dialog.InputDialog
import ui.popup.MoreMenuPopup

import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.base.BaseFragment
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.doc.MyDocBean
import cn.misatix.libcommon.http.entity.library.LibraryTypeBean
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.FileDownloader
import cn.misatix.libcommon.utils.FileOpener
import cn.misatix.libcommon.utils.ListUtils
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.PageNavigator
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.doc.activity.MyDocSearchActivity
import cn.misatix.module.doc.adapter.MyDocAdapter
import cn.misatix.module.doc.adapter.MyDocTypeAdapter
import cn.misatix.module.doc.vm.MyDocViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus

import viewbinding.databinding.FragmentDocBinding

import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap

import kotlin.math.abs

class DocFragment : BaseFragment<FragmentDocBinding>() {

    /**
     * Id of the selected type tab, sent with every list request and used to drop flow results for
     * other tabs; 0 is the "全部" entry added in initData.
     */
    var typeId = 0
    private val viewModel = MyDocViewModel()
    val docAdapter = MyDocAdapter()
    var typeAdapter = MyDocTypeAdapter()
    /**
     * 1-based page index. Every full reload resets it to 1 and load-more increments it. docFlow
     * uses page == 1 to decide between replacing and appending.
     */
    var page = 1
    /**
     * The item last picked from the more menu. showMoreMenu sets it before any dialog reads it, so
     * rename, delete and del only work after a menu was opened; reading it earlier throws because
     * it is lateinit.
     */
    lateinit var editData: MyDocBean
    /**
     * Set by export just before loading the page and consumed once in onPageFinished, so only a
     * page load started by export triggers the download script.
     */
    var pendingDownload = false
    /**
     * Non-null only while a poll is running; startTimer checks it to avoid a second Timer, and it
     * is cleared when polling stops or the view is destroyed.
     */
    private var pollTimer: Timer? = null

    @SuppressLint("JavascriptInterface")
    private fun initWeb() {
        val settings: WebSettings = binding.webview.settings
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = true
        settings.allowUniversalAccessFromFileURLs = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Registers this fragment as "android" so page script can call the @JavascriptInterface
        // methods below. Those calls arrive on a WebView thread rather than the main thread, which
        // is why several of them post to runOnUiThread.
        binding.webview.addJavascriptInterface(this, "android")

        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String
            ): Boolean {
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                // The preference defaults to true, so the guide script runs after the first
                // finished load; storing false keeps it from running again until the preference is
                // reset.
                val showGuide =
                    SpCommonUtil.getSharedPref(SpCommonUtil.showAiGuide, true) as Boolean
                if (showGuide) {
                    binding.webview.evaluateJavascript("window.showGuide()", null)
                    SpCommonUtil.putSharedPref(SpCommonUtil.showAiGuide, false)
                }
                // 处理下载请求
                launchInLifecycle {
                    if (pendingDownload) {
                        // The flag is cleared before the one-second delay, so another page finish
                        // during the wait does not queue a second download call.
                        pendingDownload = false
                        showLoading()
                        delay(1000)
                        LogUtils.d("nativeDownloadDocFile")
                        binding.webview.evaluateJavascript("window.nativeDownloadDocFile()", null)
                    }
                }
            }
        }
    }

    private fun showDeleteDialog() {
        // Confirms deletion of editData. The right button calls del and logs an event labelled
        // writing when type is 1 and PPT otherwise.
        val dialog = BaseHitHaveTitleDialog(
            activity as Context,
            "要删除这个文档吗？",
            editData.title,
            "取消",
            "删除"
        )
        dialog.setOnDialogClickListener(object : BaseHitHaveTitleDialog.OnDialogClickListener {
            override fun onLeftClick() {
                dialog.dismiss()
            }

            override fun onRightClick() {
                dialog.dismiss()
                del(
                    editData.id
                )
                EventTracker.onEvent(
                    activity,
                    StatKeys.getEventId(),
                    StatKeys.getEventKey(),
                    if (editData.type == 1
                    ) "文档_写作删除" else "文档_PPT删除"
                )
            }

            override fun onDismiss2() {
            }
        })
        dialog.show()
    }

    private fun showMoreMenu(bean: MyDocBean) {
        // Stored first, because the rename and delete dialogs opened from this menu read editData
        // rather than bean.
        editData = bean
        // 显示更多操作弹窗
        val moreDialog = MoreMenuPopup(activity as Context)
        moreDialog.bindListener(object : MoreMenuPopup.MoreMenuListener {
            override fun onRename() {
                showRenameDialog()
            }

            override fun onDelete() {
                showDeleteDialog()
            }

            override fun onExport() {
                pendingDownload = true
                // buildLocalWebUrl returns a pair: first is the URL to load, second an optional
                // message. The message is shown as a toast, and the page still loads.
                val target = OtherUtils.buildLocalWebUrl(bean.target_page.value)
                val url = target.first
                target.second?.let {
                    showToast(it)
                }
                // 加载网页
                LogUtils.d("本地地址：$url")
                binding.webview.loadUrl(url)
            }
        })
        moreDialog.showPopupWindow()
    }

    private fun showRenameDialog() {
        val dialog =
            InputDialog(
                activity as Context,
                "重命名",
                editData.title,
                "取消",
                "确认"
            )
        dialog.setOnDialogClickListener(object : InputDialog.InputDialogListener {
            override fun onLeftClick() {
                dialog.dismiss()
            }

            override fun onConfirm(msg: String) {
                // TextUtils.isEmpty treats null and "" as empty, so an empty name keeps the dialog
                // open; a name of only spaces passes.
                if (TextUtils.isEmpty(msg)) {
                    showToast("请输入文档名")
                    return
                }
                dialog.dismiss()
                // rename reloads page 1 on success, so the list picks up the new title through
                // docFlow.
                rename(editData.id, msg)
                EventTracker.onEvent(
                    activity,
                    StatKeys.getEventId(),
                    StatKeys.getEventKey(),
                    if (editData.type == 1
                    ) "文档_写作重命名" else "文档_PPT重命名"
                )
            }

            override fun onDismiss4() {
            }
        })
        dialog.show()
    }

    /**
     * 更新空视图状态
     */
    private fun updateEmptyView() {
        // Both branches show the empty container and hide the list. It runs when page 1 comes back
        // empty and at the start of reloadData, and a non-empty page 1 hides it again. Logged-out
        // users also get the login button.
        if (UserManager.getInstance().isLoggedIn()) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.mDocRv.visibility = View.GONE
            binding.tvHit.text = "暂无相关内容"
            binding.tvLogin.visibility = View.GONE
        } else {
            binding.llEmpty.visibility = View.VISIBLE
            binding.mDocRv.visibility = View.GONE
            binding.tvHit.text = "还未登录，暂时不能查看文档"
            binding.tvLogin.visibility = View.VISIBLE
            binding.tvLogin.clickWithDebounce {
                OtherUtils.navigateToLogin()
                EventTracker.onEvent(
                    activity,
                    StatKeys.getEventId(),
                    StatKeys.getEventKey(),
                    "文档_登录"
                )
            }

        }
    }

    /**
     * Waits for deleteMyDoc, then removes editData from the adapter (the object itself, not a
     * lookup by id) and shows the server message. When the last item goes, the empty container is
     * shown without changing its text.
     */
    fun del(id: Int) {
        launchInLifecycle {
            LogUtils.d("del:$id")
            // deleteMyDoc is awaited inside the lifecycle coroutine, so the removal below never
            // runs before the request returns.
            val response = CommonNetWork.getInstance().deleteMyDoc(id)
            LogUtils.d("del1:$id")
            docAdapter.remove(editData)
            if (docAdapter.data.isEmpty()) {
                binding.llEmpty.visibility = View.VISIBLE
                binding.mDocRv.visibility = View.GONE
            }
            showToast(response.msg)
        }
    }

    @JavascriptInterface
    fun h5ShowLoading() {
        // Loading UI must be changed on the main thread, but script calls arrive on a WebView
        // thread.
        activity!!.runOnUiThread { showLoading() }
    }

    @JavascriptInterface
    fun h5DismissLoading() {
        activity!!.runOnUiThread { dismissLoading() }
    }

    @JavascriptInterface
    fun goLogin() {
        OtherUtils.navigateToLogin()
    }

    @JavascriptInterface
    fun goVip(from: String) {
        OtherUtils.openVipPageWithBack(true, from)
    }

    @JavascriptInterface
    fun sendUmengEvent(eventName: String, key: String, value: String) {
        // The event name, key and value come directly from page script.
        EventTracker.onEvent(activity!!, eventName, key, value)
    }

    @JavascriptInterface
    fun updateUserInfo() {
        activity!!.runOnUiThread {
            // The cast requires build() to return a TreeMap. Gson writes its entries in sorted key
            // order.
            val map = EncryptInterceptor.build() as TreeMap<String, String>
            // 添加 iv 和 key
            map["iv"] = "YOUR_AES_IV"
            map["key"] = "YOUR_AES_KEY"
            // vip_end_time is sent as a string because the map only holds String values.
            map["vip_end_time"] = "${UserManager.getInstance().getVipEndTime()}"

            // 将 map 转为 JSON 传给 JS
            binding.webview.evaluateJavascript(
                "javascript:(function() {window.nativeParams = ${
                    Gson().toJson(
                        map
                    )
                };console.log('Native params injected');})();",
                null
            )
        }
    }

    /**
     * 下载文档并打开
     */
    @JavascriptInterface
    fun downloadMyDoc(type: Int, title: String, html: String) {
        LogUtils.d("downloadMyDoc")
        // Type 1 writes html into a file; type 2 treats html as the source handed to
        // FileDownloader. Any other type does nothing. Both branches open an existing file with
        // the same title directly, so a repeated export opens the old file instead of rewriting
        // it.
        launchInLifecycle {
            when (type) {
                1 -> {  // Word
                    // A title that resolves outside the downloads directory gives null and only a
                    // failure toast.
                    val downloadPath = resolveDownloadPath(title)
                    if (downloadPath == null) {
                        showToast("下载失败")
                        return@launchInLifecycle
                    }
                    showLoading()
                    if (FileUtils.isFileExists(downloadPath)) {
                        dismissLoading()
                        FileOpener.openFile(activity!!, downloadPath)
                        return@launchInLifecycle
                    }
                    // Creates missing parent directories and an empty file before the string is
                    // written.
                    FileUtils.createOrExistsFile(downloadPath)
                    FileIOUtils.writeFileFromString(File(downloadPath), html)
                    FileOpener.openFile(activity!!, downloadPath)
                    dismissLoading()
                }
                2 -> {  // PPT
                    val downloadPath = resolveDownloadPath(title)
                    if (downloadPath == null) {
                        showToast("下载失败")
                        return@launchInLifecycle
                    }
                    showLoading()
                    if (FileUtils.isFileExists(downloadPath)) {
                        dismissLoading()
                        FileOpener.openFile(activity!!, downloadPath)
                        return@launchInLifecycle
                    }
                    FileDownloader.startDownload(
                        activity!!,
                        html,
                        downloadPath,
                        object : FileDownloader.DownloadListener {
                            override fun onProgress(progress: Int) {
                                updateLoadingText("正在下载${progress}%")
                                // Loading is dismissed at 100% and again in onSuccess or
                                // onFailure, so each outcome closes it.
                                if (progress == 100) {
                                    dismissLoading()
                                }
                            }

                            override fun onSuccess(path: String) {
                                dismissLoading()
                                FileOpener.openFile(activity!!, path)
                            }

                            override fun onFailure(msg: String) {
                                dismissLoading()
                                showToast("下载失败")
                            }
                        })
                }
            }
        }
    }

    private fun resolveDownloadPath(title: String): String? {
        // Both the base directory and the joined path are made canonical, and the title is
        // rejected unless the result lies strictly inside the base. For example, "a.docx" gives
        // "<downloads>/a.docx" and "../a.docx" resolves to the parent and gives null; an empty
        // title resolves to the base itself, which lacks the trailing separator, so it also gives
        // null.
        val basePath = PathUtils.getExternalDownloadsPath()
        val baseDir = File(basePath).canonicalFile
        val target = File(baseDir, title).canonicalFile
        if (!target.path.startsWith(baseDir.path + File.separator)) {
            return null
        }
        // The returned path is built from the raw base path and title, not from the canonical
        // file.
        return "$basePath/$title"
    }

    /**
     * 重命名文档
     */
    fun rename(id: Int, title: String) {
        launchInLifecycle {
            // The server message is shown whether or not the request succeeded; only success
            // triggers a page 1 reload.
            val response = CommonNetWork.getInstance().renameMyDoc2(id, title)
            showToast(response.msg)
            if (response.isSuccess()) {
                page = 1
                viewModel.getData(typeId, page)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // 收集 myDoc 的 Flow 数据
        launchInLifecycle {
            // Results tagged with another typeId are dropped, so a late reply for a tab the user
            // has left cannot replace the current list.
            viewModel.docFlow.collect { response ->
                if (response.typeId != typeId) return@collect
                // 处理获取到的数据
                var isHaveUnRead = false
                for (item in response.rows) {
                    // An item counts as unread when type is 2 and is_read is 2. Any WAIT_START row
                    // starts polling, and startTimer ignores repeat calls while a timer exists.
                    if (item.type == 2 && item.is_read == 2) {
                        isHaveUnRead = true
                    }
                    if (item.finish_reason == "WAIT_START") {
                        startTimer()
                    }
                }
                // The unread flag is posted for every page received, and it is computed from that
                // page's rows only.
                EventBus.getDefault()
                    .post(UnreadDocEvent(isHaveUnRead))
                // Called before the rows are handled, so the load-more footer resets even for an
                // empty reply.
                docAdapter.loadMoreModule.loadMoreComplete()
                if (page == 1) {
                    if (!ListUtils.isEmpty(response.rows)) {
                        docAdapter.setNewInstance(response.rows.toMutableList())
                        // Page size is taken as 20: a full page of 20 rows keeps load-more on,
                        // while 13 rows turns it off.
                        docAdapter.loadMoreModule.isEnableLoadMore =
                            response.rows.size == 20
                        binding.llEmpty.visibility = View.GONE
                        binding.mDocRv.visibility = View.VISIBLE
                        binding.mDocRv.postDelayed({
                            binding.mDocRv.scrollToPosition(0)
                        }, 200)
                    } else {
                        // An empty first page means there is nothing to show, so the empty view
                        // replaces the list.
                        updateEmptyView()
                    }
                } else {
                    // Later pages are appended. An empty later page gives size 0, which is not 20,
                    // and stops further loading.
                    docAdapter.addData(response.rows.toMutableList())
                    docAdapter.loadMoreModule.isEnableLoadMore =
                        response.rows.size == 20
                }
            }
        }
        launchInLifecycle {
            // Deletions reported through the view model are followed by a reload from page 1 when
            // they succeed.
            viewModel.deleteFlow.collect() { response ->
                showToast(response.msg)
                if (response.isSuccess()) {
                    page = 1
                    viewModel.getData(typeId, page)
                }
            }
        }
    }

    /**
     * Each tick runs on the Timer's thread and starts a lifecycle coroutine. It fetches page 1 of
     * the current typeId with an empty keyword and replaces loaded items whose id matches but
     * whose finish_reason differs. The first tick runs after 3000 ms. Items loaded only from later
     * pages are never compared.
     */
    fun startTimer() {
        if (pollTimer != null) return
        // 创建一个定时器任务
        val timer = Timer()
        pollTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                launchInLifecycle {
                    var isHaveAi = false
                    val myDocTypeBean = CommonNetWork.getInstance().getMyDocData(typeId, 1, "")
                    myDocTypeBean.rows.forEach {
                        if (it.finish_reason == "WAIT_START") {
                            isHaveAi = true
                        }
                        docAdapter.data.forEach { item ->
                            if (it.id == item.id && it.finish_reason != item.finish_reason) {
                                val index = docAdapter.data.indexOf(item)
                                // Replacing an element by index does not change the list's size,
                                // so the surrounding forEach keeps iterating over the same
                                // positions.
                                docAdapter.data[index] = it // 更新数据
                                docAdapter.notifyItemChanged(index) // 通知适配器刷新
                            }
                        }
                    }
                    // Polling stops once the fetched page has no WAIT_START row; clearing
                    // pollTimer lets a later docFlow result start a new one.
                    if (!isHaveAi) {
                        timer.cancel()
                        pollTimer = null
                    }
                }
            }
        }, 3000, 3000) // 每3000毫秒（3秒）执行一次
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val isLoggedIn = UserManager.getInstance().isLoggedIn()
        binding.mTypeRv.layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        binding.mTypeRv.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { _, _, position ->
            LogUtils.d("onitemClick" + position)
            val item = typeAdapter.getItem(position)
            // Switching tabs always restarts at page 1. The fetch only happens when logged in, but
            // the highlight moves either way.
            page = 1
            typeId = item.id
            if (UserManager.getInstance().isLoggedIn()) {
                viewModel.getData(typeId, page)
            }
            typeAdapter.selectPosition(position)
        }

        binding.mDocRv.layoutManager = LinearLayoutManager(activity)

        // Registering iv_more routes its taps to the child click listener below instead of the
        // item click.
        docAdapter.addChildClickViewIds(R.id.iv_more)
        binding.mDocRv.adapter = docAdapter
        docAdapter.loadMoreModule.isEnableLoadMore = true
        docAdapter.loadMoreModule.isAutoLoadMore = true
        docAdapter.setOnItemClickListener { adapter, _, position ->
            if (!UserManager.getInstance().isLoggedIn()) {
                OtherUtils.navigateToLogin()
                return@setOnItemClickListener
            }
            val myDocBean = docAdapter.getItem(position)
            // Items still in WAIT_START cannot be opened or show a menu until polling reports a
            // new finish_reason.
            if (myDocBean.finish_reason == "WAIT_START") {
                showToast("AI PPT 生成中，请稍候")
                return@setOnItemClickListener
            }
            PageNavigator.navigate(activity as BaseActivity<*>, myDocBean.title, myDocBean.target_page)
            // The item is marked read only in memory and the badge icon is hidden. The unread flag
            // is then recomputed over all loaded items, so the badge event clears only when no
            // other unread item remains.
            if (myDocBean.type == 2 && myDocBean.is_read == 2) {
                myDocBean.is_read = 1
                // 获取 ViewById 并设置可见性
                val valueImageView =
                    adapter.getViewByPosition(position, R.id.iv_read)
                if (valueImageView != null) {
                    valueImageView.visibility = View.GONE
                }
                var isHaveUnRead = false
                docAdapter.data.forEach {
                    if (it.type == 2 && it.is_read == 2) {
                        isHaveUnRead = true
                        return@forEach
                    }
                }
                EventBus.getDefault()
                    .post(UnreadDocEvent(isHaveUnRead))
            }
            EventTracker.onEvent(
                activity,
                StatKeys.getEventId(),
                StatKeys.getEventKey(),
                if (myDocBean.type == 1
                ) "文档_写作详情" else "文档_PPT详情"
            )
        }

        docAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_more) {
                val docBean = docAdapter.getItem(position)
                if (docBean.finish_reason == "WAIT_START") {
                    showToast("AI PPT 生成中，请稍候")
                    return@setOnItemChildClickListener
                }
                showMoreMenu(docAdapter.getItem(position))
                EventTracker.onEvent(
                    activity,
                    StatKeys.getEventId(),
                    StatKeys.getEventKey(),
                    if (docBean.type == 1
                    ) "文档_写作更多操作" else "文档_PPT更多操作"
                )
            }
        }

        docAdapter.loadMoreModule.isAutoLoadMore = true
        docAdapter.loadMoreModule.setOnLoadMoreListener {
            // page is incremented before the request, so docFlow sees page != 1 and appends the
            // result.
            page++
            viewModel.getData(typeId, page)
        }

        // 监听 AppBarLayout 的滚动
        binding.mAppBar1.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            when {
                // verticalOffset is 0 when fully expanded and goes down to -totalScrollRange when
                // fully collapsed. The search icon shows only at full collapse.
                verticalOffset == 0 -> { // 完全展开
                    binding.ivSearch.visibility = View.GONE
                }

                abs(verticalOffset) == binding.mAppBar1.totalScrollRange -> { // 完全折叠
                    binding.ivSearch.visibility = View.VISIBLE
                }

                else -> { // 中间状态
                    binding.ivSearch.visibility = View.GONE
                }
            }
        })
        // The collapsed-bar icon and llLibSearch behave the same way: they open search when logged
        // in and go to login otherwise.
        binding.ivSearch.setOnClickListener {
            if (UserManager.getInstance().isLoggedIn()) {
                startActivityFor(MyDocSearchActivity::class.java)
                EventTracker.onEvent(
                    activity,
                    StatKeys.getEventId(),
                    StatKeys.getEventKey(),
                    "文档_搜索"
                )
            } else {
                showToast("请先登录")
                OtherUtils.navigateToLogin()
            }
        }
        binding.llLibSearch.setOnClickListener {
            if (UserManager.getInstance().isLoggedIn()) {
                startActivityFor(MyDocSearchActivity::class.java)
                EventTracker.onEvent(
                    activity,
                    StatKeys.getEventId(),
                    StatKeys.getEventKey(),
                    "文档_搜索"
                )
            } else {
                showToast("请先登录")
                OtherUtils.navigateToLogin()
            }
        }
        binding.ivService.singleClick {
            ARouter.getInstance().build("/user/customerService")
                .withString("title", OtherUtils.getCustomerServiceText(6))
                .navigation()
        }
        // 初始化WebSettings
        initWeb()
    }

    /**
     * 重新加载当前页面数据
     */
    fun reloadData() {
        try {
            // The empty view is shown first, and the list reappears when a non-empty page 1
            // arrives. Exceptions are printed and then swallowed.
            updateEmptyView()
            if (UserManager.getInstance().isLoggedIn()) {
                page = 1
                viewModel.getData(typeId, page)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops polling along with the view; a later startTimer creates a fresh
        // Timer.
        pollTimer?.cancel()
        pollTimer = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment becomes visible again, the data is reloaded from page 1.
        if (!hidden) {
            reloadData()
        }
    }

    override fun initData() {
        super.initData()
        updateEmptyView()
        if (UserManager.getInstance().isLoggedIn()) {
            // typeId and page start at 0 and 1, so the first request loads page 1 of the "全部" tab.
            viewModel.getData(typeId, page)
        }
        val list = mutableListOf<LibraryTypeBean>()
        // The type ids 0, 1 and 2 set here are the values later sent as typeId.
        list.add(LibraryTypeBean(0, "全部"))
        list.add(LibraryTypeBean(1, "文字创作"))
        list.add(LibraryTypeBean(2, "智能PPT"))
        typeAdapter.setNewInstance(list)
    }

    /**
     * 更新客服入口显隐状态
     */
    fun updateServiceVisibility() {
        // Visibility is recomputed from the OtherUtils check on every call.
        binding.ivService.visibility = if (OtherUtils.isCustomerServiceEntryShown(6)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
