package pl.garrofen.feature.home

import android.Manifest
import android.content.Intent
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.garrofen.R
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.account.shows
import pl.garrofen.feature.deliveryaddress.ui.DeliveryAddressActivity
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.main.HomeActivityArgs
import pl.garrofen.feature.meals.MealsBackend
import pl.garrofen.feature.mydiet.ui.home.MyDietFragment
import pl.garrofen.feature.order.ui.OrderFragment
import pl.garrofen.feature.orders.ui.list.OrdersFragment

/**
 * The home screen as the launcher hands on to it (a guest to the order tab, a signed-in user to my diet): its bottom tabs,
 * each opening its graph, its drawer, its notification-permission request, and my diet's update banner.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val backend = MealsBackend()

    /**
     * The launcher (which stores the catering's settings) and the screen it hands a guest on to; a user signed in
     * afterwards gets the screen the login hands on to (my diet).
     */
    private fun home(signIn: Boolean = false): HomeActivity {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        var next = start.handOn()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        if (signIn) {
            backend.signIn()
            next = Intent(start, HomeActivity::class.java)
                .putExtras(HomeActivityArgs.Builder().setActivityStartNavDestination(HomeNavigationDestination.MY_DIET).build().toBundle())
        }
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get().also { idle() }
    }

    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }

    /** The screen the selected tab's graph shows. */
    private fun HomeActivity.shown() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

    private val HomeActivity.tabs get() = findViewById<BottomNavigationView>(R.id.bottomNavigation)!!

    @Test
    fun aGuestStartsOnTheOrderTabWithoutTheSessionTabs() {
        val home = home()
        assertEquals(R.id.order_diet, home.tabs.selectedItemId)
        assertEquals(OrderFragment::class.java, home.shown().javaClass)
        assertNull(home.tabs.menu.findItem(R.id.my_diet))
        assertNotNull(home.tabs.menu.findItem(R.id.login))
    }

    @Test
    fun aSignedInUserStartsOnMyDietAndTheTabsOpenTheirGraphs() {
        val home = home(signIn = true)
        assertEquals(R.id.my_diet, home.tabs.selectedItemId)
        assertEquals(MyDietFragment::class.java, home.shown().javaClass)
        assertNull(home.tabs.menu.findItem(R.id.login))
        val userName = home.findViewById<NavigationView>(R.id.slideNavView)!!.getHeaderView(0).findViewById<TextView>(R.id.userName)!!
        // The name comes with the user's panel, which my diet loads over the network.
        waitUntil { userName.text.isNotEmpty() }
        assertEquals("Anna Kowalska", userName.text.toString())

        home.tabs.selectedItemId = R.id.orders
        idle()
        assertEquals(OrdersFragment::class.java, home.shown().javaClass)
    }

    @Test
    fun theDrawerOpensTheAddressList() {
        val home = home(signIn = true)
        home.findViewById<NavigationView>(R.id.slideNavView)!!.menu.performIdentifierAction(R.id.deliveryAddress, 0)
        assertEquals(DeliveryAddressActivity::class.java.name, home.handOn().component!!.className)
    }

    @Test
    fun theFirstHomeScreenAsksForTheNotificationPermissionOnlyOnce() {
        val first = shadowOf(home()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), first?.requestedPermissions?.toList())

        assertNull(shadowOf(home()).lastRequestedPermission)
    }

    @Test
    fun myDietShowsTheUpdateBannerOnlyBelowTheCateringsMinimumVersion() {
        val banner = backend.context.getString(R.string.globalnewAppVersionAvailable)
        backend.backend.store.company.addProperty("minVersionANDROID", "3.10.0")
        assertTrue(home(signIn = true).shows(banner))

        backend.backend.store.company.addProperty("minVersionANDROID", "3.4.9")
        assertFalse(home(signIn = true).shows(banner))
    }
}
