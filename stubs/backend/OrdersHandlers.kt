/*
 * Backend stand-in (see Backend.kt), the orders and deliveries area: the user's orders (paged) and an order's details,
 * repeating an order, the payment page of an unpaid order, moving, postponing and readdressing delivery days, and
 * pausing, cancelling and resuming subscriptions. A day can be changed only while it is active and after today;
 * payments stay pending until a test marks them paid.
 */
package pl.garrofen.backendstub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime

class OrdersHandlers : Area {
    override fun register(router: Router) = with(router) {
        get("orders") { ordersPage() }
        get("orders/{orderId}") { orderDetails(userOrder(pathLong("orderId"))) }
        get("orders/{orderId}/retry") { retryAdditions(userOrder(pathLong("orderId"))) }
        get("orders/{orderId}/payment-url") { paymentUrl(userOrder(pathLong("orderId"))) }
        get("orders/delivery-days/{orderDayId}/change-date") { jsonOf("datesAsString" to moveDates(changeableDay(pathLong("orderDayId")))) }
        put("orders/delivery-days/{orderDayId}/change-date") { moveDay(); ordersPage() }
        put("orders/delivery-days/{orderDayId}/change-address") { changeAddress(); ordersPage() }
        post("orders/deliveries/{orderId}/change-dates") { postpone(apply = false) }
        put("orders/deliveries/{orderId}/change-dates") { postpone(apply = true); Reply(200, null) }
        get("subscriptions/can-be-paused-subscription/{subscriptionId}") { subscriptionOrders("canBePaused", "ACTIVE") }
        get("subscriptions/cancelable-subscription/{subscriptionId}") { subscriptionOrders("cancelable", "ACTIVE", "PAUSED") }
        post("subscriptions/pause/{subscriptionId}") { stopSubscription("PAUSED", "ACTIVE"); Reply(200, null) }
        post("subscriptions/cancel/{subscriptionId}") { stopSubscription("CANCELLED", "ACTIVE", "PAUSED"); Reply(200, null) }
        post("subscriptions/renew/{subscriptionId}") { renewSubscription() }
    }

    private fun Exchange.userOrders(): List<JsonObject> = store.all("orders")
        .filter { it.long("userId") == userId && it.long("tenantId") == tenantId }
        .sortedByDescending { it.long("orderId") }

    private fun Exchange.userOrder(orderId: Long): JsonObject =
        userOrders().firstOrNull { it.long("orderId") == orderId } ?: fail(404, "NOT_FOUND", text("No such order.", "Nie ma takiego zamówienia."))

    /** The orders of the user, newest first, one page ("page" from 0, "size") in the shape of a Spring page. */
    private fun Exchange.ordersPage(): JsonObject {
        val page = query("page")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val size = query("size")?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val orders = userOrders()
        val content = orders.drop(page * size).take(size).map { orderListEntry(it) }
        val totalPages = (orders.size + size - 1) / size
        val sort = jsonOf("sorted" to true, "unsorted" to false, "empty" to false)
        return jsonOf(
            "content" to content,
            "pageable" to jsonOf("sort" to sort, "pageSize" to size, "pageNumber" to page, "offset" to page * size, "paged" to true, "unpaged" to false),
            "last" to (page >= totalPages - 1), "totalPages" to totalPages, "totalElements" to orders.size, "sort" to sort,
            "number" to page, "first" to (page == 0), "numberOfElements" to content.size, "size" to size, "empty" to content.isEmpty(),
        )
    }

    /** The address of an order's first day, or the user's default one. */
    private fun Exchange.orderAddress(days: List<JsonObject>): JsonObject =
        store.find("addresses", "userAddressId", days.firstOrNull()?.long("userAddressId") ?: 0)
            ?: store.all("addresses").firstOrNull { it.long("userId") == userId && it.bool("defaultAddress") } ?: JsonObject()

