package pl.garrofen.extensions

import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * A [Lazy] delegate that inflates a [T] view binding on first access and caches it until the
 * view's lifecycle owner is destroyed, so the binding never outlives its view.
 */
class ViewBindingLazy<T : ViewBinding>(
    private val bindingProducer: (LayoutInflater) -> T,
    private val lifecycleOwnerProducer: () -> LifecycleOwner,
    private val layoutInflaterProducer: () -> LayoutInflater
) : Lazy<T> {
    private var cached: T? = null
    override val value: T
        get() {
            val binding = cached
            if (binding != null) return binding

            lifecycleOwnerProducer().onDestroy { cached = null }

            return bindingProducer(layoutInflaterProducer()).also { cached = it }
        }

    override fun isInitialized() = cached != null
}
