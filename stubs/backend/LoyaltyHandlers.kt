/*
 * Backend stand-in (see Backend.kt), the loyalty area: a user's points history, topping points up (an order whose
 * payment stays pending, so the points wait for it), the rewards and ordering one for points, and referrals (the
 * friends who joined with the user's code, and making the user a referrer with a link of their own). Balances and
 * histories are the users' "loyaltyPoints" and the seed's "loyaltyActivities"; the rules are its "loyaltyProgram".
 */
package pl.garrofen.backendstub

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.ceil

class LoyaltyHandlers : Area {
    override fun register(router: Router) = with(router) {
        get("users/loyalty-program/activity") { page(activities()) }
        post("orders/loyalty-points/top-up") { topUp() }
        get("loyalty-program/rewards") { page(if (program().bool("rewardsEnabled")) rewards() else emptyList()) }
        post("loyalty-program/rewards/{rewardId}") { orderReward() }
        get("users/loyalty-program/referrals") { page(referrals()) }
        post("users/make-referrer") { makeReferrer() }
    }

    private fun Exchange.program(): JsonObject = store.data.obj("loyaltyProgram") ?: JsonObject()

    /** One page of a list in the paged answer's shape; pages count from 0. */
    private fun Exchange.page(items: List<JsonObject>): JsonObject {
        val page = query("page")?.toIntOrNull() ?: 0
        val size = query("size")?.toIntOrNull() ?: 15
        if (page < 0 || size < 1) fail(400, "INVALID_PARAMETER", "'page' must be 0 or more and 'size' 1 or more.")
        val content = items.drop(page * size).take(size)
        val totalPages = ceil(items.size / size.toDouble()).toInt()
        return jsonOf(
            "content" to content, "last" to (page >= totalPages - 1), "totalPages" to totalPages, "totalElements" to items.size,
            "number" to page, "first" to (page == 0), "numberOfElements" to content.size, "size" to size, "empty" to content.isEmpty(),
        )
    }

    /** The user's history, newest first. An entry of an order (a top-up) counts once its order is paid. */
    private fun Exchange.activities(): List<JsonObject> =
        store.all("loyaltyActivities").filter { it.long("userId") == userId }.sortedByDescending { it.str("dateAsString") }.map {
            val orderId = it.get("orderId")?.takeUnless { id -> id.isJsonNull }?.asLong
            jsonOf(
                "activityType" to (ACTIVITY_TYPES[it.str("type")] ?: it.str("type")), "activityDetails" to it.str("description"),
                "activityDateAsString" to it.str("dateAsString"), "points" to it.long("points"), "orderId" to orderId,
                "confirmed" to (orderId == null || store.find("orders", "orderId", orderId)?.str("paymentState") == "PAID"),
            )
        }

