/*
 * Holds two lists of display items, way and entry, which start empty so callers can iterate
 * without null checks.
 */
package cn.misatix.libcommon.http.entity.other

class CustomerServiceBean {
    var way: List<Way> = emptyList()

    var entry: List<Entry> = emptyList()

    class Way {
        var position = 0
        // Text fields stay null unless set, so callers must null-check them.
        var text: String? = null
        var other_text: String? = null
        var realize: String? = null
        var is_show = false

        var isEndIndex = false
    }

    class Entry {
        var position = 0
        var show_text: String? = null
        var other_text: String? = null
        var is_show = false

    }
}
