/*
 * True for null and for zero-length text; whitespace counts as content.
 */
package util

/**
 * Null-safe string checks.
 */
object StringUtil {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
