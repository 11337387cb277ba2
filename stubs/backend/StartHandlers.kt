/*
 * Backend stand-in (see Backend.kt), the start and sign-in area: company data, the catalog lookup of caterings,
 * the OAuth token and its refresh, the user panel and profile, agreements, device subscription, login check and the
 * branding images.
 */
package pl.garrofen.backendstub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalTime
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/** The eight agreement flags of the company data, the user panel and users/agreements. */
val AGREEMENT_FLAGS = listOf(
    "contactAgreement", "marketingAgreement", "privacyPolicyAgreement", "termsOfServiceAgreement",
    "additionalAgreement1", "additionalAgreement2", "additionalAgreement3", "additionalAgreement4",
)

class StartHandlers : Area {
    override fun register(router: Router) = with(router) {
        get("companies/web", Access.PUBLIC) { companyJson(store, tenant, null) }
        get("catalog/caterings", Access.PUBLIC) { caterings() }
        post("v1/mobilny-catering/oauth/token", Access.PUBLIC) { token() }
        get("users/panel") { panel() }
        get("users/profile") { profile() }
        post("users/agreements") { agreements() }
        put("users/agreements") { agreements() }
        post("notifications/subscribe") { subscribe() }
        post("users/check-login", Access.PUBLIC) { checkLogin() }
        get("images/{name}", Access.PUBLIC) { image() }
    }

    /** The user's accounts in every catering, found by login, e-mail or phone: {"companies": [...]}; none is an empty list. */
    private fun Exchange.caterings(): JsonObject {
        val login = query("login")?.trim()
        val email = query("email")?.trim()
        val phone = query("phone")?.filter { it.isDigit() }
        val matches: (JsonObject) -> Boolean = when {
            !login.isNullOrEmpty() -> { user -> user.str("login").equals(login, true) || user.str("email").equals(login, true) }
            !email.isNullOrEmpty() -> { user -> user.str("email").equals(email, true) }
            !phone.isNullOrEmpty() -> { user ->
                user.str("phone")?.filter { it.isDigit() } == phone &&
                    (query("phonePrefix").isNullOrBlank() || user.str("phonePrefix")?.trimStart('+') == query("phonePrefix")?.trim()?.trimStart('+'))
            }
            else -> fail(400, "FIELD_REQUIRED", "Give a login, an e-mail or a phone number.")
        }
        val companies = JsonArray()
        store.all("users").filter(matches).forEach { user ->
            user.getAsJsonArray("tenantIds").map { store.all("caterings").first { catering -> catering.long("tenantId") == it.asLong } }
                .forEach { catering ->
                    val company = companyJson(store, catering, null)
                    companies.add(jsonOf(
                        "tenantId" to catering.long("tenantId"),
                        "userId" to user.long("userId"),
                        "login" to user.str("login"),
                        "companyName" to company.str("companyName"),
                        "companyCode" to company.str("code"),
                        "endpointUrl" to backend.tenantUrl(catering.str("code")!!),
                        "logo" to company.get("logo"),
                    ))
                }
        }
        return jsonOf("companies" to companies)
    }

