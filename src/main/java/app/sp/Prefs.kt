/*
 * Wraps one named private SharedPreferences file. The type of the default or value picks the typed
 * getter or setter, and anything else is stored as its toString text. The file is fetched again
 * from the application context on every access, so AppContextHolder must be initialised before the
 * first read or write.
 */
package app.sp

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/** Reads and writes a SharedPreferences value typed by the default or value given. */
internal class Prefs(private val name: String) {
    private val prefs: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * A default of a different type from the stored value makes the typed getter throw
     * ClassCastException; a key put as Int 3 and read with the default "0" fails in getString.
     */
    fun get(key: String, default: Any): Any = with(prefs) {
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> getString(key, default.toString()) ?: default
        }
    }

    /**
     * apply() writes to disk in the background, while the new value is visible to reads at once.
     */
    fun put(key: String, value: Any) = prefs.edit().apply {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> putString(key, value.toString())
        }
    }.apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun clear() = prefs.edit().clear().apply()
}
