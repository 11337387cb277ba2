package pl.garrofen.feature.common.company.model

import com.squareup.moshi.JsonClass

/**
 * The company's office shown on the contact screen; every part may be missing.
 */
@JsonClass(generateAdapter = true)
data class CompanyAddress(
    val street: String?,
    val city: String?,
    val latitude: Double?,
    val longitude: Double?,
    val openHours: String?
)
