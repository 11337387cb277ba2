package pl.garrofen.feature.common.company.model

/**
 * The name of each language the app offers, as the company writes it.
 */
data class NetworkLanguages(
    val de: String,
    val en: String,
    val pl: String,
    val es: String
)