    /**
     * Buys points for money: the amount must lie within the program's limits and be paid online or by transfer. The
     * points (amount x payByPointsExchangeRate) enter the history unconfirmed, and the balance, once the order is paid.
     */
    private fun Exchange.topUp(): JsonObject {
        val program = program()
        if (!program.bool("loyaltyProgramEnabled") || !program.bool("topupPointsEnabled")) {
            fail(400, "TOPUP_DISABLED", text("Points can't be topped up.", "Nie można doładować punktów."))
        }
        val body = json
        val amount = body.required("topUpAmount").asBigDecimal
        val min = program.get("topupMinAmount")?.takeUnless { it.isJsonNull }?.asBigDecimal ?: BigDecimal.ZERO
        val max = program.get("topupMaxAmount")?.takeUnless { it.isJsonNull }?.asBigDecimal
        if (amount <= BigDecimal.ZERO || amount < min || (max != null && amount > max)) {
            fail(400, "INVALID_TOPUP_AMOUNT", text("The amount is outside the top-up limits.", "Kwota jest poza limitami doładowania."))
        }
        val paymentType = when {
            body.bool("onlinePayment") && !body.bool("wirePayment") -> "ONLINE"
            body.bool("wirePayment") && !body.bool("onlinePayment") -> "WIRE"
            else -> fail(400, "PAYMENT_TYPE_REQUIRED", text("Choose one way to pay.", "Wybierz jeden sposób płatności."))
        }
        val points = amount.multiply(program.get("payByPointsExchangeRate")?.asBigDecimal ?: BigDecimal.ZERO).setScale(0, RoundingMode.DOWN).toLong()
        val company = companyJson(store, tenant, null)
        val user = user
        val now = LocalDateTime.now(store.zone).withNano(0)
        val order = store.insert("orders", "orderId", jsonOf(
            "userId" to userId, "tenantId" to tenantId, "createDate" to now.format(DATE_TIME), "paymentType" to paymentType,
            "paymentState" to "NOT_PAID", "price" to amount, "topUpPoints" to points, "orderDiets" to emptyList<Any>(),
        ))
        val orderId = order.long("orderId")
        store.insert("loyaltyActivities", "activityId", jsonOf(
            "userId" to userId, "points" to points, "type" to "TOPUP_POINTS", "description" to "Doładowanie $orderId",
            "dateAsString" to now.format(DATE_TIME), "orderId" to orderId,
        ))
        val payment = store.newPayment(orderId, amount, company.str("paymentOperator") ?: "BLUE_MEDIA")
        val stripeKeys = savedCardKeys(payment.takeIf { paymentType == "ONLINE" }, body.str("paymentMethodId"))
        return jsonOf(
            "orderId" to orderId, "companyOrderId" to orderId,
            "wireData" to company.str("wireTransferData").takeIf { paymentType == "WIRE" },
            "onlineUrl" to (backend.baseUrl + "payments/" + payment.long("paymentId")).takeIf { paymentType == "ONLINE" },
            "paymentType" to paymentType, "paymentOperator" to company.str("paymentOperator"),
            "token" to "payment-" + payment.long("paymentId"), "serviceId" to tenantId.toString(), "acceptorId" to company.str("code"),
            "environmentEnum" to "SANDBOX", "price" to amount, "email" to user.str("email"), "phone" to user.str("phone"),
            "addedLoyaltyPoints" to 0, "loyaltyPoints" to user.long("loyaltyPoints"),
            "paymentOption" to (body.str("paymentOption") ?: "ONE_TIME_PAYMENT"),
            "stripePublicKey" to stripeKeys?.str("stripePublicKey"), "clientSecret" to stripeKeys?.str("clientSecret"),
        )
    }

    private fun Exchange.rewards(): List<JsonObject> = store.all("rewards").map {
        jsonOf(
            "loyaltyRewardId" to it.long("rewardId").toString(), "name" to it.str("name"), "description" to it.str("description"),
            "image" to it.obj("image")?.str("originalImage"), "loyaltyPoints" to it.long("points"),
        )
    }

    /** Pays for a reward with points: the balance must cover it; the history gets the points taken. */
    private fun Exchange.orderReward(): JsonObject {
        if (!program().bool("loyaltyProgramEnabled") || !program().bool("rewardsEnabled")) {
            fail(400, "REWARDS_DISABLED", text("Rewards are not available.", "Nagrody są niedostępne."))
        }
        val reward = store.get("rewards", "rewardId", pathLong("rewardId"))
        val user = user
        val cost = reward.long("points")
        if (user.long("loyaltyPoints") < cost) {
            fail(400, "NOT_ENOUGH_POINTS", text("You don't have enough points for this reward.", "Masz za mało punktów na tę nagrodę."))
        }
        user.addProperty("loyaltyPoints", user.long("loyaltyPoints") - cost)
        store.insert("loyaltyActivities", "activityId", jsonOf(
            "userId" to userId, "points" to -cost, "type" to "REWARD", "description" to reward.str("name"),
            "dateAsString" to LocalDateTime.now(store.zone).withNano(0).format(DATE_TIME),
        ))
        return jsonOf("loyaltyRewardId" to reward.long("rewardId").toString(), "loyaltyPoints" to user.long("loyaltyPoints"))
    }

