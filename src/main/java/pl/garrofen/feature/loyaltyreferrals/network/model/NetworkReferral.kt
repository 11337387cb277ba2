package pl.garrofen.feature.loyaltyreferrals.network.model

/**
 * One referred friend: who signed up with the user's link or code, when, and the points their
 * orders have earned the user so far.
 */
data class NetworkReferral(
    val referralId: Long,
    val name: String,
    val registrationDate: String,
    val points: Int,
)
