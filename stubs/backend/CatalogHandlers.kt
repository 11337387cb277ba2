/*
 * Backend stand-in (see Backend.kt), the catalog shared by every catering: the phone calling codes that a reset by
 * phone offers before the catering is known (the lookup of a user's caterings, catalog/caterings, is in
 * StartHandlers.kt).
 */
package pl.garrofen.backendstub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class CatalogHandlers : Area {
    override fun register(router: Router) = with(router) {
        get("catalog/calling-codes", Access.PUBLIC) { callingCodes() }
    }

    /** Every catering's calling codes, each country once: {"items": [{country, countryCode, countryCallingCode}]}, the
     *  code bare ("48"): the app puts the "+" before it. */
    private fun Exchange.callingCodes(): JsonObject {
        val codes = store.all("caterings")
            .flatMap { catering -> companyJson(store, catering, null).obj("countryCallingCodes")?.entrySet().orEmpty().map { it.value.asJsonObject } }
            .distinctBy { it.str("countryCode") }
        return jsonOf("items" to JsonArray().apply {
            codes.forEach { add(it.deepCopy().apply { addProperty("countryCallingCode", it.str("countryCallingCode")?.trimStart('+')) }) }
        })
    }
}
