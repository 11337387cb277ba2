/*
 * Binds the order-more row: each bind applies StyleProvider's button colour state and wires a
 * click that calls onOrderMoreMealsClicked with no data.
 */
package pl.garrofen.feature.menu.ui.delegates

import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOrderAdditionalMealsBinding
import pl.garrofen.feature.menu.ui.adapter.MenuMealListItem

internal class OrderAdditionalMealsViewHolder(
    private val binding: ItemOrderAdditionalMealsBinding,
    private val styleProvider: StyleProvider,
    private val onOrderMoreMealsClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MenuMealListItem.OrderAdditionalMealsButton) = with(binding) {
        styleProvider.styleButtonColorState(orderMoreButton)
        orderMoreButton.setOnClickListener { onOrderMoreMealsClicked() }
    }
}
