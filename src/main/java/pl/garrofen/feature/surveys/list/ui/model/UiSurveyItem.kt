package pl.garrofen.feature.surveys.list.ui.model

/**
 * One survey the user can still answer; surveyId opens its questions.
 */
data class UiSurveyItem(
    val surveyId: Int,
    val name: String
)
