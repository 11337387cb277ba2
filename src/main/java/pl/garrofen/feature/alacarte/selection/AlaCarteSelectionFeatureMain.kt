/*
 * Fills an à la carte dish list item. setMealName appends tag icons after the dish name as inline
 * image spans. handleExpandableLayout decides whether the expand arrow and detail text appear and
 * loads the dish photo. It also applies the requested expanded state and copies that state into
 * every item of the portion-size adapter, both on bind and on each arrow click.
 * setPhotoTagsVisibility hides the photo tag label and the information button no matter what it is
 * passed.
 */
package pl.garrofen.feature.alacarte.selection

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAlaCarteMealListItemBinding
import pl.garrofen.feature.alacarte.selection.ui.adapter.AlaCartePortionSizeAdapter
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDish
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.CenteredImageSpan

class AlaCarteSelectionFeatureMain(private val appPreferences: AppPreferences, private val styleProvider: StyleProvider) : AlaCarteSelectionFeature {

    override fun setMealName(context: Context, name: TextView, dishName: String, tags: List<Int>) {

        val mealNameSpannable = Spanny(dishName)
        // Each tag adds a space and an empty-text span carrying the icon, so icons trail the name
        // one space apart. An empty tag list leaves just the name.
        tags.forEach { tagIcon ->
            // Hot/cold icons keep their own aspect ratio, so only the width is fixed
            mealNameSpannable.append(" ").append("", CenteredImageSpan(
                context,
                tagIcon,
                customWidth = getDp(22),
                customHeight = if (tagIcon == R.drawable.ic_eat_hot || tagIcon == R.drawable.ic_eat_cold) null else getDp(22)
            ))
        }
        name.text = mealNameSpannable
    }

    override fun shouldMacroBeVisible(isAnyDishDataAvailableToDisplay: Boolean): Boolean {
        // Returns its argument unchanged; this implementation adds no rule of its own.
        return isAnyDishDataAvailableToDisplay
    }

    override fun handleExpandableLayout(context: Context, binding: ItemAlaCarteMealListItemBinding, dish: AlaCarteDish, ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy, showDishPhotosInMenu: Boolean, expanded: Boolean, skipAnimation: Boolean, adapter: AlaCartePortionSizeAdapter, onExpandArrowClicked: (Boolean) -> Unit) {
        with(binding) {

            // Macros count only when some portion is flagged available and not all four values are
            // zero. A portion with 0 kcal but 5 g of protein still counts.
            val isMacroAvailable = dish.dishPortionSizes.any { portionSize ->
                with(portionSize) {
                    macroAvailable && !(caloriesKcal == 0f && protein == 0f && fat == 0f && carbohydrates == 0f)
                }
            }

            // NONE never makes ingredients or allergens count, even when the dish has them.
            val areIngredientsOrAllergensAvailable = when (ingredientsAllergensShowPolicy) {
                IngredientsAllergensShowPolicy.ALLERGENS_AND_INGREDIENTS -> dish.ingredients.isNotBlank() || dish.allergens.isNotBlank()
                IngredientsAllergensShowPolicy.INGREDIENTS_ONLY -> dish.ingredients.isNotBlank()
                IngredientsAllergensShowPolicy.ALLERGENS_ONLY -> dish.allergens.isNotBlank()
                IngredientsAllergensShowPolicy.NONE -> false
            }

            // The photo shows in the collapsed card only when the dish has a non-blank photo and
            // the caller enables photos.
            val showPhotoOnClosedMenu = dish.photo.isNullOrBlank().not() && showDishPhotosInMenu

            val dishInfo = dish.toSpanny(context, ingredientsAllergensShowPolicy)

            // Blank detail text hides the expandable part whatever else is available. Otherwise
            // any of the three sources, or a non-blank description, shows it.
            val showExpandableLayout = when {
                dishInfo.isBlank() -> false
                areIngredientsOrAllergensAvailable || showPhotoOnClosedMenu || isMacroAvailable -> true
                dish.description?.isNotBlank() == true -> true
                else -> false
            }

            arrowIcon.visibility = if (showExpandableLayout) View.VISIBLE else View.GONE
            expandableContent.visibility = if (showExpandableLayout) View.VISIBLE else View.GONE
            cardContentBottomPaddingView.visibility = if (showExpandableLayout) View.VISIBLE else View.GONE

            if (showPhotoOnClosedMenu) {
                mealImage.visibility = View.VISIBLE
                Glide.with(mealImage)
                    .load(dish.photo)
                    .fitCenter()
                    .placeholder(R.drawable.placeholder_news_list)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimension(R.dimen.image_corner_radius).toInt())))
                    .error(R.drawable.placeholder_news_list)
                    .into(mealImage)
            } else {
                mealImage.visibility = View.GONE
            }

            with(styleProvider) {
                setBorderColor(arrowIcon, getDp(3))
                styledDrawable(if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down).also { drawable ->
                    arrowIcon.setImageDrawable(drawable)
                }
            }

            expandableContent.text = dishInfo

            // A zero duration makes a state change from bind snap into place without animating.
            expandableLayout.duration = if (skipAnimation) 0 else 200
            // Acts only when the layout differs from the requested state. A copied list with the
            // new expanded flag is submitted so the portion-size adapter sees changed items.
            if (expandableLayout.isExpanded != expanded) {
                expandableLayout.isExpanded = expanded
                adapter.submitList(adapter.currentList.map {
                    it.copy(expanded = expanded)
                })
            }
            // The new state is computed before toggling, so the callback and the adapter receive
            // the state the layout is about to take. The duration is reset to 200 so clicks
            // animate even after a bind used zero.
            arrowIcon.setOnClickListener {
                expandableLayout.duration = 200
                val isExpandedAfterClick = !expandableLayout.isExpanded
                onExpandArrowClicked.invoke(isExpandedAfterClick)
                adapter.submitList(adapter.currentList.map {
                    it.copy(expanded = isExpandedAfterClick)
                })
                expandableLayout.toggle()
                // Read after toggle, so the arrow shows the new state.
                val drawable = when (expandableLayout.isExpanded) {
                    true -> styleProvider.styledDrawable(R.drawable.ic_arrow_up)
                    false -> styleProvider.styledDrawable(R.drawable.ic_arrow_down)
                }
                mealImage.visibility = if (showPhotoOnClosedMenu) View.VISIBLE else View.GONE
                arrowIcon.setImageDrawable(drawable)

            }
        }
    }

    override fun setPhotoTagsVisibility(textView: TextView, dishPhotoAvailable: Boolean, informationButton: ImageView?) {
        // Both views are hidden whatever dishPhotoAvailable says; the information button may be
        // absent.
        textView.visibility = View.GONE
        informationButton?.visibility = View.GONE
    }
}
