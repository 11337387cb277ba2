package pl.garrofen.feature.orderdetails.ui.orderdetails

import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsViewModel.OrderDetailsEvent
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsPickupPoint

// Nothing is sent when the pickup point cannot be mapped.
private suspend fun OrderDetailsViewModel.sendPickupPointDetails(pickupPoint: UiOrderDetailsPickupPoint) {
    (PickupPointMapper.mapToUiPickupPoint(pickupPoint) ?: return)
        .let { eventChannel.send(OrderDetailsEvent.NavigateToPickupPointDetails(it)) }
}
