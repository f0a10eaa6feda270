/*
 * A function object of type () -> ViewModelStore, tied to one activity.
 */
package cn.misatix.module.user.ui.vip.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Gives the activity's own store, so view models share its scope.
 */
class VipActivityStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
