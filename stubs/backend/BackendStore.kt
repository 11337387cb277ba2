/*
 * Backend stand-in, part of its core (see Backend.kt): the in-memory data store, seeded from backend-seed.json.
 * Seed strings "@today", "@today+3", "@today-2 10:00:00" become dates relative to the day it loads (yyyy-MM-dd, in
 * the company's time zone), and "@base/x" becomes the server's base URL + "x", so the seed never goes stale.
 */
package pl.garrofen.backendstub

import at.favre.lib.crypto.bcrypt.BCrypt
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.ZoneId

class BackendStore private constructor(val data: JsonObject) {

    /** The company settings and branding (companies/web) before the per-catering overrides. */
    val company: JsonObject get() = data.getAsJsonObject("company")

    val zone: ZoneId get() = ZoneId.of(company.str("timezone") ?: "Europe/Warsaw")

    fun today(): LocalDate = LocalDate.now(zone)

    /** A top-level collection of the seed (created empty when the seed has none). */
    fun list(name: String): JsonArray = data.getAsJsonArray(name) ?: JsonArray().also { data.add(name, it) }

    fun all(name: String): List<JsonObject> = list(name).map { it.asJsonObject }

    fun find(name: String, idField: String, id: Long): JsonObject? = all(name).firstOrNull { it.long(idField) == id }

    /** The entry with that id; an unknown id is a 404. */
    fun get(name: String, idField: String, id: Long): JsonObject =
        find(name, idField, id) ?: fail(404, "NOT_FOUND", "No $name entry with $idField $id.")

    fun nextId(name: String, idField: String): Long = (all(name).maxOfOrNull { it.long(idField) } ?: 0L) + 1

    /** Adds an entry under a new id and returns it. */
    fun insert(name: String, idField: String, entry: JsonObject): JsonObject {
        entry.addProperty(idField, nextId(name, idField))
        list(name).add(entry)
        return entry
    }

    fun tenant(code: String): JsonObject =
        all("caterings").firstOrNull { it.str("code") == code } ?: fail(404, "NOT_FOUND", "No catering '$code'.")

    /** The user of a catering whose login (or e-mail) this is, ignoring case. */
    fun userByLogin(login: String, tenantId: Long): JsonObject? = all("users").firstOrNull { user ->
        tenantId in user.getAsJsonArray("tenantIds").map { it.asLong } &&
            (user.str("login").equals(login.trim(), true) || user.str("email").equals(login.trim(), true))
    }

    fun passwordMatches(user: JsonObject, password: String): Boolean =
        BCrypt.verifyer().verify(password.toCharArray(), user.str("passwordHash").orEmpty()).verified

    fun hashPassword(password: String): String = BCrypt.withDefaults().hashToString(4, password.toCharArray())

    /** A pending payment of an order (billing answers unpaid until a test calls markPaid). */
    fun newPayment(orderId: Long, amount: Number, operator: String): JsonObject =
        insert("payments", "paymentId", jsonOf("orderId" to orderId, "amount" to amount, "operator" to operator, "state" to "PENDING"))

    fun markPaid(orderId: Long) {
        val order = get("orders", "orderId", orderId)
        all("payments").filter { it.long("orderId") == orderId }.forEach { it.addProperty("state", "PAID") }
        // A top-up's points enter the user's balance when it is paid, once.
        if (order.has("topUpPoints") && order.str("paymentState") != "PAID") {
            val user = get("users", "userId", order.long("userId"))
            user.addProperty("loyaltyPoints", user.long("loyaltyPoints") + order.long("topUpPoints"))
        }
        order.addProperty("paymentState", "PAID")
    }

    companion object {
        private val TODAY = Regex("^@today([+-]\\d+)?(.*)$")

        fun load(baseUrl: String): BackendStore {
            val text = BackendStore::class.java.getResourceAsStream("/backend-seed.json")?.reader()?.readText()
                ?: error("backend-seed.json is not on the class path")
            val seed = JsonParser.parseString(text).asJsonObject
            val zone = ZoneId.of(seed.getAsJsonObject("company").str("timezone") ?: "Europe/Warsaw")
            return BackendStore(resolve(seed, LocalDate.now(zone), baseUrl).asJsonObject)
        }

        private fun resolve(element: JsonElement, today: LocalDate, baseUrl: String): JsonElement = when {
            element.isJsonObject -> JsonObject().also { copy ->
                element.asJsonObject.entrySet().forEach { (name, value) -> copy.add(name, resolve(value, today, baseUrl)) }
            }
            element.isJsonArray -> JsonArray().also { copy -> element.asJsonArray.forEach { copy.add(resolve(it, today, baseUrl)) } }
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> {
                val text = element.asString
                val date = TODAY.find(text)
                when {
                    date != null -> JsonPrimitive(
                        today.plusDays(date.groupValues[1].ifEmpty { "0" }.toLong()).toString() + date.groupValues[2]
                    )
                    text.startsWith("@base/") -> JsonPrimitive(baseUrl + text.removePrefix("@base/"))
                    else -> element
                }
            }
            else -> element
        }
    }
}
