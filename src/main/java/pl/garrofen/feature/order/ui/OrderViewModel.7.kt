package pl.garrofen.feature.order.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination
import pl.garrofen.feature.order.ui.model.UiChooseADiet

class OrderViewModel(
    private val getDietVariantInformationUserStory: GetDietVariantInformationUserStory,
    private val openClosePackageUserStory: OpenClosePackageUserStory,
    private val getProductsUserStory: GetProductsUserStory,
    private val validatePurchasesUserStory: ValidatePurchasesUserStory,
    private val getUserCachedInformationUserStory: GetUserCachedInformationUserStory,
    private val saveUserCachedInformationUserStory: SaveUserCachedInformationUserStory,
    private val getDiscountsUserStory: GetDiscountsUserStory,
    private val getOrdersUserStory: GetOrdersUserStory
) : ViewModel() {

    /**
     * Buffered so that send only suspends once the buffer is full. Each event is delivered to one
     * collector, unlike the replayed state.
     */
    private val _eventChannel = Channel<OrderEvent>(Channel.BUFFERED)
    private val _state = MutableStateFlow(OrderState())

    /**
     * Computed once when the view model is built, so later changes to either source are not picked
     * up. It is true only when an active order exists and no diet variant id was passed in. It
     * travels with each navigation event.
     */
    private val continueOrdersDisabled = getDietVariantInformationUserStory.isAnyActiveOrderExist && getDietVariantInformationUserStory.dietConfigurationFragmentArgs.dietVariantId.isEmpty()

    fun openCartPreviewActivity() {
        viewModelScope.launch {
            _eventChannel.send(OrderEvent.OpenCartPreviewActivity)
        }
    }

    fun refreshData() {
        viewModelScope.launch {
            getLastOrder()
            // Sent only after getLastOrder returns, so the refresh ends after the reload.
            _eventChannel.send(OrderEvent.StopRefresh)
        }
    }

    fun onDietDetailsClicked(uiChooseADiet: UiChooseADiet) {
        viewModelScope.launch {
            _eventChannel.send(OrderEvent.NavigateToChooseADietDetailsFragment(uiChooseADiet))
        }
    }

    /**
     * Returns the current snapshot of the state. Callers do not observe later changes through it.
     */
    val itemsViewMode: RecyclerItemsViewMode
        get() {
            return _state.value.viewMode
        }

    sealed class OrderEvent {
        data class NavigateToDietConfiguration(
            val args: DietConfigurationFragmentArgs,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()

        data class NavigateToAlaCarteSelection(
            val args: DietConfigurationFragmentArgs,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()

        data class NavigateToChooseCaloric(
            val destination: DietVariantNavigationDestination,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()

        object OpenCartPreviewActivity : OrderEvent()
        data class NavigateToChooseDeliveryMethod(
            val args: ChooseADeliveryAddressArgs,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()

        data class MakeError(val cause: Throwable) : OrderEvent()

        data class InitPromotionsView(val discountList: List<UiNewsDetails>) : OrderEvent()
        data class NavigateToChooseADietDetailsFragment(val uiChooseADiet: UiChooseADiet) : OrderEvent()
        object StopRefresh: OrderEvent()
    }

    /**
     * Starts as EMPTY with no diets or promotions until data is loaded.
     */
    data class OrderState(
        val viewMode: RecyclerItemsViewMode = RecyclerItemsViewMode.EMPTY,
        val chooseADietItems: List<UiChooseADiet> = emptyList(),
        val promotionsItems: List<UiNewsDetails> = emptyList()
    )
}
