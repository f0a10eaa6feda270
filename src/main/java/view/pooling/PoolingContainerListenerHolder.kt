/*
 * Keeps a view's pooling-container listeners in registration order, with duplicates allowed;
 * removal drops only the first equal entry.
 */
package view.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

class PoolingContainerListenerHolder {

    private val listeners = arrayListOf<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    fun onRelease() {
        // Notify listeners in reverse order of registration
        for (size in listeners.lastIndex downTo 0) {
            // With A, B, C added, calls go C, B, A.
            listeners[size].onRelease()
        }
    }

    fun removeListener(listener: PoolingContainerListener) {
        listeners.remove(listener)
    }
}
