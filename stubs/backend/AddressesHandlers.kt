/*
 * Backend stand-in (see Backend.kt), the addresses and pickup points area: the user's saved delivery addresses (list,
 * add, update, delete), the company's delivery areas and their places, geocoding of an address and of a map marker
 * from the stand-in's own small map of cities and streets (below), placing an address in the delivery zones, and the
 * company's pickup points.
 */
package pl.garrofen.backendstub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot

class AddressesHandlers : Area {
    override fun register(router: Router) = with(router) {
        get("users/addresses") { jsonOf("addresses" to userAddresses().map { addressJson(it) }) }
        post("users/addresses") { addAddress(); null }
        put("users/addresses/{id}") { addressJson(updateAddress()).apply { add("orderDay", firstChangeableDay(long("userAddressId"))) } }
        delete("users/addresses/{id}") { deleteAddress(); null }
        get("companies/delivery-areas") { deliveryAreas() }
        // Guests fill in the address form (and place it) while ordering without an account.
        get("companies/{companyId}/delivery-area-places-list", Access.PUBLIC) { companyOfPath(); areaPlaces() }
        post("users/web/geocode-address", Access.PUBLIC) { companyOfQuery(); geocodeAddress() }
        post("companies/{companyId}/delivery-area-list", Access.PUBLIC) { companyOfPath(); zonedAreas() }
        post("users/web/region-geocode", Access.PUBLIC) { companyOfQuery(); markerArea() }
        get("pickup-points", Access.PUBLIC) { companyOfQuery(); pickupPoints() }
    }

    private fun Exchange.companyId(): Long = companyJson(store, tenant, null).long("companyId")

    private fun Exchange.checkCompany(companyId: Long?): Long {
        companyId ?: fail(400, "FIELD_REQUIRED", "The parameter 'companyId' is required.")
        if (companyId != companyId()) fail(404, "NOT_FOUND", text("No such company.", "Nie ma takiej firmy."))
        return companyId
    }

    /** The "companyId" parameter must name the addressed catering's company. */
    private fun Exchange.companyOfQuery() = checkCompany(query("companyId")?.toLongOrNull())

    private fun Exchange.companyOfPath() = checkCompany(pathParams["companyId"]?.toLongOrNull())

    // Saved addresses

    private fun Exchange.userAddresses(): List<JsonObject> = store.all("addresses").filter { it.long("userId") == userId }

    /** One of the user's addresses; another user's or an unknown one is a 404. */
    private fun Exchange.ownAddress(): JsonObject = userAddresses().firstOrNull { it.long("userAddressId") == pathLong("id") }
        ?: fail(404, "NOT_FOUND", text("This address does not exist.", "Ten adres nie istnieje."))

    private fun Exchange.addressJson(address: JsonObject): JsonObject {
        val area = store.get("deliveryAreas", "deliveryAreaId", address.long("deliveryAreaId"))
        val hour = area.objects("deliveryHours").firstOrNull { it.long("deliveryHourId") == address.long("deliveryHourId") }
        val point = address.get("latitude")?.takeUnless { it.isJsonNull }?.let { address.get("latitude").asDouble to address.get("longitude").asDouble }
            ?: locate(address.str("city"), address.str("street"), address.str("buildingNumber"))
        return address.deepCopy().apply {
            remove("userId")
            addProperty("deliveryHours", hour?.str("deliveryHours"))
            add("deliveryCost", area.get("deliveryCost"))
            addProperty("formattedAddress", displayAddress(address))
            point?.let { addProperty("latitude", it.first); addProperty("longitude", it.second) }
            listOf("orderForFridayAllowed", "orderForSaturdayAllowed", "orderForSundayAllowed").forEach { addProperty(it, true) }
            add("deliveryHoursList", area.get("deliveryHours").deepCopy())
        }
    }

