/*
 * Carries only the requesting source, read back through source().
 */
package event

/** Asks MainActivity for its QQ-group prompt; source says who asked (3: the chat guide closed). */
class ZipDownloader(private val source: Int) {
    fun source() = source
}