    private fun Exchange.orderListEntry(order: JsonObject): JsonObject {
        val days = order.objects("orderDiets").flatMap { it.objects("days") }.sortedBy { it.str("date") }
        val dates = days.map { it.str("date")!! }
        return jsonOf(
            "orderId" to order.long("orderId"),
            "companyOrderId" to order.long("orderId"),
            "orderDateAsString" to order.str("createDate"),
            "price" to orderPrice(order),
            "displayName" to order.objects("orderDiets").joinToString(", ") { dietOf(it).str("name").orEmpty() },
            "numberOfDays" to dates.distinct().size,
            "paymentState" to order.str("paymentState"),
            "beginDateAsString" to dates.firstOrNull(),
            "endDateAsString" to dates.lastOrNull(),
            "deliveryMethod" to deliveryMethod(order),
            "pickupPoint" to days.firstNotNullOfOrNull { pickupPoint(it) },
            "userAddress" to days.firstNotNullOfOrNull { store.find("addresses", "userAddressId", it.long("userAddressId")) }
                ?.let { userAddress(it, store.find("deliveryAreas", "deliveryAreaId", it.long("deliveryAreaId")) ?: JsonObject()) },
            "diets" to order.objects("orderDiets").map { orderDiet ->
                val caloric = caloricOf(orderDiet)
                jsonOf(
                    "dietId" to orderDiet.long("dietId"), "dietVariantId" to orderDiet.long("dietVariantId"),
                    "dietCaloricVariantId" to orderDiet.long("dietCaloricVariantId"), "orderDietId" to orderDiet.long("orderDietId"),
                    "additions" to orderDiet.objects("additions"), "dietName" to dietOf(orderDiet).str("name"), "dietDescription" to dietOf(orderDiet).str("description"),
                    "dietVariantName" to variantOf(orderDiet).str("name"), "calories" to caloric.long("calories"),
                    "caloriesDisplayName" to caloric.str("name"), "price" to pricePerDay(orderDiet),
                    "numberOfDays" to activeDays(orderDiet).size, "mealsSelectionEnabled" to false, "menuSelectionEnabled" to true,
                    "dietVariantMeals" to JsonArray(), "personId" to orderDiet.long("personId"), "name" to personName(orderDiet),
                    "exclusionPrice" to exclusionPerDay(orderDiet).multiply(activeDays(orderDiet).size.toBigDecimal()),
                    "exclusionPricePerDay" to exclusionPerDay(orderDiet), "orderPeriodId" to orderDiet.get("orderPeriodId"), "pricingModel" to "DAILY_PRICE",
                    "mealNames" to JsonArray(), "meals" to JsonArray(), "menuType" to menuType(store, orderDiet.long("dietId")),
                )
            },
        )
    }

    /** One order with its diets, their days (address or pickup point each), deliveries and subscription. */
    private fun Exchange.orderDetails(order: JsonObject): JsonObject {
        val allDays = order.objects("orderDiets").flatMap { it.objects("days") }.sortedBy { it.str("date") }
        val address = orderAddress(allDays)
        val area = store.find("deliveryAreas", "deliveryAreaId", address.long("deliveryAreaId")) ?: JsonObject()
        val tomorrow = store.today().plusDays(1).toString()
        val json = jsonOf(
            "orderId" to order.long("orderId"), "companyOrderId" to order.long("orderId"),
            "orderDateAsString" to order.str("createDate"),
            "orderState" to if (allDays.all { it.str("state") == "CANCELLED" }) "CANCELED" else "CONFIRMED",
            "paymentState" to order.str("paymentState"),
            "price" to orderPrice(order), "discountedPrice" to orderPrice(order),
            "discountAmount" to order.get("discountAmount"), "discountPercent" to order.get("discountPercent"),
            "promoCode" to order.str("promoCode"), "deliveryCost" to (order.get("deliveryCost")?.asBigDecimal ?: BigDecimal.ZERO),
            "numberOfDays" to allDays.map { it.str("date") }.distinct().size,
            "beginDateAsString" to allDays.firstOrNull()?.str("date"), "endDateAsString" to allDays.lastOrNull()?.str("date"),
            "daysBlockedForAddressChange" to 1, "daysBlockedForDeliveryCancel" to 1, "daysExcludedAsStrings" to JsonArray(),
            "firstAvailableDateForAddressChange" to tomorrow, "firstAvailableDateForDeliveryCancel" to tomorrow,
            "deliveryMethod" to deliveryMethod(order),
            "pickupPoint" to allDays.firstNotNullOfOrNull { pickupPoint(it) },
            "userAddressId" to address.long("userAddressId"), "deliveryAreaId" to address.long("deliveryAreaId"),
            "deliveryAreaPlaceId" to address.long("deliveryAreaPlaceId"), "deliveryHourId" to address.long("deliveryHourId"),
            "deliveryHours" to deliveryHours(area, address.long("deliveryHourId")),
            "userAddress" to userAddress(address, area),
            "diets" to order.objects("orderDiets").map { orderDiet(order, it) },
        )
        copyAddressFields(address, json)
        return json
    }

