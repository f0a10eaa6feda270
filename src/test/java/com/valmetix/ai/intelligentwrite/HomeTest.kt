/*
 * Checks the home tab fragment against StandIn.server: the config loaded for the stored identity,
 * the template categories and their 更多 popup, the identity picker, the chain of update dialog,
 * first-run guide and VIP marketing popup, and the tip dialog. The fragment is hosted through
 * hostTab, and home waits until the first card's text and the category tabs are both filled.
 * BasePopup shows each popup in a window of its own, so windowView reaches through the window
 * manager by reflection to find a view in the top one. Tab switches are seen by registering the
 * test on EventBus and collecting ChangeTabEvent indexes.
 */
package com.valmetix.ai.intelligentwrite

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.AppResources
import app.sp.SpCommonUtil
import cn.misatix.libcommon.ui.activity.web.CommonFullScreenWebviewActivity
import cn.misatix.module.home.activity.AiMouldSearchActivity
import cn.misatix.module.home.fragment.HomeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.valmetix.ai.intelligentwrite.app.App
import event.ChangeTabEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import razerdp.basepopup.BasePopupWindow

/** The view of that id in the popup showing on top (BasePopup shows each popup in a window of its own). */
fun windowView(id: Int): View? {
    // WindowManagerGlobal is a hidden framework class, so it is reached by name; its singleton's
    // mViews holds the root view of every added window.
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
    // lastOrNull takes the popup window added last as the one on top; with no popup window the
    // function returns null.
    val proxy = views.lastOrNull { it!!.javaClass.name == "razerdp.basepopup.PopupDecorViewProxy" } ?: return null
    // mHelper and mPopupWindow are private fields, read after setting them accessible; a missing
    // helper also yields null.
    val helper = proxy.javaClass.getDeclaredField("mHelper").apply { isAccessible = true }.get(proxy) ?: return null
    val popup = helper.javaClass.getDeclaredField("mPopupWindow").apply { isAccessible = true }.get(helper) as BasePopupWindow
    // Only a showing popup yields a view, otherwise null, so callers can wait for it with
    // idleUntil.
    return if (popup.isShowing) popup.findViewById(id) else null
}

