package pl.garrofen.feature.surveys.questions.network.model

/**
 * type is SINGLE_CHOICE, MULTIPLE_CHOICE or TEXT; a text question has no answers to choose from.
 */
data class NetworkSurveyQuestion(
    val questionId: Int,
    val text: String,
    val type: String,
    val answers: List<NetworkSurveyAnswer>?
)

data class NetworkSurveyAnswer(
    val answerId: Int,
    val text: String
)
