/*
 * Renders one add-on row of the add-to-cart confirmation list: its name, a breakdown line of
 * quantities times unit price, and a total shown in the style provider's main color. The breakdown
 * and the total both branch on the addition's type. They use the same day count, which bind reads
 * once from the injected getNumberOfDays supplier. All money text comes from the injected
 * formatCurrency, so the row holds no currency or locale rules of its own.
 */
package pl.garrofen.feature.addtocartconfirmation.ui.delegates

import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import java.math.BigDecimal
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAddToCartConfirmAdditionBinding
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType

class AdditionViewHolder(
    private val binding: ItemAddToCartConfirmAdditionBinding,
    private val styleProvider: StyleProvider,
    private val formatCurrency: (BigDecimal) -> String,
    private val getNumberOfDays: () -> Int,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiAddition) = with(binding) {
        additionName.text = item.name
        // Read once and passed to both helpers, so the breakdown and the total cannot disagree if
        // the supplier's value changes between calls.
        val numberOfDays = getNumberOfDays()
        additionPricePerDay.text = getAdditionPricePerDay(item, numberOfDays)
        styleProvider.styleTextViewWithMainColor(price)
        price.text = getTotalPrice(item, numberOfDays)
    }

    /**
     * Builds the text after the name. Only the DIET and DIET_MULTIPLE branches include the
     * localized days label; ORDER and CUSTOM_SCHEDULE show the multiplier times the unit price.
     */
    private fun getAdditionPricePerDay(
        item: UiAddition,
        numberOfDays: Int,
    ): Spanny = when (item.additionType) {
        // Days times unit price. For example, 5 days at 12.00 reads "5 <days> x 12.00" in whatever
        // form formatCurrency produces.
        AdditionType.DIET -> {
            Spanny(numberOfDays.toString())
                .append(" ")
                .append(binding.root.context.getString(R.string.globaldays))
                .append(" x ")
                .append(formatCurrency(item.price))
        }
        AdditionType.ORDER -> {
            Spanny(item.multiplier.toString())
                .append(" x ")
                .append(formatCurrency(item.price))
        }
        // Multiplier, days and unit price together. For example, 2 x 5 days x 3.00 pairs with a
        // total of 30.00.
        AdditionType.DIET_MULTIPLE -> {
            Spanny(item.multiplier.toString())
                .append(" x ")
                .append(numberOfDays.toString())
                .append(" ")
                .append(binding.root.context.getString(R.string.globaldays))
                .append(" x ")
                .append(formatCurrency(item.price))
        }
        AdditionType.CUSTOM_SCHEDULE -> {
            Spanny(item.multiplier.toString())
                .append(" x ")
                .append(formatCurrency(item.price))
        }
    }

    /**
     * Mirrors the breakdown's factors for each type. ORDER and CUSTOM_SCHEDULE ignore days
     * entirely. BigDecimal multiplication keeps the product exact before formatting.
     */
    private fun getTotalPrice(
        item: UiAddition,
        days: Int,
    ): Spanny = when (item.additionType) {
        AdditionType.DIET -> Spanny(
            formatCurrency(item.price.multiply(BigDecimal.valueOf(days.toLong()))),
        )
        AdditionType.ORDER -> Spanny(
            formatCurrency(item.price.multiply(BigDecimal.valueOf(item.multiplier.toLong()))),
        )
        AdditionType.DIET_MULTIPLE -> Spanny(
            formatCurrency(
                item.price.multiply(BigDecimal.valueOf(item.multiplier.toLong())).multiply(
                    BigDecimal.valueOf(
                        days.toLong(),
                    ),
                ),
            ),
        )
        AdditionType.CUSTOM_SCHEDULE -> Spanny(
            formatCurrency(item.price.multiply(BigDecimal.valueOf(item.multiplier.toLong()))),
        )
    }
}
