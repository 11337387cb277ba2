package pl.garrofen.feature.selectdeliverymeals.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.UiMealItem

/**
 * Relays a request to show a meal's details from a meal selection page to the screen that hosts
 * the pages. Events are one-shot: only screens collecting at that moment receive them.
 */
class OpenMealDetailsStore {

    private val _openMealDetailsEventFlow = MutableSharedFlow<OpenMealDetailsEvent>()
    val openMealDetailsEventFlow: SharedFlow<OpenMealDetailsEvent> = _openMealDetailsEventFlow.asSharedFlow()

    /**
     * A meal on a selection page has no rating, comment or reply yet. source is the page that
     * asked; the event does not keep it.
     */
    suspend fun open(uiMealItem: UiMealItem, source: ViewModel) {
        _openMealDetailsEventFlow.emit(
            OpenMealDetailsEvent(
                UiMealDetails(
                    ingredientsAllergensShowPolicy = uiMealItem.ingredientsAllergensShowPolicy,
                    description = uiMealItem.description,
                    showDishPhotosInMenu = uiMealItem.showDishPhotosInMenu,
                    rating = null,
                    comment = null,
                    reply = null
                )
            )
        )
    }

    data class OpenMealDetailsEvent(
        val mealDetails: UiMealDetails
    )
}
