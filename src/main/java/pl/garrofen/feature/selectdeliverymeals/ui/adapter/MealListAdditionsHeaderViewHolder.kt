package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.databinding.ItemMenuAdditionHeaderBinding

/**
 * The heading above the additions ordered for the day; its text comes from the layout.
 */
class MealListAdditionsHeaderViewHolder(
    binding: ItemMenuAdditionHeaderBinding,
) : RecyclerView.ViewHolder(binding.root)
