/*
 * Holds the single server shared by every test class in the JVM and rebinds per-test state to it.
 * The server starts on first use with the app's own AES key and IV, and a shutdown hook stops it.
 */
package com.valmetix.ai.intelligentwrite

import app.sp.ConfigStore
import org.robolectric.RuntimeEnvironment
import stubserver.StandInServer

/**
 * The stand-in backend for this JVM, started on first use, with the app's settings pointed at it.
 * Call from a Robolectric test after the Application exists (the settings live in its prefs).
 */
object StandIn {
    val server: StandInServer by lazy {
        StandInServer(ConfigStore.getAesKey(), ConfigStore.getAesIv()).start()
            .also { Runtime.getRuntime().addShutdownHook(Thread { it.stop() }) }
    }

    /**
     * Call in each test's setup; it rewrites this Application's URL setting.
     */
    fun connect(): StandInServer = server.also {
        ConfigStore.setSetting(ConfigStore.defaultUrlKey(), it.baseUrl())
        // ARouter keeps the JVM's first Application: the pages it opens go to this test's instead
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        // Cleared so a case sees only the pages opened after its own connect.
        startedPages.clear()
    }
}