    /**
     * The friends who joined with the user's code (their "referrerCode") or ordered with it, earliest first, with the
     * points their orders earned the user (the user's REFERRER_NEW_ORDER entries naming them).
     */
    private fun Exchange.referrals(): List<JsonObject> {
        if (!program().bool("referralsEnabled")) return emptyList()
        val code = user.str("code") ?: return emptyList()
        val orderedWithCode = store.all("orders").filter { it.str("referralCode").equals(code, true) }.map { it.long("userId") }
        val friends = store.all("users").filter {
            it.long("userId") != userId && (it.str("referrerCode").equals(code, true) || it.long("userId") in orderedWithCode)
        }
        val earned = store.all("loyaltyActivities").filter { it.long("userId") == userId && it.str("type") == "REFERRER_NEW_ORDER" }
        return friends.map { friend ->
            val joined = friend.str("registrationDate")
                ?: store.all("orders").filter { it.long("userId") == friend.long("userId") }.mapNotNull { it.str("createDate") }.minOrNull()
            jsonOf(
                "referralId" to friend.long("userId"),
                "name" to listOfNotNull(friend.str("firstName"), friend.str("lastName")?.take(1)?.plus(".")).joinToString(" "),
                "registrationDate" to joined?.take(10),
                "points" to earned.filter { it.long("referralUserId") == friend.long("userId") }.sumOf { it.long("points") },
            )
        }.sortedBy { it.str("registrationDate") }
    }

    /** Makes the user a referrer: from now on their profile hands out their referral link. */
    private fun Exchange.makeReferrer(): Reply {
        if (!program().bool("loyaltyProgramEnabled") || !program().bool("referralsEnabled")) {
            fail(400, "REFERRALS_DISABLED", text("Referrals are not available.", "Polecenia są niedostępne."))
        }
        val user = user
        if (!user.bool("active")) fail(400, "USER_INACTIVE", text("Referrals are not available for your account.", "Polecenia są niedostępne dla Twojego konta."))
        if (user.str("code") == null) user.addProperty("code", (user.str("firstName") ?: "USER").uppercase() + userId)
        user.addProperty("partner", true)
        return Reply(200, null)
    }

    companion object {
        private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        /** The history's own names of some entries, as the app's activity types call them. */
        private val ACTIVITY_TYPES = mapOf("ORDER" to "NEW_ORDER", "QUESTIONNAIRE" to "FILL_QUESTIONNAIRE")

        /** Changes [user]'s balance by [points] with its history entry (a referrer's names the friend); none for 0. */
        fun addPoints(store: BackendStore, user: JsonObject, points: Long, type: String, description: String, referralUserId: Long? = null) {
            if (points == 0L) return
            user.addProperty("loyaltyPoints", user.long("loyaltyPoints") + points)
            store.insert("loyaltyActivities", "activityId", jsonOf(
                "userId" to user.long("userId"), "points" to points, "type" to type, "description" to description,
                "dateAsString" to LocalDateTime.now(store.zone).withNano(0).format(DATE_TIME), "referralUserId" to referralUserId,
            ))
        }

        /**
         * The referrer whose code the order used, else the one the customer joined with, earns the order's value times the
         * program's referralOrderPointsExchangeRate for the first of the customer's orders that earns them points, and
         * times its referralSubsequentOrderPointsExchangeRate for later ones (the ORDER_VALUE rule).
         */
        fun rewardReferrer(store: BackendStore, tenantId: Long, customer: JsonObject?, code: String?, orderId: Long, value: BigDecimal) {
            val program = store.data.obj("loyaltyProgram") ?: return
            if (code == null || !program.bool("loyaltyProgramEnabled") || !program.bool("referralOrderPointsEnabled")) return
            val friendId = customer?.long("userId")
            val referrer = store.all("users").firstOrNull {
                it.str("code").equals(code, true) && it.long("userId") != friendId && tenantId in it.getAsJsonArray("tenantIds").map { id -> id.asLong }
            } ?: return
            val first = friendId == null || store.all("loyaltyActivities").none { it.str("type") == "REFERRER_NEW_ORDER" && it.long("referralUserId") == friendId }
            val rate = program.get(if (first) "referralOrderPointsExchangeRate" else "referralSubsequentOrderPointsExchangeRate")
                ?.takeUnless { it.isJsonNull }?.asBigDecimal ?: return
            val points = value.setScale(0, RoundingMode.DOWN).multiply(rate).setScale(0, RoundingMode.DOWN).toLong()
            addPoints(store, referrer, points, "REFERRER_NEW_ORDER", "Zamówienie $orderId", friendId)
        }
    }
}
