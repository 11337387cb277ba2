/*
 * Binds one meal category to a header row. It builds the title text, shows the empty-state view
 * when the category has no meals, and shows the remove button according to the category's flag.
 * Main-color styling is applied to the title and the remove icon, and a tap on the remove button
 * passes the category to the callback.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMealCategoryHeaderBinding
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType

class SelectMealsCategoryViewHolder(
    private val binding: ItemMealCategoryHeaderBinding,
    private val styleProvider: StyleProvider,
    private val onRemoveCategoryClicked: (MealCategory) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(mealCategory: MealCategory) {
        with(binding) {
            styleProvider.styleTextViewWithMainColor(title)
            // For example, title "Soup" with multipleCategories and index 0 gives "Soup 1". Under
            // multi-select, with selected counts 1 and 2 and a maximum of 4, it becomes "Soup 1
            // (3/4)".
            val categoryTitle = buildString {
                append(mealCategory.title)
                if (mealCategory.multipleCategories) {
                    append(" ${mealCategory.index + 1}")
                }
                if (mealCategory.selectionType ==  UiMealSelectionType.MULTI_SELECT) {
                    // Adds up the selected counts of all meals, so one meal picked several times
                    // counts each time.
                    val selectedCount = mealCategory.meals.sumOf { it.selectedCount }
                    append(" ($selectedCount/${mealCategory.maxDishesCount})")
                }
            }
            title.text = categoryTitle
            noData.isVisible = mealCategory.meals.isEmpty()
            removeCategoryButton.isVisible = mealCategory.removeCategoryButtonEnabled
            styleProvider.styleDrawableWithMainColor(removeCategoryButton)
            // The listener is replaced on every bind. A recycled holder therefore reports the
            // category it was last bound to.
            binding.removeCategoryButton.setOnClickListener {
                onRemoveCategoryClicked(mealCategory)
            }
        }
    }
}
