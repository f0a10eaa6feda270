// Stand-in for the Fetch2 download library (not served by any registry): one part of a download.
package com.tonyodev.fetch2core

class DownloadBlock(val blockPosition: Int, val downloadedBytes: Long, val endByte: Long)
