/*
 * Runs the order screens inside real OrderDetailsActivity and OrderActivity instances, built by
 * Robolectric with the app's own Application on a tall phone-sized screen, with
 * startPaymentStandIns called once before the class's tests. Each test first loads the signed-in
 * user's panel, so the screens find the diet variants they read. open starts OrderDetailsActivity
 * on a chosen fragment type through the orderIds extra, and screen returns the navigation host's
 * current fragment. tap clicks a list row chosen by its item, and day reads one stored day of
 * order 5001 from the backend.
 */
package pl.garrofen.feature.orders

import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.autopay.ui.AutoPayFragment
import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiCheckedDeliveryAddress
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDay
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.awaitValue
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.mydiet.ui.home.UserPanelViewModel
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.orderdetails.OrderDetailsActivityOrderIds
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsActivityFragmentType
import pl.garrofen.feature.payments.startPaymentStandIns
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.summary.tapButton

/**
 * The order screens in the running app (its Application and Dagger graph) on the backend stand-in: OrderDetailsActivity
 * opened as the orders tab and the My Diet tiles open it, for anna@example.com, after the My Diet tab has loaded her
 * user panel through the app's UserPanelViewModel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class OrderDetailsScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = startPaymentStandIns()
    }

    /**
     * JUnit creates the class once per test method, so every test gets a new InfoApp, and the init
     * block below runs against it.
     */
    private val app = InfoApp()

    init {
        // What the My Diet tab has done before these screens open: the user panel fetched and saved by the app's
        // UserPanelViewModel (into the app's one UserPanelStorage).
        val panel = ViewModelProvider(Robolectric.buildActivity(OrderDetailsActivity::class.java).create().get())[UserPanelViewModel::class.java]
        // refresh starts the fetch, and the Progress state is awaited past before the result is
        // handed to onUserPanelDataFetched; the cast fails the test on any other outcome.
        panel.refresh()
        panel.onUserPanelDataFetched((panel.userPanelFetchState.awaitValue { it !is FetchState.Progress } as FetchState.Success).result)
    }

    private fun open(type: OrderDetailsActivityFragmentType, orderId: Long, orderDietId: Long = -1): OrderDetailsActivity {
        // The ids go into one OrderDetailsActivityOrderIds extra under the key "orderIds";
        // orderDietId defaults to -1 for screens that need no diet.
        val intent = Intent(app.context, OrderDetailsActivity::class.java)
            .putExtra("orderIds", OrderDetailsActivityOrderIds(orderId, "Anna", orderId, -1, orderDietId, type))
        return Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * The navigation host's primary fragment is the destination currently shown; the !! fails if
     * none is set.
     */
    private fun OrderDetailsActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** Taps the row of the list whose item [pick] chooses. */
    private fun RecyclerView.tap(pick: (Any?) -> Boolean) {
        val items = (adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList
        val position = items.indexOfFirst(pick)
        scrollToPosition(position)
        // Scrolling lays the row out only after the looper runs, so the view holder is awaited
        // before the click.
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun day(orderDayId: Long) = app.getJson("orders/5001").getAsJsonArray("diets")[0].asJsonObject
        .getAsJsonArray("days").map { it.asJsonObject }.single { it.get("orderDayId").asLong == orderDayId }

    @Test
    fun theMyDietTileMovesTheDayToAnotherSavedAddressThenToAPickupPoint() {
        val activity = open(OrderDetailsActivityFragmentType.CHANGE_DAILY_DELIVERY_ADDRESS, 5001, 6001)
        val root = activity.screen().requireView()
        val list = root.findViewById<RecyclerView>(R.id.deliveryMethodsRecycler)!!
        // The list fills asynchronously, so the spinner's chosen day is read only once the list
        // has rows.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The day to change is whichever day the screen's spinner has selected, not a fixed id.
        val orderDayId = (root.findViewById<Spinner>(R.id.daysSpinner)!!.selectedItem as NetworkDay).orderDayId
        assertEquals(301L, day(orderDayId).get("userAddressId").asLong)

        list.tap { it is UiCheckedDeliveryAddress && it.id == 302L }
        root.findViewById<View>(R.id.confirmButton)!!.performClick()
        activity.awaitDestination(R.id.dietDetailsFragment)
        assertEquals(302L, day(orderDayId).get("userAddressId").asLong)

        // A second activity is opened for the pickup change because the first one has navigated
        // away.
        val again = open(OrderDetailsActivityFragmentType.CHANGE_DAILY_DELIVERY_ADDRESS, 5001, 6001).screen().requireView()
        // Tab index 1 switches the list to pickup points, whose items load asynchronously.
        again.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        val points = again.findViewById<RecyclerView>(R.id.deliveryMethodsRecycler)!!
        waitUntil { (points.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.any { it is UiPickupPoint } }
        points.tap { it is UiPickupPoint && it.pickupPointId == 401L }
        again.findViewById<View>(R.id.confirmButton)!!.performClick()
        waitUntil { day(orderDayId).get("deliveryMethod").asString == "PICKUP" }
        assertEquals(401L, day(orderDayId).getAsJsonObject("pickupPoint").get("pickupPointId").asLong)
    }

    @Test
    fun aRecreatedDietScreenKeepsTheDietsCalendarMonthsAndItsDayPagesStillOpenTheAddressChange() {
        val screen = Robolectric.buildActivity(OrderDetailsActivity::class.java, Intent(app.context, OrderDetailsActivity::class.java)
            .putExtra("orderIds", OrderDetailsActivityOrderIds(5001, "Anna", 5001, -1, 6001, OrderDetailsActivityFragmentType.DIET_DETAILS))).setup()
        // The ViewPager2 adapter tags page fragments with "f" plus the item id, so "f3" is the
        // page at index 3 when ids equal positions.
        fun page() = screen.get().screen().childFragmentManager.findFragmentByTag("f3")?.view // the day after today
        waitUntil { screen.get().findViewById<ViewPager2>(R.id.dietDetailsPager)?.adapter != null }
        // Index 0 is today minus 2, so index 3 is today plus 1: -2, -1, 0, +1.
        screen.get().findViewById<ViewPager2>(R.id.dietDetailsPager)!!.currentItem = 3
        waitUntil { page() != null }
        // recreate rebuilds the activity and its fragments, so the page is looked up again through
        // the new activity, and its button must get a listener again.
        screen.recreate()
        waitUntil { page()?.findViewById<View>(R.id.changeDeliveryAddressButton)?.hasOnClickListeners() == true }
        val today = app.backend.store.today() // the diet's days run from 2 days ago to 4 days ahead
        // The calendar has one page per month spanned by the diet. If today is the 1st, the days
        // run from the previous month's end to the 5th, giving 1 + 1 = 2 pages; mid-month gives 0
        // + 1 = 1.
        assertEquals(ChronoUnit.MONTHS.between(YearMonth.from(today.minusDays(2)), YearMonth.from(today.plusDays(4))) + 1,
            screen.get().findViewById<RecyclerView>(R.id.dietConfigCalendar)!!.adapter!!.itemCount.toLong())
        page()!!.findViewById<View>(R.id.changeDeliveryAddressButton)!!.performClick()
        screen.get().awaitDestination(R.id.changeDailyDeliveryAddressFragment)
    }

    @Test
    fun anUnpaidOrderOpenedFromTheOrdersTabIsPaidOnTheAutopayScreens() {
        val activity = open(OrderDetailsActivityFragmentType.ORDER_DETAILS, 5002)
        val pay = activity.getString(R.string.orderpayOnline)
        activity.tapButton(pay)
        val next = activity.handOn()
        assertEquals(OrderActivity::class.java.name, next.component!!.className)
        val autoPay = next.extras!!.get("autoPayData") as AutoPayData
        assertEquals(5002L, autoPay.orderId)

        // The started intent is used to build a real OrderActivity, which must land on
        // AutoPayFragment.
        val order = Robolectric.buildActivity(OrderActivity::class.java, next).setup().get()
        val host = order.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitUntil { host.childFragmentManager.primaryNavigationFragment is AutoPayFragment }
    }
}
