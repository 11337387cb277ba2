/*
 * Routes RecyclerView work to registered delegates, and a delegate's registration index is its
 * view type. getViewType picks the first delegate whose isForViewType accepts the item. Holder
 * creation and binding then look the delegate up by that type, and they throw
 * IllegalArgumentException when none matches.
 */
package pl.garrofen.base.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedHashMap

class AdapterDelegateManager<T> {

    private val delegates = LinkedHashMap<Int, AdapterDelegate<T>>()

    fun addDelegate(delegate: AdapterDelegate<T>) {
        // The key equals the current size, so keys run 0, 1, 2 in registration order, and
        // LinkedHashMap keeps that order for the first-match search.
        delegates[delegates.size] = delegate
    }

    fun getViewType(item: T): Int =
        delegates.entries.firstOrNull { (_, delegate) -> delegate.isForViewType(item) }?.key
            ?: throw IllegalArgumentException("No proper adapter delegate defined for type: $item")

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType]?.onCreateViewHolder(parent)
            ?: throw IllegalArgumentException("Unsupported viewType: $viewType")

    fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder) {
        // Binding runs getViewType on the item again instead of using the holder's type.
        delegates[getViewType(item)]?.onBindViewHolder(item, holder)
            ?: throw IllegalArgumentException("Unsupported viewType: ${getViewType(item)}")
    }
}