    /** OAuth token endpoint: grant_type "password" (username, password) or "refresh_token" (refresh_token). */
    private fun Exchange.token(): JsonObject {
        val fields = if (header("Content-Type")?.contains("json") == true) {
            json.entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }
        } else form
        return when (fields["grant_type"] ?: "password") {
            "password" -> {
                val login = fields["username"] ?: fields["login"] ?: fail(400, "FIELD_REQUIRED", "The field 'username' is required.")
                val password = fields.required("password")
                val user = store.userByLogin(login, tenantId)?.takeIf { store.passwordMatches(it, password) }
                    ?: fail(400, "INVALID_CREDENTIALS", text("Incorrect login or password.", "Nieprawidłowy login lub hasło."))
                if (user.str("active") == "false") {
                    fail(400, "ACCOUNT_INACTIVE", text("This account is not active.", "To konto jest nieaktywne."))
                }
                backend.sessions.issue(user.long("userId"), tenantId)
            }
            "refresh_token" -> backend.sessions.refresh(fields.required("refresh_token"))
                ?: fail(410, "SESSION_EXPIRED", text("Your session has expired. Sign in again.", "Sesja wygasła. Zaloguj się ponownie."))
            else -> fail(400, "UNSUPPORTED_GRANT_TYPE", "Unsupported grant_type.")
        }
    }

    /** The user panel: the user, the catering's branding, the active diets and the company data with the user's agreements. */
    private fun Exchange.panel(): JsonObject {
        val user = user
        val company = companyJson(store, tenant, user)
        val defaultAddress = store.all("addresses").firstOrNull { it.long("userId") == userId && it.bool("defaultAddress") }
        return jsonOf(
            "userId" to userId,
            "login" to user.str("login"),
            "firstName" to user.str("firstName"),
            "lastName" to user.str("lastName"),
            "email" to user.str("email"),
            "phone" to user.str("phone"),
            "city" to (defaultAddress?.str("city") ?: company.str("city")),
            "code" to company.str("code"),
            "companyName" to company.str("companyName"),
            "logo" to company.get("logo"),
            "backgroundColor" to company.str("backgroundColor"),
            "foregroundColor" to company.str("fontColor"),
            "activeDiets" to activeDiets(userId, tenantId),
            "company" to company,
        )
    }

    private fun Exchange.profile(): JsonObject {
        val user = user
        val program = store.data.obj("loyaltyProgram") ?: JsonObject()
        val profile = jsonOf(
            "userId" to userId,
            "refLink" to user.str("code")?.let { backend.baseUrl + "ref/" + it },
            "referenceDiscountPercent" to (program.get("referenceDiscountPercent")?.asDouble ?: 0.0),
            "userRefundableDeposits" to JsonArray(),
            "persons" to JsonArray().apply {
                user.objects("persons").forEach {
                    add(jsonOf("personId" to it.long("personId"), "name" to it.str("name"), "exclusion" to it.str("exclusion"), "pricePerDay" to it.get("pricePerDay")))
                }
            },
        )
        listOf(
            "login", "firstName", "lastName", "email", "phone", "phonePrefix", "companyName", "nip", "invoiceCompanyName", "invoiceNip",
            "invoiceAddress", "invoiceCity", "invoicePostcode", "userType", "needsInvoice", "loyaltyPoints", "active", "code", "partner",
            "changeLoginAvailable",
        ).forEach { name -> user.get(name)?.takeUnless { it.isJsonNull }?.let { profile.add(name, it.deepCopy()) } }
        return profile
    }

    /** Saves the user's eight agreements; the required ones must be accepted; a first marketing agreement earns points. */
    private fun Exchange.agreements(): JsonObject {
        val body = json
        val values = AGREEMENT_FLAGS.associateWith { body.required(it).asBoolean }
        store.all("agreements").filter { it.bool("required") && values[it.str("name")] == false }.forEach {
            fail(400, "AGREEMENT_REQUIRED", text("Accept the required agreements.", "Zaakceptuj wymagane zgody."))
        }
        val user = user
        val agreements = user.obj("agreements") ?: JsonObject().also { user.add("agreements", it) }
        values.forEach { (flag, value) -> agreements.addProperty(flag, value) }

        val program = store.data.obj("loyaltyProgram")
        val rewarded = store.all("loyaltyActivities").any { it.long("userId") == userId && it.str("type") == "MARKETING_AGREEMENT" }
        var added = 0
        if (values.getValue("marketingAgreement") && !rewarded && program?.bool("loyaltyProgramEnabled") == true) {
            added = program.get("marketingAgreementPoints")?.asInt ?: 0
            user.addProperty("loyaltyPoints", user.long("loyaltyPoints") + added)
            store.insert("loyaltyActivities", "activityId", jsonOf(
                "userId" to userId, "points" to added, "type" to "MARKETING_AGREEMENT", "description" to "Zgoda marketingowa",
                "dateAsString" to store.today().toString() + " " + LocalTime.now(store.zone).withNano(0),
            ))
        }
        return jsonOf("loyaltyPoints" to user.long("loyaltyPoints"), "addedLoyaltyPoints" to added).apply {
            values.forEach { (flag, value) -> addProperty(flag, value) }
        }
    }

    /** Registers (or updates) the device of the signed-in user for push notifications. */
    private fun Exchange.subscribe(): JsonObject {
        val body = json
        if (body.required("userId").asLong != userId) fail(403, "FORBIDDEN", "A device can only be registered for the signed-in user.")
        val deviceId = body.required("uniqueDeviceId").asString
        val device = store.all("devices").firstOrNull { it.str("uniqueDeviceId") == deviceId }
            ?: store.insert("devices", "deviceId", JsonObject())
        body.entrySet().filter { it.value.isJsonPrimitive }.forEach { (name, value) -> device.add(name, value) }
        if (!body.has("enable")) device.addProperty("enable", true)
        device.addProperty("tenantId", tenantId)
        return device.deepCopy()
    }

    /** Whether a login (e-mail) is still free in this catering: 200, or 412 when an account uses it. */
    private fun Exchange.checkLogin(): JsonObject {
        val login = json.required("login").asString.trim()
        if (store.userByLogin(login, tenantId) != null) {
            fail(412, "LOGIN_TAKEN", text("This e-mail address is already used by an account.", "Ten adres e-mail jest już używany."))
        }
        return jsonOf("login" to login, "available" to true)
    }

    /** A plain placeholder picture: logos in the catering's colour, other images in a colour of their name. */
    private fun Exchange.image(): MockResponse {
        val name = pathParams.getValue("name")
        val color = if (name.startsWith("logo")) {
            runCatching { Color.decode(companyJson(store, tenant, null).str("backgroundColor")) }.getOrNull()
        } else null
        val picture = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        picture.createGraphics().apply {
            this.color = color ?: Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.5f, 0.8f)
            fillRect(0, 0, 96, 96)
            dispose()
        }
        val bytes = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(bytes))
    }
}

