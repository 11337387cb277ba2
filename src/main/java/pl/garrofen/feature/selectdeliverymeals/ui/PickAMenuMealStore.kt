package pl.garrofen.feature.selectdeliverymeals.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.garrofen.feature.menu.ui.model.UiMealCategory

/**
 * The menu's counterpart of PickAMealStore: relays a request to exchange a dish of a menu category
 * to the home screen, and the dish picked there back to the menu page. An event stays until it is
 * acknowledged.
 */
class PickAMenuMealStore {

    private val _openPickAMealEventFlow = MutableStateFlow<OpenPickAMealEvent?>(null)
    val openPickAMealEventFlow: StateFlow<OpenPickAMealEvent?> = _openPickAMealEventFlow.asStateFlow()

    private val _selectedMealFlow = MutableStateFlow<UpdatedCategoryResult?>(null)
    val selectedMealFlow: StateFlow<UpdatedCategoryResult?> = _selectedMealFlow.asStateFlow()

    fun requestOpenPickAMeal(mealCategory: UiMealCategory) {
        _openPickAMealEventFlow.value = OpenPickAMealEvent(mealCategory)
    }

    fun onPickAMealOpened() {
        _openPickAMealEventFlow.value = null
    }

    /**
     * The dish picked on the pick-a-meal screen; the menu page showing that meal saves it and
     * acknowledges it with onMealPickConsumed.
     */
    fun onMealPicked(result: UpdatedCategoryResult) {
        _selectedMealFlow.value = result
    }

    fun onMealPickConsumed() {
        _selectedMealFlow.value = null
    }

    data class OpenPickAMealEvent(
        val mealCategory: UiMealCategory
    )

    /**
     * orderDayMealId names the category; selectedItemId is the id of the picked dish.
     */
    data class UpdatedCategoryResult(
        val orderDayMealId: Long,
        val selectedItemId: Long
    )
}
