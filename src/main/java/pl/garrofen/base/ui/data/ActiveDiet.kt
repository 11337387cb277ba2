/*
 * Holds one active diet order as read from JSON. It keeps the linked order, diet, variant and
 * caloric-variant ids and their display names, plus start and end dates as raw strings with a
 * separate zone. It also carries per-day and delivery entries, the owner, exclusion prices, and
 * optional subscription and payment state. Both Moshi and Gson read the owner fields under the
 * JSON keys personId and name.
 */
package pl.garrofen.base.ui.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import pl.garrofen.feature.chooseadiet.network.model.NetworkDeliveryListEntry
import pl.garrofen.feature.common.orders.network.model.list.PaymentState
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDay
import pl.garrofen.feature.common.orders.network.model.orderdetails.SubscriptionDetails
import pl.garrofen.feature.news.network.model.Image

/**
 * Moshi generates an adapter for this class, so parsing fails when a non-null property such as
 * dietName is missing. Nullable properties are left null instead.
 */
@JsonClass(generateAdapter = true)
data class ActiveDiet(
    val orderId: Long,
    val dietId: Long,
    val orderDietId: Long,
    val dietVariantId: Long,
    val dietCaloricVariantId: Long,
    val dietName: String,
    val dietVariantName: String,
    val dietCaloricVariantName: String,
    val startDateAsString: String,
    val endDateAsString: String,
    val dateZone: String,
    val daysAsStrings: List<String>?,
    val image: Image?,
    val daysData: List<NetworkDay>,
    val deliveryDaysData: List<NetworkDeliveryListEntry>,
    val caloriesDisplayName: String?,
    @SerializedName("personId")
    @Json(name = "personId")
    val dietOwnerId: Long,
    @SerializedName("name")
    @Json(name = "name")
    val dietOwnerName: String,
    val exclusionPrice: BigDecimal,
    val exclusionPricePerDay: BigDecimal,
    val subscriptionDetails: SubscriptionDetails?,
    val paymentState: PaymentState?,
)
