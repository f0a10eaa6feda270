package com.valmetix.ai.intelligentwrite

import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.misatix.baselibary.base.BaseActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the main looper (clock and real time together) until cond holds; false on timeout. */
fun idleUntil(timeoutMs: Long = 15000, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (cond()) return true
        Thread.sleep(20)
    }
    return false
}

fun idleFor(ms: Long) = idleUntil(ms) { false }

fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun <T : View> Dialog.view(id: Int): T = window!!.decorView.findViewById(id)

/** Taps the ClickableSpan over the given text of the view. */
fun TextView.clickSpan(label: String) {
    val text = text as Spanned
    val start = text.toString().indexOf(label)
    text.getSpans(start, start + label.length, ClickableSpan::class.java).first().onClick(this)
}

/** An empty BaseActivity: the type the tab fragments take their activity for, as MainActivity is. */
class TabHostActivity : BaseActivity<TabHostBinding>()

class TabHostBinding(private val root: FrameLayout) : ViewBinding {
    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = TabHostBinding(FrameLayout(inflater.context))
    }
}

/** Hosts a tab fragment as MainActivity.initFragments adds it: into the content of a running activity, shown. */
fun <F : Fragment> hostTab(fragment: F): F {
    val activity = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).show(fragment).commitNow()
    return fragment
}

/** Pages started in this test, by class name (StandIn.connect clears it). */
internal val startedPages = mutableListOf<String?>()

/** How often ARouter was asked for the path: each start of its page, or each log that no page has it. */
fun timesRouted(path: String): Int {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    while (true) startedPages += (app.nextStartedActivity ?: break).component?.className
    val missing = ShadowLog.getLogsForTag("ARouter::").count { it.msg.contains("[$path]") }
    if (missing > 0) return missing
    val page = ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }.destination.name
    return startedPages.count { it == page }
}

fun routed(path: String) = timesRouted(path) > 0
