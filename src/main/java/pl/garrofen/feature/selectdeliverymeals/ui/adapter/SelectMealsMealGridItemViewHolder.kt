/*
 * Binds one meal to a grid cell in the delivery meal picker, with a photo, a name with diet icons,
 * a column of tag icons and selection controls that depend on the meal's selection type. Each call
 * to bind rebuilds the icon list, passes it to the feature object for the name, lays out photo and
 * header constraints, then switches on the selection type to show single-select buttons, a
 * quantity counter or an exchange action. All user actions are sent to the callbacks given to the
 * constructor, and the meal captured is the one from the latest bind. The holder is recycled, so
 * each bind sets again every view state it touches.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import android.content.Context
import android.content.res.ColorStateList

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide

import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectMealsMealGridItemBinding
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature
import pl.garrofen.utils.CenteredImageSpan

/**
 * The five callbacks are invoked with the bound UiMealItem. Selection, counting and exchange are
 * left to the caller; this holder only draws the state it is given.
 */
class SelectMealsMealGridItemViewHolder(
    private val context: Context,
    private val binding: ItemSelectMealsMealGridItemBinding,
    private val styleProvider: StyleProvider,
    private val selectDeliveryMealsFeature: SelectDeliveryMealsFeature,
    private val itemSelectedListener: (UiMealItem) -> Unit,
    private val showMealDetailsListener: (UiMealItem) -> Unit,
    private val onDecrementMeal: (UiMealItem) -> Unit,
    private val onIncrementMeal: (UiMealItem) -> Unit,
    private val onExchangeMealClicked: (UiMealItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(meal: UiMealItem) {
        // Builds one drawable per true description flag, in this fixed order, and drops the
        // others. For example, a meal with only glutenFree and vegan set gives [ic_gluten_free,
        // ic_vegan].
        val icons = listOf(
            when (meal.description.eatHot) {
                true -> R.drawable.ic_eat_hot
                else -> null
            },
            when (meal.description.eatCold) {
                true -> R.drawable.ic_eat_cold
                else -> null
            },
            when (meal.description.glutenFree) {
                true -> R.drawable.ic_gluten_free
                else -> null
            },
            when (meal.description.dairyFree) {
                true -> R.drawable.ic_dairy_free
                else -> null
            },
            when (meal.description.vegetarian) {
                true -> R.drawable.ic_vegetarian
                else -> null
            },
            when (meal.description.vegan) {
                true -> R.drawable.ic_vegan
                else -> null
            },
            when (meal.description.fish) {
                true -> R.drawable.ic_fish
                else -> null
            },
            when (meal.description.meat) {
                true -> R.drawable.ic_meat
                else -> null
            },
            when (meal.description.sweet) {
                true -> R.drawable.ic_sweet
                else -> null
            },
            when (meal.description.spicy) {
                true -> R.drawable.ic_spicy
                else -> null
            },
            when (meal.description.chefsSpecial) {
                true -> R.drawable.ic_chef_special
                else -> null
            },
            when (meal.description.highProtein) {
                true -> R.drawable.ic_high_protein
                else -> null
            },
            when (meal.description.easilyDigestible) {
                true -> R.drawable.ic_easily_digestible
                else -> null
            },
            when (meal.description.forKids) {
                true -> R.drawable.ic_for_kids
                else -> null
            },
            when (meal.description.noSalt) {
                true -> R.drawable.ic_no_salt
                else -> null
            },
            when (meal.description.lowGi) {
                true -> R.drawable.ic_low_gi
                else -> null
            },
            when (meal.description.keto) {
                true -> R.drawable.ic_keto
                else -> null
            },
            when (meal.description.bestseller) {
                true -> R.drawable.ic_bestseller
                else -> null
            },
            when (meal.description.lactoseFree) {
                true -> R.drawable.ic_lactose_free
                else -> null
            },
        ).filterNotNull()
        // The same filtered icon list feeds both the name text here and the photo tag column
        // below, so the two always show the same flags in the same order.
        selectDeliveryMealsFeature.setMealName(
            binding.root.context,
            binding.name,
            meal.description.dishName,
            icons
        )
        val photo = meal.description.photo
        // The tag column and the information button depend on whether the meal has a non-blank
        // photo URL.
        selectDeliveryMealsFeature.setPhotoTagsVisibility(binding.photoTagList, !photo.isNullOrBlank(), binding.informationButton)
        // Each icon is appended as a CenteredImageSpan followed by a newline, which stacks the
        // tags one per line.
        binding.photoTagList.text = Spanny().apply {
            icons.forEach { icon ->
                append(
                    "",
                    CenteredImageSpan(context, icon, customWidth = 20.getDp,
                        customHeight = when (icon) {
                            // The eat-hot and eat-cold icons keep the 20dp width but pass no
                            // custom height. Every other icon is forced to 20dp by 20dp.
                            R.drawable.ic_eat_hot,
                            R.drawable.ic_eat_cold -> null
                            else -> 20.getDp
                        }
                    )
                )
                append("\n")
            }
        }
        // The photo block below assigns these two visibilities again from the photo value. The
        // later assignment is the one that stays.
        binding.imageContainer.isVisible = meal.showDishPhotosInMenu
        binding.topDivider.isVisible = meal.showDishPhotosInMenu
        // The rating section is hidden for every meal.
        binding.ratingLayout.root.isVisible = false

        // Copies the layout's current constraints, moves only the name's top anchor, and writes
        // the result back. Because the holder is reused, this runs on every bind so that a cell
        // which earlier had photos does not keep the wrong anchor.
        with(ConstraintSet()) {
            clone(binding.parentLayout)
            if (meal.showDishPhotosInMenu) {
                connect(binding.name.id, ConstraintSet.TOP, binding.topDivider.id, ConstraintSet.BOTTOM)
            } else {
                connect(binding.name.id, ConstraintSet.TOP, binding.informationButton.id, ConstraintSet.BOTTOM)
            }
            applyTo(binding.parentLayout)
        }
        binding.exchangeText.strokeColor = ColorStateList.valueOf(styleProvider.mainColor)


        if (!photo.isNullOrBlank()) {
            binding.imageContainer.isVisible = true
            binding.topDivider.isVisible = true
            // The placeholder drawable is shown while the image loads and again if loading fails.
            // fitCenter scales the whole photo into the image view.
            Glide.with(binding.mealImage)
                .load(photo)
                .placeholder(R.drawable.placeholder_news_list)
                .fitCenter()
                .error(R.drawable.placeholder_news_list)
                .into(binding.mealImage)
        } else {
            binding.imageContainer.isVisible = false
            binding.topDivider.isVisible = false
        }

        styleProvider.styleDrawableWithMainColor(binding.informationButton)
        // Each branch sets its own visibility for the counter, the select container and the
        // exchange controls. This keeps a recycled cell from carrying controls over from another
        // selection type.
        when (meal.selectionType) {
            UiMealSelectionType.SINGLE_SELECT -> {
                binding.mealCounterContainer.isVisible = false
                binding.selectContainer.isVisible = true
                binding.exchangeText.isVisible = false
                binding.exchangeIcon.isVisible = false
                // The select and selected labels both fire the same selection callback. The final
                // look of the selected state is delegated to setupSingleSelectItemUi.
                binding.selectText.setOnClickListener {
                    itemSelectedListener(meal)
                }
                binding.selectedText.setOnClickListener {
                    itemSelectedListener(meal)
                }

                selectDeliveryMealsFeature.setupSingleSelectItemUi(binding, meal, itemSelectedListener)
            }
            UiMealSelectionType.MULTI_SELECT -> {
                binding.selectedContainerFM.isVisible = false
                binding.mealCounterContainer.isVisible = true
                binding.selectContainer.isVisible = false
                binding.exchangeText.isVisible = false
                binding.exchangeIcon.isVisible = false
                // A 1dp card border in the main color marks a meal with at least one portion
                // chosen. A zero count gives a 0dp border.
                if (meal.selectedCount > 0) {
                    binding.gridItemCard.strokeWidth = 1.getDp
                    binding.gridItemCard.setStrokeColor(styleProvider.mainColor)
                } else {
                    binding.gridItemCard.strokeWidth = 0.getDp
                    binding.gridItemCard.setStrokeColor(styleProvider.mainColor)
                }
                binding.mealCounterView.apply {
                    setMinValue(0)
                    // The counter view itself has no upper cap. The limit from maxSelectCount only
                    // changes the increment icon's color, and the increment listener is still
                    // attached.
                    setMaxValue(Int.MAX_VALUE)

                    setNumber(meal.selectedCount)
                    // With selectedCount 0, the decrement icon takes the disabled color. With
                    // selectedCount 2 and maxSelectCount 2, decrement uses the main color and
                    // increment uses the disabled color.
                    val enableDecrementButton = meal.selectedCount > 0
                    setOnDecrementListener { onDecrementMeal(meal) }
                    // Here `binding` is the counter view's own binding
                    if (enableDecrementButton) {
                        setDecrementIconColor(styleProvider.mainColor)
                    } else {
                        setDecrementIconColor(ContextCompat.getColor(binding.root.context, R.color.disabledViewTextColor))
                    }
                    val enableIncrementButton = meal.selectedCount < meal.maxSelectCount
                    setOnIncrementListener { onIncrementMeal(meal) }
                    if (enableIncrementButton) {
                        setIncrementIconColor(styleProvider.mainColor)
                    } else {
                        setIncrementIconColor(ContextCompat.getColor(binding.root.context, R.color.disabledViewTextColor))
                    }
                }
            }
            UiMealSelectionType.PICK_A_DISH -> {
                binding.selectedContainerFM.isVisible = false
                binding.mealCounterContainer.isVisible = false
                binding.selectContainer.isVisible = true
                binding.exchangeText.setTextColor(styleProvider.mainColor)
                // The exchange label and icon appear only when the meal is not marked as a single
                // dish.
                binding.exchangeText.isVisible = !meal.singleDish
                binding.exchangeIcon.isVisible = !meal.singleDish
                binding.selectText.isVisible = false
                binding.selectedText.isVisible = false
                binding.selectedCheckBox.isVisible = false
                binding.gridItemCard.strokeWidth = 0.getDp
                binding.gridItemCard.setStrokeColor(styleProvider.mainColor)
                styleProvider.styleDrawableWithColor(binding.exchangeIcon, styleProvider.mainColor)
                // Only the exchange label has a click listener here. The exchange icon beside it
                // has none of its own.
                binding.exchangeText.setOnClickListener {
                    onExchangeMealClicked(meal)
                }
            }
        }
        // A tap anywhere on the cell layout opens the meal details for the meal from this bind.
        binding.parentLayout.setOnClickListener {
            showMealDetailsListener(meal)
        }
    }
}
