/*
 * Converts a network delivery-address list into a UI list, mapping each address with an inner
 * mapper and stamping the result with the current system time in milliseconds. The inner mapper
 * combines each network address with company display flags read from app preferences. It replaces
 * null text fields with empty strings and reformats the formatted address. It also turns a missing
 * delivery cost into zero. Because the inner mapper is an inner class, it reads the outer mapper's
 * appPreferences rather than taking its own dependency.
 */
package pl.garrofen.feature.chooseadeliveryaddress

import java.math.BigDecimal

import javax.inject.Inject

import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiListDeliveryAddress
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAddress
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAddressList
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FormatAddressHelper
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * Implements NetworkMapper from the network list type to the UI list type; its only dependency is
 * AppPreferences, supplied through the injected constructor.
 */
class ChooseADeliveryAddressResponseMapper @Inject constructor(private val appPreferences: AppPreferences) :
    NetworkMapper<NetworkDeliveryAddressList, UiListDeliveryAddress> {

    /**
     * Creates a fresh inner mapper on each call and maps addresses in the response's order, so an
     * empty address list yields an empty UI list.
     */
    override fun mapFromNetwork(response: NetworkDeliveryAddressList): UiListDeliveryAddress {
        val addressesMapper = AddressesMapper()
        // The second argument is the wall-clock time at mapping, taken once for the whole list
        // rather than per address.
        return UiListDeliveryAddress(
            response.addresses.map { addressesMapper.mapFromNetwork(it) },
            System.currentTimeMillis()
        )
    }

    /**
     * Declared inner so it can read the enclosing mapper's appPreferences, which means it can only
     * be created from an outer mapper instance.
     */
    inner class AddressesMapper :
        NetworkMapper<NetworkDeliveryAddress, UiDeliveryAddress> {

        override fun mapFromNetwork(response: NetworkDeliveryAddress): UiDeliveryAddress {
            // Read once per address; every show-on-form flag below comes from this company
            // storage, not from the response.
            val companyStorage = appPreferences.companyStorage
            // isSelected always starts false and itemId reuses userAddressId. A null deliveryCost
            // becomes zero, e.g. null maps to 0. Fields without orEmpty or a default pass through
            // exactly as received.
            return UiDeliveryAddress(
                userAddressId = response.userAddressId,
                deliveryAreaId = response.deliveryAreaId,
                apartmentNumber = response.apartmentNumber.orEmpty(),
                regionId = response.regionId,
                buildingNumber = response.buildingNumber.orEmpty(),
                city = response.city.orEmpty(),
                country = response.country.orEmpty(),
                defaultAddress = response.defaultAddress,
                deliveryDay = response.deliveryDay,
                deliveryHours = response.deliveryHours.orEmpty(),
                deliveryHourId = response.deliveryHourId,
                deliveryAreaPlaceId = response.deliveryAreaPlaceId,
                formattedAddress = FormatAddressHelper.reformatAddress(response.formattedAddress),
                latitude = response.latitude,
                longitude = response.longitude,
                administrativeAreaLevel1 = response.administrativeAreaLevel1.orEmpty(),
                administrativeAreaLevel2 = response.administrativeAreaLevel2.orEmpty(),
                administrativeAreaLevel3 = response.administrativeAreaLevel3.orEmpty(),
                subLocality = response.subLocality.orEmpty(),
                addressLine1 = response.addressLine1.orEmpty(),
                addressLine2 = response.addressLine2.orEmpty(),
                addressLine3 = response.addressLine3.orEmpty(),
                addressLine4 = response.addressLine4.orEmpty(),
                floor = response.floor.orEmpty(),
                gateCode = response.gateCode.orEmpty(),
                isSelected = false,
                note = response.note.orEmpty(),
                orderForFridayAllowed = response.orderForFridayAllowed,
                orderForSaturdayAllowed = response.orderForSaturdayAllowed,
                orderForSundayAllowed = response.orderForSundayAllowed,
                placeOfDelivery = response.placeOfDelivery,
                postcode = response.postcode.orEmpty(),
                showFloorOnAddressForm = companyStorage.showFloorOnAddressForm,
                showStaircaseCodeOnAddressForm = companyStorage.showStaircaseCodeOnAddressForm,
                showStaircaseOnAddressForm = companyStorage.showStaircaseOnAddressForm,
                staircase = response.staircase.orEmpty(),
                staircaseCode = response.staircaseCode.orEmpty(),
                street = response.street.orEmpty(),
                itemId = response.userAddressId,
                deliveryCost = response.deliveryCost ?: BigDecimal.ZERO,
                showGateCodeOnAddressForm = companyStorage.showGateCodeOnAddressForm,
                showNoteOnAddressForm = companyStorage.showNoteOnAddressForm,
                showPlaceOfDeliveryOnAddressForm = companyStorage.showPlaceOfDeliveryOnAddressForm,
                showDeliveryHoursOnAddressForm = companyStorage.showDeliveryHoursOnAddressForm
            )

        }
    }
}
