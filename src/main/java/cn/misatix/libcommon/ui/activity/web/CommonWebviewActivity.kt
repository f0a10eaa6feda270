/*
 * The activity builds its WebView in code and adds it to a frame container, so it owns the view
 * and destroys it in onDestroy. Back, from either the title bar arrow or the hardware key, first
 * walks the page's history and leaves the activity only when there is none. The close text appears
 * once there is history to skip. The companion's createBundle builds the extras that initView
 * reads.
 */
package cn.misatix.libcommon.ui.activity.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import cn.misatix.baselibary.base.BaseActivity
import viewbinding.databinding.ActyCommonWebviewBinding

/**
 * A titled web page (agreements, help, invoices): the title bar's back goes back in the page
 * history or closes, "关闭" closes at once; the title is the caller's, else the page's.
 */
class CommonWebviewActivity : BaseActivity<ActyCommonWebviewBinding>() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // A missing title extra becomes empty, which lets onReceivedTitle fill the bar from the
        // page.
        val title = intent.getStringExtra(keyTitle).orEmpty()
        val bar = mBinding.llTitle
        bar.tvNavigationBarCenter.text = title
        bar.tvNavigationBarRight.visibility = View.GONE
        bar.ivNavigationBarLeft.setOnClickListener { goBack() }
        bar.tvNavigationBarLeftClose.setOnClickListener { finish() }
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // Re-checked after each load, so close shows only while going back would stay
                // inside the page.
                bar.tvNavigationBarLeftClose.visibility = if (view.canGoBack()) View.VISIBLE else View.GONE
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                if (title.isEmpty() && !pageTitle.isNullOrEmpty()) bar.tvNavigationBarCenter.text = pageTitle
            }
        }
        // -1 is MATCH_PARENT for both width and height.
        mBinding.flContainerWebView.addView(webView, FrameLayout.LayoutParams(-1, -1))
        webView.loadUrl(intent.getStringExtra(keyLink).orEmpty())
    }

    private fun goBack() {
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    /**
     * Consumes the back key only while there is history; otherwise the default handling applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        /** The same extras CommonFullScreenWebviewActivity reads, so either bundle opens either page. */
        const val keyTitle = "key_title"
        const val keyLink = "key_link"

        /**
         * Puts the link and the title under the same two keys that initView reads.
         */
        fun createBundle(url: String, title: String): Bundle = Bundle().apply {
            putString(keyLink, url)
            putString(keyTitle, title)
        }
    }
}
