package pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model

/**
 * Asks whether a login (an e-mail) is still free for a new account.
 */
data class CheckUserLoginRequest(
    val login: String?,
)
