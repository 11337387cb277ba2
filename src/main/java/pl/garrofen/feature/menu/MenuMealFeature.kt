package pl.garrofen.feature.menu

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import pl.garrofen.databinding.ItemMenuMealListItemBinding
import pl.garrofen.databinding.ItemSelectMealsMealGridItemBinding
import pl.garrofen.feature.menu.ui.model.UiMealDish

/**
 * How a dish of the user's menu is shown: its name with tag icons, the photo tags, the expandable
 * details of a list row and the selection state of a grid card.
 */
interface MenuMealFeature {
    fun handleExpandableLayout(
        context: Context,
        binding: ItemMenuMealListItemBinding,
        item: UiMealDish,
    )

    fun setPhotoTagsVisibility(
        photoTagList: TextView,
        visible: Boolean,
        informationButton: ImageView?
    )

    /**
     * photoTags are drawable ids of the dish's tags, shown after the name in this order.
     */
    fun setMealName(
        context: Context,
        mealNameTextView: TextView,
        mealName: String,
        photoTags: List<Int>
    )

    fun setupSingleSelectItemUi(
        binding: ItemSelectMealsMealGridItemBinding,
        item: UiMealDish,
        onDishSelected: (UiMealDish) -> Unit
    )
}
