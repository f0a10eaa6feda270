/*
 * Helpers shared by the Robolectric tests in this package. They put the app into a consented and
 * signed-in state, and they drive the main looper until a condition holds. They also find the
 * latest shown dialog and its views, host tab fragments either inside MainActivity or in a bare
 * BaseActivity, and count ARouter navigations. idleUntil is the wait loop the other helpers and
 * the tests build on. timesRouted drains the application's started-activity queue into
 * startedPages, so that list grows across calls within one test.
 */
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
import app.sp.SpCommonUtil
import cn.misatix.baselibary.base.BaseFragment
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.extend.requireData
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.sp.LoginWayType
import cn.misatix.module.home.fragment.HomeFragment
import com.valmetix.ai.intelligentwrite.app.App
import com.valmetix.ai.intelligentwrite.ui.MainActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Consent stored at an earlier launch: App sets the SDKs up at start, as it then does. */
fun consentGiven() {
    SpCommonUtil.putSharedPref(SpCommonUtil.privacyAgreed, true)
    (RuntimeEnvironment.getApplication() as App).initThirdPartySdks()
}

/** Signs the account (the stand-in's demo user unless told) in against the stand-in, as the login screen does. */
fun signIn(name: String = "demo_user", password: String = "demo123456") = runBlocking {
    // runBlocking waits for the login call, so the user is already logged in when signIn returns.
    // requireData yields the bean that UserManager then logs in as an account-password login.
    val bean = CommonNetWork.getInstance().login2(
        mutableMapOf("auth_type" to "4", "user_name" to name, "user_password" to password)
    ).requireData()
    UserManager.getInstance().login(LoginWayType.AccountPassword, bean)
}

/** Runs the main looper (clock and real time together) until cond holds; false on timeout. */
fun idleUntil(timeoutMs: Long = 15000, cond: () -> Boolean): Boolean {
    // The timeout is measured in wall time, not looper time. Each pass moves the looper clock 100
    // ms and then sleeps 20 ms, so background threads also get real time. With the default 15000
    // ms there are at most 750 passes, which is up to 75 s of looper time. Delayed posts therefore
    // come due far sooner than in real time.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The condition is checked only after idling, so even a condition that is already true
        // costs one 100 ms step.
        if (cond()) return true
        Thread.sleep(20)
    }
    return false
}

/**
 * The condition never holds, so this always runs the full time and returns false. Tests use it
 * just to let delayed work and background calls pass.
 */
fun idleFor(ms: Long) = idleUntil(ms) { false }

/**
 * Only the most recently created dialog is looked at. If it was dismissed, this returns null even
 * when an older dialog is still showing.
 */
fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/**
 * The lookup starts at the window's decor view, so it finds content views and frame views alike. A
 * dialog without a window throws.
 */
fun <T : View> Dialog.view(id: Int): T = window!!.decorView.findViewById(id)

/** Taps the ClickableSpan over the given text of the view. */
fun TextView.clickSpan(label: String) {
    // The cast throws if the text carries no spans. If the label is absent, indexOf gives -1 and
    // first() finds no span and throws, which fails the test at this call.
    val text = text as Spanned
    val start = text.toString().indexOf(label)
    text.getSpans(start, start + label.length, ClickableSpan::class.java).first().onClick(this)
}

/**
 * Opens MainActivity and shows its tab of the given fragment's class, as a tab tap does; returns
 * MainActivity's own fragment (the one given only names the tab). Other tabs find the home guide seen.
 */
fun <F : Fragment> hostTab(fragment: F): F {
    if (fragment !is HomeFragment) SpCommonUtil.putSharedPref(SpCommonUtil.showHomeGuide, false)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    @Suppress("UNCHECKED_CAST")
    val tab = main.supportFragmentManager.fragments.first { it.javaClass == fragment.javaClass } as F
    // switchFragment takes a BaseFragment, so a tab of any other fragment type fails this cast.
    // The idle call after it runs the work the switch posted before the tab is returned.
    main.switchFragment(tab as BaseFragment<*>)
    shadowOf(Looper.getMainLooper()).idle()
    return tab
}

/** An empty BaseActivity, the type the tab fragments take their activity for, as MainActivity is. */
class TabHostActivity : BaseActivity<TabHostBinding>()

/**
 * The binding's root is an empty FrameLayout. The static inflate gives the binding the same
 * Java-callable factory shape that generated view bindings have.
 */
class TabHostBinding(private val root: FrameLayout) : ViewBinding {
    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = TabHostBinding(FrameLayout(inflater.context))
    }
}

/** Hosts a tab fragment alone, as MainActivity adds it, without the other tabs' reactions to login. */
fun <F : Fragment> hostTabApart(fragment: F): F {
    val activity = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
    // commitNow executes the transaction synchronously, so the fragment's view exists when this
    // returns. show() makes the fragment visible even if it starts hidden.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).show(fragment).commitNow()
    return fragment
}

/** Pages started in this test, by class name (StandIn.connect clears it). */
internal val startedPages = mutableListOf<String?>()

/** How often ARouter was asked for the path: each start of its page, or each log that no page has it. */
fun timesRouted(path: String): Int {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // nextStartedActivity removes each intent it returns, so this loop empties the queue, stopping
    // when it yields null. A started intent that has no component adds a null entry.
    while (true) startedPages += (app.nextStartedActivity ?: break).component?.className
    // These log lines exist only after ARouter.openLog(). When any log names the path, that count
    // is returned and started pages are ignored; two such logs give 2.
    val missing = ShadowLog.getLogsForTag("ARouter::").count { it.msg.contains("[$path]") }
    if (missing > 0) return missing
    // LogisticsCenter.completion fills in the postcard's destination class. Its name is then
    // compared with every page recorded so far in this test.
    val page = ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }.destination.name
    return startedPages.count { it == page }
}

fun routed(path: String) = timesRouted(path) > 0
