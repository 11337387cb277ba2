/*
 * Decides once, when it is created, which cart entry the confirmation shows. It reads orderDietId
 * from the navigation arguments and looks that entry up in the order store's current shopping
 * cart. The fragment reads the results as plain values and turns the two click events into
 * navigation.
 */
package pl.garrofen.feature.addtocartconfirmation.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency

/**
 * Shows the diet just put in the cart (the cart entry orderDietId of the order summary's
 * arguments) with its additions, and leads on to the summary or back to add another diet.
 */
@HiltViewModel
class AddToCartConfirmationViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    savedStateHandle: SavedStateHandle,
    orderStore: OrderStore,
) : ViewModel() {

    /**
     * The key matches the bundle key used by the à la carte selection directions. checkNotNull
     * throws IllegalStateException when the argument is absent.
     */
    private val orderDietId: Long = checkNotNull(savedStateHandle.get<Long>(ORDER_DIET_ID_ARG))

    /**
     * A snapshot of the store's value at creation, so later cart changes are not reflected here.
     * It is empty when no summary arguments exist.
     */
    private val shoppingCart: List<ShoppingCartData> =
        orderStore.uiState.value.orderSummaryFragmentArgs?.shoppingCart.orEmpty()

    val addedDiet: ShoppingCartData? = shoppingCart.firstOrNull { it.orderDietId == orderDietId }

    val additions: List<UiAddition> = addedDiet?.additions.orEmpty()

    val dietsInShoppingCart: Int = shoppingCart.size

    /**
     * Conflated: send never suspends, and only the latest event that has not been received is
     * kept, so repeated taps while nothing collects yield one navigation.
     */
    private val eventChannel = Channel<Event>(Channel.CONFLATED)
    val eventFlow = eventChannel.receiveAsFlow()

    val numberOfDays: Int get() = addedDiet?.numberOfDays?.toInt() ?: 0

    fun formatCurrency(value: BigDecimal): String = value.formatCurrency(appPreferences)

    fun onGoToSummaryClicked() {
        viewModelScope.launch { eventChannel.send(Event.NavigateToOrderSummary) }
    }

    fun onContinueShoppingClicked() {
        viewModelScope.launch { eventChannel.send(Event.ContinueShopping) }
    }

    sealed class Event {
        object NavigateToOrderSummary : Event()
        object ContinueShopping : Event()
    }

    companion object {
        const val ORDER_DIET_ID_ARG = "orderDietId"
    }
}

