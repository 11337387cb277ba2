/*
 * Builds a list of adapter items from diet variant groups plus an optional select button, and
 * wraps a diet variant's selection flags and pricing model in a validation result. The two methods
 * share no state.
 */
package pl.garrofen.feature.choosecaloric.ui.util

import javax.inject.Inject

import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiChooseCaloricItem
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantGroup
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.choosecaloric.ui.model.UiSelectButton

class ChooseCaloricAdapterManager @Inject constructor() {
    
    fun createDelegates(
        selectedDietVariant: UiDietVariant,
        dietVariantGroupList:List<UiDietVariantGroup>
    ): List<UiChooseCaloricItem> {
        // Only the first caloric value is used. If that list is empty or the first value's id is
        // null, no select button is created.
        val defaultCaloric = selectedDietVariant.valueOfCaloric.firstOrNull()
        val selectButton = defaultCaloric?.id?.let { ucid ->
            UiSelectButton(ucid)
        }

        // Groups keep their order and the button, when present, goes last: two groups and a
        // non-null id give three items.
        return dietVariantGroupList +
                listOfNotNull(
                    selectButton
                )
    }

    fun validateSelectedMeals(diet: UiDietVariant): ValidationResult {
        // Always returns Valid with an empty meal list, and Error is never produced here.
        return ValidationResult.Valid(
            selectedMeals = emptyList(),
            mealsSelectionEnabled = diet.mealsSelectionEnabled,
            menuSelectionEnabled = diet.menuSelectionEnabled,
            pricingModel = diet.pricingModel,
        )
    }

    sealed class ValidationResult {
        data class Valid(
            val selectedMeals: List<UiDietVariantMeal>,
            val mealsSelectionEnabled: Boolean,
            val menuSelectionEnabled: Boolean,
            val pricingModel: PricingModel?,
        ) : ValidationResult()

        data class Error(val message: String) : ValidationResult()
    }

}
