/*
 * Base for list delegates: it creates holders through the given provider, using a LayoutInflater
 * from the parent's context, and casts the item and holder to T and VH before calling bind.
 */
package pl.garrofen.base.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapterDelegate<T : BaseDelegateItem, VH : RecyclerView.ViewHolder>(
    private val viewHolderProvider: (LayoutInflater, ViewGroup) -> VH
) : AdapterDelegate<BaseDelegateItem> {

    abstract fun bind(item: T, holder: VH)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        viewHolderProvider.invoke(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(item: BaseDelegateItem, holder: RecyclerView.ViewHolder) {
        // These casts are not checked; correctness relies on the manager pairing each item with a
        // delegate whose isForViewType accepted it.
        @Suppress("UNCHECKED_CAST")
        this.bind(item as T, holder as VH)
    }
}
