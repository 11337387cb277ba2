package pl.garrofen.feature.mydiet

import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.objects
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.account.nextScreen
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.account.tapRow
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.meals.addPortion
import pl.garrofen.feature.meals.alaCarteFromTheOrderTab
import pl.garrofen.feature.meals.dayOfMeals
import pl.garrofen.feature.meals.dish
import pl.garrofen.feature.meals.placedDiet
import pl.garrofen.feature.menu.ui.bottomsheet.RemoveMealBottomSheetFragment
import pl.garrofen.feature.menu.ui.pager.MenuPagerFragment
import pl.garrofen.feature.menu.ui.parent.adapter.MenuPagerAdapter
import pl.garrofen.feature.mydiet.ui.dietinfo.DietInfoPagerAdapter
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.payments.startPaymentStandIns
import pl.garrofen.feature.summary.deliverTo
import pl.garrofen.feature.summary.dietFor
import pl.garrofen.feature.summary.dietFromTheOrderTab
import pl.garrofen.feature.summary.lastStepToSummary
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData
import pl.garrofen.feature.ratefood.ui.RateFoodFragment
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMenuMealFragment
import pl.garrofen.utils.CenteredImageSpan

/**
 * The day menu (MyDietFragmentV2) as anna@example.com reaches it, signed in from the launcher: the My diet tab's
 * toolbar icon or its Rate meals tile. Her order diet 6001 shows seven days; 7003 is today (delivered) and 7005 the day
 * after tomorrow, whose lunch offers two dishes; every day shows its variant's menu as the menu preview does. The
 * screens wait with delays of their own, so the waits here move the main looper's clock on. A diet she orders shows
 * the dishes she picked: an à la carte one as its day's fixed dishes (a meal of it removed for points), another as
 * its meals' choices, still changeable. Her subscription 5004 (Standard, 3 posiłki, 1500 kcal) is the last of her diets.
 */
