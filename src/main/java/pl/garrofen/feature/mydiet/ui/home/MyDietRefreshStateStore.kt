package pl.garrofen.feature.mydiet.ui.home

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Tells the my-diet screen and the last-order view that their data changed elsewhere. A screen
 * that set a flag to true reloads and then sets it back to false, so the next request emits again.
 */
class MyDietRefreshStateStore {

    private val _uiState = MutableStateFlow(RefreshState())
    val uiState: StateFlow<RefreshState> = _uiState.asStateFlow()

    fun refreshMyDiet(refresh: Boolean) {
        // update retries on a concurrent write, so the other flag is never lost.
        _uiState.update { it.copy(shouldRefreshMyDiet = refresh) }
    }

    fun refreshLastOrder(refresh: Boolean) {
        _uiState.update { it.copy(shouldRefreshLastOrder = refresh) }
    }

    data class RefreshState(
        val shouldRefreshMyDiet: Boolean = false,
        val shouldRefreshLastOrder: Boolean = false
    )
}
