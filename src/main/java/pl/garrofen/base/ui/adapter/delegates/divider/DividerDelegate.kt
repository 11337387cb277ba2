/*
 * Renders UiDivider list items as rows inflated from ItemDividerBinding, handing the item class
 * and a holder factory to the base delegate's constructor.
 */
package pl.garrofen.base.ui.adapter.delegates.divider

import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.list.TypeBoundAdapterDelegate
import pl.garrofen.databinding.ItemDividerBinding

class DividerDelegate
    : TypeBoundAdapterDelegate<UiDivider, DividerDelegate.DividerViewHolder>(
    UiDivider::class,
    { layoutInflater, viewGroup ->
        DividerViewHolder(ItemDividerBinding.inflate(layoutInflater, viewGroup, false))
    }
) {

    // Nothing from the item reaches the view, so every divider row looks identical.
    override fun bind(item: UiDivider, holder: DividerViewHolder) {

    }

    class DividerViewHolder(val binding: ItemDividerBinding) : RecyclerView.ViewHolder(binding.root)
}
