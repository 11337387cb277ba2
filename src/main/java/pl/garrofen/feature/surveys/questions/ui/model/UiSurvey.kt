package pl.garrofen.feature.surveys.questions.ui.model

/**
 * A survey with its questions numbered from 1 in the order they are asked.
 */
data class UiSurvey(
    val surveyId: Int,
    val name: String,
    val questions: List<UiQuestion>
) {
    val questionsQuantity: Int
        get() = questions.size
}
