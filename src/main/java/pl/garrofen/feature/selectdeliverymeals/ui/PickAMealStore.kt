package pl.garrofen.feature.selectdeliverymeals.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealCategory

/**
 * Relays a request to open the pick-a-meal overlay from a meal page to the screen that hosts it,
 * and the meal picked there back to the page. Each event is held until its receiver acknowledges
 * it, so a screen that is not collecting at the moment still gets it.
 */
class PickAMealStore {

    private val _openPickAMealEventFlow = MutableStateFlow<OpenPickAMealEvent?>(null)
    val openPickAMealEventFlow: StateFlow<OpenPickAMealEvent?> = _openPickAMealEventFlow.asStateFlow()

    private val _selectedMealFlow = MutableStateFlow<UpdatedCategoryResult?>(null)
    val selectedMealFlow: StateFlow<UpdatedCategoryResult?> = _selectedMealFlow.asStateFlow()

    /**
     * viewModelInstanceId names the screen whose page asked, so other screens leave the event alone.
     */
    fun requestOpenPickAMeal(mealCategory: MealCategory, viewModelInstanceId: Long) {
        _openPickAMealEventFlow.value = OpenPickAMealEvent(mealCategory, viewModelInstanceId)
    }

    fun onPickAMealOpened() {
        _openPickAMealEventFlow.value = null
    }

    /**
     * The meal picked on the pick-a-meal overlay; the page showing its category selects it and
     * acknowledges it with onMealPickConsumed.
     */
    fun onMealPicked(result: UpdatedCategoryResult) {
        _selectedMealFlow.value = result
    }

    fun onMealPickConsumed() {
        _selectedMealFlow.value = null
    }

    data class OpenPickAMealEvent(
        val mealCategory: MealCategory,
        val viewModelInstanceId: Long
    )

    /**
     * categoryId is the category's mealUniqueCategoryId; selectedItemId the itemId of the meal.
     */
    data class UpdatedCategoryResult(
        val categoryId: Long,
        val selectedItemId: Long
    )
}
