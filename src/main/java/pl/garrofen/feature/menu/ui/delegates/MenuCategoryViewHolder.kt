/*
 * Binds a meal category header row. The title is the category name, an ordinal when several
 * categories exist and the selection type is not multi-select, and a selected-over-maximum counter
 * for multi-select. bind also toggles the empty-state view and the remove button, and the button
 * reports the bound category through the callback.
 */
package pl.garrofen.feature.menu.ui.delegates

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMealCategoryHeaderBinding
import pl.garrofen.feature.menu.ui.model.UiMealCategory
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType

internal class MenuCategoryViewHolder(
    private val binding: ItemMealCategoryHeaderBinding,
    private val styleProvider: StyleProvider,
    private val onRemoveCategoryClicked: (UiMealCategory) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(mealCategory: UiMealCategory) = with(binding) {
        styleProvider.styleTextViewWithMainColor(title)
        title.text = buildString {
            append(mealCategory.name)
            if (mealCategory.multipleCategories && mealCategory.selectionType != UiMealSelectionType.MULTI_SELECT) {
                // mealIndex is shown 1-based: index 0 appends " 1".
                append(" ${mealCategory.mealIndex + 1}")
            }

            if (mealCategory.selectionType == UiMealSelectionType.MULTI_SELECT) {
                // Example: dishes with selection counts 1 and 2 and a maximum of 5 append "
                // (3/5)".
                append(" (${mealCategory.dishes.sumOf { it.selectionCount }}/${mealCategory.maxDishesCount})")
            }
        }

        noData.isVisible = mealCategory.dishes.isEmpty()
        removeCategoryButton.isVisible = mealCategory.availableForMealRemoval
        styleProvider.styleDrawableWithMainColor(removeCategoryButton)

        initListeners(mealCategory)
    }

    private fun initListeners(category: UiMealCategory) {
        with(binding) {
            // Set again on every bind, so a recycled holder reports the category it currently
            // shows.
            removeCategoryButton.setOnClickListener {
                onRemoveCategoryClicked(category)
            }
        }
    }
}
