package pl.garrofen.feature.bmrcalculator.result.network.model

/**
 * Body of the calculator answer: the daily calorie demand in kcal at rest (ppm, the basal metabolic
 * rate) and with the activity and goal of the request (cpm, the total metabolic rate).
 */
data class NetworkBmrFactorResponse(
    val ppm: Double,
    val cpm: Double
)
