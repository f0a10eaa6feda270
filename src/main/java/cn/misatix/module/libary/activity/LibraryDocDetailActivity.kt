/*
 * Shows one library document: it loads the document detail from LibraryDetailViewModel into a
 * WebView, or into a PPT image list for type 2 items. It also downloads the document's file and
 * opens it, and links to the appeal page and customer service. initData reads the id and requests
 * the detail, and initObserve collects the detail and download-info flows. initView wires the
 * WebView, the click handlers and the EventBus registration, which onDestroy removes again. VIP
 * state decides whether the hint row is visible and whether downloads are limited by the remaining
 * counts in UserManager's useNumFlow.
 */
package cn.misatix.module.libary.activity

import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import app.sp.SpCommonUtil
import ext.singleClick as clickDelay
import ext.singleClick as clickThrottle
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle as launchInScope
import cn.misatix.libcommon.ui.activity.web.CommonFullScreenWebviewActivity
import cn.misatix.libcommon.ui.activity.web.CommonWebviewActivity
import cn.misatix.libcommon.utils.AiWriteWebManager
import cn.misatix.libcommon.utils.FileDownloader
import cn.misatix.libcommon.utils.FileOpener
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.module.libary.adapter.PptPreviewAdapter
import cn.misatix.module.libary.vm.LibraryDetailViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import config.DefaultConfigUrls
import event.UpdateUserInfoEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewbinding.databinding.ActivityLibraryDocDetailBinding
import java.io.File

class LibraryDocDetailActivity : BaseActivity<ActivityLibraryDocDetailBinding>() {


    private val viewModel: LibraryDetailViewModel by viewModels()

    /**
     * Set from the launching intent in initData. It is sent to the view model for the detail and
     * the download URL, and it is used as appeal_resource_id in both appeal links.
     */
    var docId = 0


    /**
     * One adapter instance, attached to rvPpt only when a type 2 detail arrives; setNewInstance
     * replaces its whole list on every emission.
     */
    val pptAdapter = PptPreviewAdapter()


    override fun initData() {
        showLoading()
        // extras!! throws if the intent carries no extras at all; a missing "id" key yields
        // getInt's default of 0.
        docId = intent.extras!!.getInt("id")
        viewModel.getLibraryDetail(docId)
        // Sets the hint row from the current VIP state before any UpdateUserInfoEvent arrives.
        updateHitTip()
    }

