package pl.garrofen.feature.surveys.questions.network.model

/**
 * One survey with its questions, in the order they are asked.
 */
data class NetworkSurvey(
    val surveyId: Int,
    val name: String,
    val description: String?,
    val questions: List<NetworkSurveyQuestion>
)
