package pl.garrofen.feature.changedailydeliveryaddress.ui.mapper

import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiCheckedDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress

/**
 * The user's saved addresses as rows to pick from, keeping only the details the company's address
 * form shows; the address the day is delivered to comes checked.
 */
fun List<UiDeliveryAddress>.mapToCheckedDeliveryAddresses(
    withStaircase: Boolean,
    withFloor: Boolean,
    withStaircaseCode: Boolean,
    withGateCode: Boolean,
    withNote: Boolean,
    withPlaceOfDelivery: Boolean,
    withDeliveryHours: Boolean,
    selectedOrderDayDeliverAddressId: Long?,
): List<UiCheckedDeliveryAddress> = map {
    UiCheckedDeliveryAddress(
        id = it.id,
        formattedAddress = it.formattedAddress,
        staircase = it.staircase.takeIf { withStaircase },
        floor = it.floor.takeIf { withFloor },
        staircaseCode = it.staircaseCode.takeIf { withStaircaseCode },
        gateCode = it.gateCode.takeIf { withGateCode },
        note = it.additionalInformation.takeIf { withNote },
        placeOfDelivery = it.deliveryPlace.takeIf { withPlaceOfDelivery },
        deliveryHours = it.deliveryTimes.takeIf { withDeliveryHours },
        deliveryDay = it.deliveryDay.takeIf { withDeliveryHours },
        isChecked = it.id == selectedOrderDayDeliverAddressId,
    )
}