    private fun Exchange.orderDiet(order: JsonObject, orderDiet: JsonObject): JsonObject {
        val days = orderDiet.objects("days").sortedBy { it.str("date") }
        val caloric = caloricOf(orderDiet)
        val delivered = activeDays(orderDiet)
        return jsonOf(
            "orderDietId" to orderDiet.long("orderDietId"), "dietId" to orderDiet.long("dietId"),
            "dietVariantId" to orderDiet.long("dietVariantId"), "dietCaloricVariantId" to orderDiet.long("dietCaloricVariantId"),
            "dietName" to dietOf(orderDiet).str("name"), "dietDescription" to dietOf(orderDiet).str("description"),
            "dietVariantName" to variantOf(orderDiet).str("name"), "calories" to caloric.str("name"), "caloriesDisplayName" to caloric.str("name"),
            "image" to dietOf(orderDiet).get("image"),
            "dateFromAsString" to days.firstOrNull()?.str("date"), "dateToAsString" to days.lastOrNull()?.str("date"),
            "pricePerDay" to pricePerDay(orderDiet), "price" to dietPrice(orderDiet),
            "additions" to orderDiet.objects("additions"), "mealsSelectionEnabled" to false, "menuSelectionEnabled" to true, "dietVariantMeals" to JsonArray(),
            "personId" to orderDiet.long("personId"), "name" to personName(orderDiet),
            "exclusionPricePerDay" to exclusionPerDay(orderDiet),
            "exclusionPrice" to exclusionPerDay(orderDiet).multiply(delivered.size.toBigDecimal()),
            "orderPeriodId" to orderDiet.get("orderPeriodId"), "pricingModel" to "DAILY_PRICE", "mealNames" to JsonArray(), "meals" to JsonArray(), "menuType" to menuType(store, orderDiet.long("dietId")),
            "subscriptionDetails" to order.obj("subscription")?.let { subscriptionDetails(it, orderDiet) },
            "days" to days.map { networkDay(orderDiet, it) },
            "deliveryDays" to delivered.mapIndexed { index, day ->
                jsonOf(
                    "deliveryNumber" to (index + 1).toString(), "deliveryDate" to day.str("date"), "deliveryDatesCount" to 1,
                    "menuDate" to day.str("date"), "orderDayId" to day.long("orderDayId"),
                    "deliveryOrderDays" to listOf(jsonOf(
                        "orderDayNumber" to index + 1, "orderDayDate" to day.str("date"), "dayOfWeek" to LocalDate.parse(day.str("date")).dayOfWeek.value,
                        "menuDate" to day.str("date"), "orderDayId" to day.long("orderDayId"),
                    )),
                )
            },
        )
    }

    fun Exchange.subscriptionDetails(subscription: JsonObject, orderDiet: JsonObject): JsonObject {
        val days = activeDays(orderDiet).map { it.str("date")!! }.sorted()
        return jsonOf(
            "subscriptionId" to subscription.long("subscriptionId"),
            "displayName" to dietOf(orderDiet).str("name") + ", " + variantOf(orderDiet).str("name") + ", " + caloricOf(orderDiet).str("name"),
            "subscriptionStatus" to subscription.str("status"),
            "paymentStatus" to subscription.str("paymentStatus"),
            "renewDate" to days.lastOrNull()?.let { LocalDate.parse(it).plusDays(1).toString() }.takeIf { subscription.str("status") == "ACTIVE" },
            "beginDate" to days.firstOrNull(), "endDate" to days.lastOrNull(),
            "subscriptionBillingPeriod" to subscription.get("billingPeriod"),
            "pastCutOffTime" to false,
        )
    }

