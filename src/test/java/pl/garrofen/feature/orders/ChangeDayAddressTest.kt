/*
 * Exercises the day address change through ChangeDailyDeliveryAddressProvider and reads the
 * order's stored JSON from the backend to see what changed. day looks up one day of order 5001's
 * first diet by its orderDayId. change sends one update for such a day, with either an address id
 * or a pickup point id. One test moves day 7004 to address 302 and day 7005 to pickup point 401.
 * The other expects errors for day 7003 and for address 303, and checks that day 7004 kept address
 * 301.
 */
package pl.garrofen.feature.orders

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.changedailydeliveryaddress.ui.ChangeDailyDeliveryAddressProvider
import pl.garrofen.feature.changedailydeliveryaddress.ui.ChangeDailyDeliveryAddressProvider.ChangeDeliveryAddressResult
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiUpdateDailyDeliveryAddress

/**
 * change-day-address through the day address screen's provider (the screen itself waits for the addresses part):
 * a coming day goes to another saved address or to a pickup point, but not today's day nor to someone else's address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeDayAddressTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private val world = OrdersApp()
    private val provider = ChangeDailyDeliveryAddressProvider(world.ordersRepository)

    /**
     * Reads the order fresh from the backend on every call, so it reflects changes already sent;
     * single fails if the id is missing or appears twice.
     */
    private fun day(orderDayId: Long) = world.app.getJson("orders/5001").getAsJsonArray("diets")[0].asJsonObject
        .getAsJsonArray("days").map { it.asJsonObject }.single { it.get("orderDayId").asLong == orderDayId }

    private fun change(orderDayId: Long, addressId: Long? = null, pickupPointId: Long? = null) =
        runBlocking { provider.changeDeliveryAddress(UiUpdateDailyDeliveryAddress(orderDayId, addressId, pickupPointId, false)) }

    @Test
    fun aComingDayGoesToAnotherAddressOrToAPickupPoint() {
        assertEquals(301L, day(7004).get("userAddressId").asLong)
        assertEquals(ChangeDeliveryAddressResult.Success, change(7004, addressId = 302))
        assertEquals(302L, day(7004).get("userAddressId").asLong)

        assertEquals(ChangeDeliveryAddressResult.Success, change(7005, pickupPointId = 401))
        assertEquals("PICKUP", day(7005).get("deliveryMethod").asString)
        assertEquals(401L, day(7005).getAsJsonObject("pickupPoint").get("pickupPointId").asLong)
    }

    @Test
    fun todaysDayOrSomeoneElsesAddressIsRefused() {
        assertTrue(change(7003, addressId = 302) is ChangeDeliveryAddressResult.Error)
        assertTrue(change(7004, addressId = 303) is ChangeDeliveryAddressResult.Error)
        // The refused change must leave the day's stored address as it was.
        assertEquals(301L, day(7004).get("userAddressId").asLong)
    }
}
