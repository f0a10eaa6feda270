/*
 * launch connects the StandIn server, optionally presets consent and starts the launcher intent,
 * then loops until a deadline. Each pass idles the main looper 100 ms, sleeps 50 ms, prints new
 * sightings through report and starts the next activity the app asked for. report and the loop
 * share the seen set, so each sighting prints once. shoot then draws the last started activity
 * into a PNG, with showing dialogs centred over a dim layer. main turns the JUnit result into the
 * exit code.
 */
package com.valmetix.ai.intelligentwrite.run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.sp.SpCommonUtil
import com.valmetix.ai.intelligentwrite.app.App
import com.valmetix.ai.intelligentwrite.StandIn
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start: the Application from the manifest, then its LAUNCHER activity, with the stand-in
 * backend behind the app's settings. The main looper runs as on a device (clock and real time
 * advance together); each activity the app starts is launched in turn. It prints every activity,
 * dialog, toast, popup window and unmatched route that appears, and writes a PNG of the screen at
 * the end.
 * Run: mvn -q test-compile exec:exec@run-app (-Dapp.consented=true: consent already given and the guide done).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {
    /**
     * Holds everything already printed plus "finished:" keys. HashSet.add returns false for an
     * entry already present, so seen.add is both the is-new check and the marking.
     */
    private val seen = HashSet<Any>()

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        println("RunApp: application ${app.javaClass.name}")
        ARouter.openLog() // so a route that has no page shows below
        val server = StandIn.connect()
        println("RunApp: stand-in backend at ${server.baseUrl()}")
        if (System.getProperty("app.consented") == "true") { // a later run: consent given, first-run guide done
            SpCommonUtil.putSharedPref(SpCommonUtil.privacyAgreed, true)
            SpCommonUtil.putSharedPref(SpCommonUtil.showGuide, false)
            (app as App).initThirdPartySdks()
        }
        var current = start(app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest"))
        // The run length comes from app.seconds, 6 by default. Each pass sleeps 50 ms, so 6 s
        // gives at most 120 passes, and a value that is not a whole number makes toLong throw.
        val end = System.currentTimeMillis() + 1000L * (System.getProperty("app.seconds") ?: "6").toLong()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            report()
            // nextStartedActivity removes what it returns, so several activities started in one
            // pass launch one per pass.
            val next = shadowOf(app).nextStartedActivity
            if (next != null) current = start(next)
            // Keyed by the activity's string form, so its finish prints once even though
            // isFinishing stays true.
            if (current.isFinishing && !seen.contains("finished:$current")) {
                seen.add("finished:$current")
                println("RunApp: finished ${current.javaClass.name}")
            }
        }
        shoot(current, File(System.getProperty("app.screenshot", "target/screenshot.png")))
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        println("RunApp: activity ${cls.name}")
        return activity
    }

    private fun report() {
        // isShowing is tested before seen.add, so a dialog found hidden is not marked and still
        // prints once it shows.
        ShadowDialog.getShownDialogs().filter { it.isShowing && seen.add(it) }.forEach { dialog ->
            val texts = texts(dialog.window!!.decorView).take(3).joinToString(" | ")
            println("RunApp: dialog ${dialog.javaClass.name}: $texts")
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.shownToasts.filter { seen.add(it) }.forEach { println("RunApp: toast ${ShadowToast.getTextOfLatestToast()}") }
        ShadowLog.getLogsForTag("ARouter::").filter { it.type >= android.util.Log.WARN && seen.add(it) }
            .forEach { println("RunApp: route ${it.msg}") }
        app.latestPopupWindow?.takeIf { it.isShowing && seen.add(it) }?.let { popup ->
            println("RunApp: popup ${popup.contentView?.javaClass?.name}: ${popup.contentView?.let { texts(it) }?.take(3)?.joinToString(" | ")}")
        }
    }

    /**
     * Walks the views depth-first in child order. A TextView counts only with non-blank text and
     * isShown true, which needs it and every ancestor visible.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shoot(activity: Activity, out: File) {
        val root = activity.window.decorView
        val dm = root.resources.displayMetrics
        // Measuring at exactly the screen size makes the decor view fill the bitmap: w360dp-h640dp
        // at xhdpi's 2x density gives 720x1280 pixels.
        layout(root, dm.widthPixels, dm.heightPixels, View.MeasureSpec.EXACTLY)
        val bmp = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            canvas.drawColor(Color.argb(110, 0, 0, 0))
            val view = dialog.window!!.decorView
            // AT_MOST keeps the dialog's own size within the screen, and the translate centres it,
            // so a 600x400 dialog on 720x1280 is drawn from (60, 440).
            layout(view, dm.widthPixels, dm.heightPixels, View.MeasureSpec.AT_MOST)
            canvas.save()
            canvas.translate((dm.widthPixels - view.width) / 2f, (dm.heightPixels - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // absoluteFile comes first because a bare relative name such as shot.png has a null
        // parentFile.
        out.absoluteFile.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("RunApp: wrote ${out.absolutePath} (${bmp.width}x${bmp.height})")
    }

    private fun layout(view: View, width: Int, height: Int, mode: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(RunApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
