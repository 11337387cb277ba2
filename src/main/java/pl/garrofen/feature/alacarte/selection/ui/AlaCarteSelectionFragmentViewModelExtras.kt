/*
 * Produces CreationExtras for a view model lookup, preferring the caller's producer, then the
 * owner's default extras, then empty extras.
 */
package pl.garrofen.feature.alacarte.selection.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class AlaCarteSelectionFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // The owner is resolved only when extras are requested, so building this object never
        // forces it.
        val ownerSnapshot = ownerDelegate.value
        return (ownerSnapshot as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
