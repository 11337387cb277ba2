package pl.garrofen.feature.common.company.model

import com.squareup.moshi.JsonClass

/**
 * How the company composes an address from the form fields: one format for geocoding it, one for
 * showing it.
 */
@JsonClass(generateAdapter = true)
data class DeliveryAddressConfig(
    val geocodingAddressFormat: String,
    val displayAddressFormat: String
)