/**
 * The company data of a catering as companies/web answers it: the company settings with the catering's overrides, its
 * delivery areas, agreements, documents, discounts and loyalty program. The agreement flags are the user's consents
 * (null without a user).
 */
fun companyJson(store: BackendStore, tenant: JsonObject, user: JsonObject?): JsonObject {
    val company = store.company.deepCopy()
    tenant.obj("overrides")?.entrySet()?.forEach { (name, value) -> company.add(name, value.deepCopy()) }
    val areas = store.all("deliveryAreas")
    company.add("deliveryAreas", JsonArray().apply {
        areas.forEach { area ->
            add(jsonOf(
                "deliveryAreaId" to area.long("deliveryAreaId"), "name" to area.str("name"), "places" to area.objects("places").map { place ->
                    // Each place by its city's name, with its area's delivery hours, as the address form offers it to a guest.
                    place.deepCopy().apply { addProperty("name", place.str("city")); add("deliveryHours", area.get("deliveryHours").deepCopy()) }
                },
                "wireTransferAvailable" to area.get("wireTransferAvailable"), "cashAvailable" to area.get("cashAvailable"),
                "onlinePaymentsAvailable" to area.get("onlinePaymentsAvailable"),
            ))
        }
    })
    areas.firstOrNull()?.let { company.add("defaultDeliveryArea", jsonOf("deliveryAreaId" to it.long("deliveryAreaId"), "name" to it.str("name"))) }
    company.add("agreements", store.list("agreements").deepCopy())
    company.add("documents", store.list("documents").deepCopy())
    company.add("discountList", JsonArray().apply { store.all("news").filter { it.bool("discount") }.forEach { add(it.deepCopy()) } })
    store.data.obj("loyaltyProgram")?.let { company.add("loyaltyProgram", it.deepCopy()) }
    AGREEMENT_FLAGS.forEach { flag -> company.addProperty(flag, user?.let { it.obj("agreements")?.bool(flag) ?: false }) }
    applyNotificationFlags(company, user)
    return company
}

