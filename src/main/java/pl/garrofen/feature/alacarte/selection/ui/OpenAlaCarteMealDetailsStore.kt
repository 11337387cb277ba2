package pl.garrofen.feature.alacarte.selection.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import pl.garrofen.feature.alacarte.selection.ui.details.UiAlaCarteMealDetails

/**
 * Relays a request to show an à la carte dish's details from a day page to the à la carte screen,
 * which opens them. Events are one-shot.
 */
class OpenAlaCarteMealDetailsStore {

    private val _openMealDetailsEventFlow = MutableSharedFlow<UiAlaCarteMealDetails>()
    val openMealDetailsEventFlow: SharedFlow<UiAlaCarteMealDetails> = _openMealDetailsEventFlow.asSharedFlow()

    suspend fun open(mealDetails: UiAlaCarteMealDetails) {
        _openMealDetailsEventFlow.emit(mealDetails)
    }
}
