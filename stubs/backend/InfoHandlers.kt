/*
 * Backend stand-in (see Backend.kt), the news, surveys, contact and calorie calculator area: the news list and an
 * article (signed in, or public with the company's id), the catering's contact data, the surveys a user can still
 * answer, a survey's questions and its answers, and the daily calorie demand computed from the calculator's form.
 */
package pl.garrofen.backendstub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import kotlin.math.ceil

class InfoHandlers : Area {
    override fun register(router: Router) = with(router) {
        // The literal "web" routes come first: "news/{id}" would match them too.
        get("news/web", Access.PUBLIC) { publicCompany(); newsPage() }
        get("news/web/{id}", Access.PUBLIC) { publicCompany(); article() }
        get("news") { newsPage() }
        get("news/{id}") { article() }
        get("companies/contact") { contact() }
        get("forms") { surveys() }
        get("forms/{id}") { survey() }
        post("forms/{id}/answers") { answers() }
        post("users/calculator", Access.PUBLIC) { calculator() }
    }

    /** The published news, newest first, as one page: {"content": [...], "totalPages": n}; pages count from 0. */
    private fun Exchange.newsPage(): JsonObject {
        val page = query("page")?.toIntOrNull() ?: 0
        val size = query("size")?.toIntOrNull() ?: 10
        if (page < 0 || size < 1) fail(400, "INVALID_PARAMETER", "'page' must be 0 or more and 'size' 1 or more.")
        val news = publishedNews().sortedByDescending { it.str("publicationDateAsString") }
        val content = JsonArray().apply { news.drop(page * size).take(size).forEach { add(it.deepCopy()) } }
        return jsonOf("content" to content, "totalPages" to ceil(news.size / size.toDouble()).toInt(), "number" to page, "size" to size)
    }

    /** One published article; an unknown or not yet published one is a 404. */
    private fun Exchange.article(): JsonObject =
        publishedNews().firstOrNull { it.long("newsId") == pathLong("id") }?.deepCopy()
            ?: fail(404, "NOT_FOUND", text("This news item does not exist.", "Ta aktualność nie istnieje."))

    private fun Exchange.publishedNews(): List<JsonObject> {
        val now = store.today().toString() + " " + LocalTime.now(store.zone).withNano(0)
        return store.all("news").filter { (it.str("publicationDateAsString") ?: "") <= now }
    }

    /** A guest names the catering's company; another company's id is a 404. */
    private fun Exchange.publicCompany() {
        val companyId = query("companyId")?.toLongOrNull() ?: fail(400, "FIELD_REQUIRED", "The parameter 'companyId' is required.")
        if (companyId != companyJson(store, tenant, null).long("companyId")) fail(404, "NOT_FOUND", "No company $companyId.")
    }

    /** The catering's contact channels and its address, as the company data holds them. */
    private fun Exchange.contact(): JsonObject {
        val company = companyJson(store, tenant, null)
        return jsonOf(
            "companyId" to company.long("companyId"),
            "contact" to (company.obj("contactData") ?: JsonObject()),
            "address" to (company.obj("addressData") ?: JsonObject()),
        )
    }

    /** The surveys the user has not answered yet and that are still open: {"surveys": [...]}. */
    private fun Exchange.surveys(): JsonObject {
        val open = store.all("surveys").filter { isOpen(it) && !isAnswered(it) }
        return jsonOf("surveys" to open.map {
            jsonOf("surveyId" to it.long("surveyId"), "name" to it.str("name"), "description" to it.str("description"))
        })
    }

    private fun Exchange.survey(): JsonObject = openSurvey().deepCopy().apply { remove("points") }

    /** A survey the user may answer: unknown or closed is a 404, answered already a 409. */
    private fun Exchange.openSurvey(): JsonObject {
        val survey = store.find("surveys", "surveyId", pathLong("id"))?.takeIf { isOpen(it) }
            ?: fail(404, "NOT_FOUND", text("This survey is not available.", "Ta ankieta jest niedostępna."))
        if (isAnswered(survey)) fail(409, "SURVEY_ANSWERED", text("You have already answered this survey.", "Ta ankieta została już wypełniona."))
        return survey
    }

    private fun Exchange.isOpen(survey: JsonObject): Boolean =
        survey.str("validUntil")?.let { !LocalDate.parse(it).isBefore(store.today()) } ?: true

