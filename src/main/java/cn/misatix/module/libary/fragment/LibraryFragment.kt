/*
 * Shows a library screen: a sideways grid of document categories above a two-column, paged
 * document list. On view setup it asks the view model for types. The type collector fills the
 * category grid, selects the first category and loads page 1 of its documents. Document results
 * arrive through a second collector, which replaces the list for page 1 and appends for later
 * pages, allowing more loading only after a full page of 20. The typeId and page fields are shared
 * by both collectors, the category click listener and the load-more listener, and each load
 * request sets them before calling loadDocs.
 */
package cn.misatix.module.libary.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.misatix.baselibary.base.BaseFragment
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.entity.library.LibraryDocBean
import cn.misatix.libcommon.http.entity.library.LibraryTypeResultBean
import cn.misatix.libcommon.utils.EventTracker
import com.blankj.utilcode.util.CollectionUtils as ListUtils
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.libary.activity.LibraryDocDetailActivity
import cn.misatix.module.libary.activity.LibraryDocSearchActivity
import cn.misatix.module.libary.adapter.LibraryDocAdapter
import cn.misatix.module.libary.adapter.LibraryTypeAdapter
import cn.misatix.module.libary.vm.LibraryViewModel
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import ext.singleClick as setOnSingleClickListener
import kotlinx.coroutines.flow.FlowCollector
import com.alibaba.android.arouter.launcher.ARouter as Router
import stat.StatKeys
import viewbinding.databinding.FragmentLibraryBinding
import kotlin.math.abs

class LibraryFragment : BaseFragment<FragmentLibraryBinding>() {
    var viewModel = LibraryViewModel()
    var typeAdapter = LibraryTypeAdapter()
    var docAdapter = LibraryDocAdapter()
    var typeId = 0
    var page = 1
    /**
     * Each launchInLifecycle starts its own collection, so type results and document results are
     * handled independently. Each collector holds the fragment so it can reach the adapters and
     * paging state.
     */
    override fun initObserve() {
        super.initObserve()
        launchInLifecycle {
            viewModel.typeResultFlow().collect(LibraryTypeCollector(this@LibraryFragment))
        }
        launchInLifecycle {
            viewModel.docListFlow().collect(LibraryDocCollector(this@LibraryFragment))
        }
    }

    private class LibraryTypeCollector(
        private val fragment: LibraryFragment
    ) : FlowCollector<LibraryTypeResultBean> {
        /**
         * A result with no rows is ignored, so the previous categories and list stay as they are.
         * Otherwise paging is reset to page 1 of the first category before documents are
         * requested, because the document collector replaces rather than appends only when page is
         * 1.
         */
        override suspend fun emit(value: LibraryTypeResultBean) {
            if (ListUtils.isEmpty(value.rows)) return
            fragment.showTypes(value)
            // Highlighting index 0 matches the typeId taken from rows[0] two lines below.
            fragment.typeAdapter.updateSelectedPosition(0)
            fragment.page = 1
            fragment.typeId = value.rows[0].id
            fragment.viewModel.loadDocs(fragment.typeId, fragment.page)
        }
    }

    private class LibraryDocCollector(
        private val fragment: LibraryFragment
    ) : FlowCollector<List<LibraryDocBean>> {
        /**
         * The page value read here is the one current when the result arrives, not when it was
         * requested. A category click in between therefore decides whether this result replaces
         * the list or is appended to it.
         */
        override suspend fun emit(value: List<LibraryDocBean>) {
            if (fragment.docAdapter == null) {
                return
            }
            // Ends the load-more indicator for first and later pages alike.
            fragment.docAdapter.loadMoreModule.loadMoreComplete()
            if (fragment.page == 1) {
                fragment.docAdapter.setNewInstance(value.toMutableList())
                // Only a full page of 20 items can be followed by another page
                fragment.docAdapter.loadMoreModule.isEnableLoadMore = value.size == 20
                // Scrolling is posted 200 ms after the new items are handed to the adapter, so
                // switching category from a scrolled position starts at the first item.
                fragment.binding.mDocRv.postDelayed({ scrollToTop(fragment) }, 200)
            } else {
                fragment.docAdapter.addData(value.toMutableList())
                // For example, a later page of 20 items keeps load-more on, while a page of 7
                // turns it off and ends paging for this category.
                fragment.docAdapter.loadMoreModule.isEnableLoadMore = value.size == 20
            }
            if (fragment.binding.llLibSearch.visibility == View.VISIBLE) {
            }
        }

        private fun scrollToTop(fragment: LibraryFragment) {
            fragment.binding.mDocRv.scrollToPosition(0)
        }
    }