    override fun initObserve() {
        super.initObserve()
        launchInScope {
            viewModel.libraryDetailFlow.collect {
                // Emissions whose id is 0 are skipped, so an empty detail value draws nothing and
                // leaves the loading indicator up.
                if (it.id ==0) return@collect
                LogUtils.d("url:" + it.show_url)



                // buildLocalWebUrl returns a pair, and a non-null errorMsg means the url can't be
                // used. In that case loading ends, the message is toasted and checkWebZip is
                // called before returning.
                val (url, errorMsg) = OtherUtils.buildLocalWebUrl(it.show_url)
                if (errorMsg != null) {
                    dismissLoading()
                    showToast(errorMsg)
                    AiWriteWebManager.checkWebZip()
                    return@collect
                }

                // The url is loaded even for type 2, where the WebView is then hidden;
                // onPageFinished is what dismisses the loading shown in initData.
                mBinding.webview.loadUrl(url)

                // Type 2 replaces the WebView with the scrollable image preview and retitles the
                // bar; the preview list comes from preview_image_urls.
                if (it.type == 2) {
                    mBinding.tvNavigationBarCenter.text = "PPT模板详情"
                    mBinding.webview.visibility = View.GONE
                    mBinding.scPpt.visibility = View.VISIBLE
                    mBinding.rvPpt.adapter = pptAdapter
                    pptAdapter.setNewInstance(it.preview_image_urls.toMutableList())
                }
            }
        }

        launchInScope {
            viewModel.downloadInfoFlow.collect {
                LogUtils.d("file_name:" + it.file_name)
                // An empty content string means there is nothing to download, and the emission is
                // ignored without dismissing the loading started by the click.
                if (it.content.isNotEmpty()) {
                    // A null path means file_name would resolve outside the downloads directory,
                    // or to the directory itself; see resolveDownloadPath.
                    val path = resolveDownloadPath(PathUtils.getExternalDownloadsPath(), it.file_name)
                    if (path == null) {
                        dismissLoading()
                        showToast("下载失败:" + it.file_name)
                        return@collect
                    }
                    // A file already at the target path is opened directly instead of being
                    // downloaded again.
                    if (FileUtils.isFileExists(path)) {
                        dismissLoading()
                        FileOpener.openFile(this@LibraryDocDetailActivity, path)
                        return@collect
                    }
                    FileDownloader.startDownload(
                        this@LibraryDocDetailActivity,
                        it.content,
                        path,
                        object : FileDownloader.DownloadListener {
                            override fun onProgress(progress: Int) {
                                showLoading("正在下载$progress%")
                                // Progress updates rewrite the loading text; reaching 100
                                // dismisses it, and onSuccess or onFailure dismisses it again.
                                if (progress == 100) {
                                    dismissLoading()
                                }
                            }

                            override fun onSuccess(filePath: String) {
                                dismissLoading()
                                FileOpener.openFile(this@LibraryDocDetailActivity, path)

                            }

                            override fun onFailure(error: String) {
                                dismissLoading()
                                showToast("下载失败:" + error)
                            }
                        }
                    )

                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().statusBarColor("#ffffff")
            .navigationBarColor("#ffffff").statusBarDarkFont(true)
            .navigationBarDarkIcon(true).keyboardEnable(false).init()

        // 配置WebView设置
        val webSettings: WebSettings = mBinding.webview.settings
        webSettings.javaScriptEnabled = true //支持js
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true //将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
        // 支持加载本地文件
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = true

        // 设置WebViewClient客户端以响应页面加载等事件
        mBinding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoading()
            }

            // The annotation limits this override to API 23 and above. error!! assumes WebView
            // always passes a non-null error.
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                showToast("Error:" + error!!.description)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                showToast("HttpError:" + errorResponse!!.statusCode)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
                showToast("SslError:" + error!!)
            }
        }

        // clickDelay and clickThrottle are both aliases of the same ext.singleClick extension.
        mBinding.ivNavigationBarRight.clickDelay { view ->
            if (!UserManager.getInstance().isLoggedIn()) {
                OtherUtils.navigateToLogin()
                return@clickDelay
            }
            val appealUrl = DefaultConfigUrls.getAppealUrl()
            val params = OtherUtils.buildCommonParams()
            // Detail type 1 sends appeal_type "3" and every other type sends "2"; a PPT item (type
            // 2) therefore sends "2".
            params["appeal_type"] = "" + if (viewModel.libraryDetailFlow.value.type!=1) 2 else 3
            params["appeal_resource_id"] = docId.toString()
            params["user_id"] = UserManager.getInstance().getUserIdOrDefault()
            params["token"] = BusinessConfig.getSessionToken()
            startActivity(
                CommonWebviewActivity::class.java, CommonFullScreenWebviewActivity.createBundle(
                    OtherUtils.appendParams(appealUrl, params), "投诉"
                )
            )
        }

        // Loading is shown first, so every early return below must dismiss it. A successful check
        // ends in getDownLoadUrl, whose result arrives through downloadInfoFlow.
        mBinding.tvDownload.clickThrottle {
            showLoading()

            // VIP users skip the count checks entirely. For others, the remaining count is
            // ppt_download_count for type 2 and word_material_download_count otherwise.
            if (!UserManager.getInstance().isVip()) {
                val freeTrialIsStarted =
                    SpCommonUtil.getSharedPref(
                        SpCommonUtil.getUseNumSuccess(),
                        false
                    ) as Boolean
                // When the stored flag is true, updateUseNum is called before the count is read.
                // In either branch, a count of 0 opens the VIP page with a type-specific source
                // label and stops.
                if (freeTrialIsStarted) {
                    val updateUseNum = UserManager.getInstance()
                        .updateUseNum(this@LibraryDocDetailActivity)
                    // useNumFlow.value!! throws if the counts have not been loaded yet.
                    if ((
                            if (viewModel.libraryDetailFlow.value.type==2) UserManager.getInstance().useNumFlow.value!!.ppt_download_count else UserManager.getInstance().useNumFlow.value!!.word_material_download_count) == 0
                    ) {
                        OtherUtils.openVipPageFrom(if (viewModel.libraryDetailFlow.value.type==2) "主动触发_文库PPT_下载" else "主动触发_文库范文_下载")
                        dismissLoading()
                        return@clickThrottle
                    }
                } else {
                    if ((
                            if (viewModel.libraryDetailFlow.value.type==2) UserManager.getInstance().useNumFlow.value!!.ppt_download_count else UserManager.getInstance().useNumFlow.value!!.word_material_download_count) == 0
                    ) {
                        OtherUtils.openVipPageFrom(if (viewModel.libraryDetailFlow.value.type==2)  "主动触发_文库PPT_下载" else "主动触发_文库范文_下载")
                        dismissLoading()
                        return@clickThrottle
                    }
                }
            }

            viewModel.getDownLoadUrl(this, docId)

        }

        // The hint is only visible to non-VIP users, so the VIP check here repeats what
        // updateHitTip already decided.
        mBinding.tvHit.clickThrottle {
            if (!UserManager.getInstance().isVip()) {
                OtherUtils.openVipPageFrom("主动触发_文库范文_提示")
            }
        }

        // Unlike the navigation-bar entry, this one does no login check and always sends
        // appeal_type "2".
        mBinding.llHit.clickDelay { view ->
            val appealUrl = DefaultConfigUrls.getAppealUrl()
            val params = OtherUtils.buildCommonParams()
            params["appeal_type"] = "2"
            params["appeal_resource_id"] = docId.toString()
            params["user_id"] = UserManager.getInstance().getUserIdOrDefault()
            params["token"] = BusinessConfig.getSessionToken()
            startActivity(
                CommonWebviewActivity::class.java, CommonFullScreenWebviewActivity.createBundle(
                    OtherUtils.appendParams(appealUrl, params), "投诉"
                )
            )
        }
        // Needed for updateUserInfo to receive events; it is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this)

        mBinding.ivService.clickDelay { view ->
            ARouter.getInstance()
                .build("/user/customerService")
                .withString("title", OtherUtils.getCustomerServiceText(9)).navigation()
        }

        // Visibility is decided once here, so later changes to the customer-service setting need
        // the screen to be reopened.
        mBinding.ivService.visibility = if (OtherUtils.isCustomerServiceEntryShown(9)) View.VISIBLE else View.GONE

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Accepts fileName only if its canonical form lies strictly inside the canonical baseDir. For
     * example, "a.docx" gives baseDir + "/a.docx"; "../a.docx" escapes the directory and gives
     * null; an empty name resolves to the directory itself and gives null. The returned path is
     * built from the original baseDir, not the canonical one.
     */
    private fun resolveDownloadPath(baseDir: String, fileName: String): String? {
        val base = File(baseDir).canonicalFile
        val target = File(base, fileName).canonicalFile
        return if (target.path.startsWith(base.path + File.separator)) baseDir + "/" + fileName else null
    }

    /**
     *  更新用户信息 eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(updateUserInfoEvent: UpdateUserInfoEvent) {
        // EventBus calls this on the main thread. The wait of 300 ms is done in a coroutine, so it
        // doesn't block, and the hint is refreshed after it.
        launchInScope {
            delay(300)
            updateHitTip()
        }

    }

    /**
     * Called from initData and after each UpdateUserInfoEvent.
     */
    fun updateHitTip() {
        if (UserManager.getInstance().isVip()) {
            mBinding.tvHit.visibility = View.GONE
        } else {
            mBinding.tvHit.visibility = View.VISIBLE
            // A missing doc config, tip or p1 sets the text to null, so the row shows empty.
            mBinding.tvHit.text = SpCommonUtil.getDocConfig()?.tip?.p1?.title
            mBinding.tvHit.setTextColor(Color.parseColor("#916200"))
        }
    }


}
