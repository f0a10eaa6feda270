package event

/** A chance to show the QQ-group invite; source 1 a timed retry, 2 a return to main, 3 the chat page. */
class ZipDownloader(private val source: Int) {
    fun source(): Int = source
}
