/*
 * Converts a network meal category into its UI model and converts each of its dishes through
 * MealDishUiMapper. The Args for each dish are built only from the category and the settings the
 * caller passes in. mapFromNetwork copies the category's own fields and places the caller's
 * settings on the category or on the dishes. getDishArgs gathers the values that every dish in the
 * category shares.
 */
package pl.garrofen.feature.menu.mapper

import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.menu.network.model.NetworkMealCategory
import pl.garrofen.feature.menu.ui.model.UiMealCategory
import javax.inject.Inject

class MealCategoryUiMapper @Inject constructor(
    private val dishUiMapper: MealDishUiMapper
) {
    /**
     * None of the parameters after response are read from the network data. reviewable goes onto
     * both the category and each dish's Args. cutOffTimeInMillis and availableForMealRemoval go
     * only onto the category. The allergen policy, photo, unit and weight settings go only into
     * the dish Args.
     */
    fun mapFromNetwork(
        response: NetworkMealCategory,
        ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
        reviewable: Boolean,
        showDishPhotosInMenu: Boolean?,
        cutOffTimeInMillis: Long?,
        availableForMealRemoval: Boolean,
        unitsOfMeasurement: MeasurementUnit?,
        showDishWeightInMenu: Boolean
    ): UiMealCategory {
        // Both id and mealId take response.mealId, while dietVariantMealId takes
        // dietVariantMealId. The view mode always starts as LIST, and groupOrderDayMealIds holds
        // only this meal's orderDayMealId.
        return UiMealCategory(
            id = response.mealId,
            dietVariantMealId = response.dietVariantMealId,
            orderDayMealId = response.orderDayMealId,
            mealId = response.mealId,
            availableForDishChange = response.availableForDishChange,
            dishes = response.dishes.map {
                // getDishArgs runs once per dish, but it reads only the category, so every dish in
                // one category gets equal Args carrying the same orderDayMealId and category name.
                dishUiMapper.mapFromNetwork(
                    response = it,
                    arg = getDishArgs(
                        response = response,
                        reviewable = reviewable,
                        ingredientsAllergensShowPolicy = ingredientsAllergensShowPolicy,
                        showDishPhotosInMenu = showDishPhotosInMenu,
                        unitsOfMeasurement = unitsOfMeasurement,
                        showDishWeightInMenu = showDishWeightInMenu
                    )
                )
            },
            hasSelectedDish = response.hasSelectedDish,
            name = response.name,
            sortOrder = response.sortOrder,
            reviewable = reviewable,
            showNutrients = response.showNutrients,
            viewMode = RecyclerItemsViewMode.LIST,
            cutOffTimeInMillis = cutOffTimeInMillis,
            availableForMealRemoval = availableForMealRemoval,
            groupOrderDayMealIds = listOf(response.orderDayMealId)
        )
    }

    /**
     * The checkbox is shown when the category has more than one dish or allows dish changes. For
     * example, one dish with availableForDishChange false gives false, two dishes with false gives
     * true, and one dish with true gives true.
     */
    private fun getDishArgs(
        response: NetworkMealCategory,
        reviewable: Boolean,
        ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
        showDishPhotosInMenu: Boolean?,
        unitsOfMeasurement: MeasurementUnit?,
        showDishWeightInMenu: Boolean
    ) = MealDishUiMapper.Args(
        orderDayMealId = response.orderDayMealId,
        categoryName = response.name,
        reviewable = reviewable,
        canBeChanged = response.availableForDishChange,
        isCheckboxVisible = response.dishes.size > 1 || response.availableForDishChange,
        ingredientsAllergensShowPolicy = ingredientsAllergensShowPolicy,
        showDishPhotosInMenu = showDishPhotosInMenu,
        unitsOfMeasurement = unitsOfMeasurement,
        showDishWeightInMenu = showDishWeightInMenu
    )
}
