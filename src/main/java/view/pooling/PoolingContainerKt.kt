/*
 * Extension helpers that let views register pooling-container listeners and fire them on release.
 * Each view keeps one PoolingContainerListenerHolder in a view tag, created on first access, so
 * add, remove and release all reach the same list. Release covers either a whole subtree or only
 * the direct children.
 */
package view.pooling

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R.id as PoolingContainerIds

private val poolingContainerListenerHolderTag = PoolingContainerIds.pooling_container_listener_holder_tag
private val isPoolingContainerTag = PoolingContainerIds.is_pooling_container_tag

@SuppressLint("ExecutorRegistration")
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    poolingContainerListenerHolder.addListener(listener)
}

fun View.onReleaseViewTree() {
    // allViews yields this view and every descendant, and each one without a holder gets a new
    // empty one here.
    allViews.forEach { v -> v.poolingContainerListenerHolder.onRelease() }
}

fun ViewGroup.onReleaseChildren() {
    // Only direct children are notified, not their descendants.
    children.forEach { v -> v.poolingContainerListenerHolder.onRelease() }
}

private val View.poolingContainerListenerHolder: PoolingContainerListenerHolder
    get() {
        var holder = getTag(poolingContainerListenerHolderTag) as PoolingContainerListenerHolder?
        if (holder == null) {
            holder = PoolingContainerListenerHolder()
            setTag(poolingContainerListenerHolderTag, holder)
        }
        return holder
    }

var View.isPoolingContainer: Boolean
    get() = getTag(isPoolingContainerTag) as? Boolean ?: false
    set(value) = setTag(isPoolingContainerTag, value)

val View.hasPoolingContainerAncestor: Boolean
    get() = ancestors.any { p -> p is View && p.isPoolingContainer }

@SuppressLint("ExecutorRegistration")
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    poolingContainerListenerHolder.removeListener(listener)
}
