package pl.garrofen.feature.selectdeliverymeals.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData

/**
 * Relays a request to rate a dish from a menu page to the home screen, which opens the rating
 * screen, and the rating given there back to the menu page. Each value stays until it is
 * acknowledged.
 */
class RateFoodStore {

    private val _rateFoodEventFlow = MutableStateFlow<RateFoodEvent?>(null)
    val rateFoodEventFlow: StateFlow<RateFoodEvent?> = _rateFoodEventFlow.asStateFlow()

    private val _ratedFlow = MutableStateFlow<RateMealResult?>(null)
    val ratedFlow: StateFlow<RateMealResult?> = _ratedFlow.asStateFlow()

    fun requestOpenMealDetails(dietMenu: UiMenuPageDayData, mealDish: UiMealDish) {
        _rateFoodEventFlow.value = RateFoodEvent(dietMenu, mealDish)
    }

    fun onRateMealOpened() {
        _rateFoodEventFlow.value = null
    }

    fun setRateResult(dietMenu: UiMenuPageDayData, dish: UiMealDish, score: Float, comment: String?) {
        _ratedFlow.value = RateMealResult(dietMenu, dish, score, comment)
    }

    fun onRateResultConsumed() {
        _ratedFlow.value = null
    }

    data class RateFoodEvent(
        val dietMenu: UiMenuPageDayData,
        val mealDish: UiMealDish
    )

    data class RateMealResult(
        val dietMenu: UiMenuPageDayData,
        val dish: UiMealDish,
        val score: Float,
        val comment: String?
    )
}
