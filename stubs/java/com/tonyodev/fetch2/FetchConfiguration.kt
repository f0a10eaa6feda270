// Stand-in for the Fetch2 download library (not served by any registry): how many downloads run
// at once.
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(val context: Context, val concurrentLimit: Int) {
    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var limit = 1

        fun setDownloadConcurrentLimit(limit: Int) = apply { this.limit = limit }

        fun build() = FetchConfiguration(appContext, limit)
    }
}
