package pl.garrofen.feature.common.company.model

import com.squareup.moshi.JsonClass

/**
 * The delivery area preselected for a user who has not chosen one.
 */
@JsonClass(generateAdapter = true)
data class DefaultDeliveryArea(
    val deliveryAreaId: Long,
    val name: String?
)
