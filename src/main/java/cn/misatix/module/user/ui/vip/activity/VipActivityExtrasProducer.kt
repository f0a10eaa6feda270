/*
 * A function object of type () -> CreationExtras for view model lookups tied to the given
 * activity; the producer is read each time it is called.
 */
package cn.misatix.module.user.ui.vip.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class VipActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * An explicit producer wins. Without one, the activity's default extras are used.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
