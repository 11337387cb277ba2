package pl.garrofen.feature.cartpreview.ui.model

import java.math.BigDecimal

/**
 * A diet in the cart as its preview shows it; price includes the diet's additions. An à la carte
 * entry (menuType "ALA_CARTE") has no variant or calories to show.
 */
data class UiCartPreviewDiet(
    val dietName: String,
    val dietVariantName: String,
    val caloriesDisplayName: String,
    val meals: String,
    val price: BigDecimal,
    val numberOfDays: Long,
    val mealsSelectionEnabled: Boolean,
    val menuType: String?,
)
