/*
 * Runs a first-launch guide whose pages are chosen by a config that the view model fetches. A
 * success state stores the config's guide flags in shared preferences and builds the pages; an
 * error state marks the guide as seen and routes to the main screen. The enabled pages are kept in
 * pageViews in display order, with the optional typing-animation page first and the optional
 * model-loading page last, and only the page at currentPage is visible. Answer taps and skips
 * advance through goToNextPage, which from the last page routes to "/app/main" and may open the
 * VIP page. Answers live in the activity's fields until submit() sends them with submitGuide.
 */
package cn.misatix.module.user.ui.guide.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import app.res.AppResources
import app.sp.SpCommonUtil
import ext.singleClick as onThrottleClick
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.base.UiState
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.main.GuideConfigBean
import cn.misatix.libcommon.http.extend.checkSuccess
import cn.misatix.libcommon.http.extend.launchInLifecycleScope
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.module.user.databinding.ActivityGuideBinding
import cn.misatix.module.user.ui.guide.adapter.GuideLoadingAdapter
import cn.misatix.module.user.ui.guide.adapter.GuideMultiAdapter
import cn.misatix.module.user.ui.guide.adapter.GuideSingleAdapter
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import stat.StatKeys
import com.alibaba.android.arouter.launcher.ARouter

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    /**
     * Answer values picked on the single-choice pages. They stay 0 when a page is absent or
     * skipped, and 0 is then what submitGuide receives.
     */
    var familiarity = 0
    var profession = 0
    var gender = 0
    var ageGroup = 0

    /**
     * Index of the next character of the typing text. The page-1 timer advances it by one on each
     * tick.
     */
    var typingIndex = 0
    /**
     * Index into pageViews of the page now shown. goToNextPage moves it forward, and skip() may
     * jump it near the end.
     */
    var currentPage = 0
    /**
     * Pages in the order they are shown. initUi fills this, and its size decides when goToNextPage
     * treats the current page as the last one.
     */
    var pageViews = arrayListOf<View>()
    /**
     * Values of the checked content-category options, in the order they were checked.
     * MultiSelectClickListener writes this list, and it is sent to the server as a JSON array such
     * as [3,7].
     */
    var selectedContentIds = arrayListOf<Int>()

    private val viewModel: GuideViewModel by viewModels()

    override fun initData() {
        // Starts the config request. Its result arrives through configState, which initObserve
        // collects.
        viewModel.fetchConfig()
    }

    override fun initObserve() {
        super.initObserve()
        launchInLifecycleScope {
            // Every emitted UiState goes to GuideStateCollector. Only Success and Error cause any
            // action there.
            viewModel.configState.collect(GuideStateCollector())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reports that the guide opened, before any config has arrived.
        EventTracker.onEvent(this, StatKeys.guidePageEventId(), StatKeys.guidePageKey(), "新用户引导页0_AI模型启动加载")
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().statusBarDarkFont(false).navigationBarDarkIcon(true).navigationBarColor(AppResources.ColorIds.transparent)
            .keyboardEnable(false).init()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back key down event returns false without reaching super.onKeyDown. Back key
            // events with any other action, and all other keys, are passed on to the base class.
            return if (event!!.action == KeyEvent.ACTION_DOWN) false else super.onKeyDown(
                keyCode,
                event
            )
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Turns the config state into UI. On success it builds the pages; on error it skips the guide
     * entirely.
     */
    private inner class GuideStateCollector : FlowCollector<UiState<GuideConfigBean>> {
        override suspend fun emit(value: UiState<GuideConfigBean>) {
            when (value) {
                is UiState.Success -> {
                    val privacyAgreeTime =
                        SpCommonUtil.getSharedPref(SpCommonUtil.privacyAgreeTime, 0L) as Long
                    // Whole seconds since the stored privacy-agree time, with the remainder
                    // dropped. For example, 2500 ms gives 2, and anything under one second is
                    // reported as "1".
                    val time = (System.currentTimeMillis() - privacyAgreeTime) / 1000
                    EventTracker.onEvent(
                        this@GuideActivity,
                        StatKeys.guideConfigEventId(),
                        StatKeys.guideConfigDelayKey(),
                        if (time >= 1) time.toString() else "1"
                    )
                    // Saves the config's per-screen guide switches so that other screens can read
                    // them after this activity closes.
                    SpCommonUtil.putSharedPref(
                        SpCommonUtil.showPageGuide,
                        value.data.show_page_guide
                    )
                    SpCommonUtil.putSharedPref(
                        SpCommonUtil.showHomePageGuide,
                        value.data.show_home_page_guide
                    )
                    SpCommonUtil.putSharedPref(
                        SpCommonUtil.showPptPageGuide,
                        value.data.show_ppt_page_guide
                    )
                    SpCommonUtil.putSharedPref(
                        SpCommonUtil.showChatPageGuide,
                        value.data.show_chat_page_guide
                    )
                    initUi(value.data)
                }

                is UiState.Error -> {
                    // Without a config there are no pages to show, so the guide is marked seen and
                    // the user goes straight to the main route.
                    markGuideSeen()
                    ARouter.getInstance().build("/app/main").navigation()
                    finish()
                }

                else -> {}
            }
        }
    }

    /**
     * Builds pageViews from the config and shows its first entry. The typing page is added first
     * and the model-loading page last, so they bracket the configured question pages, which keep
     * the order of data.pages.
     */
    fun initUi(data: GuideConfigBean) {
        var isAddAllSkip = false
        // With no question pages and the begin page off, there is nothing to show. The activity
        // finishes here only when show_goods is "on"; otherwise it stays open behind the main
        // route.
        if (data.pages.isEmpty() && data.show_begin_page == "off") {
            markGuideSeen()
            ARouter.getInstance().build("/app/main").navigation()
            if (data.show_goods == "on") {
                OtherUtils.openVipPageFrom("被动触发_新用户引导页")
                EventTracker.onEvent(
                    this,
                    StatKeys.guidePageEventId(),
                    StatKeys.guidePageKey(),
                    "新用户引导页8" + "_VIP页面"
                )
                finish()
            }
            return
        } else {
            val content = "我是您的AI智能助理我能为您生成专属的AI大语言模型"
            // Allows 100 ms per character plus four extra ticks. The text has 26 characters, so
            // the timer runs 3000 ms and ticks about 30 times at 100 ms.
            val duration = (content.length + 4) * 100L
            EventTracker.onEvent(
                this,
                StatKeys.guidePageEventId(),
                StatKeys.guidePageKey(),
                "新用户引导页1" + "_AI模型启动"
            )

            val timer = object : CountDownTimer(duration, 100) {
                override fun onTick(millisUntilFinished: Long) {
                    // The characters are split across four text views: indices 0–9 go to tvTitle,
                    // 10–13 to tvTitle1, 14–18 to tvTitle3, and 19 onward to tvTitle4.
                    if (typingIndex < 10) {
                        mBinding.page1.tvTitle.append(content[typingIndex].toString())
                        typingIndex++
                    } else if (typingIndex < 14) {
                        mBinding.page1.tvTitle1.append(content[typingIndex].toString())
                        typingIndex++
                    } else if (typingIndex < 19) {
                        mBinding.page1.tvTitle3.append(content[typingIndex].toString())
                        typingIndex++
                    } else {
                        // The timer can tick more times than the text has characters. Once
                        // typingIndex reaches 26, the content[typingIndex] lookup throws and this
                        // catch ignores it.
                        try {
                            mBinding.page1.tvTitle4.append(content[typingIndex].toString())
                            typingIndex++
                        } catch (e: Exception) {
                        }
                    }
                }

                override fun onFinish() {
                    // Waits half a second after the text finishes, then moves on. Type 0 means
                    // reaching the end from here does not call submit().
                    launchInLifecycleScope {
                        delay(500L)
                        goToNextPage(0)
                    }
                }
            }
            // Tags become part of the analytics label that goToNextPage sends when a page is
            // shown.
            mBinding.page1.root.tag = "AI模型启动"
            if (data.show_begin_page == "on") {
                pageViews.add(mBinding.page1.root)
                // The animation runs only when the begin page is part of pageViews. Otherwise the
                // first question page is shown first.
                timer.start()
            }

            data.pages.forEach { item ->
                val enableSkip = data.isEnableSkip(item.skip_type)
                if (!enableSkip) {
                    isAddAllSkip = true
                }
                when (item.key) {
                    "ai_familiarity" -> {//选择AI熟悉程度(2)
                        mBinding.page2.tvSkip.visibility =
                            if (enableSkip) View.VISIBLE else View.INVISIBLE
                        mBinding.page2.tvName.text = item.title
                        mBinding.page2.tvDes.text = item.description
                        // The constructor number passed to GuideSingleAdapter differs between
                        // pages. Its meaning lies inside the adapter.
                        val adapter = GuideSingleAdapter(1)
                        mBinding.page2.rvGuide.adapter = adapter
                        adapter.setNewInstance(item.options.toMutableList())
                        adapter.setOnItemClickListener { _, _, position ->
                            familiarity = adapter.getItem(position).value
                            EventTracker.onEvent(
                                this,
                                StatKeys.guideOptionEventId(),
                                StatKeys.aiFamiliarityKey(),
                                adapter.getItem(position).label
                            )
                            goToNextPage(1)
                        }
                        mBinding.page2.root.tag = "选择AI熟悉程度"
                        pageViews.add(mBinding.page2.root)
                    }

                    "profession" -> {   //选择身份类别(3)
                        mBinding.page3.tvSkip.visibility =
                            if (enableSkip) View.VISIBLE else View.INVISIBLE
                        mBinding.page3.tvName.text = item.title
                        mBinding.page3.tvDes.text = item.description
                        val adapter = GuideSingleAdapter(2)
                        mBinding.page3.rvGuide.adapter = adapter
                        adapter.setNewInstance(item.options.toMutableList())
                        adapter.setOnItemClickListener { _, _, position ->
                            profession = adapter.getItem(position).value
                            LogUtils.d("profession:${profession}")
                            // The profession answer is also saved locally as an id and a label,
                            // not only sent with submitGuide.
                            SpCommonUtil.putSharedPref(SpCommonUtil.identityId, profession)
                            SpCommonUtil.putSharedPref(
                                SpCommonUtil.identityName,
                                adapter.getItem(position).label
                            )
                            EventTracker.onEvent(
                                this,
                                StatKeys.guideOptionEventId(),
                                StatKeys.professionKey(),
                                adapter.getItem(position).label
                            )
                            goToNextPage(1)
                        }
                        mBinding.page3.root.tag = "选择身份类别"
                        pageViews.add(mBinding.page3.root)
                    }

                    "gender" -> {       //选择性别(4)
                        mBinding.page4.tvSkip.visibility =
                            if (enableSkip) View.VISIBLE else View.INVISIBLE
                        mBinding.page4.tvName.text = item.title
                        mBinding.page4.tvDes.text = item.description
                        val adapter = GuideSingleAdapter(1)
                        mBinding.page4.rvGuide.adapter = adapter
                        adapter.setNewInstance(item.options.toMutableList())
                        adapter.setOnItemClickListener { _, _, position ->
                            gender = adapter.getItem(position).value
                            EventTracker.onEvent(
                                this,
                                StatKeys.guideOptionEventId(),
                                StatKeys.genderKey(),
                                adapter.getItem(position).label
                            )
                            goToNextPage(1)
                        }
                        mBinding.page4.root.tag = "选择性别"
                        pageViews.add(mBinding.page4.root)
                    }

                    "age_group" -> {    //选择年龄段(5)
                        mBinding.page5.tvSkip.visibility =
                            if (enableSkip) View.VISIBLE else View.INVISIBLE
                        mBinding.page5.tvName.text = item.title
                        mBinding.page5.tvDes.text = item.description
                        val adapter = GuideSingleAdapter(2)
                        mBinding.page5.rvGuide.adapter = adapter
                        adapter.setNewInstance(item.options.toMutableList())
                        adapter.setOnItemClickListener { _, _, position ->
                            ageGroup = adapter.getItem(position).value
                            EventTracker.onEvent(
                                this,
                                StatKeys.guideOptionEventId(),
                                StatKeys.ageGroupKey(),
                                adapter.getItem(position).label
                            )
                            goToNextPage(1)
                        }
                        mBinding.page5.root.tag = "选择年龄段"
                        pageViews.add(mBinding.page5.root)
                    }

                    "content_category" -> {      //选择AI写作偏好(6)
                        mBinding.page6.tvSkip.visibility =
                            if (enableSkip) View.VISIBLE else View.INVISIBLE
                        mBinding.page6.tvName.text = item.title
                        mBinding.page6.tvDes.text = item.description
                        val adapter = GuideMultiAdapter()
                        mBinding.page6.rvGuide.adapter = adapter
                        val maxSelect = item.max_select//最多选择个数
                        // This local is passed by value, so MultiSelectClickListener keeps and
                        // updates its own copy. The variable itself stays 0.
                        var lastSelectedPosition = 0//最后选中的位置
                        adapter.setNewInstance(item.options.toMutableList())
                        // The Next button starts dimmed. The listener changes its alpha to 1 or
                        // 0.6 once items are checked or unchecked.
                        mBinding.page6.tvNext.alpha = 0.35f
                        adapter.setOnItemClickListener(
                            MultiSelectClickListener(
                                adapter,
                                this,
                                maxSelect,
                                lastSelectedPosition
                            )
                        )
                        mBinding.page6.tvNext.onThrottleClick {
                            // At least one category must be checked before advancing. An empty
                            // list shows a toast and stays on the page.
                            if (selectedContentIds.isEmpty()) {
                                showToast("请至少选择一项")
                                return@onThrottleClick
                            }
                            var values: String = ""
                            // Joins the labels of the checked items with commas, for example
                            // "A,B". map is used here only to walk the list.
                            adapter.data.map {
                                if (it.isSelected) {
                                    if (values.isEmpty()) {
                                        values += it.label
                                    } else {
                                        values += ",${it.label}"
                                    }
                                }
                            }

                            EventTracker.onEvent(
                                this,
                                StatKeys.guideOptionEventId(),
                                StatKeys.contentCategoryKey(),
                                values
                            )
                            goToNextPage(1)
                        }
                        mBinding.page6.root.tag = "选择AI写作偏好"
                        pageViews.add(mBinding.page6.root)
                    }

                    "model_init_text" -> {   //AI模型加载(7)
                        val adapter = GuideLoadingAdapter()
                        mBinding.page7.rvGuide.adapter = adapter
                        // When BusinessConfig.isFeatureOn() is true, the loading list comes from
                        // options_check_mode instead of options.
                        adapter.setNewInstance((if (!BusinessConfig.isFeatureOn()) {
                            item.options
                        } else {
                            item.options_check_mode
                        }).toMutableList())
                        // The submit button stays hidden until the adapter reports that every
                        // loading item has finished.
                        mBinding.page7.tvSubmit.visibility = View.GONE
                        adapter.setLoadingListener(object :
                            GuideLoadingAdapter.OnAllFinishedListener {
                            override fun onAllFinished() {
                                mBinding.page7.tvSubmit.visibility = View.VISIBLE
                            }
                        })

                        // Leaves the guide directly, without going through goToNextPage. submit()
                        // and markGuideSeen already ran when goToNextPage made this page visible
                        // as the last one.
                        mBinding.page7.tvSubmit.onThrottleClick { _ ->
                            ARouter.getInstance().build("/app/main").navigation()
                            if (data.show_goods == "on") {
                                OtherUtils.openVipPageFrom("被动触发_新用户引导页")
                                EventTracker.onEvent(
                                    this,
                                    StatKeys.guidePageEventId(),
                                    StatKeys.guidePageKey(),
                                    "新用户引导页8" + "_VIP页面"
                                )
                                finish()
                            }
                        }
                        mBinding.page7.root.tag = "AI模型加载"
                    }


                }
            }

            // Marks the guide seen at once only when no page disabled skipping and the config's
            // isSkipAll() is true.
            if (!isAddAllSkip && data.isSkipAll()) {
                markGuideSeen()
            }
            if (data.show_model_init_page == "on") {
                // Added after the loop, so the model-loading page is always last whenever it is
                // on. The model_init_text branch above only configures it.
                pageViews.add(mBinding.page7.root)
            }
            //显示第一页
            if (pageViews.isNotEmpty()) {
                pageViews[0].visibility = View.VISIBLE
            }


        }
    }

    /**
     * Handles a skip tap. The result depends on the current config state, read directly from
     * configState.
     */
    fun skip(view: View) {
        viewModel.configState.value.let {
            val data = if (it is UiState.Success) it.data else null
            data?.let {
                if (it.isSkipAll()) {
                    if (it.show_model_init_page == "on") {
                        // Setting currentPage two from the end makes goToNextPage(0) step onto the
                        // last page, which is the model-loading page. Entering that page calls
                        // markGuideSeen and submit().
                        currentPage = pageViews.size - 2
                        goToNextPage(0)
                    } else {
                        launchInLifecycleScope {
                            // Without the loading page, answers are saved and sent first. Then
                            // currentPage is put on the last index so that goToNextPage(0) leaves
                            // the guide.
                            saveContentCategory()
                            // As in submit(), a failure here is only logged, so the navigation
                            // below still runs.
                            try {
                                CommonNetWork.getInstance().submitGuide(
                                    familiarity,
                                    profession,
                                    ageGroup,
                                    gender,
                                    Gson().toJson(
                                        selectedContentIds
                                    )
                                ).checkSuccess()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            currentPage = pageViews.size - 1
                            goToNextPage(0)
                        }
                    }
                } else {
                    // Without skip-all, skip moves one page ahead with type 1. That type submits
                    // only if the current page is already the last.
                    goToNextPage(1)
                }
            } ?: let {
                // No loaded config means there are no pages to skip through, so the guide is
                // closed and marked seen.
                markGuideSeen()
                finish()
            }
        }
    }

    /**
     * Clearing showGuide keeps the guide from being shown again. The reader of this flag is
     * outside this class.
     */
    private fun markGuideSeen() {
        SpCommonUtil.putSharedPref(SpCommonUtil.showGuide, false)
    }

    /**
     * type 1 means the call comes from an answer, and only then does leaving from the last page
     * call submit() first. For example, with four pages at index 2, a call moves to index 3, shows
     * that page, and, since 3 is the last index, marks the guide seen and submits.
     */
    private fun goToNextPage(type: Int) {
        if (currentPage == pageViews.size - 1) {
            if (type == 1) {
                submit()
            }
            markGuideSeen()
            ARouter.getInstance().build("/app/main").navigation()
            // The VIP page opens, and the activity finishes, only when the loaded config has
            // show_goods set to "on".
            viewModel.configState.value.let {
                if (it is UiState.Success) {
                    val data = it.data
                    if (data.show_goods == "on") {
                        OtherUtils.openVipPageFrom("被动触发_新用户引导页")
                        EventTracker.onEvent(
                            this,
                            StatKeys.guidePageEventId(),
                            StatKeys.guidePageKey(),
                            "新用户引导页8" + "_VIP页面"
                        )
                        finish()
                    }
                }
            }
            return
        } else {
            // Hides every page before showing the next one, so that exactly one page is visible.
            pageViews.forEach {
                it.visibility = View.GONE
            }
            currentPage++
            if (currentPage < pageViews.size) {
                pageViews[currentPage].visibility = View.VISIBLE
                // The label joins a fixed prefix, the new page index and that page's tag.
                EventTracker.onEvent(
                    this,
                    StatKeys.guidePageEventId(),
                    StatKeys.guidePageKey(),
                    "新用户引导页" + currentPage + pageViews[currentPage].tag
                )
            }
            // Arriving on the last page already submits and marks the guide seen. This covers
            // pages such as model loading that leave without calling goToNextPage.
            if (currentPage == pageViews.size - 1) {
                markGuideSeen()
                submit()
            }
        }
    }

    /**
     * Stores the checked category ids as JSON, or an empty string when none are checked, under a
     * fixed preference key.
     */
    private fun saveContentCategory() {
        val contentValue =
            if (selectedContentIds.isNotEmpty()) Gson().toJson(selectedContentIds) else ""
        SpCommonUtil.putSharedPref("guide_value_content_category", contentValue)
    }

    /**
     * Saves the categories and sends every answer in a coroutine. Any exception is printed and not
     * rethrown, so callers continue at once.
     */
    fun submit() {
        launchInLifecycleScope {
            try {
                saveContentCategory()
                CommonNetWork.getInstance()
                    .submitGuide(
                        familiarity,
                        profession,
                        ageGroup,
                        gender,
                        Gson().toJson(selectedContentIds)
                    )
                    .checkSuccess()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Returns true, which tells BaseActivity to lay this screen out full screen.
     */
    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Click handling for the multi-select page. It keeps the adapter's isSelected flags and the
     * activity's selectedContentIds in step, and limits the checked count to maxSelect.
     */
    class MultiSelectClickListener(
        private val multiAdapter: GuideMultiAdapter,
        private val activity: GuideActivity,
        private val maxSelect: Int,
        private var lastSelectedPosition: Int
    ) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = multiAdapter.getItem(position)

            // Below the limit, a tap toggles the item. Only a new check updates
            // lastSelectedPosition.
            if (activity.selectedContentIds.size < maxSelect) {
                item.isSelected = !item.isSelected
                if (item.isSelected) {
                    lastSelectedPosition = position
                }
                multiAdapter.notifyItemChanged(position)
                if (item.isSelected) {
                    activity.selectedContentIds.add(item.value)
                } else {
                    activity.selectedContentIds.remove(item.value)
                }
            } else {
                // At the limit, tapping a checked item unchecks it. Tapping an unchecked item
                // swaps it for the most recently checked one. For example, with maxSelect 3 and
                // positions 0, 2 and 5 checked in that order, tapping 7 unchecks 5 and checks 7.
                if (item.isSelected) {
                    item.isSelected = false
                    multiAdapter.notifyItemChanged(position)
                    activity.selectedContentIds.remove(item.value)
                } else {
                    // 已达上限时用当前项替换最后选中的项
                    val lastChooseItem = multiAdapter.getItem(lastSelectedPosition)
                    lastChooseItem.isSelected = false
                    multiAdapter.notifyItemChanged(lastSelectedPosition)
                    activity.selectedContentIds.remove(lastChooseItem.value)

                    item.isSelected = true
                    multiAdapter.notifyItemChanged(position)
                    activity.selectedContentIds.add(item.value)
                    lastSelectedPosition = position
                }
            }
            if (activity.selectedContentIds.isNotEmpty()) {
                activity.mBinding.page6.tvNext.alpha = 1f
                // The button text shows checked and allowed counts, for example "(2/3)" after the
                // fixed caption.
                activity.mBinding.page6.tvNext.text =
                    "勾选并继续" + "(" + "${activity.selectedContentIds.size}" + "/" + "$maxSelect" + ")"
            } else {
                activity.mBinding.page6.tvNext.alpha = 0.6f
                activity.mBinding.page6.tvNext.text = "勾选并继续"
            }
            return
        }

    }

}
