/*
 * Makes the tapped meal the only selected one in its category, saves the change to the store, then
 * publishes it to the UI state. In pick-a-meal mode the list is briefly emptied before the new
 * items appear, and a scroll event follows. It ends by moving on to the next category.
 */
package pl.garrofen.feature.selectdeliverymeals.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.UiMealItem
import pl.garrofen.utils.replace

internal suspend fun SelectMealsPagerViewModel.handleItemSelected(item: UiMealItem, pickAMeal: Boolean) {
    val mealUniqueCategoryId = item.mealUniqueCategoryId
    val itemId = item.itemId

    val category = uiState.value.items.find {
        it.mealUniqueCategoryId == mealUniqueCategoryId
    } ?: return

    // Every other meal is deselected with count 0; pick-a-dish meals stay pickable unless chosen.
    val mealsWithSelection = category.meals.map { meal ->
        meal.copy(
            isSelected = meal.itemId == itemId,
            selectedCount = if (meal.itemId == itemId) 1 else 0,
            isPickAvailable =
                meal.selectionType == UiMealSelectionType.PICK_A_DISH &&
                        meal.itemId != itemId,
            unitsOfMeasurement = unitsOfMeasurement,
            showDishWeightInMenu = showDishWeightInMenu == true
        )
    }

    val updatedCategory = category.copy(meals = mealsWithSelection)
    val updatedItems = uiState.value.items.replace(category, updatedCategory)

    // The store update is keyed by the first meal's date; first() throws if the category has no
    // meals.
    selectMealsStore.updateState(date = mealsWithSelection.first().date, items = updatedItems)

    // Clear the list for a moment so the updated items are shown afresh
    if (pickAMeal) {
        _uiState.update {
            it.copy(
                items = emptyList()
            )
        }
        delay(50)
    }

    _uiState.update {
        it.copy(
            items = updatedItems
        )
    }

    if (pickAMeal) {
        delay(50)
        _eventChannel.send(SelectMealsPagerViewModel.Event.ScrollToPosition(lastPosition))
    }

    scrollToNextCategory(mealUniqueCategoryId)
}
