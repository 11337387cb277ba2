/*
 * Builds the delivery-address UI model from a selected address response by copying its address and
 * delivery fields and taking the seven address-form visibility flags from the company settings
 * kept in app preferences. The class holds nothing of its own beyond the injected preferences, so
 * each call reflects the settings stored at that moment.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui.mapper

import javax.inject.Inject
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.sharedpreferences.AppPreferences

class UiDeliveryAddressMapper @Inject constructor(
    private val appPreferences: AppPreferences
) {
    /**
     * Some fields are renamed along the way: userAddressId becomes id, deliveryHours becomes
     * deliveryTimes, placeOfDelivery becomes deliveryPlace and note becomes additionalInformation.
     * deliveryHoursList is always empty here, so the result carries no hour options.
     */
    fun mapToUiDeliveryAddress(response: SelectedDeliveryAddressData): UiDeliveryAddress {
        // Read once and reused for all seven flags rather than fetched from preferences per flag.
        val companyStorage: CompanyStorage = appPreferences.companyStorage
        // areaId takes deliveryAreaId and areaPlaceId takes deliveryAreaPlaceId. A null regionId
        // becomes 0.
        return UiDeliveryAddress(
            id = response.userAddressId,
            areaId = response.deliveryAreaId,
            areaPlaceId = response.deliveryAreaPlaceId,
            regionId = response.regionId ?: 0L,
            street = response.street,
            buildingNumber = response.buildingNumber,
            apartmentNumber = response.apartmentNumber,
            postcode = response.postcode,
            city = response.city,
            staircase = response.staircase,
            floor = response.floor,
            staircaseCode = response.staircaseCode,
            gateCode = response.gateCode,
            deliveryTimes = response.deliveryHours,
            deliveryPlace = response.placeOfDelivery,
            additionalInformation = response.note,
            deliveryHourId = response.deliveryHourId,
            deliveryHoursList = emptyList(),
            deliveryDay = response.deliveryDay,
            latitude = response.latitude,
            longitude = response.longitude,
            administrativeAreaLevel1 = response.administrativeAreaLevel1,
            administrativeAreaLevel2 = response.administrativeAreaLevel2,
            administrativeAreaLevel3 = response.administrativeAreaLevel3,
            subLocality = response.subLocality,
            addressLine1 = response.addressLine1,
            addressLine2 = response.addressLine2,
            addressLine3 = response.addressLine3,
            addressLine4 = response.addressLine4,
            country = response.country,
            formattedAddress = response.formattedAddress,
            showStaircaseOnAddressForm = companyStorage.showStaircaseOnAddressForm,
            showFloorOnAddressForm = companyStorage.showFloorOnAddressForm,
            showStaircaseCodeOnAddressForm = companyStorage.showStaircaseCodeOnAddressForm,
            showGateCodeOnAddressForm = companyStorage.showGateCodeOnAddressForm,
            showNoteOnAddressForm = companyStorage.showNoteOnAddressForm,
            showPlaceOfDeliveryOnAddressForm = companyStorage.showPlaceOfDeliveryOnAddressForm,
            showDeliveryHoursOnAddressForm = companyStorage.showDeliveryHoursOnAddressForm,
            userData = response.userData
        )
    }
}
