package pl.garrofen.extensions

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * A [Lazy] delegate that inflates a [T] view binding on first access and caches it for the
 * view's lifecycle owner. The binding is dropped once the owner is destroyed, after the
 * fragment's onDestroyView has run, so it stays usable there and never outlives its view.
 */
class ViewBindingLazy<T : ViewBinding>(
    private val bindingProducer: (LayoutInflater) -> T,
    private val lifecycleOwnerProducer: () -> LifecycleOwner,
    private val layoutInflaterProducer: () -> LayoutInflater
) : Lazy<T> {
    private var cached: T? = null
    private var cachedOwner: LifecycleOwner? = null
    override val value: T
        get() {
            val owner = lifecycleOwnerProducer()
            val binding = cached
            if (binding != null && cachedOwner === owner) return binding

            owner.onDestroy {
                Handler(Looper.getMainLooper()).post {
                    if (cachedOwner === owner) {
                        cached = null
                        cachedOwner = null
                    }
                }
            }

            return bindingProducer(layoutInflaterProducer()).also {
                cached = it
                cachedOwner = owner
            }
        }

    override fun isInitialized() = cached != null
}