    /** A day of a diet: where it goes (address or pickup point), its state, and whether it can still be changed. */
    private fun Exchange.networkDay(orderDiet: JsonObject, day: JsonObject): JsonObject {
        val date = LocalDate.parse(day.str("date"))
        val address = store.find("addresses", "userAddressId", day.long("userAddressId")) ?: JsonObject()
        val area = store.find("deliveryAreas", "deliveryAreaId", address.long("deliveryAreaId")) ?: JsonObject()
        val changeable = isChangeable(day)
        val caloric = caloricOf(orderDiet)
        val json = jsonOf(
            "orderDayId" to day.long("orderDayId"), "day" to date.atStartOfDay(store.zone).toInstant().toEpochMilli(),
            "dayAsString" to date.toString(), "state" to day.str("state"),
            "availableForCancel" to changeable, "availableForAddressChange" to changeable,
            "calories" to caloric.str("name"), "caloriesDisplayName" to caloric.str("name"),
            "dietId" to orderDiet.long("dietId"), "dietName" to dietOf(orderDiet).str("name"),
            "dietVariantId" to orderDiet.long("dietVariantId"), "dietVariantName" to variantOf(orderDiet).str("name"),
            "dietVariantCaloriesId" to orderDiet.long("dietCaloricVariantId"),
            "userAddressId" to day.long("userAddressId"), "deliveryAreaId" to address.long("deliveryAreaId"),
            "deliveryAreaPlaceId" to address.long("deliveryAreaPlaceId"), "deliveryCost" to area.get("deliveryCost"),
            "deliveryHourId" to day.get("deliveryHourId"), "deliveryHours" to deliveryHours(area, day.long("deliveryHourId")),
            "deliveryHoursList" to area.objects("deliveryHours"), "formattedAddress" to formattedAddress(address),
            "deliveryMethod" to if (day.has("pickupPointId")) "PICKUP" else "DELIVERY",
            "pickupPoint" to pickupPoint(day), "menuType" to menuType(store, orderDiet.long("dietId")), "additionsDisplayName" to dayAdditions(orderDiet, day),
        )
        copyAddressFields(address, json)
        return json
    }

    /** The names of a diet's additions delivered on the day: a daily one's each day, a scheduled one's on its days, a one-off with the first. */
    private fun dayAdditions(orderDiet: JsonObject, day: JsonObject): List<String> = orderDiet.objects("additions").mapNotNull { addition ->
        val count = when (addition.str("type")) {
            "CUSTOM_SCHEDULE" -> addition.objects("additionDays").ifEmpty { addition.objects("days") }.filter { it.str("date") == day.str("date") }.sumOf { it.long("multiplier") }
            "ORDER" -> if (day.str("date") == activeDays(orderDiet).minOfOrNull { it.str("date")!! }) addition.long("multiplier") else 0L
            else -> addition.long("multiplier")
        }
        addition.str("name")?.let { if (count > 1) "$count x $it" else it }?.takeIf { count > 0 }
    }

    /** What repeating an order takes over: each diet's additions (the catalogue's) and how many of each were ordered. */
    private fun Exchange.retryAdditions(order: JsonObject) = jsonOf("additions" to order.objects("orderDiets").flatMap { orderDiet ->
        orderDiet.objects("additions").mapNotNull { addition ->
            store.find("additions", "additionId", addition.long("additionId"))?.let {
                jsonOf("dietId" to orderDiet.long("dietId"), "dietVariantId" to orderDiet.long("dietVariantId"),
                    "dietVariantCaloriesId" to orderDiet.long("dietCaloricVariantId"), "orderDietId" to orderDiet.long("orderDietId"),
                    "multiplier" to addition.long("multiplier"), "addition" to it)
            }
        }
    })

    /** The page an unpaid order is paid on, with the company's payment operator; payment stays pending. */
    private fun Exchange.paymentUrl(order: JsonObject): JsonObject {
        if (order.str("paymentState") == "PAID") {
            fail(400, "ORDER_ALREADY_PAID", text("This order is already paid.", "To zamówienie jest już opłacone."))
        }
        val amount = orderPrice(order)
        val payment = store.all("payments").firstOrNull { it.long("orderId") == order.long("orderId") && it.str("state") != "PAID" }
            ?: store.newPayment(order.long("orderId"), amount, companyJson(store, tenant, null).str("paymentOperator") ?: "BLUE_MEDIA")
        return orderResult(order, payment, amount)
    }

    private fun Exchange.orderResult(order: JsonObject, payment: JsonObject, amount: BigDecimal): JsonObject {
        val company = companyJson(store, tenant, null)
        return jsonOf(
            "orderId" to order.long("orderId"), "companyOrderId" to order.long("orderId"),
            "wireData" to company.str("wireTransferData"), "cashData" to null,
            "onlineUrl" to backend.baseUrl + "payments/" + payment.long("paymentId"),
            "paymentType" to "ONLINE", "paymentOperator" to payment.str("operator"),
            "token" to "payment-" + payment.long("paymentId"), "serviceId" to tenantId.toString(),
            "acceptorId" to company.str("code"), "environmentEnum" to "SANDBOX", "price" to amount,
            "email" to user.str("email"), "phone" to user.str("phone"),
            "addedLoyaltyPoints" to 0, "loyaltyPoints" to user.long("loyaltyPoints"), "paymentOption" to "ONE_TIME_PAYMENT",
        )
    }

