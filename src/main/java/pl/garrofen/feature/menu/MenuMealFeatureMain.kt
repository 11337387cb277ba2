/*
 * Binds dish data from UiMealDish into menu list rows and meal-selection grid cells, styling them
 * through the injected StyleProvider. handleExpandableLayout decides whether a list row has any
 * detail worth expanding, loads the photo with Glide, fills the expandable text and wires the
 * arrow to toggle the layout and swap its icon. setMealName builds the dish name followed by
 * inline tag icons. setupSingleSelectItemUi first sets enabled state and click handlers from
 * canBeChanged, then sets selected-state visuals from selected, so any combination of the two
 * flags is rendered. The class keeps no state of its own beyond the listeners it leaves on the
 * views.
 */
package pl.garrofen.feature.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMenuMealListItemBinding
import pl.garrofen.databinding.ItemSelectMealsMealGridItemBinding
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.utils.CenteredImageSpan

class MenuMealFeatureMain(
    private val styleProvider: StyleProvider
) : MenuMealFeature {
    override fun handleExpandableLayout(
        context: Context,
        binding: ItemMenuMealListItemBinding,
        item: UiMealDish,
    ) {
        // Nutrition counts as empty only when all four values are exactly zero, so a single
        // nonzero value keeps the row expandable.
        val nutritionEmpty =
            item.dish.caloriesKcal == 0f &&
                item.dish.protein == 0f &&
                item.dish.fat == 0f &&
                item.dish.carbohydrates == 0f
        // Only text the policy would actually show counts here: with INGREDIENTS_ONLY, a dish that
        // has allergens but no ingredients has no ingredient info.
        val hasIngredientInfo = when (item.ingredientsAllergensShowPolicy) {
            // Under this policy either field being non-blank is enough.
            IngredientsAllergensShowPolicy.ALLERGENS_AND_INGREDIENTS ->
                !(item.dish.ingredientsName.isNullOrBlank() && item.dish.allergens.isNullOrBlank())
            IngredientsAllergensShowPolicy.INGREDIENTS_ONLY -> !item.dish.ingredientsName.isNullOrBlank()
            IngredientsAllergensShowPolicy.ALLERGENS_ONLY -> !item.dish.allergens.isNullOrBlank()
            IngredientsAllergensShowPolicy.NONE -> false
        }
        // A photo counts only when a URL is present and the menu setting allows photos, so turning
        // the setting off also hides the image below.
        val dishPhotoAvailable = !item.dish.photo.isNullOrBlank() && item.showDishPhotosInMenu
        // The arrow and the text are hidden only when all four detail sources are absent; any
        // single one keeps both visible.
        val hideExpandForNoDetails = !hasIngredientInfo &&
            !dishPhotoAvailable &&
            nutritionEmpty &&
            item.dish.description.isNullOrBlank()
        binding.arrowIcon.isVisible = !hideExpandForNoDetails
        binding.expandableContent.isVisible = !hideExpandForNoDetails

        if (dishPhotoAvailable) {
            binding.mealImage.visibility = View.VISIBLE
            // The same drawable is shown while loading and on failure, and the corner radius
            // resource is truncated to whole pixels.
            Glide
                .with(binding.mealImage)
                .load(item.dish.photo)
                .fitCenter()
                .placeholder(R.drawable.placeholder_news_list)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            context.resources.getDimension(
                                R.dimen.image_corner_radius
                            ).toInt()
                        ),
                    )
                ).error(R.drawable.placeholder_news_list)
                .into(binding.mealImage)
        } else {
            binding.mealImage.visibility = View.GONE
        }
        // Sets the arrow drawable to white, then applies the provider's background tint to the
        // same view.
        styleProvider.styleDrawableWithColor(binding.arrowIcon, Color.WHITE)
        styleProvider.styleBackgroundTint(binding.arrowIcon)

        // The text is rebuilt on every bind, so a recycled row does not keep a previous dish's
        // details.
        binding.expandableContent.text = item.dish.toSpanny(
            context,
            item.ingredientsAllergensShowPolicy,
            item.unitsOfMeasurement,
            item.showDishWeightInMenu,
        )

        // The listener captures dishPhotoAvailable from this bind, and rebinding replaces it, so
        // the image visibility restored on each toggle always matches the current dish.
        binding.arrowIcon.setOnClickListener {
            binding.expandableLayout.toggle()
            val isExpanded = binding.expandableLayout.isExpanded
            val iconId = if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
            binding.mealImage.visibility = if (dishPhotoAvailable) View.VISIBLE else View.GONE
            binding.arrowIcon.setImageResource(iconId)
            // The icon was just replaced by setImageResource, so the white styling is applied
            // again to the new drawable.
            styleProvider.styleDrawableWithColor(binding.arrowIcon, Color.WHITE)
        }
    }

    override fun setPhotoTagsVisibility(
        textView: TextView,
        dishPhotoAvailable: Boolean,
        informationButton: ImageView?
    ) {
        // The tag text and the information button are both hidden whatever the value of
        // dishPhotoAvailable.
        textView.visibility = View.GONE
        informationButton?.visibility = View.GONE
    }

    override fun setMealName(
        context: Context,
        name: TextView,
        dishName: String,
        tags: List<Int>
    ) {
        val dishNameSpanny = Spanny(dishName)
        // Each tag adds a space followed by one image span, so three tags produce three spaced
        // icons after the name.
        tags.forEach { tag ->
            dishNameSpanny.append(" ")
            val iconWidth = 22.dp
            var iconHeight: Int? = 22.dp
            // Hot and cold icons keep the 22 dp width but pass a null height, which leaves their
            // height to CenteredImageSpan.
            if (tag == R.drawable.ic_eat_hot || tag == R.drawable.ic_eat_cold) {
                iconHeight = null
            }
            val imageSpan = CenteredImageSpan(
                context = context,
                drawableRes = tag,
                customWidth = iconWidth,
                customHeight = iconHeight
            )
            dishNameSpanny.append("", imageSpan)
        }
        name.text = dishNameSpanny
    }

    override fun setupSingleSelectItemUi(
        binding: ItemSelectMealsMealGridItemBinding,
        item: UiMealDish,
        onDishSelected: (UiMealDish) -> Unit
    ) {
        // The separator and its container are hidden on every bind.
        binding.selectedContainerFMSeparator.visibility = View.GONE
        binding.selectedContainerFM.visibility = View.GONE
        styleProvider.styleButtonColorState(binding.selectedText)
        // canBeChanged controls both buttons' listeners, and clearing them with null in the other
        // branch stops a recycled cell from keeping a handler for an earlier dish.
        if (item.canBeChanged) {
            binding.selectedText.isEnabled = true
            binding.selectText.strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
            binding.selectText.setTextColor(styleProvider.mainColor)
            binding.selectText.setOnClickListener { onDishSelected(item) }
            binding.selectedText.setOnClickListener { onDishSelected(item) }
        } else {
            binding.selectedText.isEnabled = false
            binding.selectText.strokeColor = ColorStateList.valueOf(styleProvider.disabledViewBackgroundColor)
            binding.selectText.setTextColor(styleProvider.disabledViewTextColor)
            binding.selectText.setOnClickListener(null)
            binding.selectedText.setOnClickListener(null)
        }
        // A selected cell gets a 1 dp border in the main color and shows the selected text and
        // checkbox. An unselected cell sets the width to 0 dp, which hides the border, and shows
        // the select button instead.
        if (item.selected) {
            binding.gridItemCard.strokeWidth = 1.dp
            binding.gridItemCard.strokeColor = styleProvider.mainColor
            binding.selectText.visibility = View.GONE
            binding.selectedText.visibility = View.VISIBLE
            binding.selectedCheckBox.visibility = View.VISIBLE
        } else {
            binding.gridItemCard.strokeWidth = 0.dp
            binding.gridItemCard.strokeColor = styleProvider.mainColor
            binding.selectText.visibility = View.VISIBLE
            binding.selectedText.visibility = View.GONE
            binding.selectedCheckBox.visibility = View.GONE
        }
    }
}
