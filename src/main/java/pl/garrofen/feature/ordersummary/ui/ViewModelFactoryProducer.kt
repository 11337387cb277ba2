/*
 * Picks the ViewModelProvider.Factory for a view model: the owner's default factory when the owner
 * supplies one, otherwise the fragment's own default factory.
 */
package pl.garrofen.feature.ordersummary.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let {
            return it
        }
        // This fallback is used when the owner is a plain ViewModelStoreOwner without
        // HasDefaultViewModelProviderFactory.
        return fragment.defaultViewModelProviderFactory
    }
}
