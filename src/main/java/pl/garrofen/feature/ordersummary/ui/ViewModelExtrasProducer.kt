/*
 * Supplies CreationExtras for creating a view model. Extras from a caller-given producer win when
 * it returns non-null. Otherwise it uses the owner's default extras, and CreationExtras.Empty when
 * the owner offers none.
 */
package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasResult = extrasProducer?.invoke()
        if (extrasResult != null) return extrasResult
        // The lazy owner is read only after the producer gives nothing, so resolving it is put off
        // until default extras are really needed.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
