package pl.garrofen.feature.changepassword.network.model

/**
 * oldPassword is sent as typed; newPassword is already a bcrypt hash.
 */
data class NetworkChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String
)