    /** The order day with that id of the user, which must still be active and after today. */
    private fun Exchange.changeableDay(orderDayId: Long): Pair<JsonObject, JsonObject> {
        for (order in userOrders()) for (orderDiet in order.objects("orderDiets")) {
            val day = orderDiet.objects("days").firstOrNull { it.long("orderDayId") == orderDayId } ?: continue
            if (!isChangeable(day)) fail(400, "DAY_NOT_CHANGEABLE", text("This delivery day can no longer be changed.", "Tego dnia dostawy nie można już zmienić."))
            return orderDiet to day
        }
        fail(404, "NOT_FOUND", text("No such delivery day.", "Nie ma takiego dnia dostawy."))
    }

    /** Dates a day can move to: the next four weeks from tomorrow, Sundays and the diet's other days left out. */
    private fun Exchange.moveDates(dietAndDay: Pair<JsonObject, JsonObject>): List<String> {
        val taken = dietAndDay.first.objects("days").filter { it.str("state") == "ACTIVE" }.map { it.str("date") }.toSet()
        return generateSequence(store.today().plusDays(1)) { it.plusDays(1) }.take(28)
            .filter { it.dayOfWeek != DayOfWeek.SUNDAY && it.toString() !in taken }.map { it.toString() }.toList()
    }

    private fun Exchange.moveDay() {
        val (orderDiet, day) = changeableDay(pathLong("orderDayId"))
        val newDate = query("deliveryDateAsString")?.trim() ?: fail(400, "FIELD_REQUIRED", "The field 'deliveryDateAsString' is required.")
        if (newDate !in moveDates(orderDiet to day)) {
            fail(400, "DATE_NOT_AVAILABLE", text("The delivery cannot be moved to this date.", "Nie można przenieść dostawy na ten dzień."))
        }
        sameDays(orderDiet, day).forEach { it.addProperty("date", newDate) }
    }

    private fun Exchange.changeAddress() {
        val (orderDiet, day) = changeableDay(pathLong("orderDayId"))
        val addressId = query("destinationAddressId")?.toLongOrNull()
        val pickupPointId = query("pickupPointId")?.toLongOrNull()
        val days = sameDays(orderDiet, day)
        when {
            addressId != null -> {
                val address = store.find("addresses", "userAddressId", addressId)?.takeIf { it.long("userId") == userId }
                    ?: fail(404, "NOT_FOUND", text("No such address.", "Nie ma takiego adresu."))
                days.forEach {
                    it.addProperty("userAddressId", addressId)
                    it.addProperty("deliveryHourId", address.long("deliveryHourId"))
                    it.remove("pickupPointId")
                }
            }
            pickupPointId != null -> {
                store.get("pickupPoints", "pickupPointId", pickupPointId)
                days.forEach { it.addProperty("pickupPointId", pickupPointId) }
            }
            else -> fail(400, "FIELD_REQUIRED", text("Choose an address or a pickup point.", "Wybierz adres lub punkt odbioru."))
        }
    }

    /** The day itself, and with changeForAllDiets the order's other diets' days of the same date. */
    private fun Exchange.sameDays(orderDiet: JsonObject, day: JsonObject): List<JsonObject> {
        if (query("changeForAllDiets") != "true") return listOf(day)
        val order = userOrders().first { o -> o.objects("orderDiets").any { it.long("orderDietId") == orderDiet.long("orderDietId") } }
        return order.objects("orderDiets").flatMap { it.objects("days") }.filter { it.str("date") == day.str("date") && isChangeable(it) }
    }

