/*
 * Converts the network delivery list into UI DeliveryListEntry models, copying each field directly
 * and turning every nested order day into a DeliveryOrderDay. A null list yields an empty list, so
 * ChooseADietProvider can map a missing response body without a null check.
 */
package pl.garrofen.feature.chooseadiet.ui

import javax.inject.Inject
import pl.garrofen.feature.chooseadiet.network.model.NetworkDeliveryListEntry
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryOrderDay
import pl.garrofen.utils.mapper.NetworkMapper

class DeliveryListEntryMapper @Inject constructor() :
    NetworkMapper<List<NetworkDeliveryListEntry>?, List<DeliveryListEntry>> {
    override fun mapFromNetwork(response: List<NetworkDeliveryListEntry>?): List<DeliveryListEntry> {
        return response?.let {
            // The network field deliveryDatesCount is stored as deliveryDaysCount.
            // matchingDaysCount is not set here; ChooseADietProvider fills it in afterwards by
            // copying each entry with the count of order days whose date was requested.
            it.map { deliveryListEntry ->
                DeliveryListEntry(
                    deliveryNumber = deliveryListEntry.deliveryNumber,
                    deliveryDate = deliveryListEntry.deliveryDate,
                    deliveryDaysCount = deliveryListEntry.deliveryDatesCount,
                    menuDate = deliveryListEntry.menuDate,
                    orderDayId = deliveryListEntry.orderDayId,
                    deliveryOrderDays = deliveryListEntry.deliveryOrderDays.map { deliveryOrderDay ->
                        DeliveryOrderDay(
                            orderDayNumber = deliveryOrderDay.orderDayNumber,
                            orderDayDate = deliveryOrderDay.orderDayDate,
                            dayOfWeek = deliveryOrderDay.dayOfWeek,
                            menuDate = deliveryOrderDay.menuDate,
                            orderDayId = deliveryOrderDay.orderDayId,
                        )
                    },
                )
            }
        } ?: emptyList()
    }
}
