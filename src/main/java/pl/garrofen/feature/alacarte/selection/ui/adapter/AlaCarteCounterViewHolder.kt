/*
 * Binds one portion size of a dish: its name, a price chosen by delivery method, an expandable
 * block of macro details and a quantity counter. The minus and plus buttons pass the bound portion
 * to the decrement and increment callbacks, and their colours show whether selectedCount can still
 * go down or up. Every view is set on each bind, so recycled rows carry nothing over.
 */
package pl.garrofen.feature.alacarte.selection.ui.adapter

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemPortionSizeCounterBinding
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDishPortionSize
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.company.model.MeasurementUnit

class AlaCarteCounterViewHolder(
    private val context: Context,
    private val binding: ItemPortionSizeCounterBinding,
    private val styleProvider: StyleProvider,
    private val alaCarteSelectionFeature: AlaCarteSelectionFeature,
    private val onDecrementMeal: (AlaCarteDishPortionSize) -> Unit,
    private val onIncrementMeal: (AlaCarteDishPortionSize) -> Unit,
    private val unitsOfMeasurement: MeasurementUnit?,
    private val showDishWeightInMenu: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AlaCarteDishPortionSize) {
        // INVISIBLE, unlike GONE, keeps the name's space in the layout when displayTitle is false.
        binding.portionName.visibility = if (item.displayTitle) View.VISIBLE else View.INVISIBLE
        binding.portionName.text = item.name
        // Only PICKUP uses the pickup price; DELIVERY and DIGITAL_PRODUCT both show
        // formattedPrice. Because this when is used as a value, adding a DeliveryMethod value will
        // not compile until it has a branch here.
        binding.priceText.text = when(item.deliveryMethod) {
            DeliveryMethod.PICKUP -> item.formattedPickupPrice
            DeliveryMethod.DELIVERY -> item.formattedPrice
            DeliveryMethod.DIGITAL_PRODUCT -> item.formattedPrice
        }

        // Without macro data the text is set to empty so a recycled row does not show the previous
        // item's details.
        binding.expandableContent.text = if (item.macroAvailable) {
            item.toSpanny(this.itemView.context, unitsOfMeasurement, showDishWeightInMenu)
        } else {
            ""
        }
        // Both flags must hold: expanded true with macroAvailable false still gives GONE.
        binding.expandableLayout.visibility = if (item.expanded && item.macroAvailable) View.VISIBLE else View.GONE
        styleProvider.styleTextViewWithMainColor(binding.priceText)

        val mealCounterView = binding.mealCounterView
        mealCounterView.setMinValue(0)
        mealCounterView.setMaxValue(Int.MAX_VALUE)
        mealCounterView.setNumber(item.selectedCount)
        // With selectedCount 0 the minus icon is grey, but the decrement listener is still
        // attached.
        val isDecrementEnabled = item.selectedCount > 0
        mealCounterView.setOnDecrementListener {
            onDecrementMeal.invoke(item)
        }
        if (isDecrementEnabled) {
            mealCounterView.setDecrementIconColor(styleProvider.mainColor)
        } else {
            mealCounterView.setDecrementIconColor(
                ContextCompat.getColor(
                    mealCounterView.binding.root.context,
                    R.color.disabledViewTextColor
                )
            )
        }
        // For example, selectedCount 3 and maxCount 3 give false, so the plus icon gets the
        // disabled colour; the counter's own maximum is Int.MAX_VALUE.
        val isIncrementEnabled = item.selectedCount < item.maxCount
        mealCounterView.setOnIncrementListener {
            onIncrementMeal.invoke(item)
        }
        if (isIncrementEnabled) {
            mealCounterView.setIncrementIconColor(styleProvider.mainColor)
        } else {
            mealCounterView.setIncrementIconColor(
                ContextCompat.getColor(
                    mealCounterView.binding.root.context,
                    R.color.disabledViewTextColor
                )
            )
        }
    }
}
