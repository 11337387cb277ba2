/*
 * Response of the calling-codes endpoint: a country name, a country code and a calling code for
 * each entry.
 */
package pl.garrofen.feature.resetpassword.network.model

data class NetworkResetPasswordCallingsCodes(
    val items: List<NetworkCallingCode>
)

data class NetworkCallingCode(
    val country: String,
    val countryCode: String,
    val countryCallingCode: String
)
