/*
 * Declares the contract for putting one dish's expandable details, photo and expand controls onto
 * a meal-list item binding; MealsFeatureMain implements it below.
 */
package pl.garrofen.feature.menu

import android.content.Context
import pl.garrofen.databinding.ItemSelectMealsMealListItemBinding
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription

interface MealsFeature {

    fun handleExpandableLayout(
        context: Context,
        binding: ItemSelectMealsMealListItemBinding,
        dish: UiMealDishDescription,
        ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
        showDishPhotosInMenu: Boolean,
        expanded: Boolean,
        skipAnimation: Boolean,
        onExpandArrowClicked: (Boolean) -> Unit,
        unitsOfMeasurement: MeasurementUnit?,
        showDishWeightInMenu: Boolean,
    )

    companion object {
        // Shared expand animation length; implementations convert it to Int when they assign it to
        // the layout's duration.
        const val EXPAND_DURATION = 200L
    }
}
