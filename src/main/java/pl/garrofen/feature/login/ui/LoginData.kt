package pl.garrofen.feature.login.ui

/**
 * What a login request sends. A null endpointUrl logs in against the app's own API.
 */
data class LoginData(
    val login: String,
    val password: String,
    val deviceId: String?,
    val endpointUrl: String?
)
