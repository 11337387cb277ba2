/*
 * Binds one à la carte meal to a grid card in a RecyclerView. It turns the meal's dietary flags
 * into an ordered icon list, which AlaCarteSelectionFeature uses for the name line and the tag
 * visibility, and which is also drawn as a vertical tag column. It then sets photo and divider
 * visibility, repositions the name, and outlines the card when any portion size has a selected
 * count. Each holder keeps one nested AlaCartePortionSizeAdapter, created on the first bind and
 * reused afterwards. Its increment and decrement listeners are replaced on every bind so that
 * portion clicks are reported with the meal currently shown.
 */
package pl.garrofen.feature.alacarte.selection.ui.adapter

import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAlaCarteMealGridItemBinding
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.utils.CenteredImageSpan

class AlaCarteMealGridItemViewHolder(
    private val context: Context,
    private val binding: ItemAlaCarteMealGridItemBinding,
    private val styleProvider: StyleProvider,
    private val alaCarteSelectionFeature: AlaCarteSelectionFeature,
    private val showMealDetailsListener: (UiAlaCarteMealItem) -> Unit,
    private val onDecrementMeal: (UiAlaCarteMealItem, Long) -> Unit,
    private val onIncrementMeal: (UiAlaCarteMealItem, Long) -> Unit,
    private val unitsOfMeasurement: MeasurementUnit?,
    private val showDishWeightInMenu: Boolean
): RecyclerView.ViewHolder(binding.root) {

    /**
     * Created lazily in bind and kept for the life of the holder, so recycling reuses the same
     * nested adapter.
     */
    private var adapter: AlaCartePortionSizeAdapter? = null

    fun bind(
        meal: UiAlaCarteMealItem
    ) {
        // listOfNotNull drops every false flag and keeps the order written here, so a meal flagged
        // only spicy and vegan yields two icons, vegan first.
        val dishContent = listOfNotNull(
            if (meal.description.eatHot) R.drawable.ic_eat_hot else null,
            if (meal.description.eatCold) R.drawable.ic_eat_cold else null,
            if (meal.description.glutenFree) R.drawable.ic_gluten_free else null,
            if (meal.description.dairyFree) R.drawable.ic_dairy_free else null,
            if (meal.description.vegetarian) R.drawable.ic_vegetarian else null,
            if (meal.description.vegan) R.drawable.ic_vegan else null,
            if (meal.description.fish) R.drawable.ic_fish else null,
            if (meal.description.meat) R.drawable.ic_meat else null,
            if (meal.description.sweet) R.drawable.ic_sweet else null,
            if (meal.description.spicy) R.drawable.ic_spicy else null,
            if (meal.description.chefsSpecial) R.drawable.ic_chef_special else null,
            if (meal.description.highProtein) R.drawable.ic_high_protein else null,
            if (meal.description.easilyDigestible) R.drawable.ic_easily_digestible else null,
            if (meal.description.forKids) R.drawable.ic_for_kids else null,
            if (meal.description.noSalt) R.drawable.ic_no_salt else null,
            if (meal.description.lowGi) R.drawable.ic_low_gi else null,
            if (meal.description.keto) R.drawable.ic_keto else null,
            if (meal.description.bestseller) R.drawable.ic_bestseller else null,
            if (meal.description.lactoseFree) R.drawable.ic_lactose_free else null
        )
        with(binding) {
            alaCarteSelectionFeature.setMealName(
                root.context,
                name,
                meal.description.name,
                dishContent
            )

            // True only when the photo URL is non-null and non-blank; the value controls tag
            // visibility, not any description text.
            val hasDescription = !meal.description.photo.isNullOrBlank()

            alaCarteSelectionFeature.setPhotoTagsVisibility(photoTagList, hasDescription, informationButton)

            val tagsSpanny = Spanny()
            // Each icon is an image span over an empty string followed by a newline, so tags stack
            // one per line.
            dishContent.forEach {
                // Eat-hot and eat-cold icons keep their own height
                tagsSpanny.append("", CenteredImageSpan(context, it, customWidth = 20.dp, customHeight = if (it != R.drawable.ic_eat_hot && it != R.drawable.ic_eat_cold) 20.dp else null))
                tagsSpanny.append("\n")                        }
            photoTagList.text = tagsSpanny


            val imageUrl = meal.description.photo

            imageContainer.isVisible = meal.showDishPhotosInMenu
            topDivider.isVisible = meal.showDishPhotosInMenu

            // Cloning parentLayout first leaves its other constraints intact. Only the name's top
            // edge moves: below the divider when photos are enabled, otherwise below the
            // information button.
            ConstraintSet().apply {
                clone(parentLayout)
                if (meal.showDishPhotosInMenu) {
                    connect(name.id, ConstraintSet.TOP, topDivider.id, ConstraintSet.BOTTOM)
                } else {
                    connect(name.id, ConstraintSet.TOP, informationButton.id, ConstraintSet.BOTTOM)
                }
                applyTo(parentLayout)
            }

            // This overrides the visibility set above, so a null or blank URL hides the image and
            // divider even when photos are enabled. The name constraint chosen above is left as it
            // is.
            if (imageUrl.isNullOrBlank()) {
                imageContainer.isVisible = false
                topDivider.isVisible = false
            } else {
                imageContainer.isVisible = meal.showDishPhotosInMenu
                topDivider.isVisible = meal.showDishPhotosInMenu

                Glide.with(mealImage)
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder_news_list)
                    .fitCenter()
                    .error(R.drawable.placeholder_news_list)
                    .into(mealImage)
            }

            styleProvider.styleDrawableWithMainColor(informationButton)

            // If any portion size has a selectedCount above zero, the card gets a 1dp stroke in
            // the main color; otherwise the stroke width is zero.
            val hasAnySelectedMealVariants = meal.description.dishPortionSizes.any { it.selectedCount > 0 }

            if (hasAnySelectedMealVariants) {
                gridItemCard.strokeWidth = 1.dp
                gridItemCard.strokeColor = styleProvider.mainColor
            } else {
                gridItemCard.strokeWidth = 0.dp
                gridItemCard.strokeColor = styleProvider.mainColor
            }

            parentLayout.setOnClickListener {
                showMealDetailsListener(meal)
            }

            // The lambdas passed here capture the meal from the first bind only.
            if (adapter == null) {
                adapter = AlaCartePortionSizeAdapter(
                    styleProvider = styleProvider,
                    alaCarteSelectionFeature = alaCarteSelectionFeature,
                    decrementListener = { id -> onDecrementMeal(meal, id) },
                    incrementListener = { id -> onIncrementMeal(meal, id) },
                    unitsOfMeasurement = unitsOfMeasurement,
                    showDishWeightInMenu = showDishWeightInMenu
                )
            }

            // These listeners are reassigned on every bind because a recycled holder would
            // otherwise report portion ids together with an earlier meal.
            adapter?.decrementListener = { id -> onDecrementMeal(meal, id) }
            adapter?.incrementListener = { id -> onIncrementMeal(meal, id) }

            // With no item animator, count changes redraw rows directly instead of playing change
            // animations.
            portionSizesList.itemAnimator = null
            portionSizesList.adapter = adapter
            // Submitting the meal's portion sizes refreshes the selected counts shown for each
            // row.
            adapter?.submitList(meal.description.dishPortionSizes)
        }
    }
}