@RunWith(RobolectricTestRunner::class)
class DayMenuScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun standIns() = startPaymentStandIns()
    }

    private val app = AccountApp()

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "Timed out waiting" }
            Thread.sleep(10)
        }
    }

    /** The home screen the launcher hands on to, its My diet tab showing its tiles. */
    private fun myDiet(): HomeActivity = app.follow<HomeActivity>(app.signIn().handOn()).also { home ->
        waitUntil { (home.findViewById<RecyclerView>(R.id.menuRecycler)?.childCount ?: 0) > 0 }
    }

    private val HomeActivity.days get() = findViewById<ViewPager>(R.id.myDietViewPagerId)

    private val HomeActivity.pages get() = days!!.adapter as MenuPagerAdapter

    /** The day menu once it shows its content. */
    private fun HomeActivity.awaitDayMenu() =
        waitUntil { days?.adapter != null && findViewById<View>(R.id.swipeContent)!!.visibility == View.VISIBLE }

    private fun myDietsDayMenu() = myDiet().apply {
        findViewById<View>(R.id.leftActionIcon)!!.performClick()
        awaitDayMenu()
    }

    private val Fragment.orderDayId get() =
        requireArguments().getParcelable<UiMenuPageDayData>(MenuPagerFragment.MENU_PAGE_DAY_DATA)!!.orderDayId

    /** The rows of the page shown, once it has loaded them. */
    private fun HomeActivity.shownPage(): List<View> {
        val page = pages.getItem(days!!.currentItem)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { list.isShown && list.childCount > 0 }
        return (0 until list.childCount).map(list::getChildAt)
    }

    /** Selects the day tab of [orderDayId] and returns its page's rows. */
    private fun HomeActivity.day(orderDayId: Long): List<View> {
        val tabs = findViewById<TabLayout>(R.id.daysTabLayout)!!
        val position = (0 until pages.count).single { pages.getItem(it).orderDayId == orderDayId }
        tabs.selectTab(tabs.getTabAt(position))
        return shownPage()
    }

    /** The day [orderDayId] of the newest diet, the last of the day menu's diets. */
    private fun HomeActivity.newestDietsDay(orderDayId: Long): List<View> {
        val diets = findViewById<ViewPager>(R.id.dietsViewPager)!!
        diets.currentItem = diets.adapter!!.count - 1
        waitUntil { (0 until pages.count).any { pages.getItem(it).orderDayId == orderDayId } }
        return day(orderDayId)
    }

    private fun List<View>.dish(name: String) = single { it.findViewById<TextView>(R.id.name)?.text?.startsWith(name) == true }

    /** The tag icons that follow a dish's name. */
    private val View.tagIcons get() = (findViewById<TextView>(R.id.name)!!.text as Spanned).let { it.getSpans(0, it.length, ImageSpan::class.java).size }

    private val View.checkBox get() = findViewById<CheckBox>(R.id.checkBox)!!

    @Test
    fun theDayMenuShowsItsDayTabsAndMealsOnFirstLoad() {
        val home = myDietsDayMenu()

        assertEquals(7, home.findViewById<TabLayout>(R.id.daysTabLayout)!!.tabCount)
        home.shownPage()
        assertTrue(texts(home.window.decorView).containsAll(listOf("Śniadanie", "Obiad", "Kolacja")))
    }

    @Test
    fun theDayMenuBackFromTheBackgroundHandlesALogoutOnce() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java, app.signIn().handOn()).setup()
        val home = activity.get()
        waitUntil { (home.findViewById<RecyclerView>(R.id.menuRecycler)?.childCount ?: 0) > 0 }
        home.findViewById<View>(R.id.leftActionIcon)!!.performClick()
        home.awaitDayMenu()
        activity.pause().stop().start().resume()
        home.awaitDayMenu()

        home.findViewById<NavigationView>(R.id.slideNavView)!!.menu.performIdentifierAction(R.id.logout, 0)
        assertEquals(StartActivity::class.java.name, home.handOn().component!!.className)
        assertNull(home.nextScreen())
    }

    @Test
    fun aDayWithoutASeedMenuOfItsDateShowsItsVariantsMenu() {
        // Day 7007, four days on: the variant's menus taken in turn, as the menu preview shows them for that date.
        val meals = myDietsDayMenu().day(7007).filter { it.findViewById<View>(R.id.title_wrapper) != null }.flatMap { texts(it) }
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), meals)
    }

    @Test
    fun aSubscriptionShowsItsStatusItsPickupDayAndItsDishesAtItsCalories() {
        // The subscription's first day, 7301, goes to Punkt Centrum, as a change to pickup stores it.
        app.backend.store.get("orders", "orderId", 5004).objects("orderDiets").single().objects("days").first().addProperty("pickupPointId", 401)
        val home = myDiet()
        val diets = home.findViewById<ViewPager>(R.id.dietsViewPager)!!
        diets.currentItem = diets.adapter!!.count - 1
        val card = (diets.adapter as DietInfoPagerAdapter).getItem(diets.currentItem)
        waitUntil { card.view?.findViewById<TextView>(R.id.dietPeriod)?.text?.isNotEmpty() == true }
        // Its card: the subscription's status icon after its dates.
        val period = card.requireView().findViewById<TextView>(R.id.dietPeriod)!!.text
        assertEquals(1, (period as? Spanned)?.getSpans(0, period.length, CenteredImageSpan::class.java)?.size ?: 0)

        // Changing its delivery opens on the pickup points, the day's one ticked.
        home.findViewById<RecyclerView>(R.id.menuRecycler)!!.tapRow(app.context.getString(R.string.deliverychangeDeliveryMethod))
        val change = app.follow<OrderDetailsActivity>(home.handOn()).findViewById<RecyclerView>(R.id.deliveryMethodsRecycler)!!
        fun point() = (0 until change.childCount).map(change::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.pickupPointName)?.text == "Punkt Centrum" }
        waitUntil { point() != null }
        assertTrue(point()!!.findViewById<View>(R.id.pickupPointName)!!.isShown && point()!!.checkBox.isChecked)

        // Its day: each dish at 1500 of the seed's 2000 kcal, with its tags; the chicken (610 kcal) at 458 kcal, served hot,
        // gluten-, dairy- and lactose-free, meat and high in protein.
        home.findViewById<View>(R.id.leftActionIcon)!!.performClick()
        home.awaitDayMenu()
        val chicken = home.newestDietsDay(7301).dish("Kurczak")
        assertTrue(chicken.findViewById<TextView>(R.id.expandableContent)!!.text.contains("458.0 kcal"))
        assertEquals(6, chicken.tagIcons)
    }

    @Test
    fun aDishChosenOnAComingDayIsSavedAndShown() {
        val home = myDietsDayMenu()
        val lunch = home.day(7005)

        lunch.dish("Kurczak").checkBox.performClick()
        waitUntil { home.day(7005).let { !it.dish("Curry").checkBox.isChecked && it.dish("Kurczak").checkBox.isChecked } }
        val chosen = app.backend.store.all("mealSelections").single()
        assertEquals(listOf(700502L, 9003L), listOf(chosen.long("orderDayMealId"), chosen.long("dishId")))
        // The other dish can still be chosen back.
        assertTrue(home.day(7005).dish("Curry").checkBox.isEnabled)
    }

    @Test
    fun aDishPickedAgainAfterARefusedPickIsSaved() {
        // A caterer that shows each meal's one dish: another one is picked on its own screen.
        app.backend.store.company.addProperty("mealsSelectionView", "SELECTED_MEAL_ONLY")
        val home = myDietsDayMenu()
        fun pickTheChicken() {
            home.day(7005).dish("Kurczak").findViewById<View>(R.id.exchangeText)!!.performClick()
            fun overlay() = home.supportFragmentManager.findFragmentById(R.id.popupFragmentContainer) as? PickAMenuMealFragment
            waitUntil { (overlay()?.view?.findViewById<RecyclerView>(R.id.mealsRecycler)?.childCount ?: 0) > 0 }
            val dishes = overlay()!!.requireView().findViewById<RecyclerView>(R.id.mealsRecycler)!!
            (0 until dishes.childCount).map(dishes::getChildAt).dish("Kurczak").checkBox.performClick()
            waitUntil { overlay() == null }
        }
        // The day is held for a moment, so her first pick is refused; once it is open again she picks the chicken again.
        val day = app.backend.store.get("orders", "orderId", 5001).objects("orderDiets").single().objects("days").single { it.long("orderDayId") == 7005L }
        day.addProperty("state", "SUSPENDED")
        pickTheChicken()
        waitUntil { texts(home.window.decorView).any { "can no longer be changed" in it } }
        day.addProperty("state", "ACTIVE")
        pickTheChicken()
        waitUntil { app.backend.store.all("mealSelections").isNotEmpty() }
        assertEquals(9003L, app.backend.store.all("mealSelections").single().long("dishId"))
    }

    @Test
    fun aMultipleChoiceDaysDishCountCanBeChanged() {
        app.backend.store.company.addProperty("mealsMultipleChoiceView", "MULTIPLE_CHOICE")
        val home = myDietsDayMenu()
        fun curry() = home.day(7005).dish("Curry")
        assertEquals("1", curry().findViewById<TextView>(R.id.count)!!.text.toString())

        curry().findViewById<View>(R.id.decrement)!!.performClick()
        waitUntil { curry().findViewById<TextView>(R.id.count)!!.text.toString() == "0" }
    }

    @Test
    fun aComingDayOffersOrderingMoreMealsForThatDay() {
        val home = myDietsDayMenu()
        assertTrue(home.day(7003).none { it.findViewById<View>(R.id.orderMoreButton) != null })

        home.day(7005).single { it.findViewById<View>(R.id.orderMoreButton) != null }.findViewById<View>(R.id.orderMoreButton)!!.performClick()
        val order = home.handOn()
        assertEquals(OrderActivity::class.java.name, order.component!!.className)
        val args = order.getParcelableExtra<DietConfigurationFragmentArgs>("dietConfigurationFragmentArgs")!!
        assertEquals("ALA_CARTE", args.menuType)
        assertEquals(7005L, args.orderMoreMealsConfiguration!!.selectedDay.orderDayId)
    }

    /** An à la carte diet Anna orders for Piotr, a large chicken and a standard curry for lunch: its one day's id. */
    private fun alaCarteOrdered(): Long {
        val order = app.alaCarteFromTheOrderTab(app.signIn())
        order.addPortion("Kurczak z kaszą i brokułem", "Duża")
        order.addPortion("Curry z ciecierzycą", "Standardowa")
        order.lastStepToSummary { deliverTo("ul. Prosta 12/4, 00-850 Warszawa") }
        order.dietFor("Piotr")
        order.tap(R.id.buttonSendOrder)
        order.awaitDestination(R.id.autoPayFragment)
        return app.backend.store.all("orders").last().objects("orderDiets").single().objects("days").single().long("orderDayId")
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun anAlaCarteDietOrderedShowsTheDishesPickedOnItsDay() {
        val orderDayId = alaCarteOrdered()

        // The launcher again.
        val home = myDietsDayMenu()
        val lunch = home.newestDietsDay(orderDayId)
        assertTrue(texts(home.window.decorView).contains("À la carte (Piotr)"))
        // Both dishes picked are served: neither is a choice.
        assertTrue(listOf("Kurczak z kaszą i brokułem", "Curry z ciecierzycą").all { lunch.dish(it).checkBox.let { box -> box.isChecked && !box.isEnabled } })
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun anAlaCarteMealRemovedEarnsThePointsOfTheDishesOrdered() {
        val orderDayId = alaCarteOrdered()
        val home = myDietsDayMenu()
        home.newestDietsDay(orderDayId).single { it.findViewById<View>(R.id.remove_category_button)?.isShown == true }
            .findViewById<View>(R.id.remove_category_button)!!.performClick()

        // The lunch is the day's one meal: its points are the dishes' prices, 34,00 + 25,00 PLN.
        val page = home.pages.getItem(home.days!!.currentItem)
        waitUntil { page.childFragmentManager.fragments.any { it is RemoveMealBottomSheetFragment && it.view != null } }
        val sheet = page.childFragmentManager.fragments.single { it is RemoveMealBottomSheetFragment }.requireView()
        assertEquals("+59 pts", sheet.findViewById<TextView>(R.id.loyalty_points_text)!!.text.trim().toString())
        val points = app.user("anna@example.com").long("loyaltyPoints")
        sheet.findViewById<View>(R.id.confirm_button)!!.performClick()
        waitUntil { app.context.getString(R.string.mealerrorsemptyDataMeals) in texts(page.requireView()) }
        assertEquals(points + 59, app.user("anna@example.com").long("loyaltyPoints"))
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun dishesPickedWhenOrderingAreTheDaysChoicesAndStayChangeable() {
        // Wege with the soup picked for the first day's supper in place of the salad.
        val order = app.dietFromTheOrderTab(app.signIn(), "Wege", R.id.selectDeliveryMealsFragment)
        order.dayOfMeals().dish("Zupa").checkBox.performClick()
        waitUntil { order.dayOfMeals().dish("Zupa").checkBox.isChecked }
        order.tap(R.id.buttonSkipMealSelection)
        order.awaitDestination(R.id.chooseAdditionsFragment)
        order.lastStepToSummary { deliverTo("ul. Prosta 12/4, 00-850 Warszawa") }
        order.dietFor("Anna")
        val firstDay = app.placedDiet { order.tap(R.id.buttonSendOrder) }.objects("days").first().long("orderDayId")

        val supper = myDietsDayMenu().newestDietsDay(firstDay)
        assertTrue(supper.dish("Zupa").checkBox.isChecked)
        assertTrue(supper.dish("Sałatka").checkBox.let { !it.isChecked && it.isEnabled })
    }

    @Test
    fun theRateMealsTileOpensTheDeliveredMealsToRate() {
        val home = myDiet()
        home.findViewById<RecyclerView>(R.id.menuRecycler)!!.tapRow(app.context.getString(R.string.mealrateMeals))
        home.awaitDayMenu()

        home.shownPage().first { it.findViewById<View>(R.id.rateButton)?.isShown == true }.findViewById<View>(R.id.rateButton)!!.performClick()
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.popupFragmentContainer) is RateFoodFragment }
    }
}
