package pl.garrofen.feature.orders

import android.app.Application
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkCancellableSubscription
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkSubscriptionToPause
import pl.garrofen.feature.common.orders.network.model.orderdetails.SubscriptionDetails
import pl.garrofen.feature.common.orders.network.model.orderdetails.SubscriptionStatus
import pl.garrofen.feature.orderdetails.ui.dietdetails.network.model.SubscriptionRequest
import pl.garrofen.feature.renewsubscription.network.model.RenewSubscriptionRequest

/**
 * pause-subscription, cancel-subscription, resume-subscription: the subscription of order 5004 (8001) through the
 * app's request and answer models (OrdersService and RenewSubscriptionService are not in the build yet: raw calls).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private val server = OrdersBackend()
    private val today = server.today

    private fun details(orderId: Long): SubscriptionDetails =
        server.gson.fromJson(server.order(orderId).getAsJsonArray("diets")[0].asJsonObject.get("subscriptionDetails"), SubscriptionDetails::class.java)

    private fun states(orderId: Long) = server.order(orderId).getAsJsonArray("diets")[0].asJsonObject.getAsJsonArray("days")
        .map { it.asJsonObject.get("state").asString }

    @Test
    fun pausingStopsTheComingDaysOfTheChosenOrders() {
        val toPause = server.getAs<NetworkSubscriptionToPause>("subscriptions/can-be-paused-subscription/8001")
        assertTrue(toPause.canBePaused)
        assertEquals(listOf(5004L), toPause.orders!!.map { it.orderId })
        assertEquals(today.plusDays(20).toString(), toPause.orders!![0].beginDate)

        assertEquals(200, server.post("subscriptions/pause/8001", SubscriptionRequest(listOf(5004))).code)
        assertEquals(SubscriptionStatus.PAUSED, details(5004).subscriptionStatus)
        assertEquals(listOf("CANCELLED", "CANCELLED", "CANCELLED"), states(5004))
        assertEquals(false, server.getAs<NetworkSubscriptionToPause>("subscriptions/can-be-paused-subscription/8001").canBePaused)
    }

    @Test
    fun resumingAPausedSubscriptionPlacesAnUnpaidOrderFromTheChosenDay() {
        server.post("subscriptions/pause/8001", SubscriptionRequest(listOf(5004)))
        val from = today.plusDays(2).let { if (it.dayOfWeek == DayOfWeek.SUNDAY) it.plusDays(1) else it }

        val answer = server.post("subscriptions/renew/8001", RenewSubscriptionRequest(from.toString()))
        assertEquals(200, answer.code)
        val newOrderId = answer.json.get("orderId").asLong
        val order = server.order(newOrderId)
        assertEquals("NOT_PAID", order.get("paymentState").asString)
        assertEquals(from.toString(), order.get("beginDateAsString").asString)
        assertEquals(SubscriptionStatus.ACTIVE, details(newOrderId).subscriptionStatus)
        assertEquals(SubscriptionStatus.ACTIVE, details(5004).subscriptionStatus)
    }

    @Test
    fun cancellingEndsTheSubscriptionForGood() {
        val cancellable = server.getAs<NetworkCancellableSubscription>("subscriptions/cancelable-subscription/8001")
        assertTrue(cancellable.cancelable)

        assertEquals(200, server.post("subscriptions/cancel/8001", SubscriptionRequest(listOf(5004))).code)
        assertEquals(SubscriptionStatus.CANCELLED, details(5004).subscriptionStatus)
        assertEquals(false, server.getAs<NetworkCancellableSubscription>("subscriptions/cancelable-subscription/8001").cancelable)
        val pause = server.post("subscriptions/pause/8001", SubscriptionRequest(listOf(5004)))
        assertEquals(400, pause.code)
        assertEquals("SUBSCRIPTION_STATE", pause.json.get("developerMessage").asString)
    }

    @Test
    fun onlyAPausedSubscriptionResumesAndNotBeforeTomorrow() {
        val active = server.post("subscriptions/renew/8001", RenewSubscriptionRequest(today.plusDays(3).toString()))
        assertEquals("SUBSCRIPTION_STATE", active.json.get("developerMessage").asString)

        server.post("subscriptions/pause/8001", SubscriptionRequest(listOf(5004)))
        val fromToday = server.post("subscriptions/renew/8001", RenewSubscriptionRequest(today.toString()))
        assertEquals(400, fromToday.code)
        assertEquals("INVALID_DATE", fromToday.json.get("developerMessage").asString)
        val wrongOrder = server.post("subscriptions/pause/8001", SubscriptionRequest(listOf(5001)))
        assertEquals(400, wrongOrder.code)
    }
}
