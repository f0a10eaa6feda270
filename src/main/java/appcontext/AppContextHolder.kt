/*
 * Holds the Application in a lateinit field that init and setApplication both assign, so
 * getApplication and getContext throw until one of them has run. The platform ids start as empty
 * strings and keep the last value set.
 */
package appcontext

import android.app.Application
import android.content.Context

/**
 * The application and the platform ids the app registers at start, for code that has no Context.
 */
object AppContextHolder {
    private lateinit var application: Application
    private var wechatAppId = ""
    private var workWechatId = ""
    private var authId = ""

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }

    @JvmStatic
    fun getApplication(): Application = application

    @JvmStatic
    fun getContext(): Context = application

    fun setWechatAppId(id: String) {
        wechatAppId = id
    }

    fun getWxAppId(): String = wechatAppId

    fun setWorkWechatId(id: String) {
        workWechatId = id
    }

    fun getCorpId(): String = workWechatId

    fun setAuthId(id: String) {
        authId = id
    }
}
