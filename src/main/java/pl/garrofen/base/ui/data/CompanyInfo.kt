/*
 * Holds seventeen optional text properties read from JSON. Each one is a nullable String, so any
 * key that is absent or null in the input simply leaves that property null.
 */
package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonClass

/**
 * Tells Moshi to use the companion CompanyInfoJsonAdapter class for this type instead of building
 * a reflective adapter.
 */
@JsonClass(generateAdapter = true)
data class CompanyInfo(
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
    val infoAlaCarte: String?
)
