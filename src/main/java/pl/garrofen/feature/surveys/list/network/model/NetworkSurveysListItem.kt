/*
 * One backend survey entry; description may be null.
 */
package pl.garrofen.feature.surveys.list.network.model

data class NetworkSurveysListItem(
    val surveyId: Int,
    val name: String,
    val description: String?
)
