/*
 * Builds the body of the zone lookup from the address model, passing every field through
 * nullIfBlank. The model itself may be null: every safe-call read then yields null, and only
 * country can still be filled, from the company's country code stored in AppPreferences.
 */
package pl.garrofen.feature.common.deliveryaddress.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.deliveryaddress.network.model.DeliveryZonedAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.mapper.NetworkRequestMapper
import pl.garrofen.utils.nullIfBlank

/**
 * Turns the typed address into the zone lookup request. Empty inputs go as null; without a country
 * the company's own is assumed.
 */
class DeliveryZonedAddressRequestMapper @Inject constructor(
    private val appPreferences: AppPreferences
) : NetworkRequestMapper<DeliveryAddressModel?, DeliveryZonedAddressRequest> {

    /**
     * Country takes the typed value first. The company's country code is used only when the typed
     * one is null or blank, and if that code is blank too, the request carries no country.
     */
    override fun mapToNetwork(request: DeliveryAddressModel?) = DeliveryZonedAddressRequest(
        city = request?.city.nullIfBlank(),
        street = request?.street.nullIfBlank(),
        buildingNumber = request?.buildingNumber.nullIfBlank(),
        postcode = request?.postcode.nullIfBlank(),
        country = request?.country.nullIfBlank() ?: appPreferences.companyStorage.countryCode.nullIfBlank(),
        administrativeAreaLevel1 = request?.administrativeAreaLevel1.nullIfBlank(),
        administrativeAreaLevel2 = request?.administrativeAreaLevel2.nullIfBlank(),
        administrativeAreaLevel3 = request?.administrativeAreaLevel3.nullIfBlank(),
        subLocality = request?.subLocality.nullIfBlank(),
        addressLine1 = request?.addressLine1.nullIfBlank(),
        addressLine2 = request?.addressLine2.nullIfBlank(),
        addressLine3 = request?.addressLine3.nullIfBlank(),
        addressLine4 = request?.addressLine4.nullIfBlank()
    )
}