    /** The address in the company's display format; parts the address lacks are dropped with their separator. */
    private fun Exchange.displayAddress(address: JsonObject): String {
        val format = companyJson(store, tenant, null).obj("deliveryAddressForm")?.obj("config")?.str("displayAddressFormat")
            ?: "{street} {buildingNumber}/{apartmentNumber}, {postcode} {city}"
        return Regex("""\{(\w+)\}""").replace(format) { address.str(it.groupValues[1]).orEmpty() }
            .replace(Regex("""/(?=,|$)"""), "").trim()
    }

    /** The address fields of a request, checked against the company's delivery areas. */
    private fun Exchange.addressFields(): JsonObject {
        val body = json
        listOf("street", "buildingNumber", "postcode", "city").forEach { body.required(it) }
        val area = store.find("deliveryAreas", "deliveryAreaId", body.required("deliveryAreaId").asLong)
            ?: fail(400, "INVALID_DELIVERY_AREA", text("The company does not deliver to this area.", "Firma nie dostarcza w ten rejon."))
        val postcode = body.str("postcode")!!.trim()
        if (!Regex("^[0-9]{2}-[0-9]{3}$").matches(postcode)) {
            fail(400, "INVALID_POSTCODE", text("The postcode must look like 00-000.", "Kod pocztowy musi mieć postać 00-000."))
        }
        if (area.objects("places").none { it.str("city").equals(body.str("city")!!.trim(), true) }) {
            fail(400, "ADDRESS_OUTSIDE_DELIVERY_AREA", text("The address is outside the delivery area.", "Adres jest poza rejonem dostaw."))
        }
        val hourId = body.get("deliveryHourId")?.takeUnless { it.isJsonNull }?.asLong
        if (area.objects("deliveryHours").none { it.long("deliveryHourId") == hourId }) {
            fail(400, "INVALID_DELIVERY_HOUR", text("Pick one of the area's delivery hours.", "Wybierz godziny dostawy rejonu."))
        }
        val place = area.objects("places").firstOrNull { it.str("postcode") == postcode } ?: area.objects("places").first { it.str("city").equals(body.str("city")!!.trim(), true) }
        return JsonObject().apply {
            ADDRESS_FIELDS.forEach { name -> body.get(name)?.takeUnless { it.isJsonNull }?.let { add(name, it.deepCopy()) } }
            addProperty("postcode", postcode)
            addProperty("deliveryAreaPlaceId", body.get("deliveryAreaPlaceId")?.takeUnless { it.isJsonNull }?.asLong ?: place.long("deliveryAreaPlaceId"))
            addProperty("placeOfDelivery", body.str("placeOfDelivery") ?: "DOOR")
        }
    }

    /** A new address; the user's first one becomes the default. */
    private fun Exchange.addAddress() {
        val fields = addressFields()
        fields.addProperty("userId", userId)
        fields.addProperty("defaultAddress", userAddresses().isEmpty())
        store.insert("addresses", "userAddressId", fields)
    }

    private fun Exchange.updateAddress(): JsonObject {
        val address = ownAddress()
        val fields = addressFields()
        ADDRESS_FIELDS.forEach { address.remove(it) }
        fields.entrySet().forEach { (name, value) -> address.add(name, value) }
        return address
    }

    /** The first delivery day still to be changed (active, after today) that goes to the address, which an edit applies from. */
    private fun Exchange.firstChangeableDay(addressId: Long): JsonObject? =
        store.all("orders").flatMap { it.objects("orderDiets") }.flatMap { it.objects("days") }
            .filter { it.long("userAddressId") == addressId && it.str("state") == "ACTIVE" && LocalDate.parse(it.str("date")).isAfter(store.today()) }
            .minByOrNull { it.str("date")!! }?.let { jsonOf("orderDayId" to it.long("orderDayId"), "orderDayDateAsString" to it.str("date")) }

    /** Deleting the default address makes the next one the default. */
    private fun Exchange.deleteAddress() {
        val address = ownAddress()
        store.list("addresses").remove(address)
        if (address.bool("defaultAddress")) userAddresses().firstOrNull()?.addProperty("defaultAddress", true)
    }

