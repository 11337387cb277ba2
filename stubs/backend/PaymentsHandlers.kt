/*
 * Backend stand-in (see Backend.kt), the payments area: an order's Autopay pre-transaction (the payer's chosen gateway
 * and its params, passed on to the gateway stand-in, AutopayGateway), an order's Stripe payment details, charging a
 * saved Stripe card (an order or a top-up sent with one answers the same keys), the user's saved Stripe cards (list,
 * delete), and the page an online payment's link (onlineUrl) opens. Billing answers unpaid: payments stay pending
 * until a test calls markPaid, and a Stripe charge always asks for the card holder's confirmation (3-D Secure).
 */
package pl.garrofen.backendstub

import com.google.gson.JsonObject
import java.math.RoundingMode
import java.util.UUID
import okhttp3.mockwebserver.MockResponse

class PaymentsHandlers : Area {
    override fun register(router: Router) = with(router) {
        post("orders/bm-order-pretransaction", Access.PUBLIC) { autopayPreTransaction() }
        get("orders/web/payment-details-order", Access.PUBLIC) { stripeDetails(unpaidOrder(query("orderId")?.toLongOrNull() ?: -1)) }
        post("orders/{orderId}/charge-stripe") { chargeSavedCard() }
        get("users/stripe-payment-methods") { savedCards().map { jsonOf("paymentMethodId" to it.str("paymentMethodId"), "paymentCard" to it.str("paymentCard")) } }
        delete("users/stripe-payment-methods/{paymentMethodId}") { store.list("stripePaymentMethods").remove(savedCard(pathParams.getValue("paymentMethodId"))); Reply(200, null) }
        get("payments/{paymentId}", Access.PUBLIC) { paymentPage() }
    }

    private fun Exchange.unpaidOrder(orderId: Long): JsonObject {
        val order = store.find("orders", "orderId", orderId)?.takeIf { it.long("tenantId") == tenantId }
            ?: fail(404, "NOT_FOUND", text("No such order.", "Nie ma takiego zamówienia."))
        if (order.str("paymentState") == "PAID") fail(400, "ORDER_ALREADY_PAID", text("This order is already paid.", "To zamówienie jest już opłacone."))
        return order
    }

    /** The order's pending payment with this operator, or a new one for the amount its other payments were asked. */
    private fun Exchange.pendingPayment(order: JsonObject, operator: String): JsonObject {
        val payments = store.all("payments").filter { it.long("orderId") == order.long("orderId") }
        return payments.firstOrNull { it.str("state") == "PENDING" && it.str("operator") == operator }
            ?: store.newPayment(order.long("orderId"), payments.lastOrNull()?.get("amount")?.asNumber
                ?: fail(400, "NO_PAYMENT", text("This order has no payment to make.", "To zamówienie nie ma płatności.")), operator)
    }

    /** {url}: the gateway page the payer goes on to (bank transfer, card), or null (BLIK, Google Pay: nothing to show). */
    private fun Exchange.autopayPreTransaction(): JsonObject {
        val order = unpaidOrder(json.required("orderId").asLong)
        val params = json.obj("params")?.entrySet()?.associate { (name, value) -> name to value.asString }.orEmpty()
        val answer = AutopayGateway.shared().startTransaction(pendingPayment(order, "BLUE_MEDIA"), params)
        if (answer.str("confirmation") != "CONFIRMED") {
            fail(400, answer.str("reason")!!, text("The payment was not accepted.", "Płatność nie została przyjęta."))
        }
        return jsonOf("url" to answer.str("redirectUrl"))
    }

    private fun Exchange.stripeDetails(order: JsonObject): JsonObject = stripeKeys(pendingPayment(order, "STRIPE"))

    private fun Exchange.chargeSavedCard(): JsonObject {
        savedCard(json.required("paymentMethodId").asString)
        val order = unpaidOrder(pathLong("orderId")).takeIf { it.long("userId") == userId }
            ?: fail(404, "NOT_FOUND", text("No such order.", "Nie ma takiego zamówienia."))
        return stripeDetails(order)
    }

    private fun Exchange.savedCard(paymentMethodId: String): JsonObject = savedCards().firstOrNull { it.str("paymentMethodId") == paymentMethodId }
        ?: fail(404, "NOT_FOUND", text("No such saved card.", "Nie ma takiej zapisanej karty."))

    /** The page of an online payment's onlineUrl, as the operator's page stands here: its order, amount and state. */
    private fun Exchange.paymentPage(): MockResponse {
        val payment = store.find("payments", "paymentId", pathLong("paymentId")) ?: fail(404, "NOT_FOUND", "No such payment.")
        val state = if (payment.str("state") == "PAID") text("Paid", "Opłacona") else text("Waiting for payment", "Oczekuje na płatność")
        val html = "<html><body><h1>${text("Order", "Zamówienie")} ${payment.long("orderId")}</h1>" +
            "<p>${payment.get("amount").asBigDecimal.setScale(2, RoundingMode.HALF_UP)} ${store.company.str("currencyCode")}</p><p>$state</p></body></html>"
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
    }
}

fun Exchange.savedCards(): List<JsonObject> =
    store.all("stripePaymentMethods").filter { it.long("userId") == userId && it.long("tenantId") == tenantId }

/** A Stripe payment's keys, which the app hands to Stripe: the catering's public key and the payment's client secret. */
fun Exchange.stripeKeys(payment: JsonObject): JsonObject =
    jsonOf("stripePublicKey" to "pk_test_" + tenant.str("code"), "clientSecret" to "pi_" + payment.long("paymentId") + "_secret_" + UUID.randomUUID())

/**
 * The keys of the new [payment] of an order or a top-up paid online with one of the user's saved cards (the request's
 * paymentMethodId) at a Stripe catering, as charge-stripe answers them, for the app's saved-card step; else null.
 */
fun Exchange.savedCardKeys(payment: JsonObject?, paymentMethodId: String?): JsonObject? =
    payment?.takeIf { it.str("operator") == "STRIPE" && savedCards().any { card -> card.str("paymentMethodId") == paymentMethodId } }?.let { stripeKeys(it) }
