package pl.garrofen.feature.common.company.model

import com.squareup.moshi.JsonClass

/**
 * The company's contact channels; a missing one is not offered on the contact screen.
 */
@JsonClass(generateAdapter = true)
data class CompanyContactData(
    val phone: String?,
    val email: String?,
    val website: String?,
    val instagram: String?,
    val facebook: String?,
    val contactData: String?,
    val whatsapp: String?,
    val messenger: String?,
    val youtube: String?,
    val tiktok: String?,
    val dietician: String?
)
