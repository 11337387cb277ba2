package pl.garrofen.feature.selectdeliverymeals.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData

/**
 * Relays "order more meals for this day" from a menu page to the home screen, which starts that
 * order flow. The request stays until the flow is started.
 */
class OrderAdditionalMealsStore {

    private val _orderAdditionalMealsFlow = MutableStateFlow<OrderAdditionalMealsEvent?>(null)
    val orderAdditionalMealsFlow: StateFlow<OrderAdditionalMealsEvent?> = _orderAdditionalMealsFlow.asStateFlow()

    fun requestOrderAdditionalMeals(menu: UiMenuPageDayData) {
        _orderAdditionalMealsFlow.value = OrderAdditionalMealsEvent(menu)
    }

    fun onOrderAdditionalMealsFlowStarted() {
        _orderAdditionalMealsFlow.value = null
    }

    data class OrderAdditionalMealsEvent(
        val menu: UiMenuPageDayData
    )
}
