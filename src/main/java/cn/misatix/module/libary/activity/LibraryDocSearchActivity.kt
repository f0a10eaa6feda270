/*
 * Runs a library document search screen. On start it loads the saved search history and hot data.
 * A search sends the current keyword, page and category to the view model, whose searchResultFlow
 * feeds renderResult. The fields page, categoryId and keyword are shared by every handler: a new
 * search from the box, button or keyword chips resets page to 1 and categoryId to 0, while
 * load-more only raises page. renderResult relies on page to decide whether to replace or append
 * rows, and on categoryId to decide whether to rebuild the category row.
 */
package cn.misatix.module.libary.activity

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
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.sp.SpCommonUtil
import ext.singleClick as onDebouncedClick
import ext.singleClick as onDebouncedClickOnce
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.entity.library.LibrarySearchResultBean
import cn.misatix.libcommon.ui.adapter.KeywordAdapter
import com.blankj.utilcode.util.CollectionUtils as ListUtils
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.libary.adapter.LibraryDocAdapter
import cn.misatix.module.libary.adapter.LibraryTypeAdapter
import cn.misatix.module.libary.vm.LibraryDocSearchViewModel
import com.blankj.utilcode.util.LogUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import org.greenrobot.eventbus.EventBus
import event.ChangeTabEvent
import viewbinding.databinding.ActivityLibraryDocSearchBinding

class LibraryDocSearchActivity : BaseActivity<ActivityLibraryDocSearchBinding>() {

    /**
     * A value of 0 marks an unfiltered search; renderResult rebuilds the category row only while
     * it is 0, and it is non-zero only after a category chip is tapped.
     */
    private var categoryId = 0
    private val viewModel by viewModels<LibraryDocSearchViewModel>()
    /**
     * Starts at 1; page 1 makes renderResult replace the list, and any higher page makes it
     * append.
     */
    private var page = 1
    /**
     * Holds the last submitted term, so load-more and category taps repeat the same search even if
     * the edit box has since changed.
     */
    private var keyword: String = ""
    var typeAdapter: LibraryTypeAdapter = LibraryTypeAdapter()
    var docAdapter: LibraryDocAdapter = LibraryDocAdapter()
    var keywordAdapter: KeywordAdapter = KeywordAdapter()
    var hotKeywordAdapter: KeywordAdapter = KeywordAdapter()
    var hotMouldAdapter: LibraryDocAdapter = LibraryDocAdapter()

    override fun initData() {
        loadKeywords()
        viewModel.getHotData()
    }

    override fun initObserve() {
        super.initObserve()
        launchInLifecycle {
            viewModel.searchResultFlow.collect {
                // A result with neither hot materials nor rows (the flow's starting value) is
                // dropped, so the list and load-more state stay as they were.
                if (it.hot_material_list.isEmpty() && it.rows.isEmpty()) return@collect
                renderResult(it)
            }
        }
        launchInLifecycle {
            viewModel.hotDataFlow.collect {
                // Skipping an empty keyword list also protects the get(0) call below from an empty
                // list.
                if (it.hot_keyword_list.isEmpty()) return@collect
                hotKeywordAdapter.setNewInstance(it.hot_keyword_list.toMutableList())
                hotMouldAdapter.setNewInstance(it.hot_material_list.toMutableList())
                // The first hot keyword becomes the hint, which the search button falls back to
                // when the box is empty.
                mBinding.etSearch.setHint(it.hot_keyword_list.get(0))
            }
        }
    }

