/*
 * Binds one dish row of a RecyclerView meal list: card outline, the selection control for the
 * row's selection type, photo-tag icons, the expandable details section and the rating block. bind
 * first sets which of the checkbox, counter and exchange controls are visible, then a when branch
 * styles and wires the control for that type. User actions go to the constructor callbacks, and
 * the holder never changes the item itself. The photo-tag icon list built from the dish flags
 * feeds both the name text and the tag column. The rating section runs last and, for reviewable
 * items, hides every selection control shown earlier.
 */
package pl.garrofen.feature.menu.ui.delegates

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectMealsMealListItemBinding
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menu.MenuMealFeature
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.nullIfBlank

/**
 * Each callback receives the UiMealDish from the most recent bind. Listeners are re-registered on
 * every bind so a recycled holder reports the item it now shows.
 */
class MenuMealListViewHolder(
    private val context: Context,
    private val binding: ItemSelectMealsMealListItemBinding,
    private val styleProvider: StyleProvider,
    private val onDishSelected: (dish: UiMealDish) -> Unit,
    private val onRateClicked: (dish: UiMealDish) -> Unit,
    private val onExpandArrowClicked: (dish: UiMealDish, isVisible: Boolean) -> Unit,
    private val mealsFeature: MealsFeature,
    private val onDecrementMeal: (dish: UiMealDish) -> Unit,
    private val onIncrementMeal: (dish: UiMealDish) -> Unit,
    private val onExchangeMealClicked: (dish: UiMealDish) -> Unit,
    private val menuMealFeature: MenuMealFeature,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Starts true so the first bind hands skipAnimation = true to handleExpandableLayout; bind
     * sets it false afterwards, so every later bind of this holder passes false.
     */
    private var skipAnimation = true

    /**
     * Order matters: common visibility and stroke come first, then the per-type branch overrides
     * them, and the reviewable check at the end overrides both.
     */
    fun bind(item: UiMealDish) {
        with(binding) {
            itemCardView.apply {
                // Both branches write strokeWidth because holders are recycled; without the else,
                // a stroke from a previously selected item would stay on this card. strokeColor is
                // left as is when the width is 0.
                if (item.selected) {
                    strokeWidth = 1.getDp()
                    strokeColor = styleProvider.mainColor
                } else {
                    strokeWidth = 0.getDp()
                }
            }

            styleProvider.styleCheckBox(checkBox)

            checkBox.visibility =
                if (item.selectionType == UiMealSelectionType.SINGLE_SELECT) VISIBLE
                else GONE
            mealCounterContainer.visibility =
                if (item.selectionType == UiMealSelectionType.MULTI_SELECT) VISIBLE
                else GONE
            // The exchange container needs PICK_A_DISH and a dish that is not singleDish, while
            // the exchange text and icon only need PICK_A_DISH.
            exchangeButtonContainer.visibility =
                if (item.selectionType == UiMealSelectionType.PICK_A_DISH && !item.singleDish) VISIBLE
                else GONE
            exchangeText.visibility =
                if (item.selectionType == UiMealSelectionType.PICK_A_DISH) VISIBLE
                else GONE
            exchangeIcon.visibility =
                if (item.selectionType == UiMealSelectionType.PICK_A_DISH) VISIBLE
                else GONE

            // Each branch sets the card stroke again by its own rule, replacing the selected-based
            // stroke set above.
            when (item.selectionType) {
                UiMealSelectionType.SINGLE_SELECT -> {
                    styleProvider.styleCheckBox(checkBox)

                    if (item.selected) {
                        itemCardView.apply {
                            strokeWidth = 1.getDp()
                            strokeColor = styleProvider.mainColor
                        }
                    } else {
                        itemCardView.apply {
                            strokeWidth = 0.getDp()
                        }
                    }

                    checkBox.isChecked = item.selected

                    // Checks run in order: a hidden checkbox wins over everything, then a locked
                    // item is shown disabled, and only a changeable item gets a click listener.
                    if (!item.isCheckboxVisible) {
                        checkBox.visibility = GONE
                    } else if (!item.canBeChanged) {
                        checkBox.isEnabled = false
                        styleProvider.styleCheckBoxByEnabled(checkBox)
                    } else {
                        checkBox.isEnabled = true
                        styleProvider.styleCheckBox(checkBox)

                        checkBox.setOnClickListener {
                            checkBox.isChecked = !checkBox.isChecked

                            // onDishSelected fires only when the item is not yet selected, so
                            // tapping an already selected dish sends no callback.
                            if (!item.selected) {
                                onDishSelected.invoke(item)
                            }
                        }
                    }
                }

                UiMealSelectionType.MULTI_SELECT -> {
                    // For counters the outline follows the count, not item.selected: count 3 gives
                    // a 1dp main-color stroke, count 0 gives none.
                    if (item.selectionCount > 0) {
                        itemCardView.apply {
                            strokeWidth = 1.getDp()
                            strokeColor = styleProvider.mainColor
                        }
                    } else {
                        itemCardView.apply {
                            strokeWidth = 0.getDp()
                        }
                    }

                    mealCounterView.apply {
                        // The counter range is 0 to Int.MAX_VALUE; maxSelectCount is reflected
                        // only in the icon colors below, and both listeners are registered
                        // whatever those colors are.
                        setMinValue(0)
                        setMaxValue(Int.MAX_VALUE)

                        setNumber(item.selectionCount)

                        // Example: count 2, maxSelectCount 2, canBeChanged true gives a main-color
                        // decrement icon and a disabled-color increment icon; canBeChanged false
                        // greys both.
                        val enabledForDecrement = item.selectionCount > 0 && item.canBeChanged

                        setOnDecrementListener { onDecrementMeal.invoke(item) }

                        if (enabledForDecrement) {
                            setDecrementIconColor(styleProvider.mainColor)
                        } else {
                            setDecrementIconColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.disabledViewTextColor
                                )
                            )
                        }

                        val enabledForIncrement =
                            item.selectionCount < item.maxSelectCount && item.canBeChanged

                        setOnIncrementListener { onIncrementMeal.invoke(item) }

                        if (enabledForIncrement) {
                            setIncrementIconColor(styleProvider.mainColor)
                        } else {
                            setIncrementIconColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.disabledViewTextColor
                                )
                            )
                        }
                    }
                }

                UiMealSelectionType.PICK_A_DISH -> {
                    // A pick-a-dish card never shows an outline, whether or not it is selected.
                    itemCardView.apply {
                        strokeWidth = 0.getDp()
                        strokeColor = styleProvider.mainColor
                    }

                    // When the dish can be changed, the exchange text and icon use the main color
                    // and the text is clickable. Otherwise both use the disabled colors and the
                    // listener is set to null, which clears one left by an earlier bind.
                    if (item.canBeChanged) {
                        styleProvider.styleDrawableWithColor(exchangeIcon, styleProvider.mainColor)
                        exchangeText.apply {
                            strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
                            setTextColor(styleProvider.mainColor)
                            setOnClickListener { onExchangeMealClicked(item) }
                        }
                    } else {
                        styleProvider.styleDrawableWithColor(
                            exchangeIcon,
                            styleProvider.disabledViewTextColor
                        )
                        exchangeText.apply {
                            strokeColor = ColorStateList.valueOf(styleProvider.disabledViewBackgroundColor)
                            setTextColor(styleProvider.disabledViewTextColor)
                            setOnClickListener(null)
                        }
                    }
                }
            }

            // takeIf returns the drawable id when the flag is true and null otherwise, and
            // listOfNotNull drops the nulls. The list order sets display order: a dish that is
            // only vegan and spicy yields [ic_vegan, ic_spicy].
            val photoTags = listOfNotNull(
                R.drawable.ic_eat_hot.takeIf { item.dish.eatHot },
                R.drawable.ic_eat_cold.takeIf { item.dish.eatCold },
                R.drawable.ic_gluten_free.takeIf { item.dish.glutenFree },
                R.drawable.ic_dairy_free.takeIf { item.dish.dairyFree },
                R.drawable.ic_vegetarian.takeIf { item.dish.vegetarian },
                R.drawable.ic_vegan.takeIf { item.dish.vegan },
                R.drawable.ic_fish.takeIf { item.dish.fish },
                R.drawable.ic_meat.takeIf { item.dish.meat },
                R.drawable.ic_sweet.takeIf { item.dish.sweet },
                R.drawable.ic_spicy.takeIf { item.dish.spicy },
                R.drawable.ic_chef_special.takeIf { item.dish.chefsSpecial },
                R.drawable.ic_high_protein.takeIf { item.dish.highProtein },
                R.drawable.ic_easily_digestible.takeIf { item.dish.easilyDigestible },
                R.drawable.ic_for_kids.takeIf { item.dish.forKids },
                R.drawable.ic_no_salt.takeIf { item.dish.noSalt },
                R.drawable.ic_low_gi.takeIf { item.dish.lowGi },
                R.drawable.ic_keto.takeIf { item.dish.keto },
                R.drawable.ic_bestseller.takeIf { item.dish.bestseller },
                R.drawable.ic_lactose_free.takeIf { item.dish.lactoseFree },
            )

            // The same photoTags list is passed here so the name text can account for the tags.
            menuMealFeature.setMealName(
                context = root.context,
                mealNameTextView = name,
                mealName = item.dish.dishName,
                photoTags = photoTags,
            )

            with(photoTagList) {
                // The tag column is shown only when the dish has a non-blank photo URL.
                menuMealFeature.setPhotoTagsVisibility(
                    photoTagList = this,
                    visible = !item.dish.photo.isNullOrBlank(),
                    null,
                )

                // Each icon is an 18dp CenteredImageSpan attached to an empty string, followed by
                // a newline, so the tags stack one per line in the TextView.
                val photoTagExtra = Spanny()

                for (photoTagIcon in photoTags) {
                    photoTagExtra.append(
                        "",
                        CenteredImageSpan(
                            context = this@MenuMealListViewHolder.context,
                            drawableRes = photoTagIcon,
                            customWidth = 18.getDp(),
                        )
                    )

                    photoTagExtra.append("\n")
                }

                text = photoTagExtra
            }

            // this@with passes the whole row binding so MealsFeature can reach the expandable
            // views; the arrow callback adds the current item to the Boolean it receives.
            mealsFeature.handleExpandableLayout(
                context = context,
                binding = this@with,
                dish = item.dish,
                ingredientsAllergensShowPolicy = item.ingredientsAllergensShowPolicy,
                showDishPhotosInMenu = item.showDishPhotosInMenu,
                expanded = item.expanded,
                skipAnimation = skipAnimation,
                onExpandArrowClicked = { onExpandArrowClicked.invoke(item, it) },
                unitsOfMeasurement = item.unitsOfMeasurement,
                showDishWeightInMenu = item.showDishWeightInMenu,
            )

            // Cleared only after handleExpandableLayout has used it, so just this holder's first
            // bind skips animation.
            skipAnimation = false

            handleRatingLayout(item, binding)

            // Reviewable items show the rating block in place of any selection control, so the
            // visibilities set above are reset here.
            if (item.reviewable) {
                checkBox.visibility = GONE
                mealCounterContainer.visibility = GONE
                exchangeButtonContainer.visibility = GONE
                exchangeText.visibility = GONE
                exchangeIcon.visibility = GONE
            }
        }
    }

    /**
     * Hides the whole rating block and returns early for non-reviewable items; otherwise styles it
     * and fills in the rating, rate buttons, user comment and company reply.
     */
    private fun handleRatingLayout(
        item: UiMealDish,
        binding: ItemSelectMealsMealListItemBinding,
    ) {
        with(binding) {
            if (!item.reviewable) {
                ratingLayout.root.visibility = GONE
                return
            }

            ratingLayout.root.visibility = VISIBLE

            styleProvider.apply {
                styleRatingBar(ratingLayout.ratingBar)
                styleTextViewWithMainColor(ratingLayout.rateTextView)
                styleDrawableWithMainColor(ratingLayout.rateArrowIcon)
                styleTextViewWithMainColor(binding.ratingLayout.ratingCompanyComment)
            }

            ratingLayout.ratingBar.rating = item.rating

            // A reviewed item keeps its rating but cannot be rated again: the rate button is
            // INVISIBLE, so it still takes its space, and both click targets are cleared.
            // Otherwise both targets call onRateClicked.
            if (item.reviewed) {
                ratingLayout.rateButton.visibility = View.INVISIBLE
                ratingLayout.rateBarClickableSection.setOnClickListener(null)
                ratingLayout.rateButton.setOnClickListener(null)
            } else {
                ratingLayout.rateButton.visibility = View.VISIBLE
                ratingLayout.rateBarClickableSection.setOnClickListener { onRateClicked(item) }
                ratingLayout.rateButton.setOnClickListener { onRateClicked(item) }
            }

            // The comment and the reply are each shown only when nullIfBlank returns non-null;
            // otherwise their views are GONE, so old text from a recycled row is hidden.
            item.comment.nullIfBlank()?.let { comment ->
                ratingLayout.ratingComment.visibility = View.VISIBLE
                ratingLayout.ratingComment.text = comment
            } ?: run {
                ratingLayout.ratingComment.visibility = View.GONE
            }

            item.reply.nullIfBlank()?.let { reply ->
                ratingLayout.ratingCompanyComment.visibility = View.VISIBLE
                ratingLayout.ratingCompanyComment.text = reply
            } ?: run {
                ratingLayout.ratingCompanyComment.visibility = View.GONE
            }
        }
    }
}
