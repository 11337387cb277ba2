/*
 * Turns the user's recorded answers into the request body for sending a survey, keeping their
 * order and putting each answer's content in the field that matches its question kind.
 */
package pl.garrofen.feature.surveys.summary

import javax.inject.Inject
import pl.garrofen.feature.surveys.questions.ui.model.QuestionType
import pl.garrofen.feature.surveys.questions.ui.model.UiAnsweredQuestion
import pl.garrofen.feature.surveys.summary.network.model.NetworkSurveyQuestionAnswer
import pl.garrofen.feature.surveys.summary.network.model.NetworkSurveyRequest

class SurveyRequestMapper @Inject constructor() {

    /**
     * A text answer goes as text with no answer ids, a choice as ids with no text.
     */
    fun map(userId: Long, answeredQuestions: List<UiAnsweredQuestion>): NetworkSurveyRequest =
        NetworkSurveyRequest(
            userId = userId,
            answers = answeredQuestions.map { answered ->
                val isText = answered.questionType == QuestionType.TEXT_ANSWER
                // Example: a text question answered "ok" with answersId [3] gives answerIds [] and
                // text "ok"; a choice question with ids [2, 5] gives answerIds [2, 5] and text
                // null.
                NetworkSurveyQuestionAnswer(
                    questionId = answered.questionId,
                    answerIds = if (isText) emptyList() else answered.answersId,
                    text = if (isText) answered.answerAsText else null
                )
            }
        )
}
