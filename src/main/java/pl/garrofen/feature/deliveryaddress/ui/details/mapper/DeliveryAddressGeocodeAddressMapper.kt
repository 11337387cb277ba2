package pl.garrofen.feature.deliveryaddress.ui.details.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkGeocodeAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel

/**
 * Writes a typed address as one line to find on the map: "street number/apartment, postcode city,
 * country", leaving out the parts the form left empty.
 */
class DeliveryAddressGeocodeAddressMapper @Inject constructor() {

    fun mapToNetwork(deliveryAddress: DeliveryAddressModel) = with(deliveryAddress) {
        val building = listOf(buildingNumber, apartmentNumber).filter { it.isNotBlank() }.joinToString("/")
        NetworkGeocodeAddressRequest(
            address = listOf(
                listOf(street, building).filter { it.isNotBlank() }.joinToString(" "),
                listOf(postcode, city).filter { it.isNotBlank() }.joinToString(" "),
                country,
            ).filter { it.isNotBlank() }.joinToString(", ")
        )
    }
}