/** The user's diets in this catering that still have a delivery today or later, in the user panel's shape. */
fun Exchange.activeDiets(userId: Long, tenantId: Long): JsonArray {
    val today = store.today()
    val user = store.get("users", "userId", userId)
    val result = JsonArray()
    store.all("orders").filter { it.long("userId") == userId && it.long("tenantId") == tenantId }.forEach { order ->
        order.objects("orderDiets")
            .filter { orderDiet -> orderDiet.objects("days").any { !LocalDate.parse(it.str("date")).isBefore(today) } }
            .forEach { orderDiet -> result.add(activeDiet(user, order, orderDiet)) }
    }
    return result
}

/**
 * The diet, variant and calorie level an order diet names. The à la carte diet (the seed's "alaCarte") has no variants:
 * its order diets (variant 0) have a variant and calorie level without id or name ("").
 */
fun orderedDiet(store: BackendStore, orderDiet: JsonObject): Triple<JsonObject, JsonObject, JsonObject> {
    store.data.obj("alaCarte")?.takeIf { it.long("dietId") == orderDiet.long("dietId") }
        ?.let { return Triple(it, jsonOf("name" to ""), jsonOf("name" to "")) }
    val diet = store.get("diets", "dietId", orderDiet.long("dietId"))
    val variant = diet.objects("variants").firstOrNull { it.long("dietVariantId") == orderDiet.long("dietVariantId") }
        ?: fail(404, "NOT_FOUND", "No diet variant ${orderDiet.long("dietVariantId")}.")
    val caloric = variant.objects("calories").firstOrNull { it.long("dietCaloricVariantId") == orderDiet.long("dietCaloricVariantId") }
        ?: fail(404, "NOT_FOUND", "No caloric variant ${orderDiet.long("dietCaloricVariantId")}.")
    return Triple(diet, variant, caloric)
}

/** The order answers' parts the panel shares: a subscription's details, a pickup day's point. */
private val ordersHandlers = OrdersHandlers()

/** The menu type of a diet's days: "ALA_CARTE" for the à la carte diet, else "DIET". */
fun menuType(store: BackendStore, dietId: Long) = if (dietId == store.data.obj("alaCarte")?.long("dietId")) "ALA_CARTE" else "DIET"

private fun Exchange.activeDiet(user: JsonObject, order: JsonObject, orderDiet: JsonObject): JsonObject {
    val (diet, variant, caloric) = orderedDiet(store, orderDiet)
    val person = user.objects("persons").firstOrNull { it.long("personId") == orderDiet.long("personId") }
    val days = orderDiet.objects("days").sortedBy { it.str("date") }
    val deliveredDays = days.count { it.str("state") != "CANCELLED" }
    val exclusionPricePerDay = orderDiet.get("exclusionPricePerDay")?.asBigDecimal ?: BigDecimal.ZERO
    return jsonOf(
        "orderId" to order.long("orderId"),
        "dietId" to diet.long("dietId"),
        "orderDietId" to orderDiet.long("orderDietId"),
        "dietVariantId" to variant.long("dietVariantId"),
        "dietCaloricVariantId" to caloric.long("dietCaloricVariantId"),
        "dietName" to diet.str("name"),
        "dietVariantName" to variant.str("name"),
        "dietCaloricVariantName" to caloric.str("name"),
        "startDateAsString" to days.first().str("date"),
        "endDateAsString" to days.last().str("date"),
        "dateZone" to store.zone.id,
        "daysAsStrings" to days.map { it.str("date") },
        "image" to diet.get("image"),
        "daysData" to days.map { networkDay(diet, variant, caloric, it) },
        "deliveryDaysData" to days.filter { it.str("state") != "CANCELLED" }.mapIndexed { index, day ->
            val date = LocalDate.parse(day.str("date"))
            jsonOf(
                "deliveryNumber" to (index + 1).toString(), "deliveryDate" to date.toString(), "deliveryDatesCount" to 1,
                "menuDate" to date.toString(), "orderDayId" to day.long("orderDayId"),
                "deliveryOrderDays" to listOf(jsonOf(
                    "orderDayNumber" to index + 1, "orderDayDate" to date.toString(), "dayOfWeek" to date.dayOfWeek.value,
                    "menuDate" to date.toString(), "orderDayId" to day.long("orderDayId"),
                )),
            )
        },
        "caloriesDisplayName" to caloric.str("name"),
        "personId" to orderDiet.long("personId"),
        "name" to (person?.str("name") ?: user.str("firstName")),
        "exclusionPricePerDay" to exclusionPricePerDay,
        "exclusionPrice" to exclusionPricePerDay.multiply(deliveredDays.toBigDecimal()),
        "paymentState" to order.str("paymentState"),
        "subscriptionDetails" to order.obj("subscription")?.let { with(ordersHandlers) { subscriptionDetails(it, orderDiet) } },
    )
}

