/*
 * Backend stand-in (see Backend.kt), the account area: password reset by e-mail or SMS (the links are only recorded,
 * nothing is sent), change of password, login and profile, the diet owners (persons) and their exclusions, and the
 * company documents and the app's licence.
 */
package pl.garrofen.backendstub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.util.UUID
import okhttp3.mockwebserver.MockResponse

class AccountHandlers : Area {
    override fun register(router: Router) = with(router) {
        post("users/reset-password/email", Access.PUBLIC) { resetAccounts { user -> user.str("email").equals(json.required("email").asString.trim(), true) } }
        post("users/reset-password/phone", Access.PUBLIC) { resetAccounts { user -> phoneMatches(user) } }
        get("users/reset-password/calling-codes", Access.PUBLIC) { callingCodes() }
        post("users/reset-password/{userId}/{channel}", Access.PUBLIC) { sendResetLink() }
        put("users/change-password") { changePassword() }
        put("users/change-login") { changeLogin() }
        put("users/profile") { updateProfile() }
        post("exclusions/persons") { addPerson() }
        put("exclusions/persons") { editPerson() }
        get("documents/{name}", Access.PUBLIC) { document() }
    }

    /** The catering's accounts the reset request names, as {userId, companyName, cateringCode}; none is a 404. */
    private fun Exchange.resetAccounts(matches: Exchange.(JsonObject) -> Boolean): JsonArray {
        val accounts = store.all("users").filter { tenantId in it.getAsJsonArray("tenantIds").map { id -> id.asLong } && matches(it) }
        if (accounts.isEmpty()) fail(404, "ACCOUNT_NOT_FOUND", text("No account uses these data.", "Żadne konto nie używa tych danych."))
        val company = companyJson(store, tenant, null)
        return JsonArray().apply {
            accounts.forEach { add(jsonOf("userId" to it.long("userId"), "companyName" to company.str("companyName"), "cateringCode" to company.str("code"))) }
        }
    }

    private fun Exchange.phoneMatches(user: JsonObject): Boolean {
        val prefix = json.required("phonePrefix").asString.trim().trimStart('+')
        val number = json.required("phoneNumber").asString.filter { it.isDigit() }
        return user.str("phone")?.filter { it.isDigit() } == number && user.str("phonePrefix")?.trimStart('+') == prefix
    }

    /** The calling codes the company serves: {"items": [{country, countryCode, countryCallingCode}]}. */
    private fun Exchange.callingCodes(): JsonObject {
        val codes = companyJson(store, tenant, null).obj("countryCallingCodes") ?: JsonObject()
        return jsonOf("items" to JsonArray().apply { codes.entrySet().forEach { add(it.value.deepCopy()) } })
    }

    /** Records a reset link for the account, to its e-mail address or phone ("email" or "sms"). */
    private fun Exchange.sendResetLink(): JsonObject {
        val user = store.find("users", "userId", pathLong("userId"))
            ?.takeIf { tenantId in it.getAsJsonArray("tenantIds").map { id -> id.asLong } }
            ?: fail(404, "ACCOUNT_NOT_FOUND", text("No such account.", "Nie ma takiego konta."))
        val to = when (pathParams.getValue("channel")) {
            "email" -> user.str("email")
            "sms" -> user.str("phone")?.let { (user.str("phonePrefix")?.let { prefix -> "+" + prefix.trimStart('+') } ?: "") + it }
            else -> fail(404, "NOT_FOUND", "No such resource.")
        } ?: fail(400, "NO_CONTACT", text("The account has no such contact.", "Konto nie ma takiego kontaktu."))
        return store.insert("passwordResetLinks", "linkId", jsonOf(
            "userId" to user.long("userId"), "tenantId" to tenantId, "channel" to pathParams.getValue("channel"), "to" to to,
            "token" to UUID.randomUUID().toString(),
        )).deepCopy()
    }

    /** The old password must match; the new one arrives already hashed (bcrypt) and is stored as it is. */
    private fun Exchange.changePassword(): JsonObject {
        val body = json
        val user = user
        if (!store.passwordMatches(user, body.required("oldPassword").asString)) {
            fail(400, "INVALID_PASSWORD", text("The current password is incorrect.", "Obecne hasło jest nieprawidłowe."))
        }
        val newHash = body.required("newPassword").asString
        if (!newHash.matches(Regex("""^\$2[aby]?\$\d{2}\$.{53}$"""))) fail(400, "INVALID_PASSWORD_HASH", "The new password must be a bcrypt hash.")
        user.addProperty("passwordHash", newHash)
        return JsonObject()
    }