/** The home tab: config by identity, template list, more templates, identity picker, version/guide/VIP chain, tip. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val server get() = StandIn.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun consented() {
        StandIn.connect()
        ARouter.openLog()
        consentGiven()
    }

    /**
     * guideSeen=true stores showHomeGuide as false so the first-run guide does not cover the tab;
     * the wait needs both the config answer (card text) and the category answer (tab children).
     */
    private fun home(guideSeen: Boolean = true): HomeFragment {
        SpCommonUtil.putSharedPref(SpCommonUtil.showHomeGuide, !guideSeen)
        val home = hostTab(HomeFragment())
        assertTrue(idleUntil { home.binding.tvItem1.text.isNotEmpty() && home.binding.mAiTabLaout.childCount > 0 })
        return home
    }

    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list; onTab
     * fills it only while the test is registered on EventBus.
     */
    private val tabs = mutableListOf<Int>()

    @Subscribe
    fun onTab(event: ChangeTabEvent) {
        tabs += event.index()
    }

    /**
     * A row's view exists only after layout, so this waits for its holder before returning the
     * itemView; a wait that never succeeds fails the test.
     */
    private fun RecyclerView.row(position: Int): View {
        assertTrue(idleUntil { findViewHolderForAdapterPosition(position) != null })
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun configComesByTheStoredIdentityAndCardsGoThroughThePageNavigator() {
        // identityId is stored before the fragment is built, so the first profession/change
        // request already carries 2.
        SpCommonUtil.putSharedPref(SpCommonUtil.identityId, 2)
        val home = home()
        assertEquals("2", server.requests("api/v1/profession/change").last()["profession_id"])
        val b = home.binding
        assertEquals("AI写作", b.tvItem1.text.toString())
        assertEquals("AI对话", b.tvItem3.text.toString())
        assertEquals("文笔助手", b.tvSubItem5.text.toString())
        assertEquals("心得体会", b.tvFeaturedItem2.text.toString())
        // The category labels are read from the TextView children of mAiTabLaout, in order.
        assertEquals(listOf("热门推荐", "工作办公", "学习教育"), (0 until b.mAiTabLaout.childCount).map { (b.mAiTabLaout.getChildAt(it) as TextView).text.toString() })
        // the teacher's templates only (教案 is for teachers, 营销文案 is not), "更多" closing the first category
        val names = home.mouldAdapter.data.flatMap { g -> g.template_list.map { it.name } }
        assertTrue(names.contains("教案") && !names.contains("营销文案"))
        assertEquals("更多", home.mouldAdapter.data[0].template_list.last().name)
        // a web card opens the full-screen writing page; the AI and library cards switch the main tab
        b.llItem2.performClick()
        assertEquals(CommonFullScreenWebviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Registered only around the two clicks so that only their events are recorded: llItem3
        // asks for tab 3, llSubItem1 for tab 2.
        EventBus.getDefault().register(this)
        b.llItem3.performClick()
        b.llSubItem1.performClick()
        EventBus.getDefault().unregister(this)
        assertEquals(listOf(3, 2), tabs)
    }

    @Test
    fun templatesOpenTheWritingPageAndMoreOpensThePagedPopup() {
        val home = home()
        val b = home.binding
        // Clicking the third tab child selects index 2.
        b.mAiTabLaout.getChildAt(2).performClick()
        assertEquals(2, home.selectedTabIndex)
        // The first row of mAiModeRv holds a nested grid of templates, found by rv_mould.
        val grid = b.mAiModeRv.row(0).findViewById<RecyclerView>(AppResources.ViewIds.rv_mould)
        grid.row(0).performClick()
        // nextStartedActivity removes the intent from the queue, so a later read sees only what
        // follows.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(CommonFullScreenWebviewActivity::class.java.name, page.component!!.className)
        // "更多" (the last item of the first category) opens the category's popup, page 1 of api/v1/template/list
        grid.row(grid.adapter!!.itemCount - 1).performClick()
        assertTrue(idleUntil { server.requests("api/v1/template/list").isNotEmpty() })
        // The grid belongs to the first category, so the request carries type_id 1 and page 1
        // whichever tab is selected.
        val asked = server.requests("api/v1/template/list").last()
        assertEquals("1", asked["type_id"])
        assertEquals("1", asked["page"])
        // Once page 1 answers, the popup's own rv_mould list holds three templates.
        assertTrue(idleUntil { (windowView(AppResources.ViewIds.rv_mould) as RecyclerView?)?.adapter?.itemCount == 3 })
        assertEquals("热门推荐", (windowView(AppResources.ViewIds.tv_title) as TextView).text.toString())
    }

    /**
     * Opens the identity popup, taps the given row and confirms with tv_sure; tapping a row that
     * is already chosen unselects it.
     */
    private fun pickIdentity(home: HomeFragment, row: Int) {
        home.binding.tvIdentity.performClick()
        assertTrue(idleUntil { windowView(AppResources.ViewIds.rv_identity) != null })
        (windowView(AppResources.ViewIds.rv_identity) as RecyclerView).row(row).performClick()
        windowView(AppResources.ViewIds.tv_sure)!!.performClick()
    }

    @Test
    fun identityPickerStoresTheChoiceAndReloadsTheConfig() {
        val home = home()
        assertTrue(idleUntil { server.requests("api/v1/profession/list").isNotEmpty() })
        // The extra 300 ms lets the initial load's late requests land, so before counts them all
        // and the next wait sees only the picker's request.
        idleFor(300)
        val before = server.requests("api/v1/profession/change").size
        pickIdentity(home, 1)
        // Row 1 is 教师 with id 2; both the id and the name are stored and the name is shown on
        // tvIdentity.
        assertEquals(2, SpCommonUtil.getSharedPref(SpCommonUtil.identityId, 0))
        assertEquals("教师", SpCommonUtil.getSharedPref(SpCommonUtil.identityName, ""))
        assertEquals("教师", home.binding.tvIdentity.text.toString())
        assertTrue(idleUntil { server.requests("api/v1/profession/change").size > before })
        assertEquals("2", server.requests("api/v1/profession/change").last()["profession_id"])
        // the reloaded config and identity list keep the choice
        assertTrue(idleUntil { home.mouldAdapter.data.flatMap { g -> g.template_list.map { it.name } }.contains("教案") })
        // Idling lets the reloaded identity list arrive; the label must still read 教师 afterwards.
        idleFor(500)
        assertEquals("教师", home.binding.tvIdentity.text.toString())
        // confirming with nothing chosen resets the identity
        pickIdentity(home, 1) // the chosen row again: unselected
        // The default of -1 means a missing key fails the check; only a stored 0 passes.
        assertEquals(0, SpCommonUtil.getSharedPref(SpCommonUtil.identityId, -1))
        assertEquals("选择身份", home.binding.tvIdentity.text.toString())
    }

    @Test
    fun newVersionAlertsThenTheGuideThenThePermanentVipPopupRoutesToTheVipPage() {
        SpCommonUtil.putSharedPref(SpCommonUtil.checkMode, 0) // check mode off: marketing may show
        val goodsAsked = server.requests("api/v1/pay/vip/marketingGoodsList").size
        // With 9.0.0 published the update dialog shows; finally restores 1.0.0 even when the wait
        // fails, so later cases get no update dialog.
        server.publishVersion("9.0.0", 3)
        try {
            hostTab(HomeFragment())
            // Waits for the dialog holding btnCancel, the mark of the update dialog.
            assertTrue(idleUntil { shownDialog()?.findViewById<View>(AppResources.ViewIds.btnCancel) != null })
        } finally {
            server.publishVersion("1.0.0", 3)
        }
        val update = shownDialog()!!
        assertEquals("1. 优化写作体验\n2. 修复已知问题", update.view<TextView>(AppResources.ViewIds.tvUpdateContent).text.toString())
        update.view<View>(AppResources.ViewIds.btnCancel).performClick()
        // then the first-run guide: page 1, next, page 2, done
        assertTrue(idleUntil { windowView(AppResources.ViewIds.tv_skip) != null })
        // The guide clears showHomeGuide when it shows, so it appears once; no marketing goods
        // have been asked for yet, so the VIP popup waits behind the guide.
        assertFalse(SpCommonUtil.getSharedPref(SpCommonUtil.showHomeGuide, true) as Boolean)
        assertEquals(goodsAsked, server.requests("api/v1/pay/vip/marketingGoodsList").size)
        // A click on page 1 shows page 2; a click on page 2 ends the guide and lets the chain go
        // on.
        windowView(AppResources.ViewIds.ll_page1)!!.performClick()
        assertEquals(View.VISIBLE, windowView(AppResources.ViewIds.ll_page2)!!.visibility)
        windowView(AppResources.ViewIds.ll_page2)!!.performClick()
        // then the permanent-VIP goods; the popup shows within its caps and opens the VIP page
        assertTrue(idleUntil { shownDialog()?.findViewById<View>(AppResources.ViewIds.tv_vip) != null })
        assertEquals("2", server.requests("api/v1/pay/vip/marketingGoodsList").last()["goods_id"])
        val vip = shownDialog()!!
        assertEquals("永久会员限时特惠", vip.view<TextView>(AppResources.ViewIds.tv_vip).text.toString())
        vip.view<View>(AppResources.ViewIds.tv_vip).performClick()
        // peek leaves the intent queued; its goods_id extra, 2, matches the goods the popup asked
        // for.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals(2, opened.extras!!.getInt("goods_id")) // the page preselects the popup's goods
        assertTrue(routed("/user/vip"))
    }

    @Test
    fun tipIconShowsTheHomeTip() {
        val home = home()
        home.binding.ivTip.performClick()
        val tip = shownDialog()!!
        assertTrue(tip.view<TextView>(AppResources.ViewIds.tv_content).text.isNotEmpty())
        // tv_konw dismisses the tip dialog.
        tip.view<View>(AppResources.ViewIds.tv_konw).performClick()
        assertFalse(tip.isShowing)
        // The search icon starts the template search activity directly, not through ARouter.
        home.binding.ivSearch.performClick()
        assertEquals(AiMouldSearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