    override fun initView(view: Bundle?) {
        StatusBarHelper.applyTransparentStatusBar(this)
        changStatusDark(true)

        // The span covers the six characters of the phrase found by indexOf, so it colours and
        // underlines exactly that phrase.
        if(SpCommonUtil.isChatConfOn()){
            val spannableString = SpannableString("暂无相关内容 \n 试试下方热门范文与PPT模板，或去问问AI智能助手吧")
            val startIndex = spannableString.indexOf("AI智能助手", 0, false)
            spannableString.setSpan(AiHintSpan(), startIndex, startIndex+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.tvHit.text =spannableString
        }else{
            mBinding.tvHit.text = "暂无相关内容 \n试试下方热门范文与PPT模板"
        }

        // Taps only do something when the chat config is on: they post a tab change event with 3
        // and close this screen.
        mBinding.tvHit.onDebouncedClick {
            if(SpCommonUtil.isChatConfOn()) {
                EventBus.getDefault().post(ChangeTabEvent(3))
                finish()
            }
        }


        // If the trimmed text is empty, the hint is copied into the box and read back. If the hint
        // is empty too, keyword stays empty and search only shows a toast.
        mBinding.tvSearch.setOnClickListener {
            keyword = mBinding.etSearch.text.toString().trim()
            if (keyword.isEmpty()) {
                if (mBinding.etSearch.getHint().toString().isNotEmpty()) {
                    mBinding.etSearch.setText(mBinding.etSearch.getHint())
                    keyword = mBinding.etSearch.text.toString().trim()
                }
            }
            categoryId = 0
            page = 1
            search(keyword)
        }

        mBinding.etSearch.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH)
        // Unlike the search button, this path has no hint fallback. It returns false, so the
        // editor's default handling of the action still runs.
        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                categoryId = 0
                keyword = mBinding.etSearch.text.toString().trim()
                search(keyword)
            }
            false
        }
        // Gaining focus brings back the initial and hot panels and refreshes history; the results
        // list keeps its own visibility.
        mBinding.etSearch.setOnFocusChangeListener { view, hasFocus ->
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
        // Returns the screen to its initial panels and hides the category row, but leaves page,
        // categoryId and keyword as they were.
        mBinding.ivClear.setOnClickListener {
            loadKeywords()
            mBinding.etSearch.setText("")
            mBinding.llInit.visibility = View.VISIBLE
            mBinding.llHot.visibility = View.VISIBLE
            mBinding.llEmpty.visibility = View.GONE
            mBinding.mTypeRv.visibility = View.GONE
        }
        mBinding.mDocRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.mDocRv.adapter = docAdapter
        // Both flags start on; renderResult then enables load-more only while full pages keep
        // arriving.
        docAdapter.loadMoreModule.isEnableLoadMore = true
        docAdapter.loadMoreModule.isAutoLoadMore = true
        // Users who are not logged in go to login instead; otherwise the row's id is passed to the
        // detail screen.
        docAdapter.setOnItemClickListener { _, _, position ->
            if (!UserManager.getInstance().isLoggedIn()) {
                OtherUtils.navigateToLogin()
                return@setOnItemClickListener
            }
            val item = docAdapter.getItem(position)
            val bundle = Bundle().also {
                it.putInt("id", item.id)
            }
            startActivity(LibraryDocDetailActivity::class.java, bundle)
        }
        // Only the page grows here, so a selected categoryId stays in effect for the next page.
        docAdapter.loadMoreModule.setOnLoadMoreListener {
            page +=1
            search(keyword)
        }
        // With scrolling turned off in both directions, the wrapped history chips do not scroll
        // inside their own list.
        val flexboxLayoutManager = object : FlexboxLayoutManager(this) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
        mBinding.rvKeyword.layoutManager = flexboxLayoutManager
        mBinding.rvKeyword.adapter = keywordAdapter
        // Picking a history chip starts a fresh, unfiltered search from page 1 with the chip's
        // text.
        keywordAdapter.setOnItemClickListener { _, _, position ->
            mBinding.etSearch.setText(keywordAdapter.getItem(position))
            page = 1
            categoryId = 0
            keyword = mBinding.etSearch.text.toString().trim()
            search(keyword)
        }
        val flexboxLayoutManager2 = FlexboxLayoutManager(this)
        flexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP)
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW)
        mBinding.rvHot.layoutManager = flexboxLayoutManager2
        mBinding.rvHot.adapter = hotKeywordAdapter
        hotKeywordAdapter.setOnItemClickListener { _, _, position ->
            mBinding.etSearch.setText(hotKeywordAdapter.getItem(position))
            page = 1
            categoryId = 0
            keyword = mBinding.etSearch.text.toString().trim()
            search(keyword)
        }
        // After clearing, the history section stays hidden until loadKeywords shows it again.
        mBinding.ivKeywordDel.onDebouncedClickOnce {
            SpCommonUtil.putSharedPref(SpCommonUtil.searchKeywordLibrary, "")
            mBinding.rlKeywords.visibility = View.GONE
        }
        mBinding.rvHotMould.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.rvHotMould.adapter = hotMouldAdapter
        hotMouldAdapter.setOnItemClickListener { _, _, position ->
            if (!UserManager.getInstance().isLoggedIn()) {
                OtherUtils.navigateToLogin()
                return@setOnItemClickListener
            }
            val item = hotMouldAdapter.getItem(position)
            val bundle = Bundle().also {
                it.putInt("id", item.id)
            }
            startActivity(LibraryDocDetailActivity::class.java, bundle)
        }
        // Posting defers focus, cursor placement and the keyboard until the edit box's queued work
        // runs, once the view is attached.
        mBinding.etSearch.post {
            mBinding.etSearch.requestFocus()
            mBinding.etSearch.setSelection(0)
            showSoftInput(mBinding.etSearch)
        }
    }

    /**
     * Every caller passes the keyword field, so s and keyword are the same here. An empty term
     * stops before any request is sent or any history is saved.
     */
    private fun search(s: String) {
        if (s.isEmpty()) {
            showToast("请输入关键词")
            return
        }

        mBinding.llInit.visibility = View.GONE
        viewModel.search(keyword, page, categoryId)
        // Saving before the next loadKeywords call means the term shows up in history the next
        // time the box gains focus or is cleared.
        OtherUtils.saveSearchHistory(s, SpCommonUtil.searchKeywordLibrary)
        // Clearing focus here does not trigger the focus listener's panel restore, because that
        // listener acts only when focus is gained.
        mBinding.etSearch.clearFocus()
        hideSoftInput(mBinding.etSearch)
    }

    /**
     * Shows the stored history as chips and hides the whole history section when there is none.
     */
    fun loadKeywords() {
        val historyLib = OtherUtils.getSearchHistory(SpCommonUtil.searchKeywordLibrary)
        keywordAdapter.setNewInstance(historyLib.toMutableList())
        mBinding.rlKeywords.visibility = if (historyLib.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun renderResult(it: LibrarySearchResultBean) {
        // Ends any load-more in progress before the rows are replaced or appended.
        docAdapter.loadMoreModule.loadMoreComplete()
        if (page==1) {
            docAdapter.setNewInstance(it.rows.toMutableList())
            // Load-more stays on only when exactly 20 rows arrived. For example, 20 rows allow
            // another page request, while 13 rows are treated as the last page.
            docAdapter.loadMoreModule.isEnableLoadMore = it.rows.size == 20
        }else{
            docAdapter.addData(it.rows.toMutableList())
            docAdapter.loadMoreModule.isEnableLoadMore = it.rows.size == 20
        }
        // Any rows at all show the result list and hide the initial and empty-state views.
        if (!ListUtils.isEmpty(it.rows)) {
            mBinding.mDocRv.visibility = View.VISIBLE
            mBinding.llInit.visibility = View.GONE
            mBinding.llHot.visibility = View.VISIBLE
            mBinding.llEmpty.visibility = View.GONE
            // The category row is rebuilt only for the first page of an unfiltered search, so
            // choosing a category keeps the existing chips and their selection. Its row count
            // comes from category_layout_rows.
            if (categoryId == 0 && page==1) {
                mBinding.mTypeRv.layoutManager = StaggeredGridLayoutManager(it.category_layout_rows, StaggeredGridLayoutManager.HORIZONTAL)
                mBinding.mTypeRv.adapter = typeAdapter
                LogUtils.d("category_list:"+it.category_list.size)
                typeAdapter.setNewInstance(it.category_list.toMutableList())
                mBinding.mTypeRv.visibility = View.VISIBLE
                // The listener is set again on every rebuild, replacing the previous one. A tap
                // marks the chip as selected and re-runs the same keyword from page 1 filtered by
                // that category.
                typeAdapter.setOnItemClickListener { _, _, position ->
                    typeAdapter.updateSelectedPosition(position)
                    val item = typeAdapter.getItem(position)
                    categoryId = item.id
                    page = 1
                    search(keyword)
                }
            }
        } else {
            // The empty state appears only on page 1. An empty later page changes no views; it
            // just leaves load-more off, since 0 is not 20.
            if (page==1) {
                mBinding.mDocRv.visibility = View.GONE
                mBinding.llInit.visibility = View.VISIBLE
                mBinding.llHot.visibility = View.GONE
                mBinding.llEmpty.visibility = View.VISIBLE
            }
            // A filtered search with no results keeps the category row visible, so another
            // category can still be chosen.
            if (categoryId == 0) {
                mBinding.mTypeRv.visibility = View.GONE
            }
        }
    }

    // Underlined highlight for the AI assistant hint; the click itself is handled by tvHit.
    class AiHintSpan : ClickableSpan() {
        override fun onClick(widget: View) {

        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#00E0CD")
            ds.isUnderlineText = true
        }
    }
}
