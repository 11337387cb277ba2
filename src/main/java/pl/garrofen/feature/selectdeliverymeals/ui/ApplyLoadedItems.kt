/*
 * Publishes loaded meal categories, template categories and network meals into the pager view
 * model's UI state after a 50 ms pause, ending loading in a single state update.
 */
package pl.garrofen.feature.selectdeliverymeals.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import pl.garrofen.feature.selectdeliverymeals.network.model.NetworkDeliveryMeal
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealCategory

internal suspend fun SelectMealsPagerViewModel.applyLoadedItems(newItems: List<MealCategory>, templateCategories: List<MealCategory>, networkMeals: List<NetworkDeliveryMeal>) {
    delay(50)
    _uiState.update {
        // Clears any earlier error and takes meal prices from menuItem rather than from the
        // arguments.
        it.copy(
            items = newItems,
            templateCategories = templateCategories,
            isLoading = false,
            error = null,
            networkMeals = networkMeals,
            mealPrices = menuItem.mealPrices
        )
    }
}