    /** Moves the chosen days of a diet to its end, to the next free days after its last one (no Sundays). */
    private fun Exchange.postpone(apply: Boolean): JsonObject {
        val order = userOrder(pathLong("orderId"))
        val body = json
        val orderDiet = order.objects("orderDiets").firstOrNull { it.long("orderDietId") == body.required("orderDietId").asLong }
            ?: fail(404, "NOT_FOUND", text("No such diet in this order.", "Nie ma takiej diety w zamówieniu."))
        val ids = body.required("orderDayIds").asJsonArray.map { it.asLong }.toSet()
        val chosen = orderDiet.objects("days").filter { it.long("orderDayId") in ids }.sortedBy { it.str("date") }
        if (chosen.size != ids.size || ids.isEmpty()) fail(400, "INVALID_DAYS", text("Choose days of this diet.", "Wybierz dni tej diety."))
        chosen.forEach { if (!isChangeable(it)) fail(400, "DAY_NOT_CHANGEABLE", text("This delivery day can no longer be changed.", "Tego dnia dostawy nie można już zmienić.")) }
        var last = LocalDate.parse(orderDiet.objects("days").maxOf { it.str("date")!! })
        val moves = chosen.map { day ->
            do { last = last.plusDays(1) } while (last.dayOfWeek == DayOfWeek.SUNDAY)
            day to last
        }
        val deliveries = moves.mapIndexed { index, (day, newDate) ->
            jsonOf(
                "deliveryNumber" to (index + 1).toString(), "newDeliveryDate" to newDate.toString(), "deliveryDatesCount" to 1,
                "oldDeliveryDate" to day.str("date"), "orderDayId" to day.long("orderDayId"),
                "deliveryOrderDays" to listOf(jsonOf(
                    "orderDayNumber" to index + 1, "newOrderDayDate" to newDate.toString(), "dayOfWeek" to newDate.dayOfWeek.value,
                    "orderDayId" to day.long("orderDayId"), "deliveryDay" to true, "oldOrderDayDate" to day.str("date"),
                )),
            )
        }
        if (apply) moves.forEach { (day, newDate) -> day.addProperty("date", newDate.toString()) }
        return jsonOf("deliveries" to deliveries, "movedDaysCount" to moves.size, "daysCountConvertedToPoints" to 0, "loyaltyPoints" to 0)
    }

    private fun Exchange.subscriptionOf(subscriptionId: Long): List<JsonObject> =
        userOrders().filter { it.obj("subscription")?.long("subscriptionId") == subscriptionId }.ifEmpty {
            fail(404, "NOT_FOUND", text("No such subscription.", "Nie ma takiej subskrypcji."))
        }

    /** Whether the subscription is in one of the states the action needs, and its orders that still have days to come. */
    private fun Exchange.subscriptionOrders(flag: String, vararg states: String): JsonObject {
        val orders = subscriptionOf(pathLong("subscriptionId"))
        val status = orders.first().obj("subscription")!!.str("status")
        return jsonOf(flag to (status in states), "orders" to orders.filter { hasComingDays(it) }.map { order ->
            val dates = order.objects("orderDiets").flatMap { activeDays(it) }.map { it.str("date")!! }.sorted()
            jsonOf("orderId" to order.long("orderId"), "beginDate" to dates.firstOrNull(), "endDate" to dates.lastOrNull())
        })
    }

    /** Pauses or cancels a subscription: the chosen orders' days from tomorrow on are not delivered. */
    private fun Exchange.stopSubscription(newStatus: String, vararg allowedStates: String) {
        val orders = subscriptionOf(pathLong("subscriptionId"))
        if (orders.first().obj("subscription")!!.str("status") !in allowedStates) {
            fail(400, "SUBSCRIPTION_STATE", text("This subscription cannot be changed now.", "Tej subskrypcji nie można teraz zmienić."))
        }
        val ids = json.required("orderIds").asJsonArray.map { it.asLong }.toSet()
        if (ids.isEmpty() || ids.any { id -> orders.none { it.long("orderId") == id } }) {
            fail(400, "INVALID_ORDERS", text("Choose orders of this subscription.", "Wybierz zamówienia tej subskrypcji."))
        }
        orders.filter { it.long("orderId") in ids }.flatMap { it.objects("orderDiets") }.flatMap { it.objects("days") }
            .filter { isChangeable(it) }.forEach { it.addProperty("state", "CANCELLED") }
        orders.forEach { it.obj("subscription")!!.addProperty("status", newStatus) }
    }

