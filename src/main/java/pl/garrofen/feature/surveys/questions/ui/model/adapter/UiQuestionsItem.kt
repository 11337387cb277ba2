package pl.garrofen.feature.surveys.questions.ui.model.adapter

/**
 * A row of a question screen: its title, then its answers or one text input. The answer rows keep
 * what the user chose, so the list itself holds the answer until it is recorded.
 */
sealed interface UiQuestionsItem

data class UiQuestionTitle(val title: String) : UiQuestionsItem

data class UiQuestionSingleChoice(
    val id: Int,
    val text: String,
    var isChecked: Boolean
) : UiQuestionsItem

data class UiQuestionMultiChoice(
    val id: Int,
    val text: String,
    var isChecked: Boolean
) : UiQuestionsItem

data class UiQuestionInput(var answer: String = "") : UiQuestionsItem
