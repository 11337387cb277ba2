package pl.garrofen.feature.menupreview.ui.delegates

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMealCategoryHeaderBinding
import pl.garrofen.feature.menupreview.network.model.NetworkPreviewMeal

/**
 * The title of a previewed meal; a meal without dishes says so. Nothing can be removed in a
 * preview.
 */
class MenuPreviewCategoryViewHolder(
    private val binding: ItemMealCategoryHeaderBinding,
    private val styleProvider: StyleProvider,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(meal: NetworkPreviewMeal) = with(binding) {
        styleProvider.styleTextViewWithMainColor(title)
        title.text = meal.name
        noData.isVisible = meal.dishes.isEmpty()
        removeCategoryButton.isVisible = false
    }
}
