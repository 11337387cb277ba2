/*
 * Supplies CreationExtras for creating a view model: a non-null result from the given producer
 * wins, then the owner's defaults, then Empty.
 */
package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasFromProvider = extrasProducer?.invoke()
        if (extrasFromProvider != null) return extrasFromProvider

        // The lazy owner is only read here, so a non-null result from the producer never touches
        // the owner.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
