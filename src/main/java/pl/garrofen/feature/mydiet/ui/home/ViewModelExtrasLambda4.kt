/*
 * Resolves CreationExtras in a fixed order: first a non-null result from the optional producer,
 * then the owner's default extras, and finally CreationExtras.Empty.
 */
package pl.garrofen.feature.mydiet.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class ViewModelExtrasLambda4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        } else {
            // The owner is read only when the producer is missing or returns null, so a producer
            // that supplies extras never triggers the lazy owner.
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                return owner.defaultViewModelCreationExtras
            }
            return CreationExtras.Empty
        }
    }
}
