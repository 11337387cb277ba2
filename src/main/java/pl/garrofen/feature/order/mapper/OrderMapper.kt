/*
 * Builds the repeat-order model from one page of the user's orders. The first order of the page
 * supplies the id, the delivery method and the pickup point. OrderDietMapper converts each of its
 * diets, and mapAddress copies its delivery address field by field. OrderDietMapper reads the
 * stored access token on every call, so whether a diet keeps its owner depends on the session at
 * the moment of mapping.
 */
package pl.garrofen.feature.order.mapper

import javax.inject.Inject
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper
import pl.garrofen.feature.common.orders.network.model.list.Diet
import pl.garrofen.feature.common.orders.network.model.list.NetworkOrdersResponse
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkUserAddress
import pl.garrofen.feature.order.ui.model.UiRepeatOrder
import pl.garrofen.feature.order.ui.model.UiRepeatOrderDeliveryAddress
import pl.garrofen.feature.order.ui.model.UiRepeatOrderDiet
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * Turns the first page of the user's orders into the order the "repeat last order" tile offers:
 * the newest one, or null when there is none.
 */
class OrderMapper @Inject constructor(
    private val dietMapper: OrderDietMapper
) : NetworkMapper<NetworkOrdersResponse, UiRepeatOrder?> {

    /**
     * Only the first element of content is read, and an empty page yields null. A missing address
     * stays null, and a missing delivery method becomes DELIVERY. The pickup point goes to
     * PickupPointMapper unchanged. For example, a first order with two diets and no address gives
     * a dietList of two entries and a null address.
     */
    override fun mapFromNetwork(response: NetworkOrdersResponse): UiRepeatOrder? =
        response.content.firstOrNull()?.let { order ->
            UiRepeatOrder(
                orderId = order.orderId,
                dietList = order.diets.map(dietMapper::mapFromNetwork),
                address = order.userAddress?.let(::mapAddress),
                pickupPoint = PickupPointMapper.mapToUiPickupPoint(order.pickupPoint),
                deliveryMethod = order.deliveryMethod ?: DeliveryMethod.DELIVERY
            )
        }

    /**
     * Missing texts become empty strings, and defaultAddress is true only when the server sent
     * true. Ids, coordinates, cost, the weekend flags, the delivery-hour data, the administrative
     * areas and addressLine1 to addressLine4 are copied as they are, so they keep the nullability
     * of the network model.
     */
    private fun mapAddress(address: NetworkUserAddress) = UiRepeatOrderDeliveryAddress(
        apartmentNumber = address.apartmentNumber.orEmpty(),
        buildingNumber = address.buildingNumber.orEmpty(),
        city = address.city.orEmpty(),
        country = address.country.orEmpty(),
        defaultAddress = address.defaultAddress == true,
        deliveryHours = address.deliveryHours.orEmpty(),
        floor = address.floor.orEmpty(),
        gateCode = address.gateCode.orEmpty(),
        note = address.note.orEmpty(),
        placeOfDelivery = address.placeOfDelivery,
        postcode = address.postcode.orEmpty(),
        staircase = address.staircase.orEmpty(),
        staircaseCode = address.staircaseCode.orEmpty(),
        street = address.street.orEmpty(),
        userAddressId = address.userAddressId,
        deliveryCost = address.deliveryCost,
        orderForFridayAllowed = address.orderForFridayAllowed,
        orderForSaturdayAllowed = address.orderForSaturdayAllowed,
        orderForSundayAllowed = address.orderForSundayAllowed,
        deliveryAreaId = address.deliveryAreaId,
        deliveryAreaPlaceId = address.deliveryAreaPlaceId,
        deliveryHourId = address.deliveryHourId,
        deliveryHoursList = address.deliveryHoursList,
        deliveryDay = address.deliveryDay,
        administrativeAreaLevel1 = address.administrativeAreaLevel1,
        administrativeAreaLevel2 = address.administrativeAreaLevel2,
        administrativeAreaLevel3 = address.administrativeAreaLevel3,
        subLocality = address.subLocality,
        addressLine1 = address.addressLine1,
        addressLine2 = address.addressLine2,
        addressLine3 = address.addressLine3,
        addressLine4 = address.addressLine4,
        formattedAddress = address.formattedAddress.orEmpty(),
        regionId = address.regionId,
        latitude = address.latitude,
        longitude = address.longitude
    )

    /**
     * One diet of the order. Its owner is carried only for guests' orders, since a signed-in user
     * orders for the owners of their own account.
     */
    class OrderDietMapper @Inject constructor(
        private val appPreferences: AppPreferences
    ) : NetworkMapper<Diet, UiRepeatOrderDiet> {

        // The meal mapper is created directly rather than injected. One instance converts the
        // variant meals of every diet this mapper handles.
        private val mealMapper = DietVariantMealUiMapper()

        // Each addition becomes a pair of additionId and multiplier, and the multiplier and the
        // calories are converted to Long. The owner is always built, then dropped by takeIf
        // whenever an access token is stored. Its exclusion and exclusion groups are always null,
        // and only the exclusion price per day is kept. For example, a guest's diet with additions
        // whose multipliers are 1 and 3 gives [(firstId, 1L), (secondId, 3L)] and a non-null
        // dietOwner. With a token, dietOwner is null.
        override fun mapFromNetwork(response: Diet) = UiRepeatOrderDiet(
            dietId = response.dietId,
            dietVariantId = response.dietVariantId,
            dietCaloricVariantId = response.dietCaloricVariantId,
            orderDietId = response.orderDietId,
            additionIdsAndMultipliers = response.additions.map { it.additionId to it.multiplier.toLong() },
            dietName = response.dietName,
            dietDescription = response.dietDescription.orEmpty(),
            dietVariantName = response.dietVariantName,
            calories = response.calories.toLong(),
            caloriesDisplayName = response.caloriesDisplayName.orEmpty(),
            mealsSelectionEnabled = response.mealsSelectionEnabled,
            menuSelectionEnabled = response.menuSelectionEnabled,
            dietVariantMeals = response.dietVariantMeals.map(mealMapper::mapFromNetwork),
            dietOwner = UiDietOwner(
                id = response.personId,
                name = response.name,
                exclusion = null,
                exclusionPricePerDay = response.exclusionPricePerDay,
                exclusionGroups = null
            ).takeIf { appPreferences.accessToken == null },
            orderPeriodId = response.orderPeriodId,
            pricingModel = response.pricingModel,
            mealNames = response.mealNames.orEmpty(),
            meals = response.meals.orEmpty(),
            menuType = response.menuType
        )
    }
}