    /** Resumes a paused subscription from dateFrom: a new unpaid order of the same diets and number of days. */
    private fun Exchange.renewSubscription(): JsonObject {
        val orders = subscriptionOf(pathLong("subscriptionId"))
        val last = orders.maxBy { it.long("orderId") }
        if (last.obj("subscription")!!.str("status") != "PAUSED") {
            fail(400, "SUBSCRIPTION_STATE", text("Only a paused subscription can be resumed.", "Wznowić można tylko wstrzymaną subskrypcję."))
        }
        val dateFrom = runCatching { LocalDate.parse(json.required("dateFrom").asString) }.getOrNull()
            ?.takeIf { it.isAfter(store.today()) }
            ?: fail(400, "INVALID_DATE", text("Choose a day from tomorrow on.", "Wybierz dzień od jutra."))
        var nextDayId = store.all("orders").flatMap { it.objects("orderDiets") }.flatMap { it.objects("days") }.maxOf { it.long("orderDayId") }
        var nextDietId = store.all("orders").flatMap { it.objects("orderDiets") }.maxOf { it.long("orderDietId") }
        val order = store.insert("orders", "orderId", jsonOf(
            "userId" to userId, "tenantId" to tenantId,
            "createDate" to store.today().toString() + " " + LocalTime.now(store.zone).withNano(0),
            "paymentType" to "ONLINE", "paymentState" to "NOT_PAID", "promoCode" to null,
            "subscription" to last.obj("subscription")!!.deepCopy().apply { addProperty("status", "ACTIVE"); addProperty("paymentStatus", "NOT_PAID") },
            "orderDiets" to last.objects("orderDiets").map { orderDiet ->
                val days = orderDiet.objects("days")
                orderDiet.deepCopy().apply {
                    addProperty("orderDietId", ++nextDietId)
                    add("days", JsonArray().apply {
                        generateSequence(dateFrom) { it.plusDays(1) }.filter { it.dayOfWeek != DayOfWeek.SUNDAY }.take(days.size).forEach { date ->
                            add(days.first().deepCopy().apply {
                                addProperty("orderDayId", ++nextDayId); addProperty("date", date.toString()); addProperty("state", "ACTIVE")
                            })
                        }
                    })
                }
            },
        ))
        orders.forEach { it.obj("subscription")!!.addProperty("status", "ACTIVE") }
        // Placed at its days' price with the subscription's additions (an à la carte diet's are in its price).
        val additions = order.objects("orderDiets").filter { caloricOf(it).has("pricePerDay") }
            .flatMap { orderDiet -> orderDiet.objects("additions").map { SummaryHandlers.additionPrice(store, it, activeDays(orderDiet).size) } }
        val amount = orderPrice(order) + additions.fold(BigDecimal.ZERO, BigDecimal::add)
        order.addProperty("price", amount)
        return orderResult(order, store.newPayment(order.long("orderId"), amount, companyJson(store, tenant, null).str("paymentOperator") ?: "BLUE_MEDIA"), amount)
    }

    private fun Exchange.isChangeable(day: JsonObject) = day.str("state") == "ACTIVE" && LocalDate.parse(day.str("date")).isAfter(store.today())

    private fun Exchange.hasComingDays(order: JsonObject) =
        order.objects("orderDiets").flatMap { it.objects("days") }.any { isChangeable(it) }

    private fun activeDays(orderDiet: JsonObject) = orderDiet.objects("days").filter { it.str("state") != "CANCELLED" }

    private fun Exchange.dietOf(orderDiet: JsonObject) = orderedDiet(store, orderDiet).first

    private fun Exchange.variantOf(orderDiet: JsonObject) = orderedDiet(store, orderDiet).second

    private fun Exchange.caloricOf(orderDiet: JsonObject) = orderedDiet(store, orderDiet).third

    private fun Exchange.personName(orderDiet: JsonObject) =
        user.objects("persons").firstOrNull { it.long("personId") == orderDiet.long("personId") }?.str("name") ?: user.str("firstName")

    private fun exclusionPerDay(orderDiet: JsonObject): BigDecimal = orderDiet.get("exclusionPricePerDay")?.asBigDecimal ?: BigDecimal.ZERO

    /** The day price the diet was placed at, else (the seed's orders) the calorie level's; an à la carte diet's is its price spread over its delivered days. */
    private fun Exchange.pricePerDay(orderDiet: JsonObject): BigDecimal = (orderDiet.get("pricePerDay") ?: caloricOf(orderDiet).get("pricePerDay"))?.asBigDecimal
        ?: alaCartePrice(orderDiet).divide(activeDays(orderDiet).size.coerceAtLeast(1).toBigDecimal(), 2, RoundingMode.HALF_UP)

    /** What a diet's delivered days cost without exclusions: at its day price, or an à la carte diet's dishes and additions. */
    private fun Exchange.dietPrice(orderDiet: JsonObject): BigDecimal = if (caloricOf(orderDiet).has("pricePerDay")) {
        pricePerDay(orderDiet).multiply(activeDays(orderDiet).size.toBigDecimal())
    } else alaCartePrice(orderDiet)