    // Delivery areas and places

    /** The places of the areas whose name holds the search term, each with its area's delivery hours and cost. */
    private fun Exchange.deliveryAreas(): JsonObject {
        val term = query("searchTerm").orEmpty().trim()
        val areas = store.all("deliveryAreas").filter { it.str("name").orEmpty().contains(term, ignoreCase = true) }
        return jsonOf("content" to areas.flatMap { area ->
            area.objects("places").map { place ->
                jsonOf(
                    "deliveryAreaId" to area.long("deliveryAreaId"), "deliveryAreaPlaceId" to place.long("deliveryAreaPlaceId"),
                    "name" to place.str("city"), "extraDeliveryCost" to area.get("deliveryCost"),
                    "deliveryHours" to area.get("deliveryHours").deepCopy(),
                )
            }
        })
    }

    /** The places whose city or postcode holds the typed part, named by their city, their postcode beneath. */
    private fun Exchange.areaPlaces(): List<JsonObject> {
        val part = query("deliveryAreaPlaceNamePart").orEmpty().trim()
        return store.all("deliveryAreas").flatMap { area ->
            area.objects("places").filter { place ->
                place.str("city").orEmpty().contains(part, true) || place.str("postcode").orEmpty().startsWith(part)
            }.map { place ->
                jsonOf(
                    "deliveryAreaPlaceId" to place.long("deliveryAreaPlaceId"), "deliveryAreaId" to area.long("deliveryAreaId"),
                    "name" to place.str("city"), "extraDeliveryCost" to area.get("deliveryCost"),
                    "administrativeAreaLevels" to place.str("postcode"),
                )
            }
        }
    }

    // Geocoding

    /** A typed address ("ul. Prosta 12, 00-850 Warszawa") on the stand-in's map: a known street, else the city centre. */
    private fun Exchange.geocodeAddress(): JsonObject {
        val address = json.required("address").asString
        val city = CITIES.keys.firstOrNull { address.contains(it, ignoreCase = true) } ?: notFound()
        val street = STREETS.getValue(city).keys.firstOrNull { address.contains(it, ignoreCase = true) }
        val number = street?.let { Regex("""${Regex.escape(it)}\s+(\d+)""", RegexOption.IGNORE_CASE).find(address)?.groupValues?.get(1) }
        val (lat, lng) = locate(city, street, number)!!
        return jsonOf("latitude" to lat, "longitude" to lng, "formattedAddress" to address.trim())
    }

    private fun Exchange.notFound(): Nothing =
        fail(404, "ADDRESS_NOT_FOUND", text("This address could not be found on the map.", "Nie znaleziono tego adresu na mapie."))

    /**
     * The typed address placed in the delivery zones: the areas that deliver to its city, each with its place of the
     * typed postcode (else its first place in that city); an area with a place of that very postcode is the only zone.
     */
    private fun Exchange.zonedAreas(): JsonObject {
        val body = json
        val city = body.required("city").asString.trim()
        val postcode = body.str("postcode")?.trim()
        val point = locate(city, body.str("street"), body.str("buildingNumber")) ?: notFound()
        val zones = store.all("deliveryAreas").mapNotNull { area ->
            val places = area.objects("places").filter { it.str("city").equals(city, true) }
            places.firstOrNull { it.str("postcode") == postcode }?.let { Triple(area, it, true) }
                ?: places.firstOrNull()?.let { Triple(area, it, false) }
        }
        val chosen = zones.filter { it.third }.ifEmpty { zones }
        return jsonOf("content" to JsonArray().apply {
            chosen.forEach { (area, place) -> add(zone(area, place, point, body.str("street"), body.str("buildingNumber"))) }
        })
    }

