package pl.garrofen.feature.alacarte.selection.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Relays a tap on a day page's filter button to the à la carte screen, which opens the filter.
 * Events are one-shot.
 */
class OpenAlaCarteFiltersStore {

    private val _openFiltersEventFlow = MutableSharedFlow<Unit>()
    val openFiltersEventFlow: SharedFlow<Unit> = _openFiltersEventFlow.asSharedFlow()

    suspend fun open() {
        _openFiltersEventFlow.emit(Unit)
    }
}
