package pl.garrofen.feature.alacarte.selection.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition

/**
 * Relays a request to show an à la carte addition's details from a day page to the à la carte
 * screen, which opens them. Events are one-shot.
 */
class OpenAlaCarteAdditionDetailsStore {

    private val _openAdditionDetailsEventFlow = MutableSharedFlow<UiAlaCarteAddition>()
    val openAdditionDetailsEventFlow: SharedFlow<UiAlaCarteAddition> = _openAdditionDetailsEventFlow.asSharedFlow()

    suspend fun open(addition: UiAlaCarteAddition) {
        _openAdditionDetailsEventFlow.emit(addition)
    }
}
