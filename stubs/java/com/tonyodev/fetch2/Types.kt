// Stand-in for the Fetch2 download library (not served by any registry): requests, their state
// and errors.
package com.tonyodev.fetch2

enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { ALL, WIFI_ONLY }

/**
 * Fetch2 defines many more errors; only these four exist here.
 */
enum class Error {
    UNKNOWN, REQUEST_NOT_SUCCESSFUL, CONNECTION_TIMED_OUT, NO_NETWORK_CONNECTION;

    var throwable: Throwable? = null
        internal set
}

class Request(val url: String, val file: String) {
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
}

class Download(val request: Request) {
    /** 0..100, or -1 while the size is unknown. */
    var progress: Int = 0
        internal set
}
