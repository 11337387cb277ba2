package pl.garrofen.feature.changelogintoemail.network.model

/**
 * The e-mail address that becomes the account's new login.
 */
data class NetworkChangeLoginRequest(
    val newLogin: String
)
