package pl.garrofen.feature.notify

import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.garrofen.R
import pl.garrofen.backendstub.bool
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.str
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.awaitValue
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepositoryImpl
import pl.garrofen.feature.pushnotifications.ui.NotificationProvider

/**
 * register-push-device: the device (its FCM token as id) registered with the signed-in user's catering, by the
 * launcher of a signed-in user and switched off by the home screen drawer's logout, and through the app's provider and
 * repository at sign-in and, disabled, at logout.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    private val app = InfoApp()
    private val provider = NotificationProvider(app.injected(PushNotificationRepositoryImpl(app.service())), app.preferences)
    private val form = NotificationsDeviceDataRequest(
        userId = app.preferences.userPanelStorage.userId, osVersion = "14", appVersion = "3.5.0", model = "Pixel 8",
        uniqueDeviceId = "ZmNtLXRva2Vu", deviceLanguage = "pl", enable = true, appPackage = "com.fitpapu",
    )

    private fun device() = app.backend.store.all("devices").single { it.str("uniqueDeviceId") == "ZmNtLXRva2Vu" }

    @Test
    fun theLauncherRegistersTheSignedInUsersDeviceAndTheDrawersLogoutSwitchesItOff() {
        val account = AccountApp()
        // The FCM token an earlier start stored (Firebase hands out none offline).
        account.preferences.deviceId = "ZmNtLXRva2Vu"
        val home = account.follow<HomeActivity>(account.signIn().handOn())

        assertEquals(account.user("anna@example.com").long("userId"), device().long("userId"))
        assertTrue(device().bool("enable"))

        val drawer = home.findViewById<NavigationView>(R.id.slideNavView)!!
        // My diet's load of the user's panel names the user in the drawer: over before the logout clears the panel.
        waitUntil { drawer.getHeaderView(0).findViewById<TextView>(R.id.userName)!!.text.isNotEmpty() }
        drawer.menu.performIdentifierAction(R.id.logout, 0)
        assertEquals(StartActivity::class.java.name, home.handOn().component!!.className)
        assertFalse(device().bool("enable"))
    }

    @Test
    fun theDeviceIsRegisteredAtSignInAndSwitchedOffAtLogout() {
        provider.sendDeviceData(form).awaitValue { it is FetchState.Success }
        assertEquals(form.userId, device().long("userId"))
        assertTrue(device().bool("enable"))

        provider.sendDeviceData(form.copy(enable = false))
        waitUntil { !device().bool("enable") }
        assertEquals(1, app.backend.store.all("devices").size)
    }

    @Test
    fun aRefusedRegistrationIsReportedWithoutFailingThePanelLoad() {
        val status = provider.sendDeviceDataWithUserPanelRequest(form.copy(userId = form.userId + 1)).blockingGet()
        assertEquals(NotificationProvider.NotificationResponseStatus.Error, status)
        assertFalse(app.backend.store.all("devices").any { it.str("uniqueDeviceId") == "ZmNtLXRva2Vu" })
    }
}
