package pl.garrofen.feature.order.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressProvider
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.order.ui.model.UiRepeatOrderDeliveryAddress
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents

internal class OrderViewModel(
    private val orderStore: OrderStore,
    private val appPreferences: AppPreferences,
    private val chooseADeliveryAddressProvider: ChooseADeliveryAddressProvider,
    private val selectPickupPointProvider: SelectPickupPointProvider,
    chargeForExtrasUseCase: ChargeForExtrasUseCase
) : ViewModel() {

    /**
     * A default Channel has no buffer, so send suspends until a collector takes the event, and
     * each event reaches only one receiver.
     */
    private val _eventChannel = Channel<OrderEvent>()

    /**
     * chargeForExtras is worked out once, from the company settings present at construction.
     */
    private val _state = MutableStateFlow(
        OrderState(
            chargeForExtras = chargeForExtrasUseCase(
                appPreferences.companyStorage
            )
        )
    )


    /**
     * These flags are read once when the view model is created; later changes to companyStorage
     * are not seen here.
     */
    private val continueOrdersDisabled = appPreferences.companyStorage.isContinueOrdersDisabled
    private val deliveryEnabled = appPreferences.companyStorage.isDeliveryEnabled
    private val pickupInPersonEnabled = appPreferences.companyStorage.isPickupInPersonEnabled

    // Returns the saved address only while its delivery area is still served and the address still exists.
    private suspend fun checkAddressAvailability(orderAddress: UiRepeatOrderDeliveryAddress?): SelectedDeliveryAddressData? {
        if (orderAddress == null) return null
        // If the company no longer lists the address's delivery area (including an empty area
        // list), no saved address is offered.
        val deliveryAreaIdList =
            appPreferences.companyStorage.deliveryAreas.map { it.deliveryAreaId }
        return if (deliveryAreaIdList.contains(orderAddress.deliveryAreaId)) {
            // An address that is no longer in the user's list gives null, and so does a failed
            // address fetch.
            getDeliveryAddressList().firstOrNull { it.userAddressId == orderAddress.userAddressId }
                .let { mapToUiRepeatOrderDeliveryAddress(it) }
        } else null
    }

    /**
     * Null in gives null out. Missing administrative-area, sub-locality and address-line parts
     * become empty strings, and the last field is always null.
     */
    private fun mapToUiRepeatOrderDeliveryAddress(address: UiDeliveryAddress?): SelectedDeliveryAddressData? {
        return if (address == null) null
        else SelectedDeliveryAddressData(
            apartmentNumber = address.apartmentNumber,
            buildingNumber = address.buildingNumber,
            city = address.city,
            country = address.country,
            defaultAddress = address.defaultAddress,
            deliveryHours = address.deliveryHours,
            floor = address.floor,
            gateCode = address.gateCode,
            note = address.note,
            placeOfDelivery = address.placeOfDelivery,
            postcode = address.postcode,
            staircase = address.staircase,
            staircaseCode = address.staircaseCode,
            street = address.street,
            userAddressId = address.userAddressId,
            orderForFridayAllowed = address.orderForFridayAllowed,
            orderForSaturdayAllowed = address.orderForSaturdayAllowed,
            orderForSundayAllowed = address.orderForSundayAllowed,
            deliveryDay = address.deliveryDay,
            deliveryAreaId = address.deliveryAreaId,
            deliveryAreaPlaceId = address.deliveryAreaPlaceId,
            deliveryHoursId = address.deliveryHourId,
            itemId = address.itemId,
            formattedAddress = address.formattedAddress,
            showStaircaseOnAddressForm = address.showStaircaseOnAddressForm,
            showFloorOnAddressForm = address.showFloorOnAddressForm,
            showStaircaseCodeOnAddressForm = address.showStaircaseCodeOnAddressForm,
            showGateCodeOnAddressForm = address.showGateCodeOnAddressForm,
            showNoteOnAddressForm = address.showNoteOnAddressForm,
            showPlaceOfDeliveryOnAddressForm = address.showPlaceOfDeliveryOnAddressForm,
            showDeliveryHoursOnAddressForm = address.showDeliveryHoursOnAddressForm,
            regionId = address.regionId,
            latitude = address.latitude,
            longitude = address.longitude,
            administrativeAreaLevel1 = address.administrativeAreaLevel1 ?: "",
            administrativeAreaLevel2 = address.administrativeAreaLevel2 ?: "",
            administrativeAreaLevel3 = address.administrativeAreaLevel3 ?: "",
            subLocality = address.subLocality ?: "",
            addressLine1 = address.addressLine1 ?: "",
            addressLine2 = address.addressLine2 ?: "",
            addressLine3 = address.addressLine3 ?: "",
            addressLine4 = address.addressLine4 ?: "",
            null
        )
    }

    /**
     * A failed fetch is treated as an empty list. filterIsInstance keeps only UiDeliveryAddress
     * entries from the delegates.
     */
    private suspend fun getDeliveryAddressList(): List<UiDeliveryAddress> =
        when (val result = chooseADeliveryAddressProvider.getDeliveryAddressList()) {
            is ChooseADeliveryAddressProvider.DeliveryAddressListResult.Error -> emptyList()
            is ChooseADeliveryAddressProvider.DeliveryAddressListResult.Success ->
                result.delegatesList.filterIsInstance<UiDeliveryAddress>()
        }

    /**
     * A failed fetch is treated as an empty list.
     */
    private suspend fun getPickupPointsList(): List<UiPickupPoint> =
        when (val result = selectPickupPointProvider.getPickupPoints()) {
            is SelectPickupPointProvider.PickupPointsResult.Error -> emptyList()
            is SelectPickupPointProvider.PickupPointsResult.Success -> result.uiPickupPointsList
        }


    private fun navigateToChooseDeliveryMethod(dietConfigFragmentArgs: DietConfigurationFragmentArgs) {
        viewModelScope.launch {
            logFirebaseEvent(FirebaseEvents.ORDER_DIET_SELECTED.value)
            val lastOrder = _state.value.lastOrder
            // The saved address is reused only when the last order was a delivery and delivery is
            // still enabled for the company; otherwise it stays null.
            val lastOrderAddress = if (lastOrder?.deliveryMethod != DeliveryMethod.DELIVERY ||
                !deliveryEnabled
            ) {
                null
            } else
                lastOrder.address

            // Same rule for pickup: the last pickup point is kept only if the last order was a
            // pickup and in-person pickup is still enabled.
            val lastOrderPickupPoint = if (lastOrder?.deliveryMethod != DeliveryMethod.PICKUP ||
                !pickupInPersonEnabled
            ) {
                null
            } else
                lastOrder.pickupPoint

            val chooseADeliveryAddressArgs = ChooseADeliveryAddressArgs(
                userAddressId = lastOrderAddress?.userAddressId,
                pickupPointId = lastOrderPickupPoint?.pickupPointId,
                deliveryMethodNavigationSource = DeliveryMethodNavigationSource.ORDER_DIET,
                datesOffsetDays = null,
                showExtras = null,
                showGifts = null,
                showsPoints = null,
                menuType = dietConfigFragmentArgs.menuType
            )

            val orderUiRepeatOrderDeliveryAddress = getSelectedDeliveryAddressData(lastOrderAddress)

            // The delivery method comes from the last order whenever one exists; the method from
            // the incoming args is used only when there is no last order.
            val updatedDietConfigurationFragmentArgs = dietConfigFragmentArgs.copy(
                data = orderUiRepeatOrderDeliveryAddress,
                deliveryMethod = lastOrder?.deliveryMethod
                    ?: dietConfigFragmentArgs.deliveryMethod,
                pickupPoint = lastOrderPickupPoint
            )
            // Both stores are updated before the event is sent, so they are already filled when
            // the navigation event is received.
            orderStore.updateDietConfigurationFragmentArgs(updatedDietConfigurationFragmentArgs)
            orderStore.updateChooseADeliveryAddressArgs(chooseADeliveryAddressArgs)

            _eventChannel.send(
                OrderEvent.NavigateToChooseDeliveryMethod(
                    chooseADeliveryAddressArgs,
                    continueOrdersDisabled
                )
            )
        }
    }

    fun isCustomerAppMenuAvailable(): Boolean =
        appPreferences.companyStorage.customerAppMenuAvailable

}
