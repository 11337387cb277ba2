package pl.garrofen.feature.alacarte.selection

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import pl.garrofen.databinding.ItemAlaCarteMealListItemBinding
import pl.garrofen.feature.alacarte.selection.ui.adapter.AlaCartePortionSizeAdapter
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDish
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy

/**
 * How a dish of the a la carte selection is shown.
 */
interface AlaCarteSelectionFeature {
    /**
     * tags are drawable ids of the dish's tags, shown after the name in this order.
     */
    fun setMealName(context: Context, mealNameText: TextView, text: String, tags: List<Int>)

    fun shouldMacroBeVisible(isAnyDishDataAvailableToDisplay: Boolean): Boolean

    /**
     * expanded is the row's state to show; skipAnimation applies it without animating, as when a
     * recycled row is bound. onExpandArrowClicked receives the state a click leads to.
     */
    fun handleExpandableLayout(
        context: Context,
        binding: ItemAlaCarteMealListItemBinding,
        dish: AlaCarteDish,
        ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
        showDishPhotosInMenu: Boolean,
        expanded: Boolean,
        skipAnimation: Boolean,
        adapter: AlaCartePortionSizeAdapter,
        onExpandArrowClicked: (Boolean) -> Unit
    )

    fun setPhotoTagsVisibility(textView: TextView, dishPhotoAvailable: Boolean, informationButton: ImageView?)
}
