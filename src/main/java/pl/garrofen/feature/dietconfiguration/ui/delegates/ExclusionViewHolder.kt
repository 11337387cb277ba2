/*
 * Renders one exclusion group as a checkbox row whose title may append a per-day price. setupUi
 * sets the checkbox from item.isSelected. It then builds either a two-colour spanned title, with
 * the name in the default text colour and the price in the main colour, or a plain title. Tapping
 * the click container reports exclusionGroupId. The checkbox is not toggled here; it only reflects
 * item.isSelected when bound.
 */
package pl.garrofen.feature.dietconfiguration.ui.delegates

import android.content.res.ColorStateList
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import java.math.BigDecimal
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemExclusionBinding
import pl.garrofen.feature.dietconfiguration.ui.model.UiExclusion
import pl.garrofen.utils.getColor

internal class ExclusionViewHolder(
    private val binding: ItemExclusionBinding,
    private val styleProvider: StyleProvider,
    private val onExclusionClicked: (Long) -> Unit,
    private val formatCurrency: (BigDecimal) -> String,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiExclusion) {
        setIsRecyclable(false)
        setupUi(item)
        setupOnClickListener(item)
    }

    private fun setupUi(item: UiExclusion) = with(binding) {
        checkbox.isChecked = item.isSelected

        styleProvider.styleCheckBox(checkbox)

        // An unchecked box is tinted with the default text colour, overriding what styleCheckBox
        // applied.
        if (!checkbox.isChecked) {
            checkbox.buttonTintList = ColorStateList.valueOf(root.context.getColor(R.color.defaultTextColor))
        }

        val mealName = item.name

        // The price is formatted before the check below, but it is shown only when pricePerDay is
        // above zero.
        val price = root.context.getString(
            R.string.ordererrorsmoneyPerDay,
            formatCurrency(item.pricePerDay),
        )

        val mealPriceDisplay = if (item.pricePerDay > BigDecimal.ZERO) {
            root.context.getString(R.string.textWithSpace, mealName, price)
        } else {
            mealName
        }

        // A pricePerDay of zero or less, such as 0.00, gives a plain title with no price.
        // Otherwise the name and the price are located by their first occurrence in the combined
        // string.
        if (item.pricePerDay > BigDecimal.ZERO) {
            val startOfMealName = mealPriceDisplay.indexOf(mealName, 0, false)
            val endOfMealName = startOfMealName + mealName.length

            val startOfMealPrice = mealPriceDisplay.indexOf(price, 0, false)
            val endOfMealPrice = startOfMealPrice + price.length

            title.text = Spanny(mealPriceDisplay).apply {
                setSpan(
                    ForegroundColorSpan(root.context.getColor(R.color.defaultTextColor)),
                    startOfMealName,
                    endOfMealName,
                    0,
                )
                setSpan(
                    ForegroundColorSpan(styleProvider.mainColor),
                    startOfMealPrice,
                    endOfMealPrice,
                    0,
                )
            }
        } else {
            title.text = mealName
            title.setTextColor(title.getColor(R.color.defaultTextColor))
        }
    }

    private fun setupOnClickListener(item: UiExclusion) = with(binding) {
        clickContainer.setOnClickListener {
            onExclusionClicked.invoke(item.exclusionGroupId)
        }
    }
}
