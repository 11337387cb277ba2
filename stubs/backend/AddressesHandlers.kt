/*
 * Backend stand-in (see Backend.kt), the addresses and pickup points area: the company's pickup points.
 */
package pl.garrofen.backendstub

import com.google.gson.JsonObject

class AddressesHandlers : Area {
    override fun register(router: Router) = with(router) {
        // Guests browse the pickup points too (More, ordering without an account).
        get("pickup-points", Access.PUBLIC) { companyOfQuery(); pickupPoints() }
    }

    /** The "companyId" parameter must name the addressed catering's company. */
    private fun Exchange.companyOfQuery(): Long {
        val companyId = query("companyId")?.toLongOrNull() ?: fail(400, "FIELD_REQUIRED", "The parameter 'companyId' is required.")
        if (companyId != companyJson(store, tenant, null).long("companyId")) fail(404, "NOT_FOUND", text("No such company.", "Nie ma takiej firmy."))
        return companyId
    }

    /** The pickup points with their delivery area's name, the street and number as one address and the map position. */
    private fun Exchange.pickupPoints(): List<JsonObject> = store.all("pickupPoints").map { point ->
        jsonOf(
            "pickupPointId" to point.long("pickupPointId"),
            "deliveryAreaId" to point.long("deliveryAreaId"),
            "deliveryAreaName" to store.find("deliveryAreas", "deliveryAreaId", point.long("deliveryAreaId"))?.str("name"),
            "openingHours" to point.str("openHours"),
            "note" to point.str("note"),
            "name" to point.str("name"),
            "city" to listOfNotNull(point.str("postcode"), point.str("city")).joinToString(" "),
            "address" to listOfNotNull(point.str("street"), point.str("buildingNumber")).joinToString(" "),
            "phone" to point.str("phone"),
            "website" to point.str("website"),
            "location" to jsonOf("lat" to point.get("latitude"), "lng" to point.get("longitude")),
        )
    }
}
