/*
 * Configures a window's status and navigation bars: their colors, translucency, whether content is
 * laid out beneath them, and whether status icons are dark. applyStatusBarStyle is the common step
 * most color helpers route to, and it replaces the whole systemUiVisibility value, so any
 * dark-icon flag must be set after it, as applyWindowStatusBar and setTransparentStatusBarLight
 * do. Dark icons come from reflective window flags when isFlymeOs or isMiui holds, and otherwise
 * from SYSTEM_UI_FLAG_LIGHT_STATUS_BAR from API 23. defaultColor and defaultAlpha are shared
 * mutable state read by the default-style helpers. The padding and margin helpers add
 * getStatusBarHeight so views clear a bar that content is drawn under.
 */
package cn.misatix.libcommon.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.annotation.RequiresApi
import app.res.AppResources
import java.util.regex.Pattern

object StatusBarHelper {
    // 适配4.4
    const val MIN_SDK_KITKAT = 19

    //默认状态栏颜色
    var defaultColor = Color.TRANSPARENT

    //默认状态栏透明度
    var defaultAlpha = 0f

    //-----------------------------------------------------------------------------
    // setFullScreenBlueBar
    /**
     * 设置蓝色的时候调间栏的颜色和调间导航栏的颜色
     */
    fun setFullScreenBlueBar(activity: Activity, window: Window) {
        // statusBarColor and navigationBarColor only take effect with the translucent flags
        // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added below.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = activity.resources.getColor(AppResources.ColorIds.bg_blue_131F30)
        window.navigationBarColor = activity.resources.getColor(AppResources.ColorIds.bg_blue_131F30)
    }

