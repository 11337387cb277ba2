/*
 * Holds one delivery-hour entry, an id, an hours string and an optional day, mapped to JSON by
 * Moshi.
 */
package pl.garrofen.feature.common.deliveryaddress.network.model

import com.squareup.moshi.JsonClass
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

@JsonClass(
    generateAdapter = true,
)
data class NetworkDeliveryHour(
    val deliveryHourId: Long,
    val deliveryHours: String,
    val deliveryDay: DeliveryDay?,
)
