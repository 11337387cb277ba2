/*
 * Binds one PreviewMealDish into a meal row that has counter, exchange, checkbox and rating
 * controls, hiding all of those so the row only previews the dish. The dish's boolean flags are
 * turned into a list of drawable ids, which feeds both the name decoration built by
 * MenuPreviewMealFeature and a vertical column of icon spans in photoTagList. Expanding and
 * collapsing the details section is handed to MealsFeature, and arrow taps come back through
 * onExpandArrowClicked together with the bound item. The holder keeps one flag across binds,
 * telling whether the current bind is its first.
 */
package pl.garrofen.feature.menupreview.ui.delegates

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.databinding.ItemSelectMealsMealListItemBinding
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menupreview.MenuPreviewMealFeature
import pl.garrofen.feature.menupreview.network.model.PreviewMealDish
import pl.garrofen.utils.CenteredImageSpan

class MenuPreviewMealListViewHolder(
    private val context: Context,
    private val binding: ItemSelectMealsMealListItemBinding,
    private val menuPreviewMealFeature: MenuPreviewMealFeature,
    private val mealsFeature: MealsFeature,
    private val onExpandArrowClicked: (item: PreviewMealDish, isExpanded: Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays true only until the first bind finishes, so the first handleExpandableLayout call gets
     * skipAnimation = true and every later bind of this holder passes false.
     */
    private var skipAnimation: Boolean = true

    fun bind(item: PreviewMealDish) {
        // Hidden again on every bind, so a preview row never shows selection, counter, exchange or
        // rating UI. The checkbox is INVISIBLE rather than gone, so it keeps its space, and a zero
        // stroke width drops the card outline.
        binding.mealCounterContainer.isVisible = false
        binding.exchangeButtonContainer.isVisible = false
        binding.exchangeText.isVisible = false
        binding.exchangeIcon.isVisible = false
        binding.checkBox.visibility = View.INVISIBLE
        binding.ratingLayout.root.isVisible = false
        binding.itemCardView.setStrokeWidth(0.dp)

        // The order here sets the icon order. takeIf gives null for a false flag and listOfNotNull
        // drops it, so a dish with only vegan and spicy set yields [ic_vegan, ic_spicy].
        val tags = listOfNotNull(
            R.drawable.ic_eat_hot.takeIf { item.dish.eatHot},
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

        with(binding) {
            menuPreviewMealFeature.setMealName(
                context = root.context,
                name = binding.name,
                value = item.dish.dishName,
                tags = tags,
            )

            // A photo counts as available only when the string is non-null and not blank.
            menuPreviewMealFeature.setPhotoTagsVisibility(
                tagView = photoTagList,
                photoAvailable = !item.dish.photo.isNullOrBlank(),
                informationButton = null,
            )

            // A newline follows each icon span, so the icons stack one per line. Hot and cold
            // icons get an 18dp width but no custom height; every other icon is 18dp by 18dp.
            photoTagList.text = Spanny().apply {
                tags.forEach { iconRes ->
                    append(
                        "",
                        CenteredImageSpan(
                            context = this@MenuPreviewMealListViewHolder.context,
                            drawableRes = iconRes,
                            customWidth = 18.dp,
                            customHeight = 18.dp.takeIf { iconRes != R.drawable.ic_eat_hot && iconRes != R.drawable.ic_eat_cold },
                        )
                    )
                    append("\n")
                }
            }

            mealsFeature.handleExpandableLayout(
                context = this@MenuPreviewMealListViewHolder.context,
                binding = binding,
                dish = item.dish,
                ingredientsAllergensShowPolicy = item.ingredientsAllergensShowPolicy,
                showDishPhotosInMenu = item.showDishPhotosInMenu,
                expanded = item.expanded,
                skipAnimation = skipAnimation,
                onExpandArrowClicked = {
                    onExpandArrowClicked(item, it)
                },
                unitsOfMeasurement = item.unitsOfMeasurement,
                showDishWeightInMenu = item.showDishWeightInMenu,
            )
            // Cleared after the delegate call, so the first bind's expansion state is applied with
            // skipAnimation = true.
            skipAnimation = false
        }
    }
}
