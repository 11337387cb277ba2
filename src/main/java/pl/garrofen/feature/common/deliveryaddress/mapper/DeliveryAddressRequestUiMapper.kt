/*
 * Builds the address request to save from the form's model and the values decided outside the
 * form. The typed fields, from street to the address lines, are copied from the model one to one.
 * The id, delivery place, area, area place, hour, region and coordinates all come from Args.
 */
package pl.garrofen.feature.common.deliveryaddress.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour

/**
 * Joins the typed address with what the zone lookup and the spinners decided into the address to
 * save. A new address has no id yet (0).
 */
class DeliveryAddressRequestUiMapper @Inject constructor() {

    /**
     * Holds what the form model does not: addressId is null for a new address, and regionId,
     * latitude and longitude may be null and pass through as null.
     */
    data class Args(
        val addressId: Long?,
        val deliveryHour: UiDeliveryHour,
        val place: DeliveryType,
        val areaId: Long,
        val parentAreaId: Long,
        val regionId: Long?,
        val latitude: Double?,
        val longitude: Double?
    )

    /**
     * For example, Args with addressId null, areaId 5 and parentAreaId 12 gives id 0,
     * deliveryAreaId 5 and deliveryAreaPlaceId 12, while addressId 42 keeps id 42. Only the id of
     * deliveryHour is kept.
     */
    fun mapFromNetwork(model: DeliveryAddressModel, args: Args) = UiDeliveryAddressRequest(
        id = args.addressId ?: 0L,
        street = model.street,
        buildingNumber = model.buildingNumber,
        apartmentNumber = model.apartmentNumber,
        postcode = model.postcode,
        city = model.city,
        country = model.country,
        floor = model.floor,
        staircase = model.staircase,
        staircaseCode = model.staircaseCode,
        gateCode = model.gateCode,
        additionalInformation = model.additionalInformation,
        deliveryPlace = args.place,
        deliveryAreaId = args.areaId,
        deliveryAreaPlaceId = args.parentAreaId,
        deliveryHourId = args.deliveryHour.deliveryHourId,
        regionId = args.regionId,
        latitude = args.latitude,
        longitude = args.longitude,
        administrativeAreaLevel1 = model.administrativeAreaLevel1,
        administrativeAreaLevel2 = model.administrativeAreaLevel2,
        administrativeAreaLevel3 = model.administrativeAreaLevel3,
        subLocality = model.subLocality,
        addressLine1 = model.addressLine1,
        addressLine2 = model.addressLine2,
        addressLine3 = model.addressLine3,
        addressLine4 = model.addressLine4
    )
}
