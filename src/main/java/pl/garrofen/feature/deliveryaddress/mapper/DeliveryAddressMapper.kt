/*
 * Converts the network list of the user's saved addresses into the list the address screens show.
 * One UiDeliveryAddress is built per network address, in the same order. Null-handling differs by
 * field: optional texts and the hours list get defaults, the region id gets 0, and the rest pass
 * through unchanged.
 */
package pl.garrofen.feature.deliveryaddress.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAddressList
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FormatAddressHelper
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * The user's saved addresses as the address list and forms show them. Text parts that arrive null
 * become empty strings; the show-on-form flags come from the stored company settings.
 */
class DeliveryAddressMapper @Inject constructor(
    private val appPreferences: AppPreferences
) : NetworkMapper<NetworkDeliveryAddressList, List<UiDeliveryAddress>> {

    override fun mapFromNetwork(response: NetworkDeliveryAddressList): List<UiDeliveryAddress> {
        // Read once before the loop, so every address in one call gets the same form flags.
        val companyStorage = appPreferences.companyStorage
        // An empty address list gives an empty result.
        return response.addresses.map {
            // For example, an address with a null regionId and a null street comes out with
            // regionId 0 and street "". The ids, place of delivery, hour id, day and coordinates
            // are copied as they are. Hours are mapped inline, formattedAddress goes through
            // FormatAddressHelper.reformatAddress, and userData is always null here.
            UiDeliveryAddress(
                id = it.userAddressId,
                areaId = it.deliveryAreaId,
                areaPlaceId = it.deliveryAreaPlaceId,
                regionId = it.regionId ?: 0L,
                street = it.street.orEmpty(),
                buildingNumber = it.buildingNumber.orEmpty(),
                apartmentNumber = it.apartmentNumber.orEmpty(),
                postcode = it.postcode.orEmpty(),
                city = it.city.orEmpty(),
                staircase = it.staircase.orEmpty(),
                floor = it.floor.orEmpty(),
                staircaseCode = it.staircaseCode.orEmpty(),
                gateCode = it.gateCode.orEmpty(),
                deliveryTimes = it.deliveryHours.orEmpty(),
                deliveryPlace = it.placeOfDelivery,
                additionalInformation = it.note.orEmpty(),
                deliveryHourId = it.deliveryHourId,
                deliveryHoursList = it.deliveryHoursList.orEmpty().map { hour ->
                    UiDeliveryHour(hour.deliveryHourId, hour.deliveryHours, hour.deliveryDay)
                },
                deliveryDay = it.deliveryDay,
                latitude = it.latitude,
                longitude = it.longitude,
                administrativeAreaLevel1 = it.administrativeAreaLevel1.orEmpty(),
                administrativeAreaLevel2 = it.administrativeAreaLevel2.orEmpty(),
                administrativeAreaLevel3 = it.administrativeAreaLevel3.orEmpty(),
                subLocality = it.subLocality.orEmpty(),
                addressLine1 = it.addressLine1.orEmpty(),
                addressLine2 = it.addressLine2.orEmpty(),
                addressLine3 = it.addressLine3.orEmpty(),
                addressLine4 = it.addressLine4.orEmpty(),
                country = it.country.orEmpty(),
                formattedAddress = FormatAddressHelper.reformatAddress(it.formattedAddress),
                showStaircaseOnAddressForm = companyStorage.showStaircaseOnAddressForm,
                showFloorOnAddressForm = companyStorage.showFloorOnAddressForm,
                showStaircaseCodeOnAddressForm = companyStorage.showStaircaseCodeOnAddressForm,
                showGateCodeOnAddressForm = companyStorage.showGateCodeOnAddressForm,
                showNoteOnAddressForm = companyStorage.showNoteOnAddressForm,
                showPlaceOfDeliveryOnAddressForm = companyStorage.showPlaceOfDeliveryOnAddressForm,
                showDeliveryHoursOnAddressForm = companyStorage.showDeliveryHoursOnAddressForm,
                userData = null
            )
        }
    }
}
