/*
 * Chooses the ViewModelProvider.Factory for a view model lookup: the lazily resolved owner's
 * default factory when it offers one, else the fragment's own default factory.
 */
package pl.garrofen.feature.alacarte.selection.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class AlaCarteSelectionFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the delegate here defers owner resolution until a factory is actually needed.
        val ownerSnapshot = ownerDelegate.value
        return (
            ownerSnapshot as? HasDefaultViewModelProviderFactory
            )?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
