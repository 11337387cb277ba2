package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.databinding.ItemMenuAdditionBinding
import pl.garrofen.feature.menu.ui.adapter.MenuMealListItem

/**
 * One addition ordered for the day shown in the menu.
 */
class MealListAdditionViewHolder(
    private val binding: ItemMenuAdditionBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(addition: MenuMealListItem.AdditionEntry) {
        binding.additionName.text = addition.name
    }
}
