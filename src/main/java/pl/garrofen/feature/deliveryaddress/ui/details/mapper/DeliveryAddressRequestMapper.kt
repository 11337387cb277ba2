/*
 * Builds the network body of an add or update address call from the form's request model.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.nullIfBlank

/**
 * The body of an add or update address call; the id goes in the URL, the note is the form's
 * additional information; without a country the company's own is assumed.
 */
class DeliveryAddressRequestMapper @Inject constructor(
    private val appPreferences: AppPreferences
) {

    fun mapToNetwork(request: UiDeliveryAddressRequest) = with(request) {
        // country goes through nullIfBlank. If that yields null, the company's stored countryCode,
        // also through nullIfBlank, is used instead. The body's note comes from
        // additionalInformation and its placeOfDelivery from deliveryPlace, and every other field
        // is copied under its own name.
        NetworkDeliveryAddressRequest(
            street = street,
            buildingNumber = buildingNumber,
            apartmentNumber = apartmentNumber,
            postcode = postcode,
            city = city,
            country = country.nullIfBlank() ?: appPreferences.companyStorage.countryCode.nullIfBlank(),
            floor = floor,
            staircase = staircase,
            staircaseCode = staircaseCode,
            gateCode = gateCode,
            note = additionalInformation,
            placeOfDelivery = deliveryPlace,
            deliveryAreaId = deliveryAreaId,
            deliveryAreaPlaceId = deliveryAreaPlaceId,
            deliveryHourId = deliveryHourId,
            regionId = regionId,
            latitude = latitude,
            longitude = longitude,
            administrativeAreaLevel1 = administrativeAreaLevel1,
            administrativeAreaLevel2 = administrativeAreaLevel2,
            administrativeAreaLevel3 = administrativeAreaLevel3,
            subLocality = subLocality,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            addressLine3 = addressLine3,
            addressLine4 = addressLine4
        )
    }
}
