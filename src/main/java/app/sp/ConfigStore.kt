/*
 * Keeps its values in two preference files: the settings file for the server address and cipher
 * settings, and the store file for the session. getValue sends only the server-address key to the
 * settings file; every other key, the cipher keys included, is read from the store file. The three
 * setting getters read the settings file directly and fall back to their constants while the key
 * is unset.
 */
package app.sp

import cn.misatix.libcommon.http.entity.auth.LoginBean

/**
 * The app's settings and session store: the server address and the AES key and IV the requests are
 * encrypted with (settings whose defaults stand here and which a run may point elsewhere), and the
 * signed-in user's token, id and login way. clear() ends the session; the settings and the last
 * login way stay.
 */
object ConfigStore {
    private val store = Prefs("config_store")
    private val settings = Prefs("app_settings")

    private const val DEFAULT_URL = "https://api.example/"
    private const val DEFAULT_AES_KEY = "wRyWsBjmYmp0876e"
    private const val DEFAULT_AES_IV = "wRtAiAppIv2024iv"

    fun getValue(key: String, default: Any): Any =
        if (key == defaultUrlKey()) settings.get(key, default) else store.get(key, default)

    fun sessionTokenKey() = "session_token"

    fun userIdKey() = "user_id"

    fun loginWayKey() = "login_way"

    fun defaultUrlKey() = "server_url"

    fun aesKeyKey() = "aes_key"

    fun aesIvKey() = "aes_iv"

    fun defaultUrl() = DEFAULT_URL

    fun getServerUrl(): String = settings.get(defaultUrlKey(), DEFAULT_URL) as String

    fun getAesKey(): String = settings.get(aesKeyKey(), DEFAULT_AES_KEY) as String

    fun getAesIv(): String = settings.get(aesIvKey(), DEFAULT_AES_IV) as String

    /** Points the app at another server and cipher settings (the start command and the tests do). */
    fun setSetting(key: String, value: String) = settings.put(key, value)

    /**
     * A null token is kept as an empty string, and the id is kept as its text, so both must be
     * read back with a String default.
     */
    fun saveLoginBean(bean: LoginBean) {
        store.put(sessionTokenKey(), bean.token ?: "")
        store.put(userIdKey(), bean.id.toString())
    }

    /**
     * The way is stored as an Int under whatever key the caller passes, so it must be read back
     * with an Int default to reach getInt.
     */
    fun setLoginWay(key: String, way: Int) = store.put(key, way)

    fun getDefaultUserId(): String = "0"

    /**
     * Removes the two session keys one by one rather than clearing the whole store file.
     */
    fun clear() {
        store.remove(sessionTokenKey())
        store.remove(userIdKey())
    }
}