    /**
     * Builds the category grid with bean.layout_rows horizontal rows; for example, a layout_rows
     * of 2 lays the categories out in two rows that scroll sideways. A click resets page to 1, so
     * the next document result replaces the list.
     */
    private fun showTypes(bean: LibraryTypeResultBean) {
        binding.mTypeRv.layoutManager =
            StaggeredGridLayoutManager(bean.layout_rows, StaggeredGridLayoutManager.HORIZONTAL)
        binding.mTypeRv.adapter = typeAdapter
        typeAdapter.setNewInstance(bean.rows.toMutableList())
        typeAdapter.setOnItemClickListener { _, _, position ->
            typeAdapter.updateSelectedPosition(position)
            val item = typeAdapter.getItem(position)
            page = 1
            typeId = item.id
            viewModel.loadDocs(typeId, page)
            // The event label is a fixed prefix followed by the category name.
            EventTracker.onEvent(
                activity,
                StatKeys.getEventId(),
                StatKeys.getEventKey(),
                "文库_" + item.name
            )
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // Only types are requested here. Their arrival triggers the first document load through
        // the type collector, so the list has no separate initial request.
        viewModel.loadTypes()
        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.mDocRv.layoutManager = layoutManager
        binding.mDocRv.itemAnimator = null
        binding.mDocRv.adapter = docAdapter
        docAdapter.loadMoreModule.isEnableLoadMore = true
        docAdapter.loadMoreModule.isAutoLoadMore = true
        // Load-more fires automatically at the end of the list, but not while the list is shorter
        // than the screen.
        docAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        docAdapter.setOnItemClickListener { _, _, position ->
            if (!UserManager.getInstance().isLoggedIn()) {
                OtherUtils.navigateToLogin()
                return@setOnItemClickListener
            }
            val item = docAdapter.getItem(position)
            val bundle = Bundle()
            bundle.putInt("id", item.id)
            startActivity(Intent(activity, LibraryDocDetailActivity::class.java).putExtras(bundle))
            // Items of type 1 are logged under one label, and every other type under a second
            // label.
            EventTracker.onEvent(
                activity,
                StatKeys.getEventId(),
                StatKeys.getEventKey(),
                if (item.type == 1) "文库_范文详情" else "文库_PPT详情"
            )
        }
        // Adds 100 dp of blank space after the last item of the list.
        docAdapter.addFooterView(
            OtherUtils.createSpaceViewPx(activity, SizeUtils.dp2px(100f))
        )
        docAdapter.loadMoreModule.setOnLoadMoreListener {
            // The pre-increment makes the request ask for the next page, so the collector takes
            // its appending branch. For example, after page 1 the first trigger loads page 2.
            viewModel.loadDocs(typeId, ++page)
        }
        // The search icon is shown only while the app bar is fully collapsed
        binding.mAppBar1.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                binding.ivSearch.visibility = View.GONE
            } else {
                // For example, with a total scroll range of 300 px, an offset of -300 shows the
                // icon, while -150 or 0 hides it.
                if (abs(verticalOffset) == binding.mAppBar1.totalScrollRange) {
                    binding.ivSearch.visibility = View.VISIBLE
                } else {
                    binding.ivSearch.visibility = View.GONE
                }
            }
        })
        binding.ivSearch.setOnClickListener {
            startActivity(Intent(activity, LibraryDocSearchActivity::class.java))
            EventTracker.onEvent(
                activity,
                StatKeys.getEventId(),
                StatKeys.getEventKey(),
                "文库_搜索"
            )
        }
        // This entry opens the same search screen as ivSearch and logs the same event.
        binding.llLibSearch.setOnClickListener {
            startActivity(Intent(activity, LibraryDocSearchActivity::class.java))
            EventTracker.onEvent(
                activity,
                StatKeys.getEventId(),
                StatKeys.getEventKey(),
                "文库_搜索"
            )
        }
        binding.ivService.setOnSingleClickListener {
            // Passes the title for entry 4, the same index that updateServiceVisibility checks.
            Router.getInstance().build("/user/customerService")
                .withString("title", OtherUtils.getCustomerServiceText(4))
                .navigation()
        }
    }

    /**
     * Shows the service button only when OtherUtils reports entry 4 as shown, and hides it
     * otherwise.
     */
    fun updateServiceVisibility() {
        binding.ivService.visibility = if (OtherUtils.isCustomerServiceEntryShown(4)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
