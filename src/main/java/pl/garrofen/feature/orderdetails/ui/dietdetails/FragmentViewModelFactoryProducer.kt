/*
 * Chooses the ViewModelProvider.Factory for a view model: the lazily resolved owner's default
 * factory if it offers one, otherwise the fragment's own default factory.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on the first factory request, not at
        // construction.
        val hostNavGraphOwner = ownerDelegate.value
        return if (hostNavGraphOwner is HasDefaultViewModelProviderFactory) {
            // The elvis fallback covers an owner whose default factory comes back null.
            hostNavGraphOwner.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
