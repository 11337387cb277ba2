/*
 * Each test builds HomeActivityViewModel directly, passing the start destination under the
 * "activityStartNavDestination" key, and reads at most one event from it, treating two seconds of
 * silence as no event. The preferences object lives as long as the test, so a flag written by one
 * view model is seen by the next, which is what the asked-once check relies on.
 */
package pl.garrofen.feature.mydiet

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.base.network.appMoshi
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.NightModeDataStore
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination
import pl.garrofen.feature.main.HomeActivityViewModel
import pl.garrofen.feature.main.HomeActivityViewModel.HomeEvent
import pl.garrofen.feature.sharedpreferences.AppPreferencesImpl
import pl.garrofen.feature.sharedpreferences.AppPreferencesSerializer

/**
 * What the home screen's view model does as the home screen opens: notification-permission (asked once, on
 * Android 13 and later) and the tab the start chose.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeStartTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Writes through this instance persist, so later view models in the same test read them.
     */
    private val preferences = AppPreferencesImpl(context, AppPreferencesSerializer(appMoshi()))
    private val nightModeDataStore = NightModeDataStore(context) // one a process, as Hilt's singleton

    /**
     * A null destination stands for a start that chose no tab.
     */
    private fun homeViewModel(destination: HomeNavigationDestination? = null) = HomeActivityViewModel(
        preferences,
        nightModeDataStore,
        SavedStateHandle(mapOf("activityStartNavDestination" to destination)),
    )

    /**
     * first() stops collecting after one event; null means nothing was emitted within 2 000 ms.
     */
    private fun HomeActivityViewModel.nextEvent(): HomeEvent? = runBlocking { withTimeoutOrNull(2_000) { eventsFlow.first() } }

    @Test
    fun theNotificationPermissionIsAskedForOnlyOnce() {
        // The first home screen asks and records that it did.
        assertEquals(HomeEvent.AskNotificationPermission, homeViewModel().nextEvent())
        assertTrue(preferences.notificationsPermissionAsked)

        // The next time the home screen opens, it doesn't ask again.
        assertNull(homeViewModel().nextEvent())
    }

    @Test
    fun theStartsDestinationSelectsItsTabAndOrderingOnlyWhereTheCompanyOffersIt() {
        // Marks the permission as already asked, so its prompt isn't the event nextEvent picks up
        // in place of the tab selection.
        preferences.notificationsPermissionAsked = true
        fun selected(destination: HomeNavigationDestination) =
            homeViewModel(destination).apply { setInitialBottomNavigationSelection() }.nextEvent()

        assertEquals(HomeEvent.SetInitialBottomNavigationSelection(R.id.my_diet), selected(HomeNavigationDestination.MY_DIET))
        assertEquals(HomeEvent.SetInitialBottomNavigationSelection(R.id.login), selected(HomeNavigationDestination.LOGIN))

        preferences.companyStorage = CompanyStorage(customerAppOrdersAvailable = false)
        // When the company offers no ordering, the ORDER_DIET start selects no tab at all.
        assertNull(selected(HomeNavigationDestination.ORDER_DIET))
        preferences.companyStorage = CompanyStorage(customerAppOrdersAvailable = true)
        assertEquals(HomeEvent.SetInitialBottomNavigationSelection(R.id.order_diet), selected(HomeNavigationDestination.ORDER_DIET))
    }
}
