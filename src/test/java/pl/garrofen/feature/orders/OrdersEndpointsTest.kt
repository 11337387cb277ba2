package pl.garrofen.feature.orders

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.common.orders.network.model.list.PaymentState

/**
 * The backend rules that list-orders, pay-for-unpaid-order, change-day-address and view-day-delivery-address rest on,
 * checked on the raw answers until OrdersService, the orders list and the order details screens are in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersEndpointsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private val server = OrdersBackend()
    private val today = server.today

    private fun day(orderId: Long, orderDayId: Long) = server.order(orderId).getAsJsonArray("diets")[0].asJsonObject
        .getAsJsonArray("days").map { it.asJsonObject }.single { it.get("orderDayId").asLong == orderDayId }

    @Test
    fun theListIsTheUsersOrdersNewestFirstInPages() {
        val first = server.get("orders?page=0&size=2").json
        assertEquals(listOf(5004L, 5002L), first.getAsJsonArray("content").map { it.asJsonObject.get("orderId").asLong })
        assertEquals(3, first.get("totalElements").asInt)
        val last = server.get("orders?page=1&size=2").json
        assertEquals(listOf(5001L), last.getAsJsonArray("content").map { it.asJsonObject.get("orderId").asLong })
        assertTrue(last.get("last").asBoolean)
        assertEquals(404, server.get("orders/5003").code) // another user's order
    }

    @Test
    fun anUnpaidOrderGetsAPaymentPageUntilItIsPaid() {
        assertEquals(PaymentState.NOT_PAID, PaymentState.valueOf(server.order(5002).get("paymentState").asString))
        val payment = server.get("orders/5002/payment-url").json
        assertTrue(payment.get("onlineUrl").asString.startsWith(server.backend.baseUrl + "payments/"))
        assertEquals(payment.get("onlineUrl").asString, server.get("orders/5002/payment-url").json.get("onlineUrl").asString)
        assertEquals(PaymentState.NOT_PAID, PaymentState.valueOf(server.order(5002).get("paymentState").asString))

        server.backend.markPaid(5002)
        assertEquals(PaymentState.PAID, PaymentState.valueOf(server.order(5002).get("paymentState").asString))
        assertEquals("ORDER_ALREADY_PAID", server.get("orders/5002/payment-url").json.get("developerMessage").asString)
    }

    @Test
    fun aComingDayGoesToAnotherAddressOrPickupPointButNotTodaysOrSomeoneElses() {
        assertEquals(301L, day(5001, 7004).get("userAddressId").asLong)
        assertEquals(200, server.put("orders/delivery-days/7004/change-address?destinationAddressId=302&changeForAllDiets=false").code)
        val moved = day(5001, 7004)
        assertEquals(302L, moved.get("userAddressId").asLong)
        assertEquals("DELIVERY", moved.get("deliveryMethod").asString)

        assertEquals(200, server.put("orders/delivery-days/7005/change-address?pickupPointId=401&changeForAllDiets=false").code)
        val pickup = day(5001, 7005)
        assertEquals("PICKUP", pickup.get("deliveryMethod").asString)
        assertEquals(401L, pickup.getAsJsonObject("pickupPoint").get("pickupPointId").asLong)

        assertEquals("DAY_NOT_CHANGEABLE", server.put("orders/delivery-days/7003/change-address?destinationAddressId=302&changeForAllDiets=false").json.get("developerMessage").asString)
        assertEquals(404, server.put("orders/delivery-days/7004/change-address?destinationAddressId=303&changeForAllDiets=false").code)
        assertEquals(today.plusDays(1).toString(), day(5001, 7004).get("dayAsString").asString)
    }
}
