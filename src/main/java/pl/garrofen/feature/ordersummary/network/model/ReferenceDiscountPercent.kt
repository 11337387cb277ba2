package pl.garrofen.feature.ordersummary.network.model

/**
 * The discount a referral code gives a new customer; null when the code gives none.
 */
data class ReferenceDiscountPercent(
    val referenceDiscountPercent: Double?,
)
