package pl.garrofen.feature.chooseadiet.network.model

import com.squareup.moshi.JsonClass

/**
 * One delivery and the order days it brings. Read by NetworkDeliveryListEntryJsonAdapter when it
 * is stored with an active diet.
 */
@JsonClass(generateAdapter = true)
data class NetworkDeliveryListEntry(
    val deliveryNumber: String,
    val deliveryDate: String,
    val deliveryDatesCount: Int,
    val menuDate: String,
    val orderDayId: Long,
    val deliveryOrderDays: List<NetworkDeliveryOrderDay>
)
