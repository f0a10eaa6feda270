// Stand-in for DslTabLayout (com.angcyo.tablayout, JitPack only, not served): a row of tab views
// that selects one at a time, by a tap on a tab or by setCurrentItem, marks the selected view and
// tells onSelectIndexChange.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class DslTabLayoutConfig {
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }
}

/**
 * Unlike the library's DslTabLayout, this one draws no indicator; only the children's isSelected
 * marks the current tab.
 */
class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val config = DslTabLayoutConfig()

    var currentItemIndex = -1
        private set

    fun configTabLayoutConfig(block: DslTabLayoutConfig.() -> Unit) {
        config.block()
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        if (notify) config.onSelectIndexChange(from, listOf(index), from == index, fromUser)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true, true) }
        if (currentItemIndex < 0) setCurrentItem(0, notify = false)
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (childCount <= 1) currentItemIndex = -1
    }
}
