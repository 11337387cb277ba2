/*
 * Converts a stored ActiveDiet into the UiDietInfo shown for one diet. It copies identifiers and
 * names, reformats the dates, swaps absent values in each day for empty or default values, and
 * picks display modes from company settings. The single method reads AppPreferences on every call,
 * so a settings change shows up in the next mapping. Per-day rows are built inline as UiDayData,
 * while delivery-day entries are handed to DeliveryListEntryMapper.
 */
package pl.garrofen.feature.mydiet.ui.dietinfo

import java.math.BigDecimal

import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ui.DeliveryListEntryMapper
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDayData
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.FormatAddressHelper
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * Keeps no state beyond its two dependencies, so one instance can map any number of diets. The
 * caller supplies the DeliveryListEntryMapper and so chooses which instance is used.
 */
class DietInfoMapper(
    private val appPreferences: AppPreferences,
    private val deliveryListEntryMapper: DeliveryListEntryMapper
) :
    NetworkMapper<ActiveDiet, UiDietInfo> {
    /**
     * Nullable day fields with a default never reach UiDayData as null. Text fields become empty
     * strings, a missing deliveryCost becomes BigDecimal.ZERO, and a missing deliveryHoursList or
     * additionsDisplayName becomes an empty list. A missing deliveryMethod becomes
     * DeliveryMethod.DELIVERY. Fields passed without a default, such as deliveryAreaId or state,
     * keep whatever the response holds. The top-level caloriesDisplayName also falls back to an
     * empty string, and dietImage takes only the square variant, which is null when the response
     * has no image.
     */
    override fun mapFromNetwork(response: ActiveDiet): UiDietInfo {
        // The two when blocks compare company settings as exact, case-sensitive strings. For
        // mealsSelectionPeriod, "DELIVERY" gives DeliveryDayDisplayMode.DELIVERY, while "DAY" or
        // any other value gives DAY. For menuPeriodButtonInfo, hyphenated settings map to enum
        // names, for example "DELIVERY_NO-DATE" to DELIVERY_NO_DATE, and anything unrecognised,
        // such as "delivery_no", falls back to DAY_OF_WEEK_DATE. menuType is "ALA_CARTE" when at
        // least one day carries that menu type, so days with menu types null and "ALA_CARTE" give
        // "ALA_CARTE". It is null when no day does or daysData is empty.
        return UiDietInfo(
            orderId = response.orderId,
            dietId = response.dietId,
            dietVariantId = response.dietVariantId,
            dietCaloricVariantId = response.dietCaloricVariantId,
            orderDietId = response.orderDietId,
            dietName = response.dietName,
            dietVariant = response.dietVariantName,
            caloric = response.dietCaloricVariantName,
            startDateAsString = AppDateUtils.formatStringDateWithLocale(
                response.startDateAsString,
                appPreferences.companyStorage.localizationSettings.locale
            ),
            endDateAsString = AppDateUtils.formatStringDateWithLocale(
                response.endDateAsString,
                appPreferences.companyStorage.localizationSettings.locale
            ),
            dietImage = response.image?.squareImage,
            caloriesDisplayName = response.caloriesDisplayName ?: "",
            dietOwnerName = response.dietOwnerName,
            dietOwnerId = response.dietOwnerId,
            daysData = response.daysData.map { networkDay ->
                UiDayData(
                    apartmentNumber = networkDay.apartmentNumber.orEmpty(),
                    availableForAddressChange = networkDay.availableForAddressChange,
                    availableForCancel = networkDay.availableForCancel,
                    buildingNumber = networkDay.buildingNumber.orEmpty(),
                    calories = networkDay.calories,
                    caloriesDisplayName = networkDay.caloriesDisplayName ?: "",
                    city = networkDay.city.orEmpty(),
                    country = networkDay.country.orEmpty(),
                    day = networkDay.day,
                    dayAsString = networkDay.dayAsString,
                    defaultAddress = networkDay.defaultAddress,
                    deliveryAreaId = networkDay.deliveryAreaId,
                    deliveryAreaPlaceId = networkDay.deliveryAreaPlaceId,
                    deliveryCost = networkDay.deliveryCost ?: BigDecimal.ZERO,
                    deliveryDay = networkDay.deliveryDay,
                    deliveryHourId = networkDay.deliveryHourId,
                    deliveryHours = networkDay.deliveryHours.orEmpty(),
                    deliveryHoursList = networkDay.deliveryHoursList?.map { networkDeliveryHour ->
                        UiDeliveryHour(
                            deliveryHourId = networkDeliveryHour.deliveryHourId,
                            deliveryHours = networkDeliveryHour.deliveryHours.orEmpty(),
                            deliveryDay = networkDeliveryHour.deliveryDay
                        )
                    } ?: emptyList(),
                    dietId = networkDay.dietId,
                    dietName = networkDay.dietName.orEmpty(),
                    dietVariantCaloriesId = networkDay.dietVariantCaloriesId,
                    dietVariantId = networkDay.dietVariantId,
                    dietVariantName = networkDay.dietVariantName.orEmpty(),
                    floor = networkDay.floor.orEmpty(),
                    gateCode = networkDay.gateCode.orEmpty(),
                    note = networkDay.note.orEmpty(),
                    orderDayId = networkDay.orderDayId,
                    placeOfDelivery = networkDay.placeOfDelivery,
                    postcode = networkDay.postcode.orEmpty(),
                    staircase = networkDay.staircase.orEmpty(),
                    staircaseCode = networkDay.staircaseCode.orEmpty(),
                    state = networkDay.state,
                    street = networkDay.street.orEmpty(),
                    userAddressId = networkDay.userAddressId,
                    additions = networkDay.additionsDisplayName ?: emptyList(),
                    formattedAddress = FormatAddressHelper.reformatAddress(networkDay.formattedAddress),
                    deliveryMethod = networkDay.deliveryMethod ?: DeliveryMethod.DELIVERY,
                    pickupPoint = PickupPointMapper.mapToUiPickupPoint(networkDay.pickupPoint)
                )
            },
            deliveryDaysData = deliveryListEntryMapper.mapFromNetwork(response.deliveryDaysData),
            dateZone = response.dateZone,
            mode = when (appPreferences.companyStorage.mealsSelectionPeriod) {
                "DAY" -> DeliveryDayDisplayMode.DAY
                "DELIVERY" -> DeliveryDayDisplayMode.DELIVERY
                else -> DeliveryDayDisplayMode.DAY
            },
            tabUiMode = when (appPreferences.companyStorage.menuPeriodButtonInfo) {
                "DAY_OF_WEEK-DATE" -> MenuPeriodTabMode.DAY_OF_WEEK_DATE
                "DELIVERY_NO" -> MenuPeriodTabMode.DELIVERY_NO
                "DELIVERY_NO-DATE" -> MenuPeriodTabMode.DELIVERY_NO_DATE
                "DELIVERY_NO-NUMBER_OF_DAYS" -> MenuPeriodTabMode.DELIVERY_NO_NUMBER_OF_DAYS
                "DELIVERY_NO-DATE-NUMBER_OF_DAYS" -> MenuPeriodTabMode.DELIVERY_NO_DATE_NUMBER_OF_DAYS
                "ORDER_DAY_NO" -> MenuPeriodTabMode.ORDER_DAY_NO
                else -> MenuPeriodTabMode.DAY_OF_WEEK_DATE
            },
            subscriptionDetails = response.subscriptionDetails,
            paymentState = response.paymentState,
            menuType = if (response.daysData.any { it.menuType == "ALA_CARTE" }) "ALA_CARTE" else null
        )
    }
}
