package pl.garrofen.feature.meals

import android.view.View
import android.widget.CheckBox
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.objects
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.shows
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.summary.createAccount
import pl.garrofen.feature.summary.dietFromTheOrderTab
import pl.garrofen.feature.summary.lastStepToSummary
import pl.garrofen.feature.summary.pickUpAtTheCentre

/**
 * pick-meals-for-new-order, from the launcher: a guest ordering Wege (its variant has menu selection on) picks the
 * dishes of each day's meals, the first dish of each meal served unless another is picked, in the list and in the grid,
 * goes on through the additions and the pickup to the summary, and the order placed keeps the picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h2400dp")
class PickMealsForNewOrderTest {

    @Test
    fun aGuestPicksSupperInTheListAndInTheGridAndTheOrderKeepsThePicks() {
        val account = AccountApp()
        val order = account.dietFromTheOrderTab(account.launch<StartActivity>(null), "Wege", R.id.selectDeliveryMealsFragment)

        // The first day, in the list: supper is the salad unless the soup is ticked.
        fun ticked(dish: String) = order.dayOfMeals().dish(dish).findViewById<CheckBox>(R.id.checkBox)!!.isChecked
        assertEquals(listOf("Owsianka z malinami", "Curry z ciecierzycą", "Sałatka z kozim serem", "Zupa krem z dyni"), order.dayOfMeals().dishNames())
        assertTrue(ticked("Sałatka") && !ticked("Zupa"))
        order.dayOfMeals().dish("Zupa").findViewById<View>(R.id.checkBox)!!.performClick()
        waitUntil { ticked("Zupa") && !ticked("Sałatka") }

        // The next day, in the grid: the soup selected there too; the other days keep what is served.
        order.tap(R.id.buttonNext)
        waitUntil { order.findViewById<TabLayout>(R.id.daysTabLayout)!!.selectedTabPosition == 1 }
        order.dayOfMeals().findViewById<View>(R.id.buttonGridView)!!.performClick()
        waitUntil { order.dayOfMeals().dish("Zupa").findViewById<View>(R.id.selectText) != null } // laid out as the grid
        order.dayOfMeals().dish("Zupa").findViewById<View>(R.id.selectText)!!.performClick()
        waitUntil { "Selected" in texts(order.dayOfMeals().dish("Zupa")) && "Select" in texts(order.dayOfMeals().dish("Sałatka")) }
        order.tap(R.id.buttonSkipMealSelection)
        order.awaitDestination(R.id.chooseAdditionsFragment)

        // The summary: Wege's 20 days at 1500 kcal, 10 % off for the length.
        order.lastStepToSummary { pickUpAtTheCentre("Ola", "Kowalska", "ola@example.com", "600100200") }
        assertTrue(order.shows("Wege - 5 posiłków (Śniadanie, Obiad, Kolacja), 1500 kcal") && order.shows("20 days x 55,80 PLN"))
        order.createAccount("Nowe123!")
        val diet = account.placedDiet { order.tap(R.id.buttonSendOrder) }
        val days = diet.objects("days").map { it["date"].asString }
        assertEquals(listOf(9006L, 9006L), days.take(2).map { diet.supperDishes()[it] })
    }
}
