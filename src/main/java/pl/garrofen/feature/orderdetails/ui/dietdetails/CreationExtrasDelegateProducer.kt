/*
 * Supplies the CreationExtras used when building a view model: an explicit producer's result wins,
 * otherwise extras come from the lazily resolved store owner.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasDelegateProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer and a producer returning null both fall through to the owner-based
        // default.
        return extrasProducer?.invoke() ?: run {
            val storeOwner = ownerDelegate.value
            // Owners without a default factory get CreationExtras.Empty.
            if (storeOwner is HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
