/*
 * Holds the six nullable argument objects of the order flow in one observable snapshot, so any
 * step can read what earlier steps stored. Each update method replaces a single field through a
 * copy of the current OrderDataState and leaves the other fields as they were. Collectors of
 * uiState receive every new snapshot. clearState sets all six fields back to null and then resets
 * the promo code data in OrderSummaryStore, so both stores start empty for the next order.
 */
package pl.garrofen.feature.common.order

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadiet.ui.model.ChooseADietFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectDeliveryMealsFragmentArgs

class OrderStore @Inject constructor(private val orderSummaryStore: OrderSummaryStore) {

    /**
     * Only this class writes the state; callers get the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(OrderDataState())
    val uiState: StateFlow<OrderDataState> = _uiState.asStateFlow()

    fun updateChooseADietFragmentArgs(chooseADietFragmentArgs: ChooseADietFragmentArgs) {
        // update retries the copy if another thread changed the value in the meantime, so
        // concurrent updates to different fields don't overwrite each other.
        _uiState.update { currentState ->
            currentState.copy(
                chooseADietFragmentArgs = chooseADietFragmentArgs
            )
        }
    }

    fun updateDietConfigurationFragmentArgs(dietConfigurationFragmentArgs: DietConfigurationFragmentArgs) {
        _uiState.update { currentState ->
            currentState.copy(
                dietConfigurationFragmentArgs = dietConfigurationFragmentArgs
            )
        }
    }

    fun updateSelectDeliveryMealsArgs(selectDeliveryMealsFragmentArgs: SelectDeliveryMealsFragmentArgs) {
        _uiState.update { currentState ->
            currentState.copy(
                selectDeliveryMealsFragmentArgs = selectDeliveryMealsFragmentArgs
            )
        }
    }

    fun updateOrderSummaryFragmentArgs(orderSummaryFragmentArgs: OrderSummaryFragmentArgs) {
        _uiState.update { currentState ->
            currentState.copy(
                orderSummaryFragmentArgs = orderSummaryFragmentArgs
            )
        }
    }

    fun updateChooseAdditionsFragmentArgs(chooseAdditionsFragmentArgs: ChooseAdditionsFragmentArgs) {
        _uiState.update { currentState ->
            currentState.copy(
                chooseAdditionsFragmentArgs = chooseAdditionsFragmentArgs
            )
        }
    }

    fun updateChooseADeliveryAddressArgs(chooseADeliveryAddressArgs: ChooseADeliveryAddressArgs) {
        _uiState.update { currentState ->
            currentState.copy(
                chooseADeliveryAddressArgs = chooseADeliveryAddressArgs
            )
        }
    }

    fun clearState() {
        _uiState.update { currentState ->
            currentState.copy(
                chooseADietFragmentArgs = null,
                dietConfigurationFragmentArgs = null,
                selectDeliveryMealsFragmentArgs = null,
                chooseAdditionsFragmentArgs = null,
                orderSummaryFragmentArgs = null,
                chooseADeliveryAddressArgs = null
            )
        }
        // The promo code data is set to null only after the state update, so a uiState collector
        // can briefly see the emptied order while OrderSummaryStore still holds its old promo
        // code.
        orderSummaryStore.updatePromoCodeData(null)
    }

    /**
     * Every field defaults to null, so a new store and a store after clearState hold equal values;
     * null means that step has stored nothing yet.
     */
    data class OrderDataState(
        val chooseADietFragmentArgs: ChooseADietFragmentArgs? = null,
        val dietConfigurationFragmentArgs: DietConfigurationFragmentArgs? = null,
        val selectDeliveryMealsFragmentArgs: SelectDeliveryMealsFragmentArgs? = null,
        val chooseAdditionsFragmentArgs: ChooseAdditionsFragmentArgs? = null,
        val orderSummaryFragmentArgs: OrderSummaryFragmentArgs? = null,
        val chooseADeliveryAddressArgs: ChooseADeliveryAddressArgs? = null,
    )

}
