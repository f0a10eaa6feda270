// Stand-in for the Fetch2 download library (not served by any registry): a callback.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}
