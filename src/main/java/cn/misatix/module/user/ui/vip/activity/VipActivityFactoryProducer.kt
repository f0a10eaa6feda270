/*
 * A function object that hands a view model lookup the activity's default factory.
 */
package cn.misatix.module.user.ui.vip.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Reads the activity's default factory each time it is invoked.
 */
class VipActivityFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
