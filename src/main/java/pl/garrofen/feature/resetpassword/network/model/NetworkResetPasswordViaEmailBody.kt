/*
 * Request body that looks up accounts by e-mail; cateringCode is optional.
 */
package pl.garrofen.feature.resetpassword.network.model

data class NetworkResetPasswordViaEmailBody(
    val email: String,
    val cateringCode: String?
)
