/*
 * Returns true at the first character in the listed CJK ideograph ranges or in the CJK symbols and
 * punctuation or halfwidth and fullwidth forms blocks; an empty string yields false.
 */
package cn.misatix.libcommon.utils

import java.lang.Character.UnicodeBlock

fun String.containsChinese(): Boolean {
    for(i in this.indices) {
        val c: Char = this[i]
        if (c in '\u4E00'..'\u9FA5' || c in '\u3400'..'\u4DBF' || c in '\u9FA6'..'\u9FFF') {
            return true
        }
        val ub: UnicodeBlock = UnicodeBlock.of(c)
        if (ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true
        }
    }
    return false
}