    private fun Exchange.isAnswered(survey: JsonObject): Boolean =
        store.all("surveyAnswers").any { it.long("surveyId") == survey.long("surveyId") && it.long("userId") == userId }

    /**
     * Saves the user's answers: every question answered once, a single choice with one of its answers, a multiple
     * choice with one or more, a text question with some text. The first answers earn the survey's loyalty points.
     */
    private fun Exchange.answers(): JsonObject {
        val body = json
        if (body.required("userId").asLong != userId) fail(403, "FORBIDDEN", "Answers can only be sent by the signed-in user.")
        val survey = openSurvey()
        val answers = body.objects("answers").associateBy { it.long("questionId") }
        val incomplete = text("Answer all questions.", "Odpowiedz na wszystkie pytania.")
        survey.objects("questions").forEach { question ->
            val answer = answers[question.long("questionId")] ?: fail(400, "QUESTION_UNANSWERED", incomplete)
            val chosen = answer.get("answerIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong }.orEmpty()
            val allowed = question.objects("answers").map { it.long("answerId") }
            val valid = when (question.str("type")) {
                "SINGLE_CHOICE" -> chosen.size == 1 && chosen.single() in allowed
                "MULTIPLE_CHOICE" -> chosen.isNotEmpty() && chosen.distinct().size == chosen.size && allowed.containsAll(chosen)
                else -> !answer.str("text").isNullOrBlank()
            }
            if (!valid) fail(400, "INVALID_ANSWER", incomplete)
        }
        if (answers.size != survey.objects("questions").size) fail(400, "INVALID_ANSWER", "Answers name a question the survey has not.")
        store.insert("surveyAnswers", "surveyAnswerId", jsonOf(
            "surveyId" to survey.long("surveyId"), "userId" to userId, "answers" to body.get("answers").deepCopy(),
            "date" to store.today().toString(),
        ))
        val points = survey.get("points")?.asLong ?: 0L
        val program = store.data.obj("loyaltyProgram")
        val added = if (points > 0 && program?.bool("loyaltyProgramEnabled") == true) points else 0L
        if (added > 0) {
            user.addProperty("loyaltyPoints", user.long("loyaltyPoints") + added)
            store.insert("loyaltyActivities", "activityId", jsonOf(
                "userId" to userId, "points" to added, "type" to "QUESTIONNAIRE", "description" to survey.str("name"),
                "dateAsString" to store.today().toString() + " " + LocalTime.now(store.zone).withNano(0),
            ))
        }
        return jsonOf("surveyId" to survey.long("surveyId"), "addedLoyaltyPoints" to added)
    }

    /**
     * The daily calorie demand: ppm is the basal metabolic rate by the Mifflin-St Jeor formula (10 kg + 6.25 cm
     * - 5 years, +5 for men, -161 for women), cpm that rate times the activity's factor, 500 kcal less to lose
     * weight or 500 more to gain it.
     */
    private fun Exchange.calculator(): JsonObject {
        val body = json
        val mass = body.required("mass").asDouble
        val height = body.required("height").asDouble
        val age = body.required("age").asInt
        if (mass <= 0 || mass > 500 || height <= 0 || height > 300 || age < 1 || age > 120) {
            fail(400, "INVALID_VALUE", text("Check the weight, height and age.", "Sprawdź wagę, wzrost i wiek."))
        }
        val genderOffset = when (body.required("gender").asString) {
            "MALE" -> 5.0
            "FEMALE" -> -161.0
            else -> fail(400, "INVALID_VALUE", "Unknown gender.")
        }
        val activityFactor = ACTIVITY_FACTORS[body.required("activityDegree").asString] ?: fail(400, "INVALID_VALUE", "Unknown activity.")
        val goalChange = GOAL_CHANGES[body.required("goal").asString] ?: fail(400, "INVALID_VALUE", "Unknown goal.")
        val ppm = 10 * mass + 6.25 * height - 5 * age + genderOffset
        return jsonOf("ppm" to ppm, "cpm" to ppm * activityFactor + goalChange)
    }

    private companion object {
        val ACTIVITY_FACTORS = mapOf("NONE" to 1.2, "LOW" to 1.375, "MEDIUM" to 1.55, "HIGH" to 1.725, "VERY_HIGH" to 1.9)
        val GOAL_CHANGES = mapOf("LOSE_WEIGHT" to -500.0, "STAY" to 0.0, "GAIN_WEIGHT" to 500.0)
    }
}
