/*
 * Request body that looks up accounts by phone prefix and number.
 */
package pl.garrofen.feature.resetpassword.network.model

data class NetworkResetPasswordViaPhoneBody(
    val phonePrefix: String,
    val phoneNumber: String,
    val cateringCode: String?
)
