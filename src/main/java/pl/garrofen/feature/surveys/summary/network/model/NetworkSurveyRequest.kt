package pl.garrofen.feature.surveys.summary.network.model

/**
 * The answers to one survey, sent by the user they belong to.
 */
data class NetworkSurveyRequest(
    val userId: Long,
    val answers: List<NetworkSurveyQuestionAnswer>
)

/**
 * answerIds holds the chosen answers of a choice question; text the answer to a text question.
 */
data class NetworkSurveyQuestionAnswer(
    val questionId: Int,
    val answerIds: List<Int>,
    val text: String?
)
