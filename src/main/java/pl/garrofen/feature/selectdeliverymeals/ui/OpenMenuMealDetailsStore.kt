package pl.garrofen.feature.selectdeliverymeals.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.garrofen.feature.mealdetails.model.UiMealDetails

/**
 * Relays a request to show a menu dish's details from a menu page to the home screen, which shows
 * the details overlay. The event stays until it is acknowledged.
 */
class OpenMenuMealDetailsStore {

    private val _openMealDetailsEventFlow = MutableStateFlow<OpenMealDetailsEvent?>(null)
    val openMealDetailsEventFlow: StateFlow<OpenMealDetailsEvent?> = _openMealDetailsEventFlow.asStateFlow()

    fun requestOpenMealDetails(mealDetails: UiMealDetails) {
        _openMealDetailsEventFlow.value = OpenMealDetailsEvent(mealDetails)
    }

    fun onMealDetailsOpened() {
        _openMealDetailsEventFlow.value = null
    }

    data class OpenMealDetailsEvent(
        val mealDetails: UiMealDetails
    )
}