    /** The new login is an e-mail address no other account of the catering uses, so no further change is offered; the old sessions end. */
    private fun Exchange.changeLogin(): JsonObject {
        val login = json.required("newLogin").asString.trim()
        if (!login.matches(Regex("""^[^@\s]+@[^@\s]+\.[^@\s]+$"""))) {
            fail(400, "INVALID_EMAIL", text("Enter a valid e-mail address.", "Podaj poprawny adres e-mail."))
        }
        val user = user
        store.userByLogin(login, tenantId)?.takeIf { it.long("userId") != userId }?.let {
            fail(412, "LOGIN_TAKEN", text("This e-mail address is already used by an account.", "Ten adres e-mail jest już używany."))
        }
        user.addProperty("login", login)
        user.addProperty("email", login)
        user.addProperty("changeLoginAvailable", false)
        backend.sessions.revoke(userId)
        return JsonObject()
    }

    /** Saves the contact and invoice data; an e-mail address of another account is refused. */
    private fun Exchange.updateProfile(): JsonObject {
        val body = json
        val user = user
        val email = body.required("email").asString.trim()
        store.all("users").firstOrNull { it.long("userId") != userId && it.str("email").equals(email, true) }?.let {
            fail(412, "EMAIL_TAKEN", text("This e-mail address is already used by an account.", "Ten adres e-mail jest już używany."))
        }
        user.addProperty("email", email)
        listOf("phone", "phonePrefix", "invoiceCompanyName", "invoiceNip", "invoiceAddress", "invoiceCity", "invoicePostcode", "needsInvoice")
            .forEach { name -> body.get(name)?.let { user.add(name, it.deepCopy()) } }
        return JsonObject()
    }

    /** A new diet owner of the account, answered in the profile's "persons" shape. */
    private fun Exchange.addPerson(): JsonObject {
        val body = json
        val name = (body.get("name") ?: body.get("personName"))?.asString?.trim()?.takeIf { it.isNotEmpty() }
            ?: fail(400, "FIELD_REQUIRED", "The field 'name' is required.")
        val persons = user.getAsJsonArray("persons") ?: JsonArray().also { user.add("persons", it) }
        if (persons.any { it.asJsonObject.str("name").equals(name, true) }) {
            fail(400, "PERSON_EXISTS", text("A person of this name exists already.", "Osoba o tej nazwie już istnieje."))
        }
        val nextId = (store.all("users").flatMap { it.objects("persons") }.maxOfOrNull { it.long("personId") } ?: 0L) + 1
        val person = jsonOf("personId" to nextId, "name" to name, "exclusion" to exclusionOf(body), "pricePerDay" to exclusionPricePerDay(body))
        persons.add(person)
        return person.deepCopy()
    }

    /** New exclusions of one of the account's diet owners. */
    private fun Exchange.editPerson(): JsonObject {
        val body = json
        val personId = (body.get("personId") ?: body.get("userId") ?: body.get("id"))?.asLong
            ?: fail(400, "FIELD_REQUIRED", "The field 'personId' is required.")
        val person = user.objects("persons").firstOrNull { it.long("personId") == personId }
            ?: fail(404, "NOT_FOUND", text("No such person.", "Nie ma takiej osoby."))
        person.addProperty("exclusion", exclusionOf(body))
        person.addProperty("pricePerDay", exclusionPricePerDay(body))
        return person.deepCopy()
    }

    private fun exclusionOf(body: JsonObject): String? =
        (body.get("exclusions") ?: body.get("exclusion"))?.takeUnless { it.isJsonNull }?.asString?.trim()?.takeIf { it.isNotEmpty() }

    /** A person with an exclusion pays the catering's exclusion price a day; one without pays nothing. */
    private fun Exchange.exclusionPricePerDay(body: JsonObject): BigDecimal =
        if (exclusionOf(body) == null) BigDecimal.ZERO else OrderHandlers.exclusionPrice(companyJson(store, tenant, null))

    /** A company document (terms, privacy policy, loyalty rules) or the app's licence as a web page with its name and text. */
    private fun Exchange.document(): MockResponse {
        val name = pathParams.getValue("name")
        val document = (store.all("documents") + listOfNotNull(store.data.obj("clientAppLicense")))
            .firstOrNull { it.str("document")?.substringAfterLast('/') == name } ?: fail(404, "NOT_FOUND", "No such document.")
        val company = companyJson(store, tenant, null)
        val html = "<html><body><h1>${document.str("name")}</h1><p>${company.str("companyFullName") ?: company.str("companyName")}</p>" +
            "${document.str("text")?.let { "<p>$it</p>" }.orEmpty()}</body></html>"
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
    }
}
