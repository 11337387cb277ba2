/*
 * Binds one "add meal category" button row in a RecyclerView list. The item's enabled flag picks
 * between StyleProvider's main color and its disabled text color, and that color is used for both
 * the text and the stroke. The label joins the add word, the category name and the formatted price
 * through a string template. Clicks pass the bound item back to the callback the holder was built
 * with.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAddMealCategoryBinding

class AddMealCategoryViewHolder(
    private val binding: ItemAddMealCategoryBinding,
    private val styleProvider: StyleProvider,
    private val onAddMealCategoryClicked: (SelectMealListItem.AddMealCategoryButton) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SelectMealListItem.AddMealCategoryButton) {
        with(binding.addMealCategory) {
            // When disabled, isEnabled is false, so taps never reach the click listener set below.
            if (item.enabled) {
                setTextColor(styleProvider.mainColor)
                strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
                isEnabled = true
            } else {
                setTextColor(styleProvider.disabledViewTextColor)
                strokeColor = ColorStateList.valueOf(styleProvider.disabledViewTextColor)
                isEnabled = false
            }
            text = binding.root.context.getString(
                R.string.add_meal_category_template,
                binding.root.context.getString(R.string.globaladd),
                item.mealCategoryName,
                item.priceFormatted
            )
            // The listener is replaced on every bind, so a recycled holder reports the item it was
            // last bound to.
            setOnClickListener { onAddMealCategoryClicked.invoke(item) }
        }
    }
}
