/*
 * Binds a category header: the title in the main colour, plus a no-data label that is visible only
 * when the category has no meals.
 */
package pl.garrofen.feature.alacarte.selection.ui.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMealCategoryHeaderBinding

class AlaCarteCategoryViewHolder(
    private val binding: ItemMealCategoryHeaderBinding,
    private val styleProvider: StyleProvider
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(mealCategory: AlaCarteMealCategory) {
        with(binding) {
            styleProvider.styleTextViewWithMainColor(title)
            title.text = "${mealCategory.title}"
            noData.isVisible = mealCategory.meals.isEmpty()
        }
    }
}
