/*
 * Picks the ViewModelProvider.Factory for a lazily obtained ViewModel, using the owner's default
 * factory when the owner offers one and otherwise the fragment's own default factory.
 */
package pl.garrofen.feature.mydiet.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelFactoryLambda10(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on every invoke, unlike the extras lambdas, which skip it whenever
        // a producer supplies extras.
        val owner = ownerDelegate.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        return if (factory != null) {
            factory.defaultViewModelProviderFactory
        } else {
            thisViewModels.defaultViewModelProviderFactory
        }
    }
}
