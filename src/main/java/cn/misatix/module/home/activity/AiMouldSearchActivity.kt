/*
 * Runs the home screen's AI template search: a text field, a history chip list, hot keyword chips,
 * hot template and result grids. initView sets up layouts, styles the empty-state hint and wires
 * listeners; initData fills history from shared preferences and asks the view model for hot search
 * data; initObserve collects the view model's result and hot flows. A search goes from doSearch to
 * viewModel.search, and results come back through SearchResultCollector. Both collectors and the
 * listeners share the binding's panel visibilities (llInit, llHot, llEmpty, rvMould) and the four
 * adapters, so the most recent writer decides what is on screen.
 */
package cn.misatix.module.home.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.entity.main.SearchHotBean
import cn.misatix.libcommon.http.entity.main.SearchResultBean
import cn.misatix.libcommon.ui.adapter.AiMouldChildAdapter
import cn.misatix.libcommon.ui.adapter.KeywordAdapter
import cn.misatix.libcommon.utils.ListUtils
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.module.home.viewmodel.AiMouldSearchViewModel
import app.sp.SpCommonUtil
import ext.singleClick as clickWithDelay
import cn.misatix.libcommon.utils.PageNavigator
import event.ChangeTabEvent
import viewbinding.databinding.ActivityAiMouldSearchBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

/**
 * 首页AI模板搜索页
 */
class AiMouldSearchActivity : BaseActivity<ActivityAiMouldSearchBinding>() {
    private val modelName: String = "AiMouldSearchActivity"

    private val viewModel: AiMouldSearchViewModel by viewModels()

    /**
     * Holds search result rows for rvMould; item clicks navigate with the row's name and
     * target_page.
     */
    var mouldAdapter: AiMouldChildAdapter = AiMouldChildAdapter()
    var keywordAdapter: KeywordAdapter = KeywordAdapter()
    var hotKeywordAdapter: KeywordAdapter = KeywordAdapter()

    /**
     * Filled both by hot search data and by searches that return no rows, so whichever arrives
     * last sets its contents.
     */
    var hotMouldAdapter: AiMouldChildAdapter = AiMouldChildAdapter()

