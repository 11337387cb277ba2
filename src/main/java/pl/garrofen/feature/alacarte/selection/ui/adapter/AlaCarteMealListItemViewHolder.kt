/*
 * Binds one à la carte meal row. It outlines the card when any portion of the meal has a
 * selection, builds the dish's tag icons, and hands them both to the meal name and to the photo
 * overlay. It also fills a nested list of portion counters. That nested adapter is built on the
 * first bind and kept, and counter clicks reach the constructor callbacks together with the
 * currently bound meal. The expandable section is handled last by AlaCarteSelectionFeature, which
 * also gets the nested adapter and routes arrow clicks back through onExpandArrowClicked.
 */
package pl.garrofen.feature.alacarte.selection.ui.adapter

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.binaryfork.spanny.Spanny

import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAlaCarteMealListItemBinding
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.utils.CenteredImageSpan

class AlaCarteMealListItemViewHolder(
    private val context: Context,
    private val binding: ItemAlaCarteMealListItemBinding,
    private val styleProvider: StyleProvider,
    private val alaCarteSelectionFeature: AlaCarteSelectionFeature,
    private val onExpandArrowClicked: (meal: UiAlaCarteMealItem, expand: Boolean) -> Unit,
    private val onDecrementMeal: (meal: UiAlaCarteMealItem, portionSizeId: Long) -> Unit,
    private val onIncrementMeal: (meal: UiAlaCarteMealItem, portionSizeId: Long) -> Unit,
    private val unitsOfMeasurement: MeasurementUnit?,
    private val showDishWeightInMenu: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    private var skipAnimation = true

    /**
     * Portion counter adapter owned by this holder; null until the first bind, then reused for
     * every later meal bound here.
     */
    private var adapter: AlaCartePortionSizeAdapter? = null

    fun bind(meal: UiAlaCarteMealItem) = with(binding) {
        // A 1dp outline in the main style color marks a meal with a chosen portion; for example,
        // counts of 0 and 2 give the outline, while all zeros set the width to 0. Recycled rows
        // therefore lose a stale outline.
        if (meal.description.dishPortionSizes.any { portion -> portion.selectedCount > 0 }) {
            itemCardView.strokeWidth = 1.dp
            itemCardView.setStrokeColor(styleProvider.mainColor)
        } else {
            itemCardView.strokeWidth = 0.dp
        }

        ratingLayout.root.isVisible = false
        if (meal.description.dishPortionSizes.any { portion -> portion.selectedCount > 0 }) {
            itemCardView.strokeWidth = 1.dp
            itemCardView.setStrokeColor(styleProvider.mainColor)
        } else {
            itemCardView.strokeWidth = 0.dp
        }

        // listOfNotNull drops each flag that is false, so the icon order follows this list; a dish
        // that is only vegan and spicy yields [ic_vegan, ic_spicy], and a dish with no flags
        // yields an empty list.
        val tags = listOfNotNull(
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

        alaCarteSelectionFeature.setMealName(
            context = binding.root.context,
            mealNameText = binding.name,
            text = meal.description.name,
            tags = tags
        )

        // Whether the photo tag overlay shows depends only on the photo value being neither null
        // nor blank; the tag list does not affect it.
        alaCarteSelectionFeature.setPhotoTagsVisibility(photoTagList, !meal.description.photo.isNullOrBlank(), null)
        // Each tag becomes an 18dp image span followed by a newline, so the icons stack one per
        // line; the hot and cold icons keep only the width and pass a null height.
        photoTagList.text = Spanny().apply {
            tags.forEach { iconRes ->
                append(
                    "",
                    CenteredImageSpan(
                        context = context,
                        drawableRes = iconRes,
                        customWidth = 18.dp,
                        customHeight = if (iconRes == R.drawable.ic_eat_hot || iconRes == R.drawable.ic_eat_cold) null else 18.dp
                    )
                )
                append("\n")
            }
        }

        skipAnimation = false

        // The listener lambdas capture `meal`, so on a rebind they are replaced; otherwise a
        // reused adapter would report counter clicks for the meal from the first bind. The
        // increment listener is reassigned below in both branches.
        if (adapter == null) {
            adapter = AlaCartePortionSizeAdapter(
                styleProvider = styleProvider,
                alaCarteSelectionFeature = alaCarteSelectionFeature,
                decrementListener = { portionSizeId ->
                    onDecrementMeal(meal, portionSizeId)
                },
                incrementListener = { portionSizeId ->
                    onIncrementMeal(meal, portionSizeId)
                },
                unitsOfMeasurement = unitsOfMeasurement,
                showDishWeightInMenu = showDishWeightInMenu,
            )
        } else {
            adapter?.decrementListener = { portionSizeId ->
                onDecrementMeal(meal, portionSizeId)
            }
        }
        adapter?.incrementListener = { portionSizeId ->
            onIncrementMeal(meal, portionSizeId)
        }
        // A recycled RecyclerView keeps its decorations, so the divider is added only when none
        // exists; otherwise each bind would stack another divider.
        if (binding.portionSizesList.itemDecorationCount < 1) {
            binding.portionSizesList.addItemDecoration(
                DividerItemDecoration(
                    itemView.context,
                    1.dp,
                    ContextCompat.getColor(itemView.context, R.color.contentDividerColor)
                )
            )
        }
        binding.portionSizesList.adapter = adapter
        // With no item animator, count changes from submitList are applied without change
        // animations.
        binding.portionSizesList.itemAnimator = null
        // submitList diffs against the previous portions by dishScheduleId, so only the rows that
        // changed are rebound.
        adapter?.submitList(meal.description.dishPortionSizes)

        // The adapter is non-null by this point because it is created above whenever it was
        // missing.
        alaCarteSelectionFeature.handleExpandableLayout(
            context = context,
            binding = binding,
            dish = meal.description,
            ingredientsAllergensShowPolicy = meal.ingredientsAllergensShowPolicy,
            showDishPhotosInMenu = meal.showDishPhotosInMenu,
            expanded = meal.expanded,
            skipAnimation = skipAnimation,
            adapter = adapter!!,
            onExpandArrowClicked = { expand ->
                onExpandArrowClicked(meal, expand)
            },
        )
    }
}
