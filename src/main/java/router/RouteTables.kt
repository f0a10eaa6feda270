/*
 * Loads each generated root class by name, gathers the groups every root registers into one map,
 * instantiates each group for ARouter, then runs ARouter's post-init step by reflection. If a root
 * class is absent, Class.forName throws and nothing after it in register runs.
 */
package router

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Hands ARouter the route tables that arouter-compiler made from the @Route annotations: the app's
 * and ARouter's own (its interceptor service). Under Gradle a build plugin registers them at
 * init; ARouter's own search for them reads the dex files of an installed APK, which a build run
 * on the JVM does not have. Call right after ARouter.init.
 */
object RouteTables {
    /**
     * Suffixes of the generated ARouter$$Root$$ class names, one per routing module.
     */
    private val roots = listOf("app", "arouterapi")

    fun register() {
        val groups = HashMap<String, Class<out IRouteGroup>>()
        roots.forEach {
            (Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$it").getConstructor()
                .newInstance() as IRouteRoot).loadInto(groups)
        }
        // Groups with the same name from two roots replace one another in the HashMap, so only the
        // last loaded is added.
        groups.values.forEach { ARouter.getInstance().addRouteGroup(it.getConstructor().newInstance()) }
        // what ARouter.init does once its tables are loaded: fetch its interceptor service
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }.invoke(null)
    }
}
