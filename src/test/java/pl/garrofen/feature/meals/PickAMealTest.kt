package pl.garrofen.feature.meals

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.objects
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.summary.SummaryBackend
import pl.garrofen.feature.summary.deliverTo
import pl.garrofen.feature.summary.dietFor
import pl.garrofen.feature.summary.dietFromTheOrderTab
import pl.garrofen.feature.summary.lastStepToSummary

/**
 * pick-a-meal, from the launcher: at the Kraków catering, whose meal selection shows each meal's one dish, Anna
 * ordering Wege opens supper's alternatives, takes the soup in place of the salad served, goes on through the additions
 * and her address to the summary, and the order placed keeps the soup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h2400dp")
class PickAMealTest {

    @Test
    fun supperExchangedOnPickAMealIsOrdered() {
        val account = AccountApp()
        // Anna signed in at the Kraków catering, as a sign-in there stores it.
        SummaryBackend(account.context, "garrofen-krakow").signIn()
        val order = account.dietFromTheOrderTab(account.launch<StartActivity>(null), "Wege", R.id.selectDeliveryMealsFragment)
        assertEquals(listOf("Owsianka z malinami", "Curry z ciecierzycą", "Sałatka z kozim serem"), order.dayOfMeals().dishNames())

        order.dayOfMeals().dish("Sałatka").findViewById<View>(R.id.exchangeText)!!.performClick()
        val alternatives = order.wait<RecyclerView>(R.id.mealsRecycler)
        assertEquals(listOf("Sałatka z kozim serem", "Zupa krem z dyni"), alternatives.dishNames())
        assertEquals(listOf(true, false), alternatives.dishNames().map { alternatives.dish(it).findViewById<CheckBox>(R.id.checkBox)!!.isChecked })
        alternatives.dish("Zupa").findViewById<View>(R.id.checkBox)!!.performClick()
        waitUntil { order.findViewById<View>(R.id.mealsRecycler) == null && order.dayOfMeals().dishNames().last() == "Zupa krem z dyni" }

        order.tap(R.id.buttonSkipMealSelection)
        order.awaitDestination(R.id.chooseAdditionsFragment)
        order.lastStepToSummary { deliverTo("ul. Prosta 12/4, 00-850 Warszawa") }
        order.dietFor("Anna")
        val diet = account.placedDiet { order.tap(R.id.buttonSendOrder) }
        assertEquals(9006L, diet.supperDishes()[diet.objects("days").first()["date"].asString])
    }
}
