/*
 * Ends the loading state after an API fetch and either stores the error message resource or clears
 * the previous one.
 */
package pl.garrofen.feature.loyaltyprogram.ui

import kotlinx.coroutines.flow.update
import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramViewModel.LoyaltyProgramEvent

internal suspend fun LoyaltyProgramViewModel.apiDataFetched(errorMessage: Int?, exception: Throwable?) {
    if (errorMessage != null) {
        _uiState.update { it.copy(isLoading = false, errorMessage = errorMessage) }
        // The error event is sent only when an exception comes with the message; a message alone
        // only updates the state.
        exception?.let { eventChannel.send(LoyaltyProgramEvent.MakeApiError(it)) }
    } else {
        _uiState.update { it.copy(isLoading = false, errorMessage = null) }
    }
}
