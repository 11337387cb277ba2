/*
 * Produces CreationExtras for view model creation, preferring the given producer and falling back
 * to the store owner's defaults.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved from the lazy delegate only when no producer result is available.
        return extrasProducer?.invoke() ?: run {
            val storeOwner = ownerDelegate.value
            // If the owner has no default factory, Empty extras are returned.
            if (storeOwner is HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
