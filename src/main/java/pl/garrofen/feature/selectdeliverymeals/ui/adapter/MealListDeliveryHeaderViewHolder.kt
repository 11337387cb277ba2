package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.databinding.ItemMenuDeliveryHeaderBinding

/**
 * The heading above the day's delivery options; its text comes from the layout.
 */
class MealListDeliveryHeaderViewHolder(
    binding: ItemMenuDeliveryHeaderBinding,
) : RecyclerView.ViewHolder(binding.root)
