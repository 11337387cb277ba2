/*
 * Three fixed start destinations, ordered as declared.
 */
package pl.garrofen.feature.loyaltyprogram.ui.model

enum class LoyaltyProgramActivityStartDestination {
    LOYALTY_PROGRAM,
    REWARDS,
    REFERRALS,
}
