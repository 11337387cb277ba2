/*
 * Binds one meal row in the delivery-meal selection list. The meal's selection type decides which
 * control is shown: a checkbox, a counter, or an exchange button. The card border is highlighted
 * when the meal is picked, and each control is wired to a callback the holder receives at
 * construction. Dietary flags are turned into one list of icon drawables that feeds both the name
 * line and a vertical tag column. The expandable details section is handed to the meals feature,
 * with a flag that is true only for the holder's first bind.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectMealsMealListItemBinding
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature
import pl.garrofen.utils.CenteredImageSpan

/**
 * Each callback gets the UiMealItem captured at the latest bind, so a click reports the item as it
 * was when last bound.
 */
class SelectMealsMealListItemViewHolder(
    private val context: Context,
    private val binding: ItemSelectMealsMealListItemBinding,
    private val styleProvider: StyleProvider,
    private val selectDeliveryMealsFeature: SelectDeliveryMealsFeature,
    private val mealsFeature: MealsFeature,
    private val itemSelectedListener: (UiMealItem) -> Unit,
    private val onExpandArrowClicked: (UiMealItem, Boolean) -> Unit,
    private val onDecrementMeal: (UiMealItem) -> Unit,
    private val onIncrementMeal: (UiMealItem) -> Unit,
    private val onExchangeMealClicked: (UiMealItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts true and is cleared at the end of the first bind, so only that first call to
     * handleExpandableLayout receives true.
     */
    private var skipAnimation = true

    fun bind(meal: UiMealItem) {
        // Sets a baseline border: a 1dp main-color stroke when the meal is selected or has a
        // positive count, otherwise none. The type branch below can override it; a PICK_A_DISH
        // meal with isSelected true gets 1dp here, then 0dp later.
        when (meal.isSelected || meal.selectedCount > 0) {
            false -> binding.itemCardView.strokeWidth = 0.dp
            true -> {
                binding.itemCardView.strokeWidth = 1.dp
                binding.itemCardView.strokeColor = styleProvider.mainColor
            }
        }
        // The rating block is hidden for every meal type.
        binding.ratingLayout.root.visibility = View.GONE

        binding.checkBox.visibility = when (meal.selectionType) {
            UiMealSelectionType.SINGLE_SELECT -> View.VISIBLE
            else -> View.GONE
        }

        binding.mealCounterContainer.visibility = when (meal.selectionType) {
            UiMealSelectionType.MULTI_SELECT -> View.VISIBLE
            else -> View.GONE
        }

        // The container shows only for PICK_A_DISH with singleDish false. The text and icon below
        // follow the type alone, so with singleDish true they are set visible inside a hidden
        // container.
        binding.exchangeButtonContainer.visibility = when (meal.selectionType) {
            UiMealSelectionType.PICK_A_DISH -> if (meal.singleDish) View.GONE else View.VISIBLE
            else -> View.GONE
        }

        // Exchange styling is applied on every bind, whatever the type, so recycled rows always
        // carry the current main color.
        binding.exchangeText.setTextColor(styleProvider.mainColor)
        styleProvider.styleDrawableWithColor(binding.exchangeIcon, styleProvider.mainColor)
        binding.exchangeText.strokeColor = ColorStateList.valueOf(styleProvider.mainColor)

        binding.exchangeText.visibility = when (meal.selectionType) {
            UiMealSelectionType.PICK_A_DISH -> View.VISIBLE
            else -> View.GONE
        }

        binding.exchangeIcon.visibility = when (meal.selectionType) {
            UiMealSelectionType.PICK_A_DISH -> View.VISIBLE
            else -> View.GONE
        }

        when (meal.selectionType) {
            UiMealSelectionType.SINGLE_SELECT -> {
                styleProvider.styleCheckBox(binding.checkBox)
                // For SINGLE_SELECT only isSelected decides the border, so a positive
                // selectedCount without isSelected ends with no stroke.
                when (meal.isSelected) {
                    true -> {
                        binding.itemCardView.strokeWidth = 1.dp
                        binding.itemCardView.strokeColor = styleProvider.mainColor
                    }
                    else -> binding.itemCardView.strokeWidth = 0.dp
                }
                binding.checkBox.isChecked = meal.isSelected
                // Listeners are replaced on every bind, so a recycled holder reports the meal it
                // now shows rather than an earlier one.
                binding.checkBox.setOnClickListener {
                    itemSelectedListener(meal)
                }
            }
            UiMealSelectionType.MULTI_SELECT -> {
                if (meal.selectedCount > 0) {
                    binding.itemCardView.strokeWidth = 1.dp
                    binding.itemCardView.strokeColor = styleProvider.mainColor
                } else {
                    binding.itemCardView.strokeWidth = 0.dp
                }
                binding.mealCounterView.apply {
                    setMinValue(0)
                    // The counter itself is bounded only by 0 and Int.MAX_VALUE. Here
                    // maxSelectCount changes only the increment icon color: with selectedCount 2
                    // and maxSelectCount 2, increment turns grey, decrement stays main color, and
                    // tapping increment still calls onIncrementMeal.
                    setMaxValue(Int.MAX_VALUE)
                    setNumber(meal.selectedCount)
                    if (meal.selectedCount > 0) {
                        setDecrementIconColor(styleProvider.mainColor)
                    } else {
                        setDecrementIconColor(
                            ContextCompat.getColor(this.binding.root.context, R.color.disabledViewTextColor)
                        )
                    }
                    if (meal.selectedCount < meal.maxSelectCount) {
                        setIncrementIconColor(styleProvider.mainColor)
                    } else {
                        setIncrementIconColor(
                            ContextCompat.getColor(this.binding.root.context, R.color.disabledViewTextColor)
                        )
                    }
                    setOnDecrementListener {
                        onDecrementMeal(meal)
                    }
                    setOnIncrementListener {
                        onIncrementMeal(meal)
                    }
                }
            }
            UiMealSelectionType.PICK_A_DISH -> {
                // Pick-a-dish rows never get an outline, even when selected.
                binding.itemCardView.strokeWidth = 0.dp
                binding.itemCardView.strokeColor = styleProvider.mainColor
                binding.exchangeText.setOnClickListener {
                    onExchangeMealClicked(meal)
                }
            }
        }

        // listOfNotNull keeps only the drawables whose flag is true, in this fixed order. With no
        // flags set, the list is empty and both the name and the tag column get no icons.
        val photoCodes = listOfNotNull(
            R.drawable.ic_eat_hot.takeIf { meal.description.eatHot },
            R.drawable.ic_eat_cold.takeIf { meal.description.eatCold },
            R.drawable.ic_gluten_free.takeIf { meal.description.glutenFree },
            R.drawable.ic_dairy_free.takeIf { meal.description.dairyFree },
            R.drawable.ic_vegetarian.takeIf { meal.description.vegetarian },
            R.drawable.ic_vegan.takeIf { meal.description.vegan },
            R.drawable.ic_fish.takeIf { meal.description.fish },
            R.drawable.ic_meat.takeIf { meal.description.meat },
            R.drawable.ic_sweet.takeIf { meal.description.sweet },
            R.drawable.ic_spicy.takeIf { meal.description.spicy },
            R.drawable.ic_chef_special.takeIf { meal.description.chefsSpecial },
            R.drawable.ic_high_protein.takeIf { meal.description.highProtein },
            R.drawable.ic_easily_digestible.takeIf { meal.description.easilyDigestible },
            R.drawable.ic_for_kids.takeIf { meal.description.forKids },
            R.drawable.ic_no_salt.takeIf { meal.description.noSalt },
            R.drawable.ic_low_gi.takeIf { meal.description.lowGi },
            R.drawable.ic_keto.takeIf { meal.description.keto },
            R.drawable.ic_bestseller.takeIf { meal.description.bestseller },
            R.drawable.ic_lactose_free.takeIf { meal.description.lactoseFree },
        )

        // The same icon list is passed for the name, so the name and the tag column show matching
        // icons.
        selectDeliveryMealsFeature.setMealName(
            binding.root.context,
            binding.name,
            meal.description.dishName,
            photoCodes
        )

        // Passes true only when the photo is non-null and non-blank; a null or whitespace photo
        // passes false.
        selectDeliveryMealsFeature.setPhotoTagsVisibility(
            binding.photoTagList,
            !meal.description.photo.isNullOrBlank(),
            null
        )

        // Each icon is followed by a newline, so the icons stack one per line, including a
        // trailing newline after the last one.
        binding.photoTagList.text = Spanny().apply {
            photoCodes.forEach {
                // The hot and cold icons get only the first size constraint
                val secondSize = if (it != R.drawable.ic_eat_hot && it != R.drawable.ic_eat_cold) 18.dp else null
                append("", CenteredImageSpan(context, it, customWidth = 18.dp, customHeight = secondSize))
                append("\n")
            }
        }

        // Expand and collapse are delegated here; the arrow callback forwards the boolean supplied
        // by the layout together with the bound meal.
        mealsFeature.handleExpandableLayout(
            context,
            binding,
            meal.description,
            meal.ingredientsAllergensShowPolicy,
            meal.showDishPhotosInMenu,
            meal.expanded,
            skipAnimation,
            { onExpandArrowClicked(meal, it) },
            meal.unitsOfMeasurement,
            meal.showDishWeightInMenu
        )

        // Set to false only after the whole bind has run, so every later rebind of this holder
        // passes false.
        skipAnimation = false
    }
}