    /** The zone of a dropped marker: the area of the nearest known city within reach; elsewhere nobody delivers. */
    private fun Exchange.markerArea(): JsonObject {
        val body = json
        val point = body.required("latitude").asDouble to body.required("longitude").asDouble
        val (city, distance) = CITIES.map { (name, centre) -> name to kilometres(point, centre) }.minBy { it.second }
        val area = store.all("deliveryAreas").firstOrNull { area -> area.objects("places").any { it.str("city").equals(city, true) } }
        if (distance > REACH_KM || area == null) {
            fail(400, "ADDRESS_OUTSIDE_DELIVERY_AREA", text("Nobody delivers to this place.", "W to miejsce nie dostarczamy."))
        }
        val street = body.str("street")?.takeIf { it.isNotBlank() }
        return zone(area, area.objects("places").first { it.str("city").equals(city, true) }, point, street, null)
    }

    private fun Exchange.zone(area: JsonObject, place: JsonObject, point: Pair<Double, Double>, street: String?, number: String?): JsonObject {
        val city = place.str("city")
        val postcode = place.str("postcode")
        return jsonOf(
            "deliveryAreaId" to area.long("deliveryAreaId"), "deliveryAreaPlaceId" to place.long("deliveryAreaPlaceId"),
            "companyId" to companyId(), "regionId" to place.long("deliveryAreaPlaceId"), "code" to place.str("postcode"),
            "latitude" to point.first, "longitude" to point.second, "city" to city, "street" to street, "streetNumber" to number,
            "postcode" to postcode,
            "description" to area.objects("deliveryHours").joinToString(", ") { it.str("deliveryHours").orEmpty() },
            "formattedAddress" to listOfNotNull(listOfNotNull(street, number).joinToString(" ").ifBlank { null }, "$postcode $city").joinToString(", "),
            "deliveryHours" to area.objects("deliveryHours").map { jsonOf("deliveryHourId" to it.long("deliveryHourId"), "deliveryHours" to it.str("deliveryHours")) },
            "fridayOrdersAvailable" to true, "saturdayOrdersAvailable" to true, "sundayOrdersAvailable" to true,
            "deliveryCost" to area.get("deliveryCost"), "deliveryAreaName" to area.str("name"),
        )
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

    companion object {
        private val ADDRESS_FIELDS = listOf(
            "street", "buildingNumber", "apartmentNumber", "postcode", "city", "country", "floor", "staircase", "staircaseCode",
            "gateCode", "note", "placeOfDelivery", "deliveryAreaId", "deliveryAreaPlaceId", "deliveryHourId", "regionId",
            "latitude", "longitude",
        )

        /** The stand-in's map: city centres, and the streets it knows in each (the start of the street). */
        private val CITIES = mapOf("Warszawa" to (52.2297 to 21.0122), "Kraków" to (50.0647 to 19.9450))
        private val STREETS = mapOf(
            "Warszawa" to mapOf("ul. Prosta" to (52.2321 to 20.9940), "ul. Marszałkowska" to (52.2280 to 21.0125), "ul. Złota" to (52.2319 to 21.0067)),
            "Kraków" to mapOf("ul. Długa" to (50.0690 to 19.9410), "Rynek Główny" to (50.0617 to 19.9373), "ul. Floriańska" to (50.0637 to 19.9398)),
        )

        /** How far from a city centre its delivery area reaches. */
        private const val REACH_KM = 15.0

        /** A point of a known city: the street's start moved along by the building number, else the city centre. */
        fun locate(city: String?, street: String?, number: String?): Pair<Double, Double>? {
            val cityName = CITIES.keys.firstOrNull { it.equals(city?.trim(), true) } ?: return null
            val start = STREETS.getValue(cityName).entries.firstOrNull { it.key.equals(street?.trim(), true) }?.value
                ?: return CITIES.getValue(cityName)
            val shift = (number?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0) * 0.00005
            return start.first + shift to start.second
        }

        private fun kilometres(a: Pair<Double, Double>, b: Pair<Double, Double>): Double =
            hypot((a.first - b.first) * 111.0, (a.second - b.second) * 111.0 * cos(Math.toRadians(a.first))).let { abs(it) }
    }
}
