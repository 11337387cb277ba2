/*
 * Binds one dish into a meal-list item. It first works out which kinds of detail exist and builds
 * the expandable text once with toSpanny. It then sets the visibility of the photo, the arrow or
 * more/less control, and the expandable block. The incoming expanded flag is pushed to
 * expandableLayout, and each tap flips the layout and reports the new state through
 * onExpandArrowClicked, so the caller can pass it back on the next bind. The two click listeners
 * follow the same flow and differ only in which control they restyle.
 */
package pl.garrofen.feature.menu

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectMealsMealListItemBinding
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription

/**
 * Holds only the StyleProvider used for colors and tinted drawables; no per-row state is kept
 * between binds.
 */
class MealsFeatureMain(
    private val styleProvider: StyleProvider
): MealsFeature {
    override fun handleExpandableLayout(
        context: Context,
        binding: ItemSelectMealsMealListItemBinding,
        dish: UiMealDishDescription,
        ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
        showDishPhotosInMenu: Boolean,
        expanded: Boolean,
        skipAnimation: Boolean,
        onExpandArrowClicked: (Boolean) -> Unit,
        unitsOfMeasurement: MeasurementUnit?,
        showDishWeightInMenu: Boolean
    ) {
        // Uses exact float comparison, so only all four values at 0f count as no nutrition data;
        // for example 0, 12.5, 0, 0 still counts as available.
        val isNutritionalValueAvailable = dish.caloriesKcal != 0f || dish.protein != 0f || dish.fat != 0f || dish.carbohydrates != 0f

        // The when is exhaustive over the policy, so a new policy value needs a branch here; NONE
        // never counts as content.
        val isIngredientsAllergensAvailable = when (ingredientsAllergensShowPolicy) {
            IngredientsAllergensShowPolicy.ALLERGENS_ONLY -> dish.allergens.isNotBlank()
            IngredientsAllergensShowPolicy.INGREDIENTS_ONLY -> dish.ingredientsName.isNotBlank()
            IngredientsAllergensShowPolicy.ALLERGENS_AND_INGREDIENTS -> dish.ingredientsName.isNotBlank() || dish.allergens.isNotBlank()
            IngredientsAllergensShowPolicy.NONE -> false
        }

        // A non-blank photo URL is not enough, because the menu setting must also allow photos.
        val isPhotoAvailable = !dish.photo.isNullOrBlank() && showDishPhotosInMenu

        val sp = dish.toSpanny(context, ingredientsAllergensShowPolicy, unitsOfMeasurement, showDishWeightInMenu)

        // The built text must be non-blank and at least one source must exist; if toSpanny returns
        // blank text, the row shows no expand control even when a photo exists.
        val isContentAvailable = sp.isNotBlank()
                && (isIngredientsAllergensAvailable || isPhotoAvailable || isNutritionalValueAvailable || dish.description.isNotBlank())

        // At most one of arrowIcon and moreLessButton is visible, chosen by isFittMeals, and
        // neither shows when there is no content.
        binding.arrowIcon.isVisible = isContentAvailable && !isFittMeals()
        binding.moreLessButton.isVisible = isContentAvailable && isFittMeals()
        binding.expandableContent.isVisible = isContentAvailable
        binding.cardContentBottomPaddingView.isVisible = isContentAvailable


        if (isPhotoAvailable) {
            binding.mealImage.visibility = View.VISIBLE
            Glide.with(binding.mealImage)
                .load(dish.photo)
                .fitCenter()
                .placeholder(R.drawable.placeholder_news_list)
                .apply(RequestOptions.bitmapTransform(
                    RoundedCorners(context.resources.getDimension(R.dimen.image_corner_radius).toInt()))
                )
                .error(R.drawable.placeholder_news_list)
                .into(binding.mealImage)
        } else {
            binding.mealImage.visibility = View.GONE
        }

        styleProvider.setBorderColor(binding.arrowIcon, getDp(3))
        val expandResId = if (expanded) {
            R.drawable.ic_arrow_up
        } else {
            R.drawable.ic_arrow_down
        }
        binding.arrowIcon.setImageDrawable(styleProvider.styledDrawable(expandResId))
        styleProvider.styleTextViewBackgroundColor(binding.moreLessButton)
        styleProvider.styleTextViewWithTextColor(binding.moreLessButton)
        val expandResIdFitt = if (expanded) {
            ContextCompat.getDrawable(context, R.drawable.ic_arrow_up)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_arrow_down)
        }
        val textFitt = if (expanded) {
            context.getString(R.string.globalless)
        } else {
            context.getString(R.string.navigationmore)
        }

        binding.moreLessButton.text = textFitt
        // getDrawable returns a nullable Drawable, so the button icon is restyled only when the
        // resource resolves.
        if (expandResIdFitt != null) {
            styleProvider.styleTextViewDrawableWithTextColor(
                expandResIdFitt,
                binding.moreLessButton,
                null,
                null,
                expandResIdFitt,
                null
            )
        }
        binding.expandableContent.text = sp
        // A zero duration lets a bind jump straight to the stored state; the click handlers reset
        // it to EXPAND_DURATION so that taps animate.
        binding.expandableLayout.duration = if (skipAnimation) 0 else MealsFeature.EXPAND_DURATION.toInt()

        // The state is assigned only when it differs, so rebinding with an unchanged state leaves
        // the layout alone.
        if (binding.expandableLayout.isExpanded != expanded) {
            binding.expandableLayout.isExpanded = expanded
        }
        binding.arrowIcon.setOnClickListener {
            binding.expandableLayout.duration = MealsFeature.EXPAND_DURATION.toInt()
            // Reports the state the row is about to take before toggle() runs; for example, a
            // collapsed row sends true.
            onExpandArrowClicked(!binding.expandableLayout.isExpanded)
            binding.expandableLayout.toggle()
            val resId = if (binding.expandableLayout.isExpanded) {
                R.drawable.ic_arrow_up
            } else {
                R.drawable.ic_arrow_down
            }
            // Reapplies the photo visibility that was computed at bind time and captured by the
            // closure.
            binding.mealImage.visibility = if (isPhotoAvailable) View.VISIBLE else View.GONE
            binding.arrowIcon.setImageDrawable(styleProvider.styledDrawable(resId))
        }
        binding.moreLessButton.setOnClickListener {
            binding.expandableLayout.duration = MealsFeature.EXPAND_DURATION.toInt()
            onExpandArrowClicked(!binding.expandableLayout.isExpanded)
            binding.expandableLayout.toggle()
            val resIdFitt = if (binding.expandableLayout.isExpanded) {
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_up)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_down)
            }
            val textFitt = if (binding.expandableLayout.isExpanded) {
                context.getString(R.string.globalless)
            } else {
                context.getString(R.string.navigationmore)
            }
            binding.mealImage.visibility = if (isPhotoAvailable) View.VISIBLE else View.GONE
            styleProvider.styleTextViewBackgroundColor(binding.moreLessButton)
            styleProvider.styleTextViewWithTextColor(binding.moreLessButton)
            binding.moreLessButton.text = textFitt

            if (resIdFitt != null) {
                styleProvider.styleTextViewDrawableWithTextColor(
                    resIdFitt,
                    binding.moreLessButton,
                    null,
                    null,
                    resIdFitt,
                    null
                )
            }
        }
    }

    /**
     * Compares two fixed string literals, so the answer is the same on every call.
     */
    private fun isFittMeals(): Boolean {
        return "clientaflavor".contains("clientbflavor")
    }
}