    /** An à la carte diet's dishes of its delivered days, each at its portion's price where its day goes, and its additions. */
    fun Exchange.alaCartePrice(orderDiet: JsonObject): BigDecimal {
        val days = activeDays(orderDiet).associateBy { it.str("date") }
        val dishes = orderDiet.objects("selectedMeals").mapNotNull { meal -> days[meal.str("date")]?.let { day ->
            val areaId = pickupPoint(day)?.long("deliveryAreaId") ?: store.find("addresses", "userAddressId", day.long("userAddressId"))?.long("deliveryAreaId")
            val portion = MealsHandlers.alaCartePortion(store, meal.long("dishScheduleId")) ?: return@let null
            MealsHandlers.portionPrice(store, portion, areaId ?: 0, day.has("pickupPointId"))
        } }
        val additions = orderDiet.objects("additions").map { it.get("price").asBigDecimal.multiply(it.long("multiplier").toBigDecimal()) }
        return (dishes + additions).fold(BigDecimal.ZERO, BigDecimal::add)
    }

    /** What the order costs: the price it was placed at, else (the seed's orders) each diet's delivered days with their exclusions. */
    private fun Exchange.orderPrice(order: JsonObject): BigDecimal = order.get("price")?.asBigDecimal ?: order.objects("orderDiets").fold(BigDecimal.ZERO) { sum, orderDiet ->
        sum + dietPrice(orderDiet) + exclusionPerDay(orderDiet).multiply(activeDays(orderDiet).size.toBigDecimal())
    }

    private fun deliveryMethod(order: JsonObject) =
        if (order.objects("orderDiets").flatMap { it.objects("days") }.all { it.has("pickupPointId") }) "PICKUP" else "DELIVERY"

    fun Exchange.pickupPoint(day: JsonObject): JsonObject? {
        if (!day.has("pickupPointId")) return null
        val point = store.get("pickupPoints", "pickupPointId", day.long("pickupPointId"))
        val area = store.find("deliveryAreas", "deliveryAreaId", point.long("deliveryAreaId"))
        return jsonOf(
            "pickupPointId" to point.long("pickupPointId"), "deliveryAreaId" to point.long("deliveryAreaId"),
            "deliveryAreaName" to area?.str("name"), "openingHours" to point.str("openHours"), "note" to null,
            "name" to point.str("name"), "city" to point.str("city"),
            "address" to listOfNotNull(point.str("street"), point.str("buildingNumber")).joinToString(" "),
            "phone" to point.str("phone"), "website" to point.str("website"), "location" to jsonOf("lat" to point.get("latitude"), "lng" to point.get("longitude")),
        )
    }

    private fun deliveryHours(area: JsonObject, deliveryHourId: Long) =
        area.objects("deliveryHours").firstOrNull { it.long("deliveryHourId") == deliveryHourId }?.str("deliveryHours")

    private fun formattedAddress(address: JsonObject) = listOfNotNull(
        listOfNotNull(address.str("street"), listOfNotNull(address.str("buildingNumber"), address.str("apartmentNumber")?.ifBlank { null }).joinToString("/")).joinToString(" "),
        listOfNotNull(address.str("postcode"), address.str("city")).joinToString(" "),
    ).joinToString(", ")

    private fun userAddress(address: JsonObject, area: JsonObject): JsonObject {
        val json = jsonOf(
            "userAddressId" to address.long("userAddressId"), "deliveryAreaId" to address.long("deliveryAreaId"),
            "deliveryAreaPlaceId" to address.long("deliveryAreaPlaceId"), "deliveryCost" to (area.get("deliveryCost") ?: 0),
            "deliveryHourId" to address.long("deliveryHourId"), "deliveryHours" to deliveryHours(area, address.long("deliveryHourId")),
            "deliveryHoursList" to area.objects("deliveryHours"), "formattedAddress" to formattedAddress(address),
            "orderForFridayAllowed" to true, "orderForSaturdayAllowed" to true, "orderForSundayAllowed" to false,
            "placeOfDelivery" to (address.str("placeOfDelivery") ?: "DOOR"),
        )
        copyAddressFields(address, json)
        return json
    }

    private fun copyAddressFields(address: JsonObject, json: JsonObject) = listOf(
        "apartmentNumber", "buildingNumber", "city", "country", "postcode", "street", "floor", "gateCode", "note", "staircase",
        "staircaseCode", "placeOfDelivery", "defaultAddress",
    ).forEach { name -> address.get(name)?.takeUnless { it.isJsonNull }?.let { json.add(name, it.deepCopy()) } }
}