    private fun onClicks() {
        mBinding.ivNavigationBarLeft.setOnClickListener {
            finish()
        }
        mBinding.tvHit.setOnClickListener {
            // Taps on the empty-state text act only when chat config is on, the same condition
            // under which initView styles the assistant link.
            if (SpCommonUtil.isChatConfOn()) {
                EventBus.getDefault().post(ChangeTabEvent(3))
                finish()
            }
        }
        mBinding.etSearch.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH)
        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after the search.
            false
        }
        // Only gaining focus is handled: it restores the initial panels and reloads history.
        // Because doSearch clears focus, tapping the field again after a search brings these
        // panels back.
        mBinding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.llInit.visibility = View.VISIBLE
                mBinding.llHot.visibility = View.VISIBLE
                mBinding.llEmpty.visibility = View.GONE
                loadKeywords()
            }
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    mBinding.ivClear.visibility = View.GONE
                } else {
                    mBinding.ivClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Clearing the text does not touch the result adapters; it only re-shows the initial
        // panels over them.
        mBinding.ivClear.setOnClickListener {
            //清除搜索
            mBinding.etSearch.setText("")
            loadKeywords()
            mBinding.llInit.visibility = View.VISIBLE
            mBinding.llHot.visibility = View.VISIBLE
            mBinding.llEmpty.visibility = View.GONE
        }

        mBinding.tvSearch.setOnClickListener {
            //搜索
            doSearch()
        }
        mouldAdapter.setOnItemClickListener { _, _, position ->
            mouldAdapter.getItem(position).apply {
                PageNavigator.navigate(
                    this@AiMouldSearchActivity,
                    this.name,
                    this.target_page
                )
            }
        }
        // setText must come before doSearch, which reads the keyword from the field.
        keywordAdapter.setOnItemClickListener { _, _, position ->
            mBinding.etSearch.setText(keywordAdapter.getItem(position))
            doSearch()
        }
        hotKeywordAdapter.setOnItemClickListener { _, _, position ->
            mBinding.etSearch.setText(hotKeywordAdapter.getItem(position))
            doSearch()
        }
        // Hot templates navigate with an empty name, unlike result items, which pass their own
        // name.
        hotMouldAdapter.setOnItemClickListener { _, _, position ->
            hotMouldAdapter.getItem(position).apply {
                PageNavigator.navigate(
                    this@AiMouldSearchActivity,
                    "",
                    this.target_page
                )
            }
        }

        //删除搜索历史
        mBinding.ivKeywordDel.clickWithDelay {
            // Overwrites the stored history and hides its panel; keywordAdapter keeps its items
            // until the next loadKeywords.
            SpCommonUtil.putSharedPref(SpCommonUtil.searchKeywordHome, "")
            mBinding.rlKeywords.visibility = View.GONE
        }

        // Waits 200 ms before focusing; the focus gain also fires the focus listener, which
        // reloads history and resets panels.
        mBinding.etSearch.postDelayed({
            //延时弹出键盘
            mBinding.etSearch.requestFocus()
            mBinding.etSearch.setSelection(0)
            showSoftInput(mBinding.etSearch)
        }, 200)
    }

    /**
     * Falls back to the hint when the trimmed text is empty, e.g. text "  " with hint "cat" gives
     * keyword "cat" and copies "cat" into the field. With both empty it shows a toast and stops
     * before calling the view model.
     */
    private fun doSearch() {
        val word = mBinding.etSearch.text.toString().trim()
        var keyword = word
        if (TextUtils.isEmpty(keyword) && mBinding.etSearch.hint.toString().isNotEmpty()) {
            keyword = mBinding.etSearch.hint.toString()
            mBinding.etSearch.setText(mBinding.etSearch.hint)
        }
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键词")
            return
        }
        // Hides the initial panel at once; SearchResultCollector later chooses between the results
        // grid and the empty state.
        mBinding.llInit.visibility = View.GONE
        viewModel.search(keyword)
        OtherUtils.saveSearchHistory(keyword, SpCommonUtil.searchKeywordHome)
        // Losing focus triggers nothing in the focus listener, so the panels set above stay as
        // they are.
        mBinding.etSearch.clearFocus()
        //隐藏键盘
        hideSoftInput(mBinding.etSearch)
        KeyboardUtils.hideSoftInput(mBinding.etSearch)
    }

    override fun initData() {
        loadKeywords()
        viewModel.loadHotSearch()
    }

    override fun initObserve() {
        super.initObserve()
        // Each flow is collected in its own launch, so hot data and search results are handled
        // independently.
        launchInLifecycle { viewModel.searchResultFlow().collect(SearchResultCollector(this@AiMouldSearchActivity)) }
        launchInLifecycle { viewModel.hotSearchFlow().collect(SearchHotCollector(this@AiMouldSearchActivity)) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTransparentStatusBar(this)
        changStatusDark(true)
        mBinding.llInit.visibility = View.VISIBLE

        // The span covers "AI智能助手", six characters from its index, and only styles it; taps reach
        // the TextView's own click listener.
        if (SpCommonUtil.isChatConfOn()) {
            val spannableString = SpannableString(
                "暂无相关内容 \n" +
                        "试试下方热门模板，或去问问AI智能助手吧"
            )
            val index: Int = spannableString.indexOf("AI智能助手")
            val clickableSpan: ClickableSpan = ClickableLinkSpan()
            spannableString.setSpan(
                clickableSpan, index, index + 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.tvHit.text = spannableString
        } else {
            mBinding.tvHit.text = "暂无相关内容 \n" +
                    "试试下方热门模板"
        }
        onClicks()

        // Results use two columns, with a 40f spacer footer after the last row.
        mBinding.rvMould.layoutManager = GridLayoutManager(this, 2)
        mouldAdapter.setFooterView(OtherUtils.createSpaceView(this, 40f))
        mBinding.rvMould.adapter = mouldAdapter

        // With both scroll directions disabled, history chips wrap into rows that grow with their
        // content inside the page; hot keywords use a default FlexboxLayoutManager.
        val flexboxLayoutManager1 = object : FlexboxLayoutManager(this@AiMouldSearchActivity) {
            override fun canScrollVertically(): Boolean {
                //禁止纵向滑动
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        flexboxLayoutManager1.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager1.flexDirection = FlexDirection.ROW
        mBinding.rvKeyword.layoutManager = flexboxLayoutManager1
        mBinding.rvKeyword.adapter = keywordAdapter

        val flexboxLayoutManager = FlexboxLayoutManager(this@AiMouldSearchActivity)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        mBinding.rvHot.layoutManager = flexboxLayoutManager
        mBinding.rvHot.adapter = hotKeywordAdapter

        mBinding.rvHotMould.layoutManager = GridLayoutManager(this, 2)
        mBinding.rvHotMould.adapter = hotMouldAdapter
    }

    /**
     * Replaces the history adapter's data from shared preferences each call, and hides the history
     * panel when the list is empty.
     */
    fun loadKeywords() {
        val searchHistory: List<String> =
            OtherUtils.getSearchHistory(SpCommonUtil.searchKeywordHome)
        keywordAdapter.setNewInstance(searchHistory.toMutableList())
        mBinding.rlKeywords.visibility =
            if (searchHistory.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * onClick is empty; this span only sets the link color and underline.
     */
    inner class ClickableLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {

        }

        override fun updateDrawState(ds: TextPaint) {
            //字体颜色
            ds.color = Color.parseColor("#00E0CD")
            //是否有下划线
            ds.isUnderlineText = true
        }
    }

    /**
     * Keeps an explicit activity reference and reaches all views and adapters through it.
     */
    inner class SearchResultCollector(private val activity: AiMouldSearchActivity) : FlowCollector<SearchResultBean> {
        private fun handleSearchResult(movieModel: SearchResultBean) {
            // A result with neither hot templates nor rows is dropped entirely, so the
            // visible lists and panels stay as they were.
            if (movieModel.hot_template_list.isEmpty() && ListUtils.isEmpty(movieModel.rows)) {
                return
            }
            // No rows but some hot templates: shows the empty message with the hot templates and
            // hides the grid and hot keywords. With rows, shows the grid and hot keywords and
            // hides the empty message.
            if (ListUtils.isEmpty(movieModel.rows)) {
                activity.mBinding.rvMould.visibility = View.GONE
                activity.mBinding.llInit.visibility = View.VISIBLE
                activity.mBinding.llHot.visibility = View.GONE
                activity.mBinding.llEmpty.visibility = View.VISIBLE
                activity.hotMouldAdapter.setNewInstance(movieModel.hot_template_list.toMutableList())
            } else {
                activity.mBinding.rvMould.visibility = View.VISIBLE
                activity.mBinding.llInit.visibility = View.GONE
                activity.mBinding.llHot.visibility = View.VISIBLE
                activity.mBinding.llEmpty.visibility = View.GONE
                activity.mouldAdapter.setNewInstance(movieModel.rows.toMutableList())
            }
        }

        override suspend fun emit(value: SearchResultBean) {
            handleSearchResult(value)
        }
    }

    inner class SearchHotCollector(private val activity: AiMouldSearchActivity) : FlowCollector<SearchHotBean> {
        private fun handleHotResult(it: SearchHotBean) {
            // An empty keyword list drops the whole emission, templates included; the check also
            // keeps the index 0 read below in range.
            if (it.hot_keyword_list.isEmpty()) { return }

            activity.hotKeywordAdapter.setNewInstance(it.hot_keyword_list.toMutableList())
            activity.hotMouldAdapter.setNewInstance(it.hot_template_list.toMutableList())

            // The first hot keyword becomes the hint, which doSearch uses when the field is empty.
            activity.mBinding.etSearch.hint = it.hot_keyword_list[0]
        }

        override suspend fun emit(value: SearchHotBean) {
            handleHotResult(value)
        }
    }
}
