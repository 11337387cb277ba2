package pl.garrofen.feature.common.company.model

/**
 * One phone calling code the company accepts, keyed by its country code in the company data.
 */
data class NetworkCallingCode(
    val country: String,
    val countryCode: String,
    val countryCallingCode: String
)
