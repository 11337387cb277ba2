package pl.garrofen.feature.surveys.list.network.model

/**
 * The surveys the user can still answer.
 */
data class NetworkSurveysList(
    val surveys: List<NetworkSurveysListItem>
)
