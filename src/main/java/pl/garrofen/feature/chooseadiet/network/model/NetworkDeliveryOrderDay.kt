package pl.garrofen.feature.chooseadiet.network.model

import com.squareup.moshi.JsonClass

/**
 * One order day of a delivery; dayOfWeek counts from 1 for Monday.
 */
@JsonClass(generateAdapter = true)
data class NetworkDeliveryOrderDay(
    val orderDayNumber: Int,
    val orderDayDate: String,
    val dayOfWeek: Int,
    val menuDate: String,
    val orderDayId: Long
)
