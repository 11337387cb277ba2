package pl.garrofen.feature.mydiet.ui.home.model

/**
 * The signed-in user's name as shown in the drawer header.
 */
data class UserNameModel(
    val firstName: String,
    val lastName: String,
)
