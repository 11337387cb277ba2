/*
 * Carries seventeen optional text values, one per property topic, with no logic of its own.
 */
package pl.garrofen.feature.common.company.model

/**
 * Every field may be null, so each reader must handle an absent value; equality compares all
 * fields.
 */
data class NetworkCompanyInfo(
    val infoAdditions: String?,
    val infoDeliveryDays: String?,
    val infoDeliveryHours: String?,
    val infoDeliveryPlace: String?,
    val infoDesktop: String?,
    val infoDietVariantsAndCalories: String?,
    val infoOrderSummary: String?,
    val infoPaymentMethods: String?,
    val infoExclusions: String?,
    val infoOrdersDisabled: String?,
    val infoMealReview: String?,
    val infoMealsSelection: String?,
    val infoMealTypes: String?,
    val infoPortionSize: String?,
    val infoDeliveryAddress: String?,
    val infoPerson: String?,
    val infoAlaCarte: String?,
)
