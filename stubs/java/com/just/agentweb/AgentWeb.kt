// Stand-in for the AgentWeb library (not served by any registry): puts a WebView into the given
// parent, loads the page, shows the given error layout when the page itself fails (its click view
// reloads), and handles back and destroy.
package com.just.agentweb

import android.app.Activity
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

class AgentWeb private constructor(val webCreator: WebCreator) {

    class WebCreator internal constructor(val webView: WebView)

    class AgentBuilder internal constructor(private val activity: Activity) {
        fun setAgentWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams) = IndicatorBuilder(activity, parent, params)
    }

    class IndicatorBuilder internal constructor(
        private val activity: Activity, private val parent: ViewGroup, private val params: ViewGroup.LayoutParams
    ) {
        /**
         * color and height are ignored, so no progress bar shows, unlike AgentWeb's default
         * indicator.
         */
        fun useDefaultIndicator(color: Int, height: Int) = CommonBuilder(activity, parent, params)
    }

    class CommonBuilder internal constructor(
        private val activity: Activity, private val parent: ViewGroup, private val params: ViewGroup.LayoutParams
    ) {
        private var errorLayout = 0
        private var reloadId = 0

        fun setMainFrameErrorView(layout: Int, clickId: Int) = apply {
            errorLayout = layout
            reloadId = clickId
        }

        fun createAgentWeb(): PreAgentWeb {
            AgentWebConfig.apply()
            val frame = FrameLayout(activity)
            val webView = ErrorAwareWebView(activity)
            frame.addView(webView, FrameLayout.LayoutParams(-1, -1))
            if (errorLayout != 0) {
                val error = LayoutInflater.from(activity).inflate(errorLayout, frame, false)
                error.visibility = View.GONE
                error.findViewById<View>(reloadId)?.setOnClickListener {
                    error.visibility = View.GONE
                    webView.reload()
                }
                frame.addView(error)
                webView.errorView = error
            }
            parent.addView(frame, params)
            webView.webViewClient = WebViewClient()
            return PreAgentWeb(AgentWeb(WebCreator(webView)))
        }
    }

    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
        fun ready() = this

        fun go(url: String): AgentWeb = agentWeb.also { if (url.isNotEmpty()) it.webCreator.webView.loadUrl(url) }
    }

    /** Goes back in the page history; false when there is none. */
    fun back(): Boolean {
        val webView = webCreator.webView
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK && back()

    fun destroy() {
        val webView = webCreator.webView
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    /** Keeps the error view working whatever WebViewClient the app sets. */
    private class ErrorAwareWebView(activity: Activity) : WebView(activity) {
        var errorView: View? = null

        override fun setWebViewClient(client: WebViewClient) {
            // Only these four callbacks reach the app's client; other WebViewClient methods it
            // overrides never run, unlike on a plain WebView.
            super.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                    client.shouldOverrideUrlLoading(view, request)

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) =
                    client.onPageStarted(view, url, favicon)

                override fun onPageFinished(view: WebView, url: String?) = client.onPageFinished(view, url)

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    if (request.isForMainFrame) errorView?.visibility = View.VISIBLE
                    client.onReceivedError(view, request, error)
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = AgentBuilder(activity)
    }
}
