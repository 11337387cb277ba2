package pl.garrofen.feature.bmrcalculator.result.ui.model

/**
 * The daily calorie demand in kcal: at rest (ppm) and with the activity and goal taken into account
 * (cpm).
 */
data class UiBmrFactor(
    val ppmRate: Int,
    val cpmRate: Int
)
