/*
 * Routes RecyclerView items to delegates, using each delegate's registration index as its view
 * type.
 */
package pl.garrofen.base.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class AdapterDelegateManager<T> {

    private val delegates = linkedMapOf<Int, AdapterDelegate<T>>()

    fun addDelegate(delegate: AdapterDelegate<T>) {
        delegates[delegates.size] = delegate
    }

    /**
     * The first delegate that accepts the item wins, so earlier registrations shadow later ones,
     * and an item with no match throws.
     */
    fun getViewType(item: T): Int =
        delegates.entries.firstOrNull { (_, delegate) ->
            delegate.isForViewType(item)
        }?.key ?: throw IllegalArgumentException("No proper adapter delegate defined")

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType]?.onCreateViewHolder(parent)
            ?: throw IllegalArgumentException("Unsupported viewType: $viewType")

    /**
     * Looks the delegate up again from the item rather than from the holder.
     */
    fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder) {
        delegates[getViewType(item)]?.onBindViewHolder(item, holder)
            ?: throw IllegalArgumentException("Unsupported viewType: ${getViewType(item)}")
    }
}
