package pl.garrofen.feature.loyaltyreferrals.network.model

/**
 * A referred friend as the referrals list shows it; the date is the day they signed up, as the backend gives it.
 */
data class UiReferral(
    val id: Long,
    val name: String,
    val date: String,
    val points: Int,
)
