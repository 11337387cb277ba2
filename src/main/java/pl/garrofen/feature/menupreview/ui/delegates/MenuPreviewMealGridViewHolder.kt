/*
 * A RecyclerView view holder that fills a meal grid card for a read-only menu preview from one
 * PreviewMealDish. bind runs bindTags first, then bindView. bindTags turns the dish's boolean
 * flags into drawable ids. It hands them to MenuPreviewMealFeature for the name line and builds a
 * stacked icon list for the photo area. bindView shows or hides the image section, moves the
 * name's top anchor, loads the photo and hides the ordering controls. Held views are reused, so
 * every visibility is set again on each bind.
 */
package pl.garrofen.feature.menupreview.ui.delegates

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectMealsMealGridItemBinding
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.menupreview.MenuPreviewMealFeature
import pl.garrofen.feature.menupreview.network.model.PreviewMealDish
import pl.garrofen.utils.CenteredImageSpan

class MenuPreviewMealGridViewHolder(
    private val binding: ItemSelectMealsMealGridItemBinding,
    private val styleProvider: StyleProvider,
    private val showMealDetailsListener: (PreviewMealDish) -> Unit,
    private val menuPreviewMealFeature: MenuPreviewMealFeature,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PreviewMealDish) {
        bindTags(item)
        bindView(item)
    }

    private fun bindTags(item: PreviewMealDish) {
        val meal = item.dish
        // The order of these entries fixes the order the icons appear in. listOfNotNull drops
        // every flag that is false, so a dish with only vegan and spicy set gives a list of two
        // ids.
        val tagIds = listOfNotNull(
            R.drawable.ic_eat_hot.takeIf { meal.eatHot },
            R.drawable.ic_eat_cold.takeIf { meal.eatCold },
            R.drawable.ic_gluten_free.takeIf { meal.glutenFree },
            R.drawable.ic_dairy_free.takeIf { meal.dairyFree },
            R.drawable.ic_vegetarian.takeIf { meal.vegetarian },
            R.drawable.ic_vegan.takeIf { meal.vegan },
            R.drawable.ic_fish.takeIf { meal.fish },
            R.drawable.ic_meat.takeIf { meal.meat },
            R.drawable.ic_sweet.takeIf { meal.sweet },
            R.drawable.ic_spicy.takeIf { meal.spicy },
            R.drawable.ic_chef_special.takeIf { meal.chefsSpecial },
            R.drawable.ic_high_protein.takeIf { meal.highProtein },
            R.drawable.ic_easily_digestible.takeIf { meal.easilyDigestible },
            R.drawable.ic_for_kids.takeIf { meal.forKids },
            R.drawable.ic_no_salt.takeIf { meal.noSalt },
            R.drawable.ic_low_gi.takeIf { meal.lowGi },
            R.drawable.ic_keto.takeIf { meal.keto },
            R.drawable.ic_bestseller.takeIf { meal.bestseller },
            R.drawable.ic_lactose_free.takeIf { meal.lactoseFree },
        )
        val mealName = meal.dishName

        with(menuPreviewMealFeature) {
            setMealName(
                context = binding.root.context,
                name = binding.name,
                value = mealName,
                tags = tagIds,
            )
            // The flag passed here is true only when the photo is neither null nor blank.
            setPhotoTagsVisibility(binding.photoTagList, !meal.photo.isNullOrBlank(), binding.informationButton)
        }

        // Each icon goes in as an image span on empty text, followed by a newline, so the icons
        // are separated by line breaks.
        val tagSpanny = Spanny()
        tagIds.forEach { tagId ->
            val spanImageSize = 20.getDp()
            tagSpanny.append(
                "",
                CenteredImageSpan(
                    context = binding.root.context,
                    drawableRes = tagId,
                    customWidth = spanImageSize,
                    // Eat hot / eat cold icons get no fixed height
                    customHeight =
                        spanImageSize.takeUnless {
                            tagId == R.drawable.ic_eat_hot || tagId == R.drawable.ic_eat_cold
                        },
                ),
            )
            tagSpanny.append("\n")
        }
        // The whole text is replaced, so a reused holder keeps no icons from its previous dish. An
        // empty tag list gives empty text.
        binding.photoTagList.text = tagSpanny
    }

    private fun bindView(item: PreviewMealDish) {
        val meal = item.dish
        val photo = meal.photo.orEmpty()
        // These first visibilities come from the flag alone. The photo check below can still hide
        // both views.
        binding.imageContainer.visibility = when (item.showDishPhotosInMenu) { true -> View.VISIBLE else -> View.GONE }
        binding.topDivider.visibility = when (item.showDishPhotosInMenu) { true -> View.VISIBLE else -> View.GONE }
        binding.ratingLayout.root.visibility = View.GONE

        // The current constraints are cloned and only the name's top anchor is changed. This is
        // applied on every bind because a reused card may still carry the other anchor. With
        // photos off, the name sits below informationButton.
        ConstraintSet()
            .apply {
                clone(binding.parentLayout)
                when (item.showDishPhotosInMenu) {
                    true -> connect(binding.name.id, ConstraintSet.TOP, binding.topDivider.id, ConstraintSet.BOTTOM)
                    else -> connect(binding.name.id, ConstraintSet.TOP, binding.informationButton.id, ConstraintSet.BOTTOM)
                }
            }
            .also {
                it.applyTo(binding.parentLayout)
            }

        // Both conditions are needed. For example, the flag is true but photo is null: orEmpty
        // gives an empty string, so this takes the else branch and hides the views that the lines
        // above made visible.
        if (photo.isNotBlank() && item.showDishPhotosInMenu) {
            binding.imageContainer.visibility = View.VISIBLE
            binding.topDivider.visibility = View.VISIBLE

            // The same drawable is shown while loading and if the load fails.
            Glide.with(binding.mealImage)
                .load(photo)
                .placeholder(R.drawable.placeholder_news_list)
                .fitCenter()
                .error(R.drawable.placeholder_news_list)
                .into(binding.mealImage)
        } else {
            binding.imageContainer.visibility = View.GONE
            binding.topDivider.visibility = View.GONE
        }

        styleProvider.styleDrawableWithMainColor(binding.informationButton)

        // In preview mode the counter, exchange and selection controls are always hidden, and this
        // is reset on each bind.
        binding.mealCounterContainer.visibility = View.GONE
        binding.exchangeText.visibility = View.GONE
        binding.exchangeIcon.visibility = View.GONE
        binding.selectContainer.visibility = View.GONE
        binding.selectText.visibility = View.GONE
        binding.selectedText.visibility = View.GONE
        binding.selectedCheckBox.visibility = View.GONE

        with(binding) {
            // Both the name and the image open details for the item bound here.
            name.setOnClickListener {
                showMealDetailsListener(item)
            }
            imageContainer.setOnClickListener {
                showMealDetailsListener(item)
            }
            // A zero stroke width removes the card's border.
            gridItemCard.strokeWidth = 0.getDp()
            selectText.visibility = View.GONE
            selectedText.visibility = View.GONE
            selectedCheckBox.visibility = View.GONE
        }
    }
}
