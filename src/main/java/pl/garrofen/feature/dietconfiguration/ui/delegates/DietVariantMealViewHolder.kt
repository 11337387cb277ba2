/*
 * Renders one meal of a diet variant as a checkbox, a title and a dish counter. The title joins
 * the name, optional calories and an optional price. setupUi fills in the checkbox, builds the
 * title from getCalories and formatCurrency, then calls setupCounterView. A tap on the row is
 * forwarded as dietVariantMealId unless the meal is mandatory, and the counter's buttons forward
 * the whole item. The checkbox state and the counter's visibility and number are all taken from
 * the item on each bind.
 */
package pl.garrofen.feature.dietconfiguration.ui.delegates

import android.content.res.ColorStateList
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import java.math.BigDecimal
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemVariantMealBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.utils.getColor

internal class DietVariantMealViewHolder(
    private val binding: ItemVariantMealBinding,
    private val styleProvider: StyleProvider,
    private val onDietVariantMealSelected: (Long) -> Unit,
    private val onIncrementClicked: (UiDietVariantMeal) -> Unit,
    private val onDecrementClicked: (UiDietVariantMeal) -> Unit,
    private val formatCurrency: (BigDecimal) -> String,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiDietVariantMeal) {
        setIsRecyclable(false)
        setupUi(item)
        setupOnClickListener(item)
    }

    private fun setupUi(item: UiDietVariantMeal) {
        with(binding) {
            // Mandatory meals show a disabled checkbox, and setupOnClickListener also ignores
            // clicks on their rows.
            checkbox.isEnabled = !item.mandatory
            checkbox.isChecked = item.isChecked

            styleProvider.styleCheckBoxByEnabled(checkbox)

            // This runs after styleCheckBoxByEnabled, so an unchecked box ends up tinted with the
            // default text colour.
            if (!checkbox.isChecked) {
                checkbox.buttonTintList =
                    ColorStateList.valueOf(root.context.getColor(R.color.defaultTextColor))
            }

            val mealName = item.name

            val calories = getCalories(item)
            // With calories, the name and the calorie text are joined through the textWithSpace
            // resource. Without them, the bare name is used.
            val caloriesDisplay = calories?.let { root.context.getString(R.string.textWithSpace, mealName, calories) } ?: mealName

            val mealPrice = item.mealPrice
            // This is null when the meal has no price or showMealPrice is false, so a hidden price
            // also drops the price span below.
            val formattedPrice = mealPrice?.let { formatCurrency(it) }?.takeIf { item.showMealPrice }

            val mealPriceDisplay = formattedPrice
                ?.let { price -> root.context.getString(R.string.textWithSpace, caloriesDisplay, price) }
                ?: caloriesDisplay

            // Four cases choose the title styling. Price and calories give three spans: name in
            // the default colour, calories in the light colour and price in the main colour.
            // Calories alone or price alone give two spans, and neither gives a plain name. Each
            // span starts at the first match of its text in the combined string.
            if (formattedPrice != null && calories != null) {
                val startOfMealName = mealPriceDisplay.indexOf(mealName, 0, false)
                val endOfMealName = startOfMealName + mealName.length

                val startOfCalories = mealPriceDisplay.indexOf(calories, 0, false)
                val endOfCalories = startOfCalories + calories.length

                val startOfMealPrice = mealPriceDisplay.indexOf(formattedPrice, 0, false)
                val endOfMealPrice = startOfMealPrice + formattedPrice.length

                title.text = Spanny(mealPriceDisplay).apply {
                    setSpan(
                        ForegroundColorSpan(root.context.getColor(R.color.defaultTextColor)),
                        startOfMealName,
                        endOfMealName,
                        0,
                    )
                    setSpan(
                        ForegroundColorSpan(root.context.getColor(R.color.textColorLight)),
                        startOfCalories,
                        endOfCalories,
                        0,
                    )
                    setSpan(
                        ForegroundColorSpan(styleProvider.mainColor),
                        startOfMealPrice,
                        endOfMealPrice,
                        0,
                    )
                }
            } else if (calories != null) {
                val startOfMealName = caloriesDisplay.indexOf(mealName, 0, false)
                val endOfMealName = startOfMealName + mealName.length

                val startOfCalories = caloriesDisplay.indexOf(calories, 0, false)
                val endOfCalories = startOfCalories + calories.length

                title.text = Spanny(caloriesDisplay).apply {
                    setSpan(
                        ForegroundColorSpan(root.context.getColor(R.color.defaultTextColor)),
                        startOfMealName,
                        endOfMealName,
                        0,
                    )
                    setSpan(
                        ForegroundColorSpan(root.context.getColor(R.color.textColorLight)),
                        startOfCalories,
                        endOfCalories,
                        0,
                    )
                }
            } else if (formattedPrice != null) {
                val startOfMealName = mealPriceDisplay.indexOf(mealName, 0, false)
                val endOfMealName = startOfMealName + mealName.length

                val startOfMealPrice = mealPriceDisplay.indexOf(formattedPrice, 0, false)
                val endOfMealPrice = startOfMealPrice + formattedPrice.length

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
                // There are no spans in this case, so the colour is set on the whole TextView.
                title.text = mealName
                title.setTextColor(title.getColor(R.color.defaultTextColor))
            }

            setupCounterView(item)
        }
    }

    private fun setupCounterView(item: UiDietVariantMeal) = with(binding) {
        // The counter is shown only for checked meals, but it is filled in either way.
        counterView.isVisible = item.isChecked
        counterView.setNumber(item.numberOfDishes)

        // Both icons are reset to the main colour first, so rebinding after the count moves off a
        // limit clears an earlier grey.
        counterView.setDecrementIconColor(styleProvider.mainColor)
        counterView.setIncrementIconColor(styleProvider.mainColor)

        // For example, with min 1 and max 3, the minus icon is grey at 1 and the plus icon is grey
        // at 3. Only the colour changes: the listeners below still call back at the limits.
        if (item.numberOfDishes <= item.minDishesCount) {
            counterView.setDecrementIconColor(styleProvider.disabledViewTextColor)
        }
        if (item.numberOfDishes >= item.maxDishesCount) {
            counterView.setIncrementIconColor(styleProvider.disabledViewTextColor)
        }

        counterView.setOnIncrementListener {
            onIncrementClicked.invoke(item)
        }
        counterView.setOnDecrementListener {
            onDecrementClicked.invoke(item)
        }
    }

    private fun setupOnClickListener(item: UiDietVariantMeal) = with(binding) {
        clickContainer.setOnClickListener {
            // A mandatory meal cannot be toggled from the row.
            if (item.mandatory) return@setOnClickListener
            onDietVariantMealSelected.invoke(item.dietVariantMealId)
        }
    }

    /**
     * Returns the calorie label, or null. A label appears only when exactly one of
     * approximateCalories and dailyCalories differs from CALORIES_NOT_VISIBLE. For example,
     * approximate 450 with daily -1 uses 450, while both set or both -1 gives null. The chosen
     * number goes through calculatorbmrResult and is wrapped in parentheses.
     */
    private fun getCalories(item: UiDietVariantMeal): String? {
        val approximateCalories = when {
            item.approximateCalories != CALORIES_NOT_VISIBLE && item.dailyCalories == CALORIES_NOT_VISIBLE -> item.approximateCalories
            item.approximateCalories == CALORIES_NOT_VISIBLE && item.dailyCalories != CALORIES_NOT_VISIBLE -> item.dailyCalories
            else -> CALORIES_NOT_VISIBLE
        }

        return if (approximateCalories != CALORIES_NOT_VISIBLE) {
            CALORIES_DISPLAY_TEMPLATE.format(
                binding.root.context.getString(R.string.calculatorbmrResult, approximateCalories.toString())
            )
        } else {
            null
        }
    }

    companion object {
        private const val CALORIES_DISPLAY_TEMPLATE = "(%s)"

        /**
         * Marks a calorie figure as absent. getCalories compares both calorie fields against it.
         */
        private const val CALORIES_NOT_VISIBLE = -1
    }
}
