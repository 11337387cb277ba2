package pl.garrofen.feature.meals

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.MealsHandlers.Companion.dishScheduleId
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.objects
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.payments.startPaymentStandIns
import pl.garrofen.feature.summary.deliverTo
import pl.garrofen.feature.summary.dietFor
import pl.garrofen.feature.summary.createAccount
import pl.garrofen.feature.summary.lastStepToSummary
import pl.garrofen.feature.summary.pickUpAtTheCentre
import pl.garrofen.feature.summary.priceToPay

/**
 * a-la-carte-order: from the order tab, Anna picks single dishes for two days (two large portions of one dish and a
 * standard one of another, an addition, and a dish the next day), goes on through her address to the order summary,
 * which shows the picks at their prices, and places the order: it keeps the dishes picked. A guest picks a dish up at
 * a pickup point, at its pickup price, and orders it with a new account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h2400dp")
class AlaCarteOrderTest {
    companion object {
        @BeforeClass @JvmStatic
        fun standIns() = startPaymentStandIns()
    }

    @Test
    fun dishesPickedForTwoDaysAreOrderedAtTheirPrices() {
        val account = AccountApp()
        val order = account.alaCarteFromTheOrderTab(account.signIn())
        repeat(2) { order.addPortion("Kurczak z kaszą i brokułem", "Duża") }
        order.addPortion("Curry z ciecierzycą", "Standardowa")
        order.addAddition("Sok pomarańczowy")
        order.findViewById<TabLayout>(R.id.daysTabLayout)!!.getTabAt(1)!!.select()
        order.addPortion("Zupa krem z dyni")
        // 2 x 34.00 + 25.00 + 6.50 on the first day, 16.00 on the next.
        assertEquals("115,50 PLN", order.alaCarteTotal())

        order.lastStepToSummary { deliverTo("ul. Prosta 12/4, 00-850 Warszawa") }
        order.dietFor("Piotr")
        // The summary's à la carte diet opens on its first day.
        val picks = order.findViewById<ViewGroup>(R.id.orderInfoRecyclerview)!!
        assertEquals(
            listOf("2 x Kurczak z kaszą i brokułem - Duża", "1 x Curry z ciecierzycą - Standardowa", "1 x Sok pomarańczowy (6,50 PLN)"),
            texts(picks),
        )
        assertEquals("115,50 PLN", (picks.parent as View).findViewById<TextView>(R.id.price)!!.text.toString())
        assertEquals("115,50 PLN", order.priceToPay())

        order.tap(R.id.buttonSendOrder)
        order.awaitDestination(R.id.autoPayFragment)
        val stored = account.backend.store.all("orders").last()
        assertEquals(BigDecimal("115.50"), stored["price"].asBigDecimal)
        val diet = stored.objects("orderDiets").single()
        assertEquals(3L, diet.long("dietId"))
        val (first, next) = diet.objects("days").map { LocalDate.parse(it["date"].asString) }
        assertEquals(
            listOf(dishScheduleId(first, 9003, 1), dishScheduleId(first, 9003, 1), dishScheduleId(first, 9004, 0), dishScheduleId(next, 9006, 0)),
            diet.objects("selectedMeals").map { it.long("dishScheduleId") },
        )
    }

    @Test
    fun aGuestOrdersADishPickedUpWithANewAccount() {
        val account = AccountApp()
        val order = account.alaCarteFromTheOrderTab(account.launch<StartActivity>(null))
        order.addPortion("Kurczak z kaszą i brokułem", "Duża")
        order.lastStepToSummary { pickUpAtTheCentre("Ola", "Kowalska", "ola@example.com", "600100200") }
        // 34.00 delivered, 2.00 less picked up.
        assertEquals("32,00 PLN", (order.findViewById<View>(R.id.orderInfoRecyclerview)!!.parent as View).findViewById<TextView>(R.id.price)!!.text.toString())
        order.createAccount("Nowe123!")

        order.tap(R.id.buttonSendOrder)
        order.awaitDestination(R.id.autoPayFragment)
        val stored = account.backend.store.all("orders").last()
        assertEquals(account.user("ola@example.com").long("userId"), stored.long("userId"))
        val diet = stored.objects("orderDiets").single()
        val day = LocalDate.parse(diet.objects("days").single()["date"].asString)
        assertEquals(listOf(dishScheduleId(day, 9003, 1)), diet.objects("selectedMeals").map { it.long("dishScheduleId") })
    }
}
