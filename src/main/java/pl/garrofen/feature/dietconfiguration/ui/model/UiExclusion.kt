package pl.garrofen.feature.dietconfiguration.ui.model

import java.math.BigDecimal

/**
 * One exclusion group on the configuration screen, ticked when the diet owner avoids it.
 */
data class UiExclusion(
    val exclusionGroupId: Long,
    val name: String,
    val pricePerDay: BigDecimal,
    val isSelected: Boolean,
)