/** One delivery day with its address or pickup point, area and hours; it can still be cancelled or moved until the day before. */
private fun Exchange.networkDay(diet: JsonObject, variant: JsonObject, caloric: JsonObject, day: JsonObject): JsonObject {
    val date = LocalDate.parse(day.str("date"))
    val address = store.find("addresses", "userAddressId", day.long("userAddressId")) ?: JsonObject()
    val area = store.find("deliveryAreas", "deliveryAreaId", address.long("deliveryAreaId")) ?: JsonObject()
    val hours = area.objects("deliveryHours")
    val changeable = day.str("state") == "ACTIVE" && date.isAfter(store.today())
    val json = jsonOf(
        "orderDayId" to day.long("orderDayId"),
        "day" to date.atStartOfDay(store.zone).toInstant().toEpochMilli(),
        "dayAsString" to date.toString(),
        "state" to day.str("state"),
        "availableForCancel" to changeable,
        "availableForAddressChange" to changeable,
        "calories" to caloric.str("name"),
        "caloriesDisplayName" to caloric.str("name"),
        "dietId" to diet.long("dietId"),
        "dietName" to diet.str("name"),
        "dietVariantId" to variant.long("dietVariantId"),
        "dietVariantName" to variant.str("name"),
        "dietVariantCaloriesId" to caloric.long("dietCaloricVariantId"),
        "userAddressId" to day.long("userAddressId"),
        "deliveryAreaId" to area.long("deliveryAreaId"),
        "deliveryCost" to area.get("deliveryCost"),
        "deliveryHourId" to day.get("deliveryHourId"),
        "deliveryHours" to hours.firstOrNull { it.long("deliveryHourId") == day.long("deliveryHourId") }?.str("deliveryHours"),
        "deliveryHoursList" to hours,
        "formattedAddress" to listOfNotNull(
            listOfNotNull(address.str("street"), listOfNotNull(address.str("buildingNumber"), address.str("apartmentNumber")?.ifBlank { null }).joinToString("/")).joinToString(" "),
            listOfNotNull(address.str("postcode"), address.str("city")).joinToString(" "),
        ).joinToString(", "),
        "deliveryMethod" to if (day.has("pickupPointId")) "PICKUP" else "DELIVERY",
        "pickupPoint" to with(ordersHandlers) { pickupPoint(day) },
        "menuType" to menuType(store, diet.long("dietId")),
        "additionsDisplayName" to JsonArray(),
    )
    listOf(
        "apartmentNumber", "buildingNumber", "city", "country", "postcode", "street", "floor", "gateCode", "note", "staircase",
        "staircaseCode", "placeOfDelivery", "defaultAddress", "deliveryAreaPlaceId",
    ).forEach { name -> address.get(name)?.takeUnless { it.isJsonNull }?.let { json.add(name, it.deepCopy()) } }
    return json
}
