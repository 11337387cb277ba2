/*
 * Converts a backend survey into the UI model the question screens use. It keeps the survey's id
 * and name and maps each question with its id, text, type and answers. Type strings are matched
 * against two constants, and a null answer list becomes an empty one.
 */
package pl.garrofen.feature.surveys.questions

import javax.inject.Inject
import pl.garrofen.feature.surveys.questions.network.model.NetworkSurvey
import pl.garrofen.feature.surveys.questions.ui.model.QuestionType
import pl.garrofen.feature.surveys.questions.ui.model.UiAnswer
import pl.garrofen.feature.surveys.questions.ui.model.UiQuestion
import pl.garrofen.feature.surveys.questions.ui.model.UiSurvey

class SurveyQuestionsMapper @Inject constructor() {

    /**
     * Questions are numbered from 1 in the backend's order; a type other than the two choice types
     * is asked as a text question.
     */
    fun map(survey: NetworkSurvey): UiSurvey =
        UiSurvey(
            surveyId = survey.surveyId,
            name = survey.name,
            questions = survey.questions.mapIndexed { index, question ->
                UiQuestion(
                    questionId = question.questionId,
                    questionNumber = index + 1,
                    title = question.text,
                    type = when (question.type) {
                        // Matching is exact and case-sensitive. Example: "MULTIPLE_CHOICE" becomes
                        // MULTI_CHOICE, while "TEXT" or "single_choice" falls to TEXT_ANSWER.
                        SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
                        MULTIPLE_CHOICE -> QuestionType.MULTI_CHOICE
                        else -> QuestionType.TEXT_ANSWER
                    },
                    answers = question.answers.orEmpty().map { UiAnswer(answerId = it.answerId, text = it.text) }
                )
            }
        )

    private companion object {
        const val SINGLE_CHOICE = "SINGLE_CHOICE"
        const val MULTIPLE_CHOICE = "MULTIPLE_CHOICE"
    }
}
