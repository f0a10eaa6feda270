// Stand-in for the AgentWeb library (not served by any registry): its debug switch turns on
// WebView debugging.
package com.just.agentweb

import android.webkit.WebView

object AgentWebConfig {
    @JvmField
    var DEBUG = false

    internal fun apply() = WebView.setWebContentsDebuggingEnabled(DEBUG)
}
