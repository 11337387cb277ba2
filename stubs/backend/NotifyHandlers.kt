/*
 * Backend stand-in (see Backend.kt), the reminders area: the user's server-side notifications (ending order, delivery, meal selection)
 * switched on or off. Device registration for push messages is StartHandlers' notifications/subscribe.
 * It also serves the remote translations that the Lokalise stand-in downloads (system property lokalise.api.url):
 * the store's "translations" ({"locale", "key": a string resource name, "value"}), none in the seed.
 */
package pl.garrofen.backendstub

import com.google.gson.JsonObject

/** Notification codes the app sends, with the company data flag that holds the user's choice and the company's own. */
val NOTIFICATION_FLAGS = mapOf(
    "ENDING_ORDER_NOTIFICATION" to ("userEndingOrderNotificationsEnabled" to null),
    "DELIVERY_NOTIFICATION" to ("userDeliveryNotificationsEnabled" to "deliveryNotificationsEnabled"),
    "MEALS_SELECTION_NOTIFICATION" to ("userMealsSelectionNotificationsEnabled" to "mealsSelectionNotificationsEnabled"),
)

class NotifyHandlers : Area {
    override fun register(router: Router) = with(router) {
        put("users/change-notification-flag") { changeNotificationFlag() }
        get("lokalise/projects/{projectId}/translations", Access.PUBLIC) { translations() }
    }

    /** The texts in the asked language by string name; the stand-in holds one project, the app's. */
    private fun Exchange.translations(): JsonObject {
        val locale = query("locale") ?: fail(400, "INVALID_PARAMETER", "'locale' is required.")
        return JsonObject().apply {
            store.all("translations").filter { it.str("locale") == locale }.forEach { addProperty(it.str("key"), it.str("value")) }
        }
    }

    /** Stores the user's choice for one notification; one the company doesn't send can't be switched on. */
    private fun Exchange.changeNotificationFlag(): JsonObject {
        val body = json
        val code = body.required("code").asString
        val (_, companyFlag) = NOTIFICATION_FLAGS[code]
            ?: fail(400, "INVALID_NOTIFICATION_CODE", "Unknown notification code '$code'.")
        val enabled = body.required("enabled").asBoolean
        if (enabled && companyFlag != null && !companyJson(store, tenant, null).bool(companyFlag)) {
            fail(400, "NOTIFICATION_UNAVAILABLE", text("The catering doesn't send these notifications.", "Catering nie wysyła tych powiadomień."))
        }
        val flags = user.obj("notificationFlags") ?: JsonObject().also { user.add("notificationFlags", it) }
        flags.addProperty(code, enabled)
        return JsonObject()
    }
}

/** The user's own notification choices over the company's defaults, in the company data the panel hands out. */
fun applyNotificationFlags(company: JsonObject, user: JsonObject?) {
    user?.obj("notificationFlags")?.entrySet()?.forEach { (code, enabled) ->
        NOTIFICATION_FLAGS[code]?.let { (userFlag, _) -> company.add(userFlag, enabled.deepCopy()) }
    }
}
