/*
 * Picks the view model factory. It uses the lazily resolved owner's default factory when that
 * owner provides one, and otherwise the fragment's own default factory. Reading
 * ownerDelegate.value on each call resolves the lazy owner the first time.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
