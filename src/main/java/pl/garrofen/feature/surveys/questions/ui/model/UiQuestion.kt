/*
 * A displayed question with its number, title, kind and the answers offered to pick.
 */
package pl.garrofen.feature.surveys.questions.ui.model

data class UiQuestion(
    val questionId: Int,
    val questionNumber: Int,
    val title: String,
    val type: QuestionType,
    val answers: List<UiAnswer>
)

data class UiAnswer(
    val answerId: Int,
    val text: String
)
