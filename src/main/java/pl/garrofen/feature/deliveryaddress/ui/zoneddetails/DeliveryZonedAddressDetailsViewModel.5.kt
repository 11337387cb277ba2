package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.defaultPriceScale

class DeliveryZonedAddressDetailsViewModel(
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val chooseADeliveryAddressHelper: ChooseADeliveryAddressHelper,
    private val alaCarteProvider: AlaCarteProvider,
    private val defaultCompanyDeliveryAreaId: Long?,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The channel is created with no buffer, so send suspends until a collector receives the
     * event. A price update reporting an error waits for it to be consumed.
     */
    private val eventChannel = Channel<DeliveryZonedAddressDetailsEvent>()

    /**
     * This stays null until an address area has been validated. It is the second source for area
     * ids.
     */
    private val addressValidation = MutableStateFlow<UiDeliveryZonedAddressArea?>(null)

    private suspend fun updateShoppingCartData(
        shoppingCart: List<ShoppingCartData>?,
        address: SelectedDeliveryAddressData
    ): List<ShoppingCartData>? {
        // A null cart gives null, with no event sent and no lookup made.
        shoppingCart ?: return null

        // Each item is priced against the new address's delivery area. The result keeps the cart's
        // order and size, or is null if any lookup fails.
        return shoppingCart.map { cartData ->
            val dietId = cartData.dietId
            when (val result = getDietVariantsList(dietId, address)) {
                is DietConfigurationProvider.CaloricVariantsListResult.Error -> {
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.MakeError(result.exception))
                    // This return leaves updateShoppingCartData, not just the map lambda, so one
                    // failing item drops the whole recalculated cart. Only this first error is
                    // reported.
                    return null
                }

                is DietConfigurationProvider.CaloricVariantsListResult.Success -> {
                    val cartDataVariants = result.data

                    // The pricing path depends on this exact menu type string. A la carte items
                    // use per-area dish prices, and every other item uses discounts and additions.
                    if (cartData.menuType == "ALA_CARTE") {
                        // Ala Carte case
                        val dishScheduleIds = cartData.alaCarteSelectedMeals
                            .flatMap { it.selectedMeals }
                            .map { it.portionSize.dishScheduleId }
                            .distinct()

                        val priceResult = alaCarteProvider.getAlaCarteAreaPrices(
                            areaId = address.deliveryAreaId,
                            dishScheduleIds = dishScheduleIds
                        )

                        val priceModel = when (priceResult) {
                            is AlaCarteProvider.AlaCarteAreaPricesResult.Success -> priceResult.data
                            is AlaCarteProvider.AlaCarteAreaPricesResult.Error -> {
                                eventChannel.send(DeliveryZonedAddressDetailsEvent.MakeError(priceResult.exception))
                                return null
                            }
                        }

                        chooseADeliveryAddressHelper.recalculateAlaCartePrices(
                            cartData = cartData,
                            orderDeliveryMethod = DeliveryMethod.DELIVERY,
                            ingredientPrices = priceModel,
                            cartDataVariants = cartDataVariants
                        )
                    } else {
                        // Regular case
                        val discountsResult = getDiscountsAndAdditions(cartData, address)
                        val discountsAndAdditions = when (discountsResult) {
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.Success ->
                                discountsResult.data

                            is DietConfigurationProvider.DiscountsAndAdditionsResult.Error -> {
                                eventChannel.send(DeliveryZonedAddressDetailsEvent.MakeError(discountsResult.exception))
                                return null
                            }

                            is DietConfigurationProvider.DiscountsAndAdditionsResult.DeliveryAreaError -> {
                                // Delivery area problems carry a string resource message rather
                                // than an exception, so they get their own event type.
                                eventChannel.send(DeliveryZonedAddressDetailsEvent.MakeErrorStringRes(discountsResult.message))
                                return null
                            }
                        }

                        chooseADeliveryAddressHelper.recalculatePrices(
                            cartData = cartData,
                            discountsAndAdditions = discountsAndAdditions,
                            cartDataVariants = cartDataVariants,
                            orderDeliveryMethod = DeliveryMethod.DELIVERY
                        )
                    }
                }
            }
        }
    }

    /**
     * The query is always for home delivery with no delivery place and non-public prices. The
     * company area is the one fixed at construction.
     */
    private suspend fun getDiscountsAndAdditions(
        shoppingCartData: ShoppingCartData,
        address: SelectedDeliveryAddressData
    ): DietConfigurationProvider.DiscountsAndAdditionsResult {
        return dietConfigurationProvider.getDiscountsAndAdditions(
            dietId = shoppingCartData.dietId,
            variantId = shoppingCartData.dietVariantId,
            caloricsVariantId = shoppingCartData.dietCaloricVariantId,
            deliveryAreaId = address.deliveryAreaId,
            deliveryPlaceId = null,
            deliveryMethod = DeliveryMethod.DELIVERY,
            orderPeriodId = shoppingCartData.orderPeriodId,
            isPublicPrice = false,
            companyDeliveryAreaId = defaultCompanyDeliveryAreaId
        )
    }

    /**
     * Only the item whose orderDietId matches gets a new owner. A null orderDietId changes
     * nothing.
     */
    private fun updateDietOwner(
        shoppingCart: List<ShoppingCartData>,
        address: SelectedDeliveryAddressData,
        orderDietId: Long?
    ): List<ShoppingCartData> {
        return shoppingCart.map { cartData ->
            if (orderDietId != null && cartData.orderDietId == orderDietId) {
                // With no userData the owner name is a single space. Exclusions are carried over
                // from the previous owner, while the owner id becomes -1 and the meal count zero.
                cartData.copy(
                    dietOwner = UiDietOwner(
                        orderDietId = -1,
                        ownerName = "${address.userData?.firstName.orEmpty()} ${address.userData?.lastName.orEmpty()}",
                        exclusion = cartData.dietOwner?.exclusion.orEmpty(),
                        userMealCount = BigDecimal.ZERO.defaultPriceScale(),
                        exclusionGroups = cartData.dietOwner?.exclusionGroups.orEmpty()
                    )
                )
            } else {
                cartData
            }
        }
    }

    private suspend fun getDietVariantsList(
        dietId: Long,
        address: SelectedDeliveryAddressData
    ): DietConfigurationProvider.CaloricVariantsListResult {
        val dataQuery = DataQuery(
            dietId = dietId,
            deliveryAreaId = address.deliveryAreaId,
            deliveryPlaceId = null
        )
        return dietConfigurationProvider.getCaloricVariantsList(dataQuery)
    }

    /**
     * The sources are tried in this order: marker position, then validated area, and when editing,
     * the address being edited. Only adding mode can give null, when neither a marker nor a
     * validation exists yet.
     */
    private fun getDeliveryAreaIds(): Pair<Long, Long?>? {
        return when (val mode = _uiState.value.mode) {
            is DeliveryZonedAddressDetailsMode.Adding -> {
                // Adding mode: dwa poziomy fallbacku
                // 1. markerPositionData
                val fromMarker = uiState.value.markerPositionData?.let { marker ->
                    marker.deliveryAreaId to marker.deliveryAreaPlaceId
                }
                if (fromMarker != null) return fromMarker

                // 2. addressValidation
                val fromValidation = addressValidation.value?.let { validation ->
                    validation.deliveryAreaId to validation.deliveryAreaPlaceId
                }
                if (fromValidation != null) return fromValidation

                // Brak danych
                null
            }

            is DeliveryZonedAddressDetailsMode.Editing -> {
                // Editing mode: trzy poziomy fallbacku
                // 1. markerPositionData
                val fromMarker = uiState.value.markerPositionData?.let { marker ->
                    marker.deliveryAreaId to marker.deliveryAreaPlaceId
                }
                if (fromMarker != null) return fromMarker

                // 2. addressValidation
                val fromValidation = addressValidation.value?.let { validation ->
                    validation.deliveryAreaId to validation.deliveryAreaPlaceId
                }
                if (fromValidation != null) return fromValidation

                // 3. Dane z obiektu adresu z modelu
                mode.address.areaId to mode.address.areaPlaceId
            }
        }
    }
}
