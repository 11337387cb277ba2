package pl.garrofen.feature.resetpassword.network.model

/**
 * An account that matches the e-mail or phone number of a reset request.
 */
data class NetworkResetPasswordUser(
    val userId: Long,
    val companyName: String,
    val cateringCode: String?
)
