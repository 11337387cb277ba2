package pl.garrofen.feature.selectdeliverymeals.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.feature.menupreview.network.model.PreviewMealDish

/**
 * Relays a request to show a dish's details from a menu preview page to the preview screen, which
 * shows the details overlay. Events are one-shot: only a screen collecting at that moment gets
 * them.
 */
class OpenMealPreviewDetailsStore {

    private val _openMealDetailsEventFlow = MutableSharedFlow<OpenMealDetailsEvent>()
    val openMealDetailsEventFlow: SharedFlow<OpenMealDetailsEvent> = _openMealDetailsEventFlow.asSharedFlow()

    /**
     * A previewed dish has no rating, comment or reply.
     */
    suspend fun open(dish: PreviewMealDish) {
        _openMealDetailsEventFlow.emit(
            OpenMealDetailsEvent(
                UiMealDetails(
                    ingredientsAllergensShowPolicy = dish.ingredientsAllergensShowPolicy,
                    description = dish.dish,
                    showDishPhotosInMenu = dish.showDishPhotosInMenu,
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
