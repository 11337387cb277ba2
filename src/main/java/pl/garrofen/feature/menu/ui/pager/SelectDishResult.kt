package pl.garrofen.feature.menu.ui.pager

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.menu.ui.model.UiMealDish

/**
 * Outcome of choosing a dish for a meal; Success holds the dish as the backend returned it.
 */
sealed class SelectDishResult {
    data class Success(val dish: UiMealDish) : SelectDishResult()
    data class Error(val exception: ApiException) : SelectDishResult()
}
