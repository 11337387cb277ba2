package pl.garrofen.feature.start

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.main.HomeActivityArgs

/** The app's start: the launcher activity, with nobody signed in, hands a guest on to the order tab of HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun aGuestIsTakenFromTheLauncherToTheOrderTab() {
        BackendStandIn.shared().reset()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        var next = shadowOf(start).nextStartedActivity
        repeat(100) {
            // The company data comes over the network before the launcher hands on.
            if (next == null) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
                next = shadowOf(start).nextStartedActivity
            }
        }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(
            HomeNavigationDestination.ORDER_DIET,
            HomeActivityArgs.fromBundle(next.extras!!).activityStartNavDestination
        )
    }
}
