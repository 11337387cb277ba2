package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import kotlinx.coroutines.channels.Channel
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.defaultPriceScale

class DeliveryAddressDetailsViewModel(
    private val chooseDeliveryAddressStore: ChooseDeliveryAddressStore,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val chooseADeliveryAddressHelper: ChooseADeliveryAddressHelper,
    private val alaCarteProvider: AlaCarteProvider,
    private val hasSession: Boolean,
    private val defaultCompanyDeliveryAreaId: Long?,
) : ViewModel() {

    /**
     * A rendezvous channel, so each send suspends until a collector takes the event.
     */
    private val eventChannel = Channel<DeliveryAddressDetailsEvent>()

    /**
     * Returns a new list in the same order. Only items whose orderDietId equals the given one get
     * a new owner, and a null orderDietId matches items whose own id is null.
     */
    private fun List<ShoppingCartData>.updateDietOwner(
        address: SelectedDeliveryAddressData,
        orderDietId: Long?
    ): List<ShoppingCartData> {
        val newShoppingCart = mutableListOf<ShoppingCartData>()
        forEach {
            var shoppingCartItem = it
            if (it.orderDietId == orderDietId) {
                // The replacement owner keeps the old exclusions and exclusion groups but has
                // numericId -1 and a zero discount. With no userData the full name is a single
                // space, and with only a first name it ends in a trailing space.
                shoppingCartItem = it.copy(
                    dietOwner = UiDietOwner(
                        numericId = -1L,
                        fullName = (address.userData?.firstName ?: "") +
                                " " + (address.userData?.lastName ?: ""),
                        exclusion = it.dietOwner?.exclusion.orEmpty(),
                        discount = BigDecimal.ZERO.defaultPriceScale(),
                        exclusionGroups = it.dietOwner?.exclusionGroups ?: emptyList(),
                    )
                )
            }
            newShoppingCart.add(shoppingCartItem)
        }
        return newShoppingCart
    }

    /**
     * A null cart gives null and an empty cart gives an empty list. Any failed lookup sends
     * exactly one error event and returns null, so the caller never gets a partly recalculated
     * cart.
     */
    private suspend fun updateShoppingCartData(
        shoppingCart: List<ShoppingCartData>?,
        address: SelectedDeliveryAddressData
    ): List<ShoppingCartData>? {
        if (shoppingCart == null) return null
        val newShoppingCart = mutableListOf<ShoppingCartData>()
        shoppingCart.forEach {
            // Caloric variants are fetched for every item before branching, because both the à la
            // carte and the regular recalculation need them for the new area.
            val newCaloricVariants = getDietVariantsList(it.dietId, address)
            when (newCaloricVariants) {
                is DietConfigurationProvider.CaloricVariantsListResult.Error -> {
                    eventChannel.send(DeliveryAddressDetailsEvent.MakeError(newCaloricVariants.exception))
                    return null
                }
                is DietConfigurationProvider.CaloricVariantsListResult.Success -> {
                    // À la carte items are repriced from per-dish area prices. Other menu types
                    // use the diet's discounts and additions instead.
                    val newShoppingCartData = if (it.menuType == "ALA_CARTE") {
                        // RECALCULATE ALACARTE
                        val selectedDishesScheduleIds = it.alaCarteSelectedMeals
                            .flatMap { selectedMeal ->
                                selectedMeal.selectedMeals.map { meal -> meal.portionSize.dishScheduleId }
                            }
                            .distinct()
                        // Prices of the selected dishes in the delivery area
                        when (val newProducts = alaCarteProvider.getAlaCarteAreaPrices(
                            deliveryAreaId = address.deliveryAreaId,
                            dishesIds = selectedDishesScheduleIds
                        )) {
                            is AlaCarteProvider.AlaCarteAreaPricesResult.Success -> {
                                // Pricing always assumes home delivery here. The lookups pass no
                                // company delivery area and isPickUp false to match.
                                chooseADeliveryAddressHelper.recalculateAlaCartePrices(
                                    shoppingCartData = it,
                                    deliveryMethod = DeliveryMethod.DELIVERY,
                                    alaCarteDeliveryDishPrices = newProducts.data,
                                    dietVariantsList = newCaloricVariants.data
                                )
                            }
                            is AlaCarteProvider.AlaCarteAreaPricesResult.Error -> {
                                eventChannel.send(
                                    DeliveryAddressDetailsEvent.MakeError(
                                        newProducts.exception
                                    )
                                )
                                return null
                            }
                        }
                    } else {
                        when (val newDiscountsAndAdditions = getDiscountsAndAdditions(it, address)) {
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.Success -> {
                                chooseADeliveryAddressHelper.recalculatePrices(
                                    shoppingCartData = it,
                                    discountsAndAdditions = newDiscountsAndAdditions.data,
                                    dietVariantsList = newCaloricVariants.data,
                                    deliveryMethod = DeliveryMethod.DELIVERY,
                                )
                            }
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.Error -> {
                                eventChannel.send(DeliveryAddressDetailsEvent.MakeError(newDiscountsAndAdditions.exception))
                                return null
                            }
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.DeliveryAreaError -> {
                                // A delivery-area failure carries a string resource rather than an
                                // exception, so it uses a different event type.
                                eventChannel.send(DeliveryAddressDetailsEvent.MakeErrorStringRes(newDiscountsAndAdditions.message))
                                return null
                            }
                        }
                    }
                    // Items are added in cart order. The list is only returned once every item has
                    // succeeded.
                    newShoppingCart.add(newShoppingCartData)
                }
            }
        }
        return newShoppingCart
    }

    private suspend fun getDiscountsAndAdditions(
        shoppingCartData: ShoppingCartData,
        address: SelectedDeliveryAddressData,
    ) = dietConfigurationProvider.getDiscountsAndAdditions(
        dietId = shoppingCartData.dietId,
        dietVariantId = shoppingCartData.dietVariantId,
        dietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
        deliveryAreaId = address.deliveryAreaId,
        companyDeliveryAreaId = null,
        deliveryMethod = DeliveryMethod.DELIVERY,
        orderPeriodId = shoppingCartData.orderPeriodId,
        isPickUp = false,
        defaultCompanyDeliveryAreaId = defaultCompanyDeliveryAreaId,
    )

    private suspend fun getDietVariantsList(
        dietId: Long,
        address: SelectedDeliveryAddressData
    ) = dietConfigurationProvider.getCaloricVariantsList(
        DataQuery(
            dietId = dietId,
            deliveryAreaId = address.deliveryAreaId,
            companyDeliveryAreaId = null,
        )
    )

    fun setupInfoDeliveryAddress(detailsLayoutVisible: Boolean) {
        // Layout is visible, so we want to close the info and vice versa
        if (hasSession()) return
        // The flag is the inverse of the details layout's visibility.
        chooseDeliveryAddressStore.setIsTopInfoDeliveryAddressVisible(!detailsLayoutVisible)
    }
}
