package pl.garrofen.feature.order.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.order.ui.model.UiDietCategory
import pl.garrofen.feature.order.ui.model.UiRepeatOrder
import pl.garrofen.feature.order.ui.model.UiRepeatOrderDeliveryAddress
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItems
import pl.garrofen.feature.sharedpreferences.AppPreferences

class OrderViewModel(
    private val orderProvider: OrderProvider,
    private val orderStore: OrderStore,
    private val appPreferences: AppPreferences
) : ViewModel() {

    /**
     * A buffered channel queues events until the screen collects them. Each event is received only
     * once.
     */
    private val _eventChannel = Channel<OrderEvent>(Channel.BUFFERED)

    private val continueOrdersDisabled: Boolean = false

    private fun OrderState.mapStateToUi(): UiOrderState {
        // A category is marked selected only when its id equals selectedDietCategoryId. If no id
        // matches, no category is selected.
        return UiOrderState(
            isProgressBarVisible,
            errorViewMessage,
            lastOrder,
            dietCategories.map { category ->
                UiDietCategory(
                    category.categoryId,
                    category.name.orEmpty(),
                    category.categoryId == selectedDietCategoryId
                )
            },
            dietsList,
            dietsInShoppingCart,
            promotionsList,
            viewMode
        )
    }

    private fun getSelectedDeliveryAddressData(
        lastOrderAddress: UiRepeatOrderDeliveryAddress?
    ): SelectedDeliveryAddressData? {
        // A last order without an address gives null address data to the configuration args.
        if (lastOrderAddress == null) return null
        // The form visibility flags come from the company settings, not from the repeated order.
        val companyStorage = appPreferences.companyStorage
        return SelectedDeliveryAddressData(
            lastOrderAddress.apartmentNumber,
            lastOrderAddress.buildingNumber,
            lastOrderAddress.city,
            lastOrderAddress.country,
            lastOrderAddress.defaultAddress,
            lastOrderAddress.deliveryHours,
            lastOrderAddress.floor,
            lastOrderAddress.gateCode,
            lastOrderAddress.note,
            lastOrderAddress.placeOfDelivery,
            lastOrderAddress.postcode,
            lastOrderAddress.staircase,
            lastOrderAddress.staircaseCode,
            lastOrderAddress.street,
            lastOrderAddress.userAddressId,
            lastOrderAddress.orderForFridayAllowed,
            lastOrderAddress.orderForSaturdayAllowed,
            lastOrderAddress.orderForSundayAllowed,
            lastOrderAddress.deliveryDay,
            lastOrderAddress.deliveryAreaId,
            lastOrderAddress.deliveryAreaPlaceId,
            lastOrderAddress.deliveryHourId,
            0L,
            lastOrderAddress.formattedAddress,
            companyStorage.showStaircaseOnAddressForm,
            companyStorage.showFloorOnAddressForm,
            companyStorage.showStaircaseCodeOnAddressForm,
            companyStorage.showGateCodeOnAddressForm,
            companyStorage.showNoteOnAddressForm,
            companyStorage.showPlaceOfDeliveryOnAddressForm,
            companyStorage.showDeliveryHoursOnAddressForm,
            lastOrderAddress.regionId,
            lastOrderAddress.latitude,
            lastOrderAddress.longitude,
            lastOrderAddress.administrativeAreaLevel1.orEmpty(),
            lastOrderAddress.administrativeAreaLevel2.orEmpty(),
            lastOrderAddress.administrativeAreaLevel3.orEmpty(),
            lastOrderAddress.subLocality.orEmpty(),
            lastOrderAddress.addressLine1.orEmpty(),
            lastOrderAddress.addressLine2.orEmpty(),
            lastOrderAddress.addressLine3.orEmpty(),
            lastOrderAddress.addressLine4.orEmpty(),
            null
        )
    }


    private fun getDietConfigurationFragmentArgs(
        repeatOrderData: UiRepeatOrder,
        orderDetailsResult: UiOrderDetailsItems
    ): DietConfigurationFragmentArgs? {

        // Only the first diet of the repeated order is carried over. An order with no diets gives
        // null, and then nothing is stored or sent.
        val diet = repeatOrderData.dietList.firstOrNull() ?: return null
        // The order details item of the same diet supplies the image
        val orderDetailsDiet =
            orderDetailsResult.uiItems.filterIsInstance<UiDietData>()
                .find { it.orderDietId == diet.orderDietId }
        // The last entry of squareSizes is passed with the square image. Without a matching
        // details item both values are null, and a null URL becomes an empty string in the args.
        val dietImageURL = ImageManager.mapSquareImageURL(
            orderDetailsDiet?.image?.squareImage,
            orderDetailsDiet?.image?.squareSizes?.lastOrNull()
        )

        return DietConfigurationFragmentArgs(
            diet.dietId,
            diet.dietVariantId,
            diet.dietCaloricVariantId,
            diet.orderDietId,
            null,
            diet.orderPeriodId,
            diet.dietVariantMeals.map { it.dietVariantMealId to it.numberOfDishes },
            diet.additionIdsAndMultipliers,
            diet.dietName,
            diet.dietDescription,
            dietImageURL.orEmpty(),
            false,
            OrderPath.RETRY_ORDER,
            getSelectedDeliveryAddressData(repeatOrderData.address),
            listOf(),
            repeatOrderData.deliveryMethod,
            repeatOrderData.pickupPoint,
            diet.dietOwner,
            diet.menuType
        )
    }

    private fun navigateToDietConfigurationFragment(
        lastOrder: UiRepeatOrder,
        orderDetailsResult: UiOrderDetailsItems
    ) {
        // Running in viewModelScope cancels a pending navigation when the ViewModel is cleared.
        viewModelScope.launch {
            val dietConfigurationFragmentArgs = getDietConfigurationFragmentArgs(
                lastOrder,
                orderDetailsResult
            ) ?: return@launch
            // The args are stored before the event is sent, so the store already holds them when
            // the navigation event is received.
            orderStore.updateDietConfigurationFragmentArgs(dietConfigurationFragmentArgs)
            // A menuType of "ALA_CARTE" opens the à la carte selection; every other value opens
            // the standard diet configuration.
            when (dietConfigurationFragmentArgs.menuType) {
                "ALA_CARTE" -> _eventChannel.send(
                    OrderEvent.NavigateToAlaCarteSelection(
                        dietConfigurationFragmentArgs,
                        continueOrdersDisabled
                    )
                )

                else -> _eventChannel.send(
                    OrderEvent.NavigateToDietConfiguration(
                        dietConfigurationFragmentArgs,
                        continueOrdersDisabled
                    )
                )
            }
        }
    }

    override fun onCleared() {
        // The provider is disposed together with this ViewModel.
        orderProvider.dispose()
    }

}
