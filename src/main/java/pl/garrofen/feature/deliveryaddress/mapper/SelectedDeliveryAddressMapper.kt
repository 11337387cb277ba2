package pl.garrofen.feature.deliveryaddress.mapper

import javax.inject.Inject
import kotlin.Pair
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea
import pl.garrofen.feature.sharedpreferences.AppPreferences

class SelectedDeliveryAddressMapper @Inject constructor(
    private val appPreferences: AppPreferences
) {
    /**
     * The show*OnAddressForm fields come from appPreferences.companyStorage, which is the receiver
     * of run, and not from the request.
     */
    fun mapToSelectedDeliveryAddressData(
        request: UiDeliveryAddressRequest,
        deliveryZonedArea: UiDeliveryZonedAddressArea?,
        userData: Map<UserDataInputFields, String>,
        selectedCallingCode: UiCallingCode?,
        deliveryArea: UiDeliveryArea?,
        formattedAddress: String,
        latLng: Pair<Double?, Double?>,
        companyCheckboxSelected: Boolean
    ) = appPreferences.companyStorage.run {
        // For deliveryHours and deliveryDay, a non-null zoned area always wins and supplies its
        // first entry. If that area has no hours, the result is empty or null and deliveryArea is
        // never consulted. Without a zoned area, the entry whose deliveryHourId equals
        // request.deliveryHourId is used. Each weekend flag is true unless the zoned area sets it
        // explicitly to false, so a null area or a null flag counts as available. Coordinates fall
        // back per component: latLng (null, 21.0) takes request.latitude but keeps 21.0. The
        // userAddressId, defaultAddress and itemId values are fixed.
        SelectedDeliveryAddressData(
            apartmentNumber = request.apartmentNumber,
            buildingNumber = request.buildingNumber,
            city = request.city,
            country = request.country,
            defaultAddress = true,
            deliveryHours = (if (deliveryZonedArea != null) deliveryZonedArea.deliveryHours?.firstOrNull()?.deliveryHours else deliveryArea?.deliveryHourList?.firstOrNull { it.deliveryHourId == request.deliveryHourId }?.deliveryHours).orEmpty(),
            floor = request.floor,
            gateCode = request.gateCode,
            note = request.additionalInformation,
            placeOfDelivery = request.deliveryPlace,
            postcode = request.postcode,
            staircase = request.staircase,
            staircaseCode = request.staircaseCode,
            street = request.street,
            userAddressId = -1L,
            orderForFridayAllowed = deliveryZonedArea?.fridayOrdersAvailable != false,
            orderForSaturdayAllowed = deliveryZonedArea?.saturdayOrdersAvailable != false,
            orderForSundayAllowed = deliveryZonedArea?.sundayOrdersAvailable != false,
            deliveryDay = if (deliveryZonedArea != null) deliveryZonedArea.deliveryHours?.firstOrNull()?.deliveryDay else deliveryArea?.deliveryHourList?.firstOrNull { it.deliveryHourId == request.deliveryHourId }?.deliveryDay,
            deliveryAreaId = request.deliveryAreaId,
            deliveryAreaPlaceId = request.deliveryAreaPlaceId,
            deliveryHourId = request.deliveryHourId,
            itemId = 0,
            formattedAddress = formattedAddress,
            showStaircaseOnAddressForm = showStaircaseOnAddressForm,
            showFloorOnAddressForm = showFloorOnAddressForm,
            showStaircaseCodeOnAddressForm = showStaircaseCodeOnAddressForm,
            showGateCodeOnAddressForm = showGateCodeOnAddressForm,
            showNoteOnAddressForm = showNoteOnAddressForm,
            showPlaceOfDeliveryOnAddressForm = showPlaceOfDeliveryOnAddressForm,
            showDeliveryHoursOnAddressForm = showDeliveryHoursOnAddressForm,
            regionId = request.regionId,
            latitude = latLng.first ?: request.latitude,
            longitude = latLng.second ?: request.longitude,
            administrativeAreaLevel1 = request.administrativeAreaLevel1,
            administrativeAreaLevel2 = request.administrativeAreaLevel2,
            administrativeAreaLevel3 = request.administrativeAreaLevel3,
            subLocality = request.subLocality,
            addressLine1 = request.addressLine1,
            addressLine2 = request.addressLine2,
            addressLine3 = request.addressLine3,
            addressLine4 = request.addressLine4,
            userData = UserDataMapper.mapUserData(userData, selectedCallingCode, companyCheckboxSelected)
        )
    }
}
