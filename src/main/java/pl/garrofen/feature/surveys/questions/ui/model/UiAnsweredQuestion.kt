package pl.garrofen.feature.surveys.questions.ui.model

/**
 * The user's answer to one question: the chosen answer ids, or the text of a text question.
 */
data class UiAnsweredQuestion(
    val questionId: Int,
    val questionType: QuestionType,
    val answerAsText: String,
    val answersId: List<Int>
)
