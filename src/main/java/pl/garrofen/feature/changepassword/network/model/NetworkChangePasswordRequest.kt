package pl.garrofen.feature.changepassword.network.model

data class NetworkChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String
)
