/*
 * Binds the "add another diet" row. It has a main button and a second one that shows only when
 * item.fittMealsButtonVisible is set. Both buttons follow item.isEnabled and call the same
 * onAddNewDietEventClicked with no argument, so the listener cannot tell which one was pressed.
 */
package pl.garrofen.feature.ordersummary.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAddNewDietButtonBinding
import pl.garrofen.feature.ordersummary.ui.adapter.OrderSummaryRecyclerViewAdapter
import pl.garrofen.feature.ordersummary.ui.model.UiAddAnotherDiet
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem

/**
 * The "add another diet" row. Both of its buttons open the diet list with the current cart.
 */
class AddNewDietTextButtonDelegate(
    private val styleProvider: StyleProvider,
    private val addNewDietClickListener: OrderSummaryRecyclerViewAdapter.AddNewDietClickListener,
) : AdapterDelegate<UiOrderSummaryItem> {

    override fun isForViewType(item: UiOrderSummaryItem): Boolean = item is UiAddAnotherDiet

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemAddNewDietButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The cast throws for any other item type, so this must only be called for items that passed
     * isForViewType.
     */
    override fun onBindViewHolder(item: UiOrderSummaryItem, holder: RecyclerView.ViewHolder) {
        item as UiAddAnotherDiet
        (holder as ViewHolder).binding.run {
            // Only the main button gets the state-aware button colour; the second button keeps the
            // style from its layout.
            styleProvider.styleButtonColorState(addAnotherDietButton)
            addAnotherDietButton.isEnabled = item.isEnabled
            addAnotherDietButton.setOnClickListener { addNewDietClickListener.onAddNewDietEventClicked() }
            addAnotherDietButtonFM.isVisible = item.fittMealsButtonVisible
            addAnotherDietButtonFM.isEnabled = item.isEnabled
            addAnotherDietButtonFM.setOnClickListener { addNewDietClickListener.onAddNewDietEventClicked() }
        }
    }

    inner class ViewHolder(val binding: ItemAddNewDietButtonBinding) : RecyclerView.ViewHolder(binding.root)
}
