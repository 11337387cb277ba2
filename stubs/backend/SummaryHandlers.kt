/*
 * Backend stand-in (see Backend.kt), the checkout area: prices of a cart, the company's refundable deposits, the
 * delivery cost, promo codes and referral codes, saved Stripe cards, and placing an order, signed in (orders/new) or
 * as a guest (orders/web/new, which can make the account too). Every figure is computed from the request and the
 * seed: day prices of the calorie level with the order-length tiers of OrderHandlers (an à la carte diet: its portions
 * at their prices in the order's delivery area, as MealsHandlers gives them), the additions' prices, the
 * diet owner's exclusion price, the deposits, the delivery area's cost a delivery day, promo codes (seed
 * "promoCodes"), referral codes (a user's "code", giving the loyalty program's referenceDiscountPercent to a new
 * customer) and loyalty points (payByPointsExchangeRate points make one unit of money). A placed order keeps its
 * payment pending until a test marks it paid.
 */
package pl.garrofen.backendstub

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SummaryHandlers : Area {
    override fun register(router: Router) = with(router) {
        post("orders/calculation/client/prices") { prices(cart(json, guest = false)).toJson() }
        post("orders/calculation/web/prices", Access.PUBLIC) { prices(cart(json, guest = true)).toJson() }
        get("deposits", Access.PUBLIC) { queryCompanyId(); jsonOf("refundableDepositsList" to store.list("refundableDeposits")) }
        post("orders/delivery-cost", Access.PUBLIC) { queryCompanyId(); jsonOf("deliveryCost" to money(deliveryCostOf(json))) }
        put("orders/promo-code", Access.PUBLIC) { promoCode() }
        get("companies/web/referrer", Access.PUBLIC) { referrer() }
        get("users/stripe-payment-methods") { user.objects("stripeCards") }
        post("orders/new") { placeOrder(guest = false) }
        post("orders/web/new", Access.PUBLIC) { placeOrder(guest = true) }
    }

    /** One diet of a cart: what the request names and the days it is delivered on. */
    private class CartDiet(val request: JsonObject, val days: List<String>, val additions: List<JsonObject>)

    /** The cart of a price calculation or an order, in the signed-in or the guest form. */
    private class Cart(
        val diets: List<CartDiet>,
        val depositIds: List<Long>,
        val promoCode: String?,
        val referralCode: String?,
        val payByPoints: Boolean,
        val deliveryCost: BigDecimal,
        /** The delivery area of the pickup point or address the order goes to, and whether it is picked up. */
        val deliveryAreaId: Long?,
        val pickup: Boolean,
        /** A test order: its diets cost their test price a day. */
        val testOrder: Boolean,
        /** A guest's diet owners ("person"), with the exclusion groups each chose ("exclusionGenericIds"). */
        val persons: List<JsonObject>,
    )

    private fun Exchange.cart(body: JsonObject, guest: Boolean): Cart {
        val diets = body.objects("diets").map { diet ->
            val days = (if (guest) diet.strings("days") else diet.strings("daysAsString")).distinct().sorted()
            CartDiet(diet, days, diet.objects("additions"))
        }
        val depositIds = (if (guest) body.longs("refundableDepositsIds") else body.longs("refundableDepositIds")) +
            diets.flatMap { it.request.longs("refundableDepositIds") }
        val deliveryCost = if (guest) {
            deliveryCost(diets.flatMap { it.days }.distinct().size, body.str("deliveryType"), null, body.obj("deliveryData")?.long("deliveryAreaId"))
        } else {
            deliveryCost(diets.flatMap { it.days }.distinct().size, body.str("deliveryMethod"), body.get("userAddressId")?.takeUnless { it.isJsonNull }?.asLong, null)
        }
        val pickup = (if (guest) body.str("deliveryType") else body.str("deliveryMethod")) == "PICKUP"
        val pointId = (if (guest) body.get("pickupPoint") else body.get("pickupPointId"))?.takeUnless { it.isJsonNull }?.asLong
        val addressId = body.get("userAddressId")?.takeUnless { it.isJsonNull }?.asLong
        val deliveryAreaId = when {
            pickup -> pointId?.let { store.get("pickupPoints", "pickupPointId", it).long("deliveryAreaId") }
            guest -> body.obj("deliveryData")?.long("deliveryAreaId")
            else -> addressId?.let { id -> store.all("addresses").firstOrNull { it.long("userAddressId") == id }?.long("deliveryAreaId") }
        }
        return Cart(
            diets = diets,
            depositIds = depositIds,
            promoCode = body.str("promoCode")?.takeIf { it.isNotBlank() },
            referralCode = if (guest) body.str("referralCode")?.takeIf { it.isNotBlank() } else null,
            payByPoints = !guest && body.bool("payByPoints"),
            deliveryCost = deliveryCost,
            deliveryAreaId = deliveryAreaId,
            pickup = pickup,
            testOrder = body.bool("testOrder"),
            persons = body.objects("persons"),
        )
    }

    /** The figures of a cart, as the price calculation answers them and an order is charged. */
    private class Prices(
        val orderDiets: List<JsonObject>,
        val promoCode: JsonObject?,
        val deliveryCost: BigDecimal,
        val additionsPrice: BigDecimal,
        val exclusionsPrice: BigDecimal,
        val depositsPrice: BigDecimal,
        val dietsCost: BigDecimal,
        val totalOrderPrice: BigDecimal,
        val discountedTotalOrderPrice: BigDecimal,
        val discountedWithoutDeposits: BigDecimal,
        val pointsToUse: Int,
        /** The promo code's or referral code's percent off the diets, if any. */
        val discountPercent: BigDecimal?,
    ) {
        fun toJson() = jsonOf(
            "orderDiets" to orderDiets, "promoCode" to promoCode, "deliveryCost" to money(deliveryCost),
            "additionsPrice" to money(additionsPrice), "exclusionsPrice" to money(exclusionsPrice),
            "refundableDepositsPrice" to money(depositsPrice), "orderDietsCost" to money(dietsCost),
            "totalOrderPrice" to money(totalOrderPrice), "discountedTotalOrderPrice" to money(discountedTotalOrderPrice),
            "discountedTotalOrderPriceWithoutDeposits" to money(discountedWithoutDeposits), "pointsToUseOnOrder" to pointsToUse,
        )
    }

    private fun Exchange.prices(cart: Cart): Prices {
        if (cart.diets.isEmpty()) fail(400, "EMPTY_CART", text("The cart is empty.", "Koszyk jest pusty."))
        var fullPrice = BigDecimal.ZERO
        var dietsCost = BigDecimal.ZERO
        var additionsTotal = BigDecimal.ZERO
        var exclusionsTotal = BigDecimal.ZERO
        val orderDiets = cart.diets.map { diet ->
            if (diet.days.isEmpty()) fail(400, "NO_DELIVERY_DAYS", text("Choose the delivery days.", "Wybierz dni dostaw."))
            if (diet.request.long("dietId") == store.data.obj("alaCarte")?.long("dietId")) {
                val (dishes, additions) = alaCartePrices(diet, cart)
                val exclusions = exclusionPricePerDay(diet.request, cart.persons).multiply(diet.days.size.toBigDecimal())
                fullPrice += dishes + additions + exclusions
                dietsCost += dishes + additions + exclusions
                additionsTotal += additions
                exclusionsTotal += exclusions
                return@map jsonOf(
                    "dietId" to diet.request.long("dietId"), "orderDietId" to diet.request.long("orderDietId"),
                    "orderDietPrice" to money(dishes), "discountedOrderDietPrice" to money(dishes), "packageCost" to money(BigDecimal.ZERO),
                    "exclusionsPrice" to money(exclusions), "additionsPrice" to money(additions), "alaCarteOrderDietPrice" to money(dishes + additions),
                )
            }
            val caloric = caloricVariant(diet.request)
            // A test order's days cost the test price (OrderHandlers.TEST_PRICE_PERCENT of the day price), with no tier.
            val dayPrice = caloric.get("pricePerDay").asBigDecimal.let { if (cart.testOrder) percentOff(it, (100 - OrderHandlers.TEST_PRICE_PERCENT).toBigDecimal()) else it }
            val discountedDayPrice = if (cart.testOrder) dayPrice else tierPrice(dayPrice, diet.days.size)
            val additions = diet.additions.fold(BigDecimal.ZERO) { sum, addition -> sum + additionPrice(store, addition, diet.days.size) }
            val exclusions = exclusionPricePerDay(diet.request, cart.persons).multiply(diet.days.size.toBigDecimal())
            val orderDietPrice = dayPrice.multiply(diet.days.size.toBigDecimal())
            val discountedOrderDietPrice = discountedDayPrice.multiply(diet.days.size.toBigDecimal())
            fullPrice += orderDietPrice + additions + exclusions
            dietsCost += discountedOrderDietPrice + additions + exclusions
            additionsTotal += additions
            exclusionsTotal += exclusions
            jsonOf(
                "displayName" to caloric.str("name"), "dietId" to diet.request.long("dietId"),
                "dietVariantId" to diet.request.long("dietVariantId"), "dietVariantCaloriesId" to caloric.long("dietCaloricVariantId"),
                "orderDietId" to diet.request.long("orderDietId"), "pricePerDay" to money(dayPrice),
                "discountedPricePerDay" to money(discountedDayPrice), "orderDietPrice" to money(orderDietPrice),
                "discountedOrderDietPrice" to money(discountedOrderDietPrice), "packageCost" to money(BigDecimal.ZERO),
                "exclusionsPrice" to money(exclusions), "additionsPrice" to money(additions),
            )
        }
        val promo = cart.promoCode?.let { validPromoCode(it) }
        val referralPercent = cart.referralCode?.let { referralPercent(it) }
        val percent = promo?.get("discountPercent")?.asBigDecimal ?: referralPercent?.toBigDecimal()
        val discountedDiets = percent?.let { percentOff(dietsCost, it) } ?: dietsCost
        val deposits = cart.depositIds.distinct().fold(BigDecimal.ZERO) { sum, id -> sum + depositPrice(id) }
        val withoutDeposits = discountedDiets + cart.deliveryCost
        val (pointsValue, points) = if (cart.payByPoints) pointsFor(withoutDeposits) else BigDecimal.ZERO to 0
        return Prices(
            orderDiets = orderDiets,
            promoCode = promo?.let { promoJson(it, dietsCost, discountedDiets) },
            deliveryCost = cart.deliveryCost,
            additionsPrice = additionsTotal,
            exclusionsPrice = exclusionsTotal,
            depositsPrice = deposits,
            dietsCost = dietsCost,
            totalOrderPrice = fullPrice + cart.deliveryCost + deposits,
            discountedTotalOrderPrice = withoutDeposits - pointsValue + deposits,
            discountedWithoutDeposits = withoutDeposits - pointsValue,
            pointsToUse = points,
            discountPercent = percent,
        )
    }

    private fun Exchange.caloricVariant(diet: JsonObject): JsonObject {
        val variant = store.get("diets", "dietId", diet.long("dietId")).objects("variants")
            .firstOrNull { it.long("dietVariantId") == diet.long("dietVariantId") }
            ?: fail(404, "NOT_FOUND", text("No such diet variant.", "Nie ma takiego wariantu diety."))
        return variant.objects("calories").firstOrNull { it.long("dietCaloricVariantId") == diet.long("dietCaloricVariantId") }
            ?: fail(404, "NOT_FOUND", text("No such calorie level.", "Nie ma takiej kaloryczności."))
    }

    /**
     * An à la carte diet's dishes, each portion picked at its price in the order's delivery area (see MealsHandlers), and
     * its additions, each at the seed's price for every one picked on its day.
     */
    private fun Exchange.alaCartePrices(diet: CartDiet, cart: Cart): Pair<BigDecimal, BigDecimal> {
        val areaId = cart.deliveryAreaId ?: fail(400, "FIELD_REQUIRED", "The delivery address is required.")
        val dishes = diet.request.objects("selectedMeals").fold(BigDecimal.ZERO) { sum, meal ->
            val portion = MealsHandlers.alaCartePortion(store, meal.long("dishScheduleId"))
                ?: fail(404, "NOT_FOUND", text("No such dish schedule.", "Nie ma takiego dania w harmonogramie."))
            sum + MealsHandlers.portionPrice(store, portion, areaId, cart.pickup)
        }
        val additions = diet.additions.fold(BigDecimal.ZERO) { sum, addition ->
            sum + store.get("additions", "additionId", addition.long("additionId")).get("price").asBigDecimal
                .multiply(addition.long("multiplier").toBigDecimal())
        }
        return dishes to additions
    }

    /** The day price of the order-length tier the number of days falls in. */
    private fun tierPrice(dayPrice: BigDecimal, days: Int): BigDecimal {
        val percent = OrderHandlers.DISCOUNT_TIERS.lastOrNull { days >= it.first }?.third ?: 0
        return percentOff(dayPrice, percent.toBigDecimal())
    }

    companion object {
        /**
         * An addition's price for the diet: a day price for every day (DIET), also times the count (DIET_MULTIPLE), the
         * sum of the days' counts (CUSTOM_SCHEDULE) or the count once (ORDER). The unit price is the seed's.
         */
        fun additionPrice(store: BackendStore, addition: JsonObject, days: Int): BigDecimal {
            val price = store.find("additions", "additionId", addition.long("additionId"))?.get("price")?.asBigDecimal
                ?: addition.get("price")?.asBigDecimal ?: BigDecimal.ZERO
            val multiplier = addition.long("multiplier").toBigDecimal()
            val scheduleDays = addition.objects("additionDays").ifEmpty { addition.objects("days") }
            return when (addition.str("type")) {
                "DIET" -> price.multiply(days.toBigDecimal())
                "DIET_MULTIPLE" -> price.multiply(days.toBigDecimal()).multiply(multiplier)
                "CUSTOM_SCHEDULE" -> price.multiply(scheduleDays.sumOf { it.long("multiplier") }.toBigDecimal())
                else -> price.multiply(multiplier)
            }
        }
    }

    /**
     * The exclusion price a day of the diet's owner: a signed-in user's person's, or a guest's (named by the diet's
     * personName) exclusion groups, each at the catering's exclusion price.
     */
    private fun Exchange.exclusionPricePerDay(diet: JsonObject, guestPersons: List<JsonObject>): BigDecimal {
        guestPersons.firstOrNull { it.str("person") == diet.str("personName") }?.objects("exclusionGenericIds")?.takeIf { it.isNotEmpty() }?.let { groups ->
            return OrderHandlers.exclusionPrice(companyJson(store, tenant, null)).multiply(groups.map { it.long("exclusionGroupId") }.distinct().size.toBigDecimal())
        }
        val personId = diet.get("personId")?.takeUnless { it.isJsonNull }?.asLong ?: return BigDecimal.ZERO
        return user.objects("persons").firstOrNull { it.long("personId") == personId }?.get("pricePerDay")?.asBigDecimal
            ?: BigDecimal.ZERO
    }

    private fun Exchange.depositPrice(id: Long): BigDecimal =
        store.find("refundableDeposits", "refundableDepositId", id)?.get("price")?.asBigDecimal
            ?: fail(404, "NOT_FOUND", text("No such deposit.", "Nie ma takiej kaucji."))

    /**
     * The delivery area's cost for every delivery day; a pickup costs nothing. The area comes from the saved address
     * the request names, else from the request's delivery area.
     */
    private fun Exchange.deliveryCost(deliveryDays: Int, deliveryMethod: String?, userAddressId: Long?, deliveryAreaId: Long?): BigDecimal {
        if (deliveryMethod == "PICKUP") return BigDecimal.ZERO
        // The delivery-cost call is public (the app may make it before signing in), so a saved address is found by its id;
        // placing the order checks that the address is the customer's.
        val areaId = userAddressId?.let { id ->
            store.all("addresses").firstOrNull { it.long("userAddressId") == id }?.long("deliveryAreaId")
                ?: fail(404, "NOT_FOUND", text("No such address.", "Nie ma takiego adresu."))
        } ?: deliveryAreaId ?: return BigDecimal.ZERO
        val area = store.get("deliveryAreas", "deliveryAreaId", areaId)
        return area.get("deliveryCost").asBigDecimal.multiply(deliveryDays.toBigDecimal())
    }

    private fun Exchange.deliveryCostOf(body: JsonObject): BigDecimal {
        val days = body.objects("diets").flatMap { it.strings("deliveryDates") }.distinct().size
        val userAddressId = body.get("userAddressId")?.takeUnless { it.isJsonNull }?.asLong
        return deliveryCost(days, body.str("deliveryMethod"), userAddressId, body.get("deliveryAreaId")?.takeUnless { it.isJsonNull }?.asLong)
    }

    /** A promo code that exists and has not expired; anything else is a 404 the summary shows. */
    private fun Exchange.validPromoCode(code: String): JsonObject =
        store.all("promoCodes").firstOrNull {
            it.str("code").equals(code.trim(), true) && !LocalDate.parse(it.str("validUntil")).isBefore(store.today())
        } ?: fail(404, "PROMO_CODE_NOT_FOUND", text("This promo code is not valid.", "Ten kod rabatowy jest nieważny."))

    private fun promoJson(promo: JsonObject, price: BigDecimal, discounted: BigDecimal) = jsonOf(
        "code" to promo.str("code"), "discountType" to "PERCENT_DISCOUNT",
        "discount" to promo.get("discountPercent").asBigDecimal, "discountedPrice" to money(discounted),
    ).also { if (price.signum() == 0) it.addProperty("discountedPrice", "0.00") }

    /** The promo code check: the code and the cart's price with it. */
    private fun Exchange.promoCode(): JsonObject {
        val body = json
        val promo = validPromoCode(body.required("promoCode").asString)
        val price = body.get("discountedPrice")?.asBigDecimal ?: BigDecimal.ZERO
        return promoJson(promo, price, percentOff(price, promo.get("discountPercent").asBigDecimal))
    }

    /** The referral discount of a user's code, for a customer without an account. */
    private fun Exchange.referralPercent(code: String): Double? {
        val loyalty = store.data.getAsJsonObject("loyaltyProgram")
        if (!loyalty.bool("referralsEnabled")) return null
        store.all("users").firstOrNull { it.str("code").equals(code.trim(), true) && tenantId in it.longs("tenantIds") } ?: return null
        // The program keeps the discount as a fraction (as companies/web and users/profile hand it out); this answer is a percent.
        return loyalty.get("referenceDiscountPercent")?.takeUnless { it.isJsonNull }?.asBigDecimal?.movePointRight(2)?.toDouble()
    }

    private fun Exchange.referrer(): JsonObject {
        val code = query("ref") ?: fail(400, "FIELD_REQUIRED", "The field 'ref' is required.")
        val percent = referralPercent(code) ?: fail(404, "REFERRER_NOT_FOUND", text("No such referral code.", "Nie ma takiego kodu polecającego."))
        return jsonOf("referenceDiscountPercent" to percent)
    }

    /** How much of the amount the user's points cover, and how many points that takes. */
    private fun Exchange.pointsFor(amount: BigDecimal): Pair<BigDecimal, Int> {
        val loyalty = store.data.getAsJsonObject("loyaltyProgram")
        if (!loyalty.bool("loyaltyProgramEnabled") || !loyalty.bool("payByPointsEnabled")) {
            fail(400, "PAY_BY_POINTS_DISABLED", text("Paying with points is not available.", "Płatność punktami jest niedostępna."))
        }
        val rate = loyalty.long("payByPointsExchangeRate").coerceAtLeast(1)
        val available = user.long("loyaltyPoints").toBigDecimal().divide(rate.toBigDecimal(), 2, RoundingMode.DOWN)
        val used = available.min(amount.max(BigDecimal.ZERO))
        return used to used.multiply(rate.toBigDecimal()).setScale(0, RoundingMode.UP).toInt()
    }

    private fun Exchange.queryCompanyId() {
        val companyId = query("companyId")?.toLongOrNull() ?: fail(400, "FIELD_REQUIRED", "The field 'companyId' is required.")
        if (companyId != companyJson(store, tenant, null).long("companyId")) fail(404, "NOT_FOUND", "No such company.")
    }

    /**
     * Places the order: the prices are computed again, the chosen payment decides the payment type, points paid are
     * taken from the user, the order's loyalty points are added (each change with its history entry, and the customer's
     * referrer earns theirs), and what is left to pay gets a pending payment. Each
     * diet keeps the dishes picked for it (selectedMeals: mealId, dietVariantMealId, dishScheduleId, date). A
     * guest's order makes the account when asked to (its e-mail must still be free) and a new address for it.
     */
    private fun Exchange.placeOrder(guest: Boolean): JsonObject {
        val body = json
        val company = companyJson(store, tenant, null)
        val cart = cart(body, guest)
        val prices = prices(cart)
        val paymentType = when {
            guest && body.bool("byPayOnline") || !guest && body.bool("onlinePayment") -> "ONLINE"
            guest && body.bool("byPayAtPickup") || !guest && body.bool("cashPayment") -> "CASH"
            guest && body.bool("byPayTransfer") || !guest && body.bool("wirePayment") -> "WIRE"
            prices.discountedTotalOrderPrice.signum() == 0 -> "ONLINE"
            else -> fail(400, "PAYMENT_METHOD_REQUIRED", text("Choose how to pay.", "Wybierz sposób płatności."))
        }
        val owner = if (guest) guestOwner(body) else user
        val orderId = store.nextId("orders", "orderId")
        val addressOrPoint = destination(body, guest, owner)
        var nextDayId = store.all("orders").flatMap { it.objects("orderDiets") }.flatMap { it.objects("days") }
            .maxOfOrNull { it.long("orderDayId") } ?: 0L
        var nextOrderDietId = store.all("orders").flatMap { it.objects("orderDiets") }.maxOfOrNull { it.long("orderDietId") } ?: 0L
        val orderDiets = cart.diets.mapIndexed { index, diet ->
            jsonOf(
                "orderDietId" to ++nextOrderDietId, "dietId" to diet.request.long("dietId"),
                // The day price it was placed at (its tier's, or a test order's); an à la carte diet has none.
                "pricePerDay" to prices.orderDiets[index].get("discountedPricePerDay"),
                "dietVariantId" to diet.request.long("dietVariantId"), "dietCaloricVariantId" to diet.request.long("dietCaloricVariantId"),
                "personId" to diet.request.get("personId")?.takeUnless { it.isJsonNull }?.asLong,
                "exclusionPricePerDay" to exclusionPricePerDay(diet.request, cart.persons), "orderPeriodId" to diet.request.get("orderPeriodId"),
                "selectedMeals" to diet.request.objects("selectedMeals"),
                "additions" to diet.additions,
                "days" to diet.days.map { date -> JsonObject().apply {
                    addProperty("orderDayId", ++nextDayId)
                    addProperty("date", date)
                    addressOrPoint.entrySet().forEach { (name, value) -> add(name, value) }
                    addProperty("state", "ACTIVE")
                } },
            )
        }
        val amount = prices.discountedTotalOrderPrice
        val order = jsonOf(
            "orderId" to orderId, "userId" to owner?.long("userId"), "tenantId" to tenantId,
            "createDate" to LocalDateTime.now(store.zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            "paymentType" to paymentType, "paymentState" to if (amount.signum() == 0) "PAID" else "NOT_PAID",
            "promoCode" to cart.promoCode, "referralCode" to cart.referralCode, "price" to money(amount),
            "deliveryCost" to money(prices.deliveryCost), "orderDiets" to orderDiets,
            // The discount as order details answer it: the percent as a fraction, and the amount it took off the diets.
            "discountPercent" to prices.discountPercent?.movePointLeft(2),
            "discountAmount" to prices.discountPercent?.let { money(prices.dietsCost - percentOff(prices.dietsCost, it)) },
        )
        store.list("orders").add(order)

        val loyalty = store.data.getAsJsonObject("loyaltyProgram")
        var addedPoints = 0
        if (owner != null) {
            LoyaltyHandlers.addPoints(store, owner, -prices.pointsToUse.toLong(), "ORDER_DISCOUNT", "Zamówienie $orderId")
            if (loyalty.bool("loyaltyProgramEnabled") && loyalty.bool("orderPointsEnabled")) {
                addedPoints = prices.discountedWithoutDeposits.setScale(0, RoundingMode.DOWN).multiply(loyalty.long("orderPointsExchangeRate").toBigDecimal()).toInt()
                LoyaltyHandlers.addPoints(store, owner, addedPoints.toLong(), "ORDER", "Zamówienie $orderId")
            }
        }
        LoyaltyHandlers.rewardReferrer(store, tenantId, owner, cart.referralCode ?: owner?.str("referrerCode"), orderId, prices.discountedWithoutDeposits)
        val payment = if (amount.signum() > 0) store.newPayment(orderId, amount, company.str("paymentOperator") ?: "BLUE_MEDIA") else null
        val stripeKeys = savedCardKeys(payment?.takeIf { paymentType == "ONLINE" && !guest }, body.str("paymentMethodId"))
        return jsonOf(
            "orderId" to orderId, "companyOrderId" to orderId,
            "wireData" to company.str("wireTransferData").takeIf { paymentType == "WIRE" },
            "cashData" to text("Pay the courier or at the pickup point.", "Zapłać kurierowi lub w punkcie odbioru.").takeIf { paymentType == "CASH" },
            "onlineUrl" to payment?.let { backend.baseUrl + "payments/" + it.long("paymentId") }.takeIf { paymentType == "ONLINE" },
            "paymentType" to paymentType, "paymentOperator" to company.str("paymentOperator"),
            "token" to payment?.let { "payment-" + it.long("paymentId") }, "serviceId" to tenantId.toString(),
            "acceptorId" to company.str("code"), "environmentEnum" to "SANDBOX", "price" to money(amount),
            "email" to (owner?.str("email") ?: body.str("email")), "phone" to (owner?.str("phone") ?: body.str("phone")),
            "addedLoyaltyPoints" to addedPoints, "loyaltyPoints" to (owner?.long("loyaltyPoints") ?: 0L),
            "paymentOption" to (body.str("paymentOption") ?: body.str("financialPurpose") ?: "ONE_TIME_PAYMENT"),
            "stripePublicKey" to stripeKeys?.str("stripePublicKey"), "clientSecret" to stripeKeys?.str("clientSecret"),
        )
    }

    /** The account a guest's order makes, or null when the guest orders without one. */
    private fun Exchange.guestOwner(body: JsonObject): JsonObject? {
        val email = body.required("email").asString.trim()
        if (!body.bool("createAccount")) return null
        val passwordHash = body.str("password") ?: fail(400, "FIELD_REQUIRED", "The field 'password' is required.")
        if (store.userByLogin(email, tenantId) != null) {
            fail(412, "LOGIN_TAKEN", text("An account with this e-mail already exists.", "Konto z tym adresem e-mail już istnieje."))
        }
        val loyalty = store.data.getAsJsonObject("loyaltyProgram")
        return store.insert("users", "userId", jsonOf(
            "tenantIds" to listOf(tenantId), "login" to email, "email" to email, "passwordHash" to passwordHash,
            "firstName" to body.str("firstName"), "lastName" to body.str("lastName"), "phone" to body.str("phone"),
            "phonePrefix" to body.str("phonePrefix"), "userType" to (body.str("userType") ?: "PRIVATE"),
            "companyName" to body.str("companyName"), "nip" to body.obj("invoiceData")?.str("nip"), "needsInvoice" to body.bool("needInvoice"),
            "loyaltyPoints" to 0L, "referrerCode" to body.str("referralCode")?.takeIf { it.isNotBlank() },
            "active" to true, "partner" to false, "changeLoginAvailable" to false,
            "agreements" to jsonOf(
                "termsOfServiceAgreement" to body.bool("tosAgreement"), "privacyPolicyAgreement" to body.bool("privacyPolicyAgreement"),
                "marketingAgreement" to body.bool("marketingAgreement"), "contactAgreement" to body.bool("contactAgreement"),
                "additionalAgreement1" to body.bool("additionalAgreement1"), "additionalAgreement2" to body.bool("additionalAgreement2"),
                "additionalAgreement3" to body.bool("additionalAgreement3"), "additionalAgreement4" to body.bool("additionalAgreement4"),
            ),
            "persons" to body.objects("persons").mapIndexed { index, person ->
                jsonOf("personId" to index + 1L, "name" to person.str("person"), "exclusion" to person.str("exclusion"), "pricePerDay" to 0)
            },
        )).also { if (loyalty.bool("loyaltyProgramEnabled")) LoyaltyHandlers.addPoints(store, it, loyalty.long("createAccountPoints"), "CREATE_ACCOUNT", "Założenie konta") }
            .also { if (loyalty.bool("loyaltyProgramEnabled") && body.bool("marketingAgreement")) LoyaltyHandlers.addPoints(store, it, loyalty.long("marketingAgreementPoints"), "MARKETING_AGREEMENT", "Zgoda marketingowa") }
    }

    /**
     * Where the order's days go: a pickup point, the signed-in user's saved address, or for a guest the typed
     * address (saved for the new account).
     */
    private fun Exchange.destination(body: JsonObject, guest: Boolean, owner: JsonObject?): JsonObject {
        val pickup = if (guest) body.str("deliveryType") == "PICKUP" else body.str("deliveryMethod") == "PICKUP"
        if (pickup) {
            val pointId = (if (guest) body.get("pickupPoint") else body.get("pickupPointId"))?.takeUnless { it.isJsonNull }?.asLong
                ?: fail(400, "FIELD_REQUIRED", "The pickup point is required.")
            store.get("pickupPoints", "pickupPointId", pointId)
            return jsonOf("pickupPointId" to pointId)
        }
        if (!guest) {
            val addressId = body.get("userAddressId")?.takeUnless { it.isJsonNull }?.asLong
                ?: fail(400, "FIELD_REQUIRED", "The delivery address is required.")
            val address = store.all("addresses").firstOrNull { it.long("userAddressId") == addressId && it.long("userId") == userId }
                ?: fail(404, "NOT_FOUND", text("No such address.", "Nie ma takiego adresu."))
            return jsonOf("userAddressId" to addressId, "deliveryHourId" to address.long("deliveryHourId"))
        }
        val data = body.obj("deliveryData") ?: fail(400, "FIELD_REQUIRED", "The delivery address is required.")
        store.get("deliveryAreas", "deliveryAreaId", data.long("deliveryAreaId"))
        val address = store.insert("addresses", "userAddressId", jsonOf(
            "userId" to (owner?.long("userId") ?: 0L), "city" to data.str("city"), "street" to data.str("street"),
            "buildingNumber" to data.str("buildingNumber"), "apartmentNumber" to data.str("apartmentNumber"),
            "postcode" to data.str("postcode"), "country" to data.str("country"), "floor" to data.str("floor"),
            "staircase" to data.str("staircase"), "staircaseCode" to data.str("staircaseCode"), "gateCode" to data.str("gateCode"),
            "note" to data.str("note"), "placeOfDelivery" to data.str("placeOfDelivery"), "deliveryAreaId" to data.long("deliveryAreaId"),
            "deliveryAreaPlaceId" to data.long("deliveryAreaPlaceId"), "deliveryHourId" to data.long("deliveryHourId"),
            "defaultAddress" to true,
        ))
        return jsonOf("userAddressId" to address.long("userAddressId"), "deliveryHourId" to data.long("deliveryHourId"))
    }

    private fun percentOff(price: BigDecimal, percent: BigDecimal): BigDecimal =
        price.multiply(BigDecimal(100) - percent).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)

    private fun JsonObject.strings(name: String): List<String> =
        get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    private fun JsonObject.longs(name: String): List<Long> =
        get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong }.orEmpty()
}

private fun money(value: BigDecimal): BigDecimal = value.setScale(2, RoundingMode.HALF_UP)
