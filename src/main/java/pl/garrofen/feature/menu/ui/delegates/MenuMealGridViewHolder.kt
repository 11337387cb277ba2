/*
 * bind drives the cell. It derives the tag icons from the dish's flags and hands the name and
 * photo-tag display to MenuMealFeature. It then runs bindSelection and then bindRating; for
 * reviewable dishes, bindRating hides the selection controls that bindSelection made visible. Each
 * visibility, colour and listener is set again on every bind, because the holder is reused for
 * other dishes. The holder keeps no selection state: counters, checkboxes, exchange and rating
 * only pass the bound UiMealDish to the callbacks, and the list is expected to come back with new
 * items.
 */
package pl.garrofen.feature.menu.ui.delegates

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectMealsMealGridItemBinding
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.menu.MenuMealFeature
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.utils.CenteredImageSpan

/**
 * Binds one dish of the day's menu to a grid cell: photo, name with tags, and the control its
 * selection type needs. Reviewable dishes show their rating instead; a tap on the cell opens the
 * dish details.
 */
class MenuMealGridViewHolder(
    private val context: Context,
    private val binding: ItemSelectMealsMealGridItemBinding,
    private val styleProvider: StyleProvider,
    private val onDishSelected: (dish: UiMealDish) -> Unit,
    private val showMealDetailsListener: (dish: UiMealDish) -> Unit,
    private val onRateClicked: (dish: UiMealDish) -> Unit,
    private val onDecrementMeal: (dish: UiMealDish) -> Unit,
    private val onIncrementMeal: (dish: UiMealDish) -> Unit,
    private val onExchangeMealClicked: (dish: UiMealDish) -> Unit,
    private val menuMealFeature: MenuMealFeature,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiMealDish) {
        val dish = item.dish
        // The order of this list is the order the icons appear, both after the name and in the
        // photo tag column. A dish with no flag set gets an empty list. For example, a dish with
        // eatHot and vegan gives [ic_eat_hot, ic_vegan].
        val tags = listOfNotNull(
            R.drawable.ic_eat_hot.takeIf { dish.eatHot },
            R.drawable.ic_eat_cold.takeIf { dish.eatCold },
            R.drawable.ic_gluten_free.takeIf { dish.glutenFree },
            R.drawable.ic_dairy_free.takeIf { dish.dairyFree },
            R.drawable.ic_vegetarian.takeIf { dish.vegetarian },
            R.drawable.ic_vegan.takeIf { dish.vegan },
            R.drawable.ic_fish.takeIf { dish.fish },
            R.drawable.ic_meat.takeIf { dish.meat },
            R.drawable.ic_sweet.takeIf { dish.sweet },
            R.drawable.ic_spicy.takeIf { dish.spicy },
            R.drawable.ic_chef_special.takeIf { dish.chefsSpecial },
            R.drawable.ic_high_protein.takeIf { dish.highProtein },
            R.drawable.ic_easily_digestible.takeIf { dish.easilyDigestible },
            R.drawable.ic_for_kids.takeIf { dish.forKids },
            R.drawable.ic_no_salt.takeIf { dish.noSalt },
            R.drawable.ic_low_gi.takeIf { dish.lowGi },
            R.drawable.ic_keto.takeIf { dish.keto },
            R.drawable.ic_bestseller.takeIf { dish.bestseller },
            R.drawable.ic_lactose_free.takeIf { dish.lactoseFree },
        )
        // toMutableList hands the feature its own copy, separate from the tags list reused for the
        // photo tag column below.
        menuMealFeature.setMealName(context, binding.name, dish.dishName, tags.toMutableList())

        // A photo shows only when the menu allows photos and the dish has one.
        val dishPhotoAvailable = item.showDishPhotosInMenu && !dish.photo.isNullOrBlank()
        // Whether the tag column and the information button show is left to the feature; the flag
        // only tells it whether a photo is displayed.
        menuMealFeature.setPhotoTagsVisibility(binding.photoTagList, dishPhotoAvailable, binding.informationButton)
        // Each tag becomes an image span over empty text, followed by a line break, so the icons
        // stack one per line. With no tags, the text is empty.
        binding.photoTagList.text = Spanny().apply {
            tags.forEach { tag ->
                append("", CenteredImageSpan(context, tag))
                append("\n")
            }
        }
        binding.imageContainer.isVisible = dishPhotoAvailable
        binding.topDivider.isVisible = dishPhotoAvailable
        // Glide only runs when a photo is shown. The same placeholder drawable is used while the
        // photo loads and if loading fails.
        if (dishPhotoAvailable) {
            Glide.with(binding.mealImage)
                .load(dish.photo)
                .placeholder(R.drawable.placeholder_news_list)
                .fitCenter()
                .error(R.drawable.placeholder_news_list)
                .into(binding.mealImage)
        }

        // This order is required: bindRating hides the counter, the select container and the
        // exchange button for reviewable dishes, which overrides what bindSelection just made
        // visible.
        bindSelection(item)
        bindRating(item)
        // A tap anywhere on the cell opens the details, whatever the selection type or review
        // state.
        binding.parentLayout.setOnClickListener { showMealDetailsListener(item) }
    }

    private fun bindSelection(item: UiMealDish) {
        // Multi-select meals show the counter. Single-select and pick-a-dish meals share the
        // select container, and each selection type then hides the parts of it that it does not
        // use.
        binding.mealCounterContainer.isVisible = item.selectionType == UiMealSelectionType.MULTI_SELECT
        binding.selectContainer.isVisible = item.selectionType != UiMealSelectionType.MULTI_SELECT
        // The exchange button appears only for pick-a-dish meals whose item is not flagged
        // singleDish. The icon always follows the text's visibility.
        binding.exchangeText.isVisible = item.selectionType == UiMealSelectionType.PICK_A_DISH && !item.singleDish
        binding.exchangeIcon.isVisible = binding.exchangeText.isVisible
        when (item.selectionType) {
            UiMealSelectionType.SINGLE_SELECT -> menuMealFeature.setupSingleSelectItemUi(binding, item, onDishSelected)
            UiMealSelectionType.MULTI_SELECT -> {
                binding.selectedContainerFM.isVisible = false
                // The card gets a 1dp outline in the main colour once at least one portion is
                // counted. A count of zero removes the outline.
                binding.gridItemCard.strokeWidth = if (item.selectionCount > 0) 1.getDp() else 0.getDp()
                binding.gridItemCard.strokeColor = styleProvider.mainColor
                // The counter accepts any value from 0 up; it does not enforce maxSelectCount or
                // canBeChanged. Those limits only colour the icons, and the callbacks receive
                // every tap. For example, with count 2, maxSelectCount 2 and canBeChanged true,
                // decrement is drawn in the main colour and increment in the disabled colour. When
                // canBeChanged is false, both icons are drawn disabled.
                binding.mealCounterView.apply {
                    setMinValue(0)
                    setMaxValue(Int.MAX_VALUE)
                    setNumber(item.selectionCount)
                    setOnDecrementListener { onDecrementMeal(item) }
                    setOnIncrementListener { onIncrementMeal(item) }
                    setDecrementIconColor(
                        if (item.selectionCount > 0 && item.canBeChanged) styleProvider.mainColor else disabledColor()
                    )
                    setIncrementIconColor(
                        if (item.selectionCount < item.maxSelectCount && item.canBeChanged) styleProvider.mainColor
                        else disabledColor()
                    )
                }
            }
            // Pick-a-dish cells hide every select widget and the outline. Only the exchange button
            // remains, drawn in the main colour when the dish can be changed and in the disabled
            // colour otherwise.
            UiMealSelectionType.PICK_A_DISH -> {
                binding.selectedContainerFM.isVisible = false
                binding.selectText.isVisible = false
                binding.selectedText.isVisible = false
                binding.selectedCheckBox.isVisible = false
                binding.gridItemCard.strokeWidth = 0.getDp()
                val color = if (item.canBeChanged) styleProvider.mainColor else styleProvider.disabledViewTextColor
                styleProvider.styleDrawableWithColor(binding.exchangeIcon, color)
                binding.exchangeText.strokeColor = ColorStateList.valueOf(color)
                binding.exchangeText.setTextColor(color)
                // A recycled cell must not keep the listener of a dish that could be changed.
                binding.exchangeText.setOnClickListener(
                    if (item.canBeChanged) View.OnClickListener { onExchangeMealClicked(item) } else null
                )
            }
        }
    }

    /**
     * Reviewable dishes hide every selection control and show their stars; an unreviewed one can
     * be rated from here.
     */
    private fun bindRating(item: UiMealDish) {
        // Non-reviewable dishes only hide the rating layout and keep the controls as bindSelection
        // set them.
        binding.ratingLayout.root.isVisible = item.reviewable
        if (!item.reviewable) return
        binding.mealCounterContainer.isVisible = false
        binding.selectContainer.isVisible = false
        binding.exchangeText.isVisible = false
        binding.exchangeIcon.isVisible = false
        with(binding.ratingLayout) {
            styleProvider.styleRatingBar(ratingBar)
            styleProvider.styleTextViewWithMainColor(rateTextView)
            styleProvider.styleDrawableWithMainColor(rateArrowIcon)
            ratingBar.rating = item.rating
            // A reviewed dish gets null listeners, so a reused cell does not keep the rate action
            // of an unreviewed dish. Its rate button is set INVISIBLE rather than GONE, so the
            // button still takes up its space in the layout.
            val rateListener = if (item.reviewed) null else View.OnClickListener { onRateClicked(item) }
            rateButton.visibility = if (item.reviewed) View.INVISIBLE else View.VISIBLE
            rateButton.setOnClickListener(rateListener)
            rateBarClickableSection.setOnClickListener(rateListener)
        }
    }

    /**
     * The colour is resolved from the root view's context on each call. It marks counter icons
     * whose step is not allowed.
     */
    private fun disabledColor() = ContextCompat.getColor(binding.root.context, R.color.disabledViewTextColor)
}
