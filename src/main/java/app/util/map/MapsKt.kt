package app.util.map

import kotlin.SinceKotlin
import marker.ApiVersionMarker

/**
 * Uses [getOrDefault] method of Java Map
 * @returns value of [key] if present in map; otherwise [defaultValue]
 */
@SinceKotlin("1.2")
@ApiVersionMarker
inline fun <K, V> Map<out K, V>.getOrDefaultValue(key: K, defaultValue: V): V {
    // The cast lets the out-projected map accept key. A key present with a null value returns
    // null, not defaultValue.
    return (this as Map<K, V>).getOrDefault(key, defaultValue)
}

/**
 * Removes the entry for [key] only if it is currently mapped to [value].
 * @returns true if the entry was removed, false otherwise.
 */
@SinceKotlin("1.2")
@ApiVersionMarker
inline fun <K, V> Map<out K, V>.removeEntry(key: K, value: V): Boolean {
    // Removes only when key is currently mapped to value; the cast requires a mutable map at
    // runtime.
    return (this as MutableMap<K, V>).remove(key, value)
}
