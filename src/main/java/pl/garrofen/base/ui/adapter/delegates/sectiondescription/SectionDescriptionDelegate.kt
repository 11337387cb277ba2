/*
 * Shows each UiSectionDescription as a single text row. The base delegate gets the item class and
 * a factory that inflates ItemHeadingRecyclerviewTextBinding without attaching it, since
 * RecyclerView attaches item views itself. bind then writes the item's title into that layout's
 * textView.
 */
package pl.garrofen.base.ui.adapter.delegates.sectiondescription

import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.list.TypeBoundAdapterDelegate
import pl.garrofen.databinding.ItemHeadingRecyclerviewTextBinding

class SectionDescriptionDelegate
    : TypeBoundAdapterDelegate<UiSectionDescription, SectionDescriptionDelegate.SelectionDescriptionViewHolder>(
    UiSectionDescription::class,
    { layoutInflater, viewGroup ->
        SelectionDescriptionViewHolder(ItemHeadingRecyclerviewTextBinding.inflate(layoutInflater, viewGroup, false))
    }
) {

    override fun bind(item: UiSectionDescription, holder: SelectionDescriptionViewHolder) {
        // The text is reassigned on every bind, so a recycled holder never keeps a previous item's
        // title.
        holder.binding.textView.text = item.title
    }

    class SelectionDescriptionViewHolder(val binding: ItemHeadingRecyclerviewTextBinding) : RecyclerView.ViewHolder(binding.root)
}
