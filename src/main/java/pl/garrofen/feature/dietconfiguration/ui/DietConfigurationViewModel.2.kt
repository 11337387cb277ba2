package pl.garrofen.feature.dietconfiguration.ui

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.ui.ChooseCaloricNoSuchPriceException
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.mapper.CaloricVariantsMapper
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState

@HiltViewModel
class DietConfigurationViewModel @Inject constructor(
    private val orderStore: OrderStore,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val changeDeliveryAddressProvider: ChangeDeliveryAddressProvider,
    private val caloricVariantsMapper: CaloricVariantsMapper,
    private val dietConfigurationMapper: DietConfigurationMapper,
    private val orderManagerProvider: OrderManagerProvider,
    private val cartProvider: CartProvider,
    private val appConfigStore: AppConfigStore,
    private val defaultCompanyConfigurationProvider: DefaultCompanyConfigurationProvider,
    private val resourceProvider: ResourceProvider,
    private val navigationProvider: NavigationProvider,
    private val orderCostHandler: OrderCostHandler,
    private val userSessionDataStore: UserSessionDataStore
) : ViewModel() {
    /**
     * Read once at construction. Later session changes do not affect the query built here.
     */
    private val hasSession: Boolean = userSessionDataStore.hasSession()
    private val defaultCompanyDeliveryAreaId: Long? =
        defaultCompanyConfigurationProvider.getDefaultCompanyDeliveryAreaId()
    private val _state = MutableStateFlow(DietConfigurationState())
    /**
     * With DROP_OLDEST, send never suspends. When the buffer is full, the oldest uncollected event
     * is lost.
     */
    private val _eventChannel = Channel<DietConfigurationEvent>(
        capacity = Channel.BUFFERED,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private suspend fun getCaloricVariantsList() {
        // Throws if the order store is not in the OrderDataState state.
        val orderDataState = orderStore.uiState.value as OrderStore.OrderDataState
        // Returns before the progress indicator is shown, so missing args leave the state
        // unchanged.
        val dietConfigurationFragmentArgs =
            orderDataState.dietConfigurationFragmentArgs ?: return

        setProgressVisibility(true)
        val deliveryMethod = _state.value.deliveryMethod
        // An address id of -1 is not sent to the backend
        val userAddressId = dietConfigurationFragmentArgs.selectedDeliveryAddressData
            ?.userAddressId
            ?.takeIf { deliveryMethod == DeliveryMethod.DELIVERY && it != -1L }
        // The delivery area id is only sent when no user address id is sent
        val pickupDeliveryAreaId = (dietConfigurationFragmentArgs.pickupPoint
            ?.deliveryAreaId
            ?.takeIf { deliveryMethod == DeliveryMethod.PICKUP }
            ?: defaultCompanyDeliveryAreaId)
            ?.takeIf { userAddressId == null }
        // DIGITAL_PRODUCT uses the selected address's area, as DELIVERY does. The default company
        // area is used when that is null.
        val deliveryAreaId =
            when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                    dietConfigurationFragmentArgs.selectedDeliveryAddressData?.deliveryAreaId

                DeliveryMethod.PICKUP ->
                    dietConfigurationFragmentArgs.pickupPoint?.deliveryAreaId
            } ?: defaultCompanyDeliveryAreaId
        // With a session, an address id of 42 gives DataQuery(dietId, null, 42). An id of -1 falls
        // back to the default company area id. Without a session, the area id comes from the
        // address or pickup point and is sent alongside userAddressId.
        val data = DataQuery(
            dietConfigurationFragmentArgs.dietId,
            if (hasSession) pickupDeliveryAreaId else deliveryAreaId,
            userAddressId
        )

        when (val result = dietConfigurationProvider.getCaloricVariantsList(data)) {
            is DietConfigurationProvider.CaloricVariantsListResult.Error -> handleCaloricListFetchError(
                result
            )

            is DietConfigurationProvider.CaloricVariantsListResult.Success -> handleCaloricListFetchSuccess(
                result.data
            )
        }
        // Runs only after the success handler, including the calendar fetch, has returned.
        setProgressVisibility(false)
    }

    private suspend fun handleCaloricListFetchError(
        result: DietConfigurationProvider.CaloricVariantsListResult.Error,
    ) {
        // Checks the cause, not the exception itself, to pick the no-price message.
        setErrorMessage(
            if (result.exception.cause is ChooseCaloricNoSuchPriceException) R.string.dieterrorsnoCaloricVariantForArea
            else R.string.dieterrorscaloricListFetchFailed
        )
        _eventChannel.send(DietConfigurationEvent.MakeError(result.exception))
    }

    private suspend fun handleCaloricListFetchSuccess(result: List<NetworkDietVariantDetails>) {
        // Clears any error from an earlier failed fetch.
        setErrorMessage(null)
        val dietConfigurationFragmentArgs =
            (orderStore.uiState.value as OrderStore.OrderDataState).dietConfigurationFragmentArgs
        _state.update {
            it.copy(
                caloricVariantsList = result,
                selectedCaloricVariants = caloricVariantsMapper.getDefaultSelectedItems(
                    result,
                    dietConfigurationFragmentArgs
                ),
            )
        }
        // Called after the variants and their default selection are stored in state.
        getCalendarConfiguration(false)
    }

    fun toolbarLeftActionClicked() {
        viewModelScope.launch {
            _eventChannel.send(DietConfigurationEvent.NavigateUp)
        }
    }

    private fun setErrorMessage(@StringRes errorMessageId: Int?) = _state.update {
        it.copy(errorMessageId = errorMessageId)
    }

    private fun setProgressVisibility(isVisible: Boolean) = _state.update {
        it.copy(isProgressVisible = isVisible)
    }
}
