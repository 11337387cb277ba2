/*
 * Shows one order-period category using the same chip layout as the diet variants. The stroke uses
 * the main colour, the colours are inverted when selected, and a click reports
 * orderPeriodCategoryId.
 */
package pl.garrofen.feature.dietconfiguration.ui.delegates

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodDetails

internal class OrderPeriodCategoryViewHolder(
    private val binding: ItemDietVariantBinding,
    private val styleProvider: StyleProvider,
    private val onOrderPeriodCategorySelected: (Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OrderPeriodDetails) {
        // Turns off recycling for this holder before styling, as the other holders in this package
        // do.
        setIsRecyclable(false)
        setupUi(item)
        setupOnClickListener(item)
    }

    private fun setupUi(item: OrderPeriodDetails) = with(binding) {
        name.text = item.name

        root.setStrokeColor(ColorStateList.valueOf(styleProvider.mainColor))

        if (item.isSelected) {
            root.backgroundTintList = ColorStateList.valueOf(styleProvider.mainColor)
            name.setTextColor(ContextCompat.getColor(root.context, R.color.white))
        } else {
            root.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.windowBackground))
            name.setTextColor(styleProvider.mainColor)
        }
    }

    private fun setupOnClickListener(item: OrderPeriodDetails) = with(binding) {
        // The listener is replaced on every bind and captures that bind's item. A click therefore
        // always reports the id of the most recently bound category, even when it is already
        // selected.
        root.setOnClickListener {
            onOrderPeriodCategorySelected.invoke(item.orderPeriodCategoryId)
        }
    }
}