    // setImmersiveColorsLightIcons
    /**
     * 设置状态如和虚拟键盘均为白色的样式
     *
     * @param statusBarColor     状态栏颜色
     * @param navigationBarColor 导航栏颜色
     */
    fun setImmersiveColorsLightIcons(
        activity: Activity,
        window: Window, @ColorRes statusBarColor: Int, @ColorRes navigationBarColor: Int
    ) {
        val sdkInt = Build.VERSION.SDK_INT
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = activity.resources.getColor(statusBarColor)
        window.navigationBarColor = activity.resources.getColor(navigationBarColor)
        // From API 23 the visibility is replaced by LAYOUT_FULLSCREEN alone, so the STABLE and
        // HIDE_NAVIGATION bits set above are dropped and no LIGHT_STATUS_BAR bit is set, leaving
        // light status icons.
        if (sdkInt >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * 设置状态如和虚拟键盘均为白色的样式
     *
     */
    fun setImmersiveWhite(activity: Activity, window: Window) {
        val sdkInt = Build.VERSION.SDK_INT
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = activity.resources.getColor(android.R.color.white)
        window.navigationBarColor = activity.resources.getColor(android.R.color.white)
        // From API 23 LIGHT_STATUS_BAR gives dark status icons on the white bar while STABLE and
        // HIDE_NAVIGATION are dropped; below 23 the icons stay light on white.
        if (sdkInt >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * 设置状态如和虚拟键盘均为不同颜色的图标的样式,只能设置在淡色背景虚拟键盘按钮可见
     *
     * @param statusBarColor 状态栏颜色
     */
    fun setImmersiveColorsDarkIcons(
        activity: Activity,
        window: Window, @ColorRes statusBarColor: Int, @ColorRes navigationBarColor: Int
    ) {
        val sdkInt = Build.VERSION.SDK_INT
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = activity.resources.getColor(statusBarColor)
        window.navigationBarColor = activity.resources.getColor(navigationBarColor)
        // This is the only difference from setImmersiveColorsLightIcons: from API 23
        // LIGHT_STATUS_BAR is added for dark status icons, and below 23 the icons are left as they
        // are.
        if (sdkInt >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

    }

    /**
     * 设置状态栏颜色及透明度
     *
     * @param statusBarAlpha 状态栏透明度
     */
    fun setWindowStatusBarAlpha(
        window: Window, color: Int, @FloatRange(from = 0.0, to = 1.0) statusBarAlpha: Float
    ) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = applyAlphaToColor(color, statusBarAlpha)
        // Resetting to 0 clears any layout-behind and light-icon bits, so unlike
        // applyStatusBarStyle, content is laid out below the bar and the status icons are light.
        window.decorView.systemUiVisibility = 0
    }

    /**
     * 设置状态栏深色图标,导航栏为白色
     *
     * @param activity
     */
    fun setNavigationBarLight(activity: Activity, window: Window) {
        val sdkInt = Build.VERSION.SDK_INT
        // Below API 23 nothing changes; from 23 the whole visibility becomes LIGHT_STATUS_BAR
        // alone, which also clears any fullscreen layout bits.
        if (sdkInt >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            window.navigationBarColor = activity.resources.getColor(android.R.color.white)
        }
    }

    /**
     * Add status bar placeholder for translucent-status-bar window.
     *
     * @param container container to apply set this placeholder.
     * @param color     color for the placeholder view.
     * @param alpha     alpha in [0.0, 1.0]
     */
    fun addStatusBarPlaceholder(
        container: ViewGroup, color: Int,
        @FloatRange(from = 0.0, to = 1.0) alpha: Float
    ) {
        val realColor = applyAlphaToColor(color, alpha)
        // android.R.id.custom tags the placeholder, so a repeat call recolors the existing view
        // instead of adding another.
        var statusView = container.findViewById<View>(android.R.id.custom)
        // A new view is made only when the resulting color is non-zero; with defaultColor and
        // defaultAlpha the result is 0, so none is added, but an existing one is still set to 0
        // below.
        if (statusView == null && realColor != 0) {
            statusView = View(container.context)
            statusView.setId(android.R.id.custom)
            val lp: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(container.context)
            )
            container.addView(statusView, lp)
        }
        if (statusView != null) {
            statusView.setBackgroundColor(realColor)
        }
    }

    /**
     * Apply default status-bar settings for given activity.
     * <br></br><br></br>
     * When we want to change the flag or color, call [.setDefaultColor].
     *
     * @param activity activity to change status bar.
     */
    fun applyDefaultStatusBar(activity: Activity) {
        applyWindowStatusBar(activity.window, defaultColor, defaultAlpha)
    }

    /**
     * Apply status-bar settings for given activity.
     *
     * @param activity activity to change status bar.
     * @param color    status-bar color
     * @param alpha    status-bar alpha [0.0, 1.0]
     */
    fun applyActivityStatusBar(
        activity: Activity, color: Int,
        @FloatRange(from = 0.0, to = 1.0) alpha: Float
    ) {
        applyWindowStatusBar(activity.window, color, alpha)
    }

    /**
     * Apply dark or light status-bar icons for given activity.
     *
     * @param activity
     * @param isDark   if true, use dark status-bar style.
     * @see .applyActivityStatusBar
     * @see .applyDefaultStatusBar
     */
    fun setDarkStatusIcon(activity: Activity, isDark: Boolean) {
        // The checks run in order, so a ROM matched by isFlymeOs never reaches the isMiui
        // reflection; on other ROMs below API 23 the call does nothing.
        if (isFlymeOs) {
            setMeizuDarkStatusIcon(activity.window, isDark)
        } else if (isMiui) {
            setMiuiDarkStatusIcon(activity.window, isDark)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setDarkStatusIconM(activity.window, isDark)
        }
    }

    /**
     * Apply status-bar color for given window.
     *
     * @param window
     * @param color  statusbar color
     * @param alpha  alpha in [0,1]
     */
    fun applyWindowStatusBar(
        window: Window, color: Int,
        @FloatRange(from = 0.0, to = 1.0) alpha: Float
    ) {
        // isDark is always true here. On the two ROM branches the reflective flag can be set first
        // because applyStatusBarStyle does not touch it; on API 23+ the style must come first,
        // since it overwrites systemUiVisibility and would clear a LIGHT_STATUS_BAR set before it.
        if (isFlymeOs) {
            setMeizuDarkStatusIcon(window, true)
            applyStatusBarStyle(window, color, alpha)
        } else if (isMiui) {
            setMiuiDarkStatusIcon(window, true)
            applyStatusBarStyle(window, color, alpha)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyStatusBarStyle(window, color, alpha)
            setDarkStatusIconM(window, true)
        } else {
            // On other ROMs below API 23 the window becomes translucent, and a colored view of
            // status-bar height is added to the decor view to show the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addStatusBarPlaceholder(window.decorView as ViewGroup, color, alpha)
        }
    }

    /**
     * 设置Flyme OS中状态栏黑色字体.
     *
     * @param needDarkFont 是否使用darkFont
     * @return 结果
     */
    fun setMeizuDarkStatusIcon(window: Window?, needDarkFont: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                // Both fields are looked up by name on WindowManager.LayoutParams; where they
                // don't exist the lookup throws, the exception is swallowed and false is returned.
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                // The bit is read from a static field, hence the null receiver; it is OR-ed in for
                // a dark font and masked out otherwise, leaving the other bits of meizuFlags
                // untouched.
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (needDarkFont) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // Writing lp back through the attributes setter notifies the window that its
                // params changed.
                window.attributes = lp
                result = true
            } catch (e: Exception) {
            }
        }
        return result
    }

    /**
     * 更改状态栏图标、文字颜色的方案是否是黑色, 目前window仅有Api23+支持
     *
     * @param isDark 是否把状态栏字体及图标颜色设置为深色
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun setDarkStatusIconM(window: Window, isDark: Boolean) {
        // Only LIGHT_STATUS_BAR is toggled and every other visibility bit is kept, which is why
        // callers run this after applyStatusBarStyle.
        val vis = window.decorView.systemUiVisibility
        val newVis: Int = if (isDark) {
            vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        window.decorView.systemUiVisibility = newVis
    }

    /**
     * 设置MIUI黑色字体,只能设置在淡色背景
     *
     * @param isDark 是否把状态栏字体及图标颜色设置为深色
     * @return 结果
     */
    fun setMiuiDarkStatusIcon(window: Window, isDark: Boolean): Boolean {
        var result = false
        val clazz: Class<*> = window.javaClass
        try {
            val layoutParams =
                Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            // The class and field are looked up by name; on a ROM without them the exception is
            // printed and false is returned.
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod(
                "setExtraFlags", Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            // darkModeFlag is passed as the second argument in both cases; only the first argument
            // changes, between the flag and 0.
            extraFlagField.invoke(window, if (isDark) darkModeFlag else 0, darkModeFlag)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Detector if ROM is Flyme os
     *
     * @return
     */
    val isFlymeOs: Boolean
        get() = (Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(
            Build.DISPLAY
        ).find())

    /**
     * Detector if ROM is miui
     *
     * @return
     */
    val isMiui: Boolean
        get() {
            var isMiui = false
            try {
                val properties = Class.forName("android.os.SystemProperties")
                val getMethod = properties.getMethod("get", String::class.java)
                // The property is read through a reflective SystemProperties.get; e.g. "V12"
                // becomes "12" after removing v or V, and 12 >= 6 holds. A missing class, a
                // non-numeric value or any other exception leaves the result false.
                val versionName = getMethod.invoke(null, "ro.miui.ui.version.name") as String
                isMiui = versionName.replace("[vV]".toRegex(), "").toInt() >= 6
            } catch (e: Exception) {
                //ignore
            }
            return isMiui
        }

    /**
     * 16进制颜色
     *
     * @param color
     * @param alpha
     * @return 应用了alpha后的颜色，int类型
     * 如果传入的color本身就有透明度，会与传入的透明度相乘
     */
    fun applyAlphaToColor(color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        var baseColor = color
        // -0x1000000 is 0xFF000000, the mask for the alpha byte.
        var originalAlpha = baseColor and -0x1000000
        if (originalAlpha == 0) {
            // 如果原颜色没有透明度设置，则认为原颜色的透明度为255（不透明）
            originalAlpha = -0x1000000
        }
        // ushr keeps the top byte from sign-extending. Color 0x00336699 with alpha 0.5 counts as
        // opaque, so 255 × 0.5 = 127.5 truncates to 127, giving 0x7F336699; 0x80FFFFFF with 0.5
        // gives 128 × 0.5 = 64, i.e. 0x40FFFFFF; 0 with alpha 1 gives opaque black.
        val newAlpha = (originalAlpha ushr 24) * alpha
        baseColor = baseColor and 0x00FFFFFF // 移除原颜色的透明度
        // 设置新的透明度
        baseColor = baseColor or ((newAlpha.toInt()) shl 24)
        return baseColor
    }

    //-----------------------------------------------------------------------------
    /**
     * 添加状态栏高度到指定View的paddingTop
     *
     * @param context
     * @param view
     */
    fun addStatusBarHeightToViewPadding(context: Context, view: View) {
        // Grows an exact height by the same amount as the padding, so the space below the padding keeps
        // its size.
        if (view.layoutParams.height > 0) view.layoutParams.height += getStatusBarHeight(context)
        // Each call adds the height again, so calling twice on one view doubles the offset.
        view.setPadding(
            view.paddingLeft, view.paddingTop + getStatusBarHeight(context),
            view.paddingRight, view.paddingBottom
        )
    }

    /**
     * 给一个控件设置状态栏高带来的Margin
     *
     * @param context
     * @param view
     */
    fun addStatusBarMarginTop(context: Context, view: View) {
        var layoutParams = view.layoutParams
            // Any other LayoutParams type is left as it was; assigning the params back makes the
            // view pick up the new margin and lay out again.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = layoutParams.topMargin + getStatusBarHeight(context)
            }
            view.layoutParams = layoutParams
    }

    /**
     * 添加状态栏高度到顶部Padding
     *
     * @param context 视图上下文
     * @param view    需要修改的视图
     */
    fun addStatusBarPadding(context: Context, view: View) {
        view.setPadding(
            view.paddingLeft, view.paddingTop + getStatusBarHeight(context),
            view.paddingRight, view.paddingBottom
        )
    }

    /**
     * 根据不同的view 获取其状态栏高度
     * 如果本身就有height属性，则增加height
     * 其他view设置paddingTop
     *
     * @param context
     * @param view
     */
    fun addStatusBarHeightToLayout(context: Context, view: View) {
        val layoutParams = view.layoutParams
        if (layoutParams != null) {
            // Only a fixed pixel height grows, since MATCH_PARENT and WRAP_CONTENT are negative
            // and 0 is skipped. E.g. height 200 with a 72 px bar becomes 272 and paddingTop grows
            // by 72, so the area below the padding stays 200. Null layoutParams only skips this
            // step.
            val currentHeight = layoutParams.height
            if (currentHeight > 0) {
                layoutParams.height = currentHeight + getStatusBarHeight(context)
            }
        }
        view.setPadding(
            view.paddingLeft, view.paddingTop + getStatusBarHeight(context),
            view.paddingRight, view.paddingBottom
        )
    }

    /**
     * 获取状态高度
     *
     * @param context
     * @return
     */
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform dimen status_bar_height; when it is absent (id 0), the height
        // falls back to 24 dp in system display metrics, e.g. 72 px at density 3.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem()
                .displayMetrics
        )
            .toInt()
    }

    /**
     * Applies the defaults through applyStatusBarStyle alone, so unlike applyDefaultStatusBar it
     * never sets icon color or ROM-specific flags.
     */
    fun applyTransparentStatusBar(activity: Activity) {
        applyActivityStatusBarStyle(activity, defaultColor, defaultAlpha)
    }

    fun setActivityStatusBarColor(activity: Activity, color: Int) {
        // Alpha 1 keeps the color's own alpha, and a color with a zero alpha byte becomes opaque.
        applyStatusBarStyle(activity.window, color, 1f)
    }

    fun applyActivityStatusBarStyle(
        activity: Activity, color: Int,
        @FloatRange(from = 0.0, to = 1.0) alpha: Float
    ) {
        applyStatusBarStyle(activity.window, color, alpha)
    }

    fun setTransparentStatusBarLight(activity: Activity, isLight: Boolean) {
        applyActivityStatusBarStyle(activity, defaultColor, defaultAlpha)
        if (isLight) {
            // This has to follow the style call, which resets systemUiVisibility; the assignment
            // replaces it again and drops LAYOUT_STABLE. When isLight is false the icons stay as
            // applyStatusBarStyle left them.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun applyDefaultWindowStatusBar(window: Window) {
        applyStatusBarStyle(window, defaultColor, defaultAlpha)
    }

    fun setWindowStatusBarColor(
        window: Window,
        color: Int
    ) {
        applyStatusBarStyle(window, color, 1f)
    }

    /**
     * Apply status-bar color for given window.
     *
     * @param window
     * @param color  statusbar color
     * @param alpha  alpha in [0,1]
     */
    fun applyStatusBarStyle(
        window: Window, color: Int,
        @FloatRange(from = 0.0, to = 1.0) alpha: Float
    ) {
        // statusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = applyAlphaToColor(color, alpha)
        // The assignment replaces every visibility bit, so LIGHT_STATUS_BAR or navigation bits set
        // earlier are lost; dark icons must be set after this call.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
}
