package pl.garrofen.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter

/**
 * A [Lazy] delegate that creates a [T] list adapter on first access and caches it.
 * The [LifecycleOwner] is used to clear the cached adapter when it is destroyed,
 * so a new adapter is created on the next access.
 */
class ListAdapterLazy<T : ListAdapter<*, *>>(
    private val listAdapterProducer: () -> T,
    private val lifecycleOwnerProducer: () -> LifecycleOwner
) : Lazy<T> {
    private var cached: T? = null
    override val value: T
        get() {
            // There is no locking, so concurrent first accesses can each build an adapter.
            val binding = cached
            if (binding != null) return binding

            val lifecycleOwner = lifecycleOwnerProducer()
            // A new observer is added each time an adapter is built. After destroy the cache is
            // empty, so the next access builds a fresh adapter.
            lifecycleOwner.onDestroy { cached = null }

            return listAdapterProducer().also { this.cached = it }
        }

    override fun isInitialized() = cached != null
}
