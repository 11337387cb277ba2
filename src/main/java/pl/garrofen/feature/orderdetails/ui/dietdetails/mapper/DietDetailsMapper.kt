/*
 * Turns an order-details response into what the calendar screen of one of its diets needs. mapToUi
 * finds the diet and builds its UiDietData through mapDiet, which maps each day with mapDay. It
 * also builds one UiAddressAndAdditions per day, taking the address from mapDayAddress and the
 * pickup point from PickupPointMapper, and takes the order-level address from mapOrderAddress.
 * Missing network strings become empty strings, a missing delivery cost becomes zero and a missing
 * delivery method becomes DELIVERY. The address-form flags are read from
 * appPreferences.companyStorage on every call, and the class keeps nothing between calls.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.mapper

import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.base.ui.adapter.delegates.dayaddress.UiDayAddress
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryOrderDay
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDay
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDiet
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkOrderDetails
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsProvider
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiAddressAndAdditions
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper.mapToUiDayPickupPoint
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiAdditionData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDayData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FormatAddressHelper

/**
 * Maps an order to the calendar of one of its diets: the diet, each of its days with the day's
 * address (or pickup point) and additions, and the order's price, address and pickup point.
 * The days' order period length and the delivery weekdays are left for the provider to fill in.
 */
class DietDetailsMapper @Inject constructor(
    private val appPreferences: AppPreferences,
    private val dietVariantMealUiMapper: DietVariantMealUiMapper,
) {

    /**
     * Each day's position in networkDiet.days is used as its id and also passed as the index to
     * its address and pickup point. For example, the third day gets id 2 in all three objects. The
     * order's price, address, delivery method and pickup point are taken from the whole response,
     * not from the diet.
     */
    fun mapToUi(response: NetworkOrderDetails, orderDietId: Long, orderId: Long): DietDetailsProvider.DietAndUi {
        // first throws NoSuchElementException when no diet of the response has this orderDietId.
        // If several diets match, the earliest one is used.
        val networkDiet = response.diets.first { it.orderDietId == orderDietId }
        // A diet counts as a subscription only when it has a subscriptionId. Subscription details
        // whose id is null count as no subscription. The flag is passed to every day's address and
        // pickup point.
        val isSubscription = networkDiet.subscriptionDetails?.subscriptionId != null
        // Each day gets both an address and a pickup point whatever its method. A day without a
        // delivery method becomes DELIVERY, which makes the page view model show the address
        // rather than the pickup point.
        return DietDetailsProvider.DietAndUi(
            dietData = mapDiet(response, networkDiet, orderId),
            addressAndAdditionsList = networkDiet.days.mapIndexed { index, day ->
                UiAddressAndAdditions(
                    id = index,
                    day = day.day,
                    dayAsString = day.dayAsString,
                    orderDayId = day.orderDayId,
                    address = mapDayAddress(index, day, isSubscription),
                    availableForAddressChange = day.availableForAddressChange,
                    availableForCancel = day.availableForCancel,
                    dietName = day.dietName.orEmpty(),
                    dietVariantName = day.dietVariantName.orEmpty(),
                    calories = day.calories,
                    caloriesDisplayName = day.caloriesDisplayName.orEmpty(),
                    additions = day.additionsDisplayName.orEmpty(),
                    deliveryMethod = day.deliveryMethod ?: DeliveryMethod.DELIVERY,
                    pickupPoint = PickupPointMapper.mapToUiPickupPoint(day.pickupPoint).mapToUiDayPickupPoint(
                        index = index,
                        availableForAddressChange = day.availableForAddressChange,
                        availableForCancel = day.availableForCancel,
                        isSubscription = isSubscription,
                        menuType = day.menuType,
                        numberOfOrderPeriodDays = null
                    ),
                    menuType = day.menuType,
                )
            },
            deliveryDaysOfWeek = emptyList(),
            orderPrice = response.price,
            orderAddress = mapOrderAddress(response),
            deliveryMethod = response.deliveryMethod,
            orderPickupPoint = PickupPointMapper.mapToUiPickupPoint(response.pickupPoint),
        )
    }

    /**
     * Reads the diet-level fields from the diet and the order-level ones (address-change and
     * cancel dates, order and payment state, company order id, delivery area) from the response,
     * so every diet of one order shares them.
     */
    private fun mapDiet(response: NetworkOrderDetails, diet: NetworkDiet, orderId: Long): UiDietData {
        val additions = diet.additions.map {
            // Every addition is given the diet's day count. With a 10-day diet, each
            // UiAdditionData gets 10 next to its own multiplier. toInt keeps only the low 32 bits
            // of the addition id, so an id above Int.MAX_VALUE wraps.
            UiAdditionData(it.additionId.toInt(), it.additionId, it.name, it.price, diet.days.size, it.multiplier, it.type)
        }
        // itemId is always 0 and numberOfDays is the length of the days list, not the span between
        // the two dates. additionIdsAndMultipliers is derived from the mapped additions, so it
        // keeps their order.
        return UiDietData(
            itemId = 0,
            orderId = orderId,
            orderDietId = diet.orderDietId,
            dietName = diet.dietName,
            dietDescription = diet.dietDescription.orEmpty(),
            dietVariantName = diet.dietVariantName,
            calories = diet.calories,
            dateFromAsString = diet.dateFromAsString,
            dateToAsString = diet.dateToAsString,
            caloriesDisplayName = diet.caloriesDisplayName.orEmpty(),
            numberOfDays = diet.days.size,
            price = diet.price,
            pricePerDay = diet.pricePerDay,
            additions = additions,
            image = diet.image,
            dietId = diet.dietId,
            dietVariantId = diet.dietVariantId,
            dietCaloricVariantId = diet.dietCaloricVariantId,
            additionIdsAndMultipliers = additions.map { it.additionId to it.multiplier },
            days = diet.days.map(::mapDay),
            mealsSelectionEnabled = diet.mealsSelectionEnabled,
            menuSelectionEnabled = diet.menuSelectionEnabled,
            dietVariantMeals = diet.dietVariantMeals.map(dietVariantMealUiMapper::mapFromNetwork),
            dietOwnerId = diet.personId,
            dietOwnerName = diet.name,
            exclusionPrice = diet.exclusionPrice,
            exclusionPricePerDay = diet.exclusionPricePerDay,
            orderPeriodId = diet.orderPeriodId,
            firstAvailableDateForAddressChange = response.firstAvailableDateForAddressChange,
            firstAvailableDateForDeliveryCancel = response.firstAvailableDateForDeliveryCancel,
            pricingModel = diet.pricingModel,
            mealNames = diet.mealNames.orEmpty(),
            meals = diet.meals.orEmpty(),
            subscriptionDetails = diet.subscriptionDetails,
            orderState = response.orderState,
            paymentState = response.paymentState,
            companyOrderId = response.companyOrderId,
            deliveryDays = diet.deliveryDays.orEmpty().mapNotNull { delivery ->
                DeliveryListEntry(
                    deliveryNumber = delivery.deliveryNumber.orEmpty(),
                    deliveryDate = delivery.deliveryDate.orEmpty(),
                    deliveryDaysCount = delivery.deliveryDatesCount ?: 0,
                    menuDate = delivery.menuDate.orEmpty(),
                    orderDayId = delivery.orderDayId ?: return@mapNotNull null,
                    deliveryOrderDays = delivery.deliveryOrderDays.orEmpty().map {
                        // Order days are copied field by field with no defaults. Named arguments
                        // run in the order written, so a delivery without an orderDayId leaves
                        // mapNotNull before this list is built and is dropped. Its other missing
                        // fields become empty strings or 0 instead.
                        DeliveryOrderDay(
                            orderDayNumber = it.orderDayNumber,
                            orderDayDate = it.orderDayDate,
                            dayOfWeek = it.dayOfWeek,
                            menuDate = it.menuDate,
                            orderDayId = it.orderDayId,
                        )
                    }
                )
            },
            deliveryAreaId = response.deliveryAreaId,
            menuType = diet.menuType,
        )
    }

    /**
     * Copies the same address fields as mapDayAddress, with these differences: deliveryHours is
     * defaulted to empty here but passed through there, and this version adds the day's additions,
     * its delivery method (DELIVERY when missing) and its pickup point without a day index.
     */
    private fun mapDay(day: NetworkDay) = UiDayData(
        apartmentNumber = day.apartmentNumber.orEmpty(),
        availableForAddressChange = day.availableForAddressChange,
        availableForCancel = day.availableForCancel,
        buildingNumber = day.buildingNumber.orEmpty(),
        calories = day.calories,
        caloriesDisplayName = day.caloriesDisplayName.orEmpty(),
        city = day.city.orEmpty(),
        country = day.country.orEmpty(),
        day = day.day,
        dayAsString = day.dayAsString,
        defaultAddress = day.defaultAddress,
        deliveryAreaId = day.deliveryAreaId,
        deliveryAreaPlaceId = day.deliveryAreaPlaceId,
        deliveryCost = day.deliveryCost ?: BigDecimal.ZERO,
        deliveryDay = day.deliveryDay,
        deliveryHourId = day.deliveryHourId,
        deliveryHours = day.deliveryHours.orEmpty(),
        deliveryHoursList = day.deliveryHoursList.orEmpty().map {
            // Each delivery hour is copied as it is. A missing list gives no hours rather than
            // null.
            UiDeliveryHour(it.deliveryHourId, it.deliveryHours, it.deliveryDay)
        },
        dietId = day.dietId,
        dietName = day.dietName.orEmpty(),
        dietVariantCaloriesId = day.dietVariantCaloriesId,
        dietVariantId = day.dietVariantId,
        dietVariantName = day.dietVariantName.orEmpty(),
        floor = day.floor.orEmpty(),
        gateCode = day.gateCode.orEmpty(),
        note = day.note.orEmpty(),
        orderDayId = day.orderDayId,
        placeOfDelivery = day.placeOfDelivery,
        postcode = day.postcode.orEmpty(),
        staircase = day.staircase.orEmpty(),
        staircaseCode = day.staircaseCode.orEmpty(),
        state = day.state,
        street = day.street.orEmpty(),
        userAddressId = day.userAddressId,
        additions = day.additionsDisplayName.orEmpty(),
        formattedAddress = FormatAddressHelper.reformatAddress(day.formattedAddress),
        deliveryMethod = day.deliveryMethod ?: DeliveryMethod.DELIVERY,
        pickupPoint = PickupPointMapper.mapToUiPickupPoint(day.pickupPoint),
    )

    /**
     * The show…OnAddressForm flags come from companyStorage, read once per day, so every day of
     * one mapping shows the same form fields. numberOfOrderPeriodDays is always null here.
     */
    private fun mapDayAddress(index: Int, day: NetworkDay, isSubscription: Boolean) = with(appPreferences.companyStorage) {
        UiDayAddress(
            id = index,
            apartmentNumber = day.apartmentNumber.orEmpty(),
            availableForAddressChange = day.availableForAddressChange,
            availableForCancel = day.availableForCancel,
            buildingNumber = day.buildingNumber.orEmpty(),
            calories = day.calories,
            city = day.city.orEmpty(),
            country = day.country.orEmpty(),
            defaultAddress = day.defaultAddress,
            deliveryAreaId = day.deliveryAreaId,
            deliveryAreaPlaceId = day.deliveryAreaPlaceId,
            deliveryCost = day.deliveryCost ?: BigDecimal.ZERO,
            deliveryDay = day.deliveryDay,
            deliveryHourId = day.deliveryHourId,
            deliveryHours = day.deliveryHours,
            deliveryHoursList = day.deliveryHoursList.orEmpty().map {
                UiDeliveryHour(it.deliveryHourId, it.deliveryHours, it.deliveryDay)
            },
            dietId = day.dietId,
            dietName = day.dietName.orEmpty(),
            dietVariantCaloriesId = day.dietVariantCaloriesId,
            dietVariantId = day.dietVariantId,
            dietVariantName = day.dietVariantName.orEmpty(),
            floor = day.floor.orEmpty(),
            gateCode = day.gateCode.orEmpty(),
            note = day.note.orEmpty(),
            orderDayId = day.orderDayId,
            placeOfDelivery = day.placeOfDelivery,
            postcode = day.postcode.orEmpty(),
            staircase = day.staircase.orEmpty(),
            staircaseCode = day.staircaseCode.orEmpty(),
            state = day.state,
            street = day.street.orEmpty(),
            userAddressId = day.userAddressId,
            formattedAddress = FormatAddressHelper.reformatAddress(day.formattedAddress),
            showStaircaseOnAddressForm = showStaircaseOnAddressForm,
            showFloorOnAddressForm = showFloorOnAddressForm,
            showStaircaseCodeOnAddressForm = showStaircaseCodeOnAddressForm,
            showGateCodeOnAddressForm = showGateCodeOnAddressForm,
            showNoteOnAddressForm = showNoteOnAddressForm,
            showPlaceOfDeliveryOnAddressForm = showPlaceOfDeliveryOnAddressForm,
            showDeliveryHoursOnAddressForm = showDeliveryHoursOnAddressForm,
            isSubscription = isSubscription,
            menuType = day.menuType,
            numberOfOrderPeriodDays = null,
        )
    }

    /**
     * The saved address the order was placed with, the one a renewal delivers to.
     */
    private fun mapOrderAddress(response: NetworkOrderDetails) = with(response.userAddress) {
        // Inside with(response.userAddress) the bare names resolve to the address, so the flags
        // are read through this local to keep them apart from address properties.
        val companyStorage = appPreferences.companyStorage
        // itemId reuses userAddressId, a missing defaultAddress becomes false, and userData is
        // always null. formattedAddress goes through the same reformatting as the days' addresses.
        SelectedDeliveryAddressData(
            apartmentNumber = apartmentNumber.orEmpty(),
            buildingNumber = buildingNumber.orEmpty(),
            city = city.orEmpty(),
            country = country.orEmpty(),
            defaultAddress = defaultAddress ?: false,
            deliveryHours = deliveryHours.orEmpty(),
            floor = floor.orEmpty(),
            gateCode = gateCode.orEmpty(),
            note = note.orEmpty(),
            placeOfDelivery = placeOfDelivery,
            postcode = postcode.orEmpty(),
            staircase = staircase.orEmpty(),
            staircaseCode = staircaseCode.orEmpty(),
            street = street.orEmpty(),
            userAddressId = userAddressId,
            orderForFridayAllowed = orderForFridayAllowed,
            orderForSaturdayAllowed = orderForSaturdayAllowed,
            orderForSundayAllowed = orderForSundayAllowed,
            deliveryDay = deliveryDay,
            deliveryAreaId = deliveryAreaId,
            deliveryAreaPlaceId = deliveryAreaPlaceId,
            deliveryHourId = deliveryHourId,
            itemId = userAddressId,
            formattedAddress = FormatAddressHelper.reformatAddress(formattedAddress),
            showStaircaseOnAddressForm = companyStorage.showStaircaseOnAddressForm,
            showFloorOnAddressForm = companyStorage.showFloorOnAddressForm,
            showStaircaseCodeOnAddressForm = companyStorage.showStaircaseCodeOnAddressForm,
            showGateCodeOnAddressForm = companyStorage.showGateCodeOnAddressForm,
            showNoteOnAddressForm = companyStorage.showNoteOnAddressForm,
            showPlaceOfDeliveryOnAddressForm = companyStorage.showPlaceOfDeliveryOnAddressForm,
            showDeliveryHoursOnAddressForm = companyStorage.showDeliveryHoursOnAddressForm,
            regionId = regionId,
            latitude = latitude,
            longitude = longitude,
            administrativeAreaLevel1 = administrativeAreaLevel1.orEmpty(),
            administrativeAreaLevel2 = administrativeAreaLevel2.orEmpty(),
            administrativeAreaLevel3 = administrativeAreaLevel3.orEmpty(),
            subLocality = subLocality.orEmpty(),
            addressLine1 = addressLine1.orEmpty(),
            addressLine2 = addressLine2.orEmpty(),
            addressLine3 = addressLine3.orEmpty(),
            addressLine4 = addressLine4.orEmpty(),
            userData = null,
        )
    }
}
