/*
 * Starts the app with a session already stored and checks where StartActivity sends the user, from
 * the Intent it hands on and the tokens and backend sessions left afterwards. Between storing the
 * session and launching, the backend's sessions are changed: expiring the access tokens leads to a
 * renewal, while clearing them leads to sign-out. The logout test opens HomeActivity and waits for
 * its loads to finish before logging out.
 */
package pl.garrofen.feature.account

import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.garrofen.R
import pl.garrofen.backendstub.long
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.main.HomeActivityArgs

/** A stored session at the app's start: used, silently renewed, or ended; and ended by logout (the drawer's item). */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app = AccountApp()

    @Test
    fun aStoredSessionSkipsTheFormAndOpensMyDiet() {
        // handOn gives the Intent for the screen after the start, checked here without opening it.
        val home = app.signIn().handOn()

        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(HomeNavigationDestination.MY_DIET, HomeActivityArgs.fromBundle(home.extras!!).activityStartNavDestination)
        // The user's panel and the company code are already in the preferences when the start
        // screen hands on, before any home screen opens.
        assertEquals(app.user("anna@example.com").long("userId"), app.preferences.userPanelStorage.userId)
        assertEquals("garrofen", app.preferences.companyStorage.code)
    }

    @Test
    fun anExpiredAccessTokenIsRenewedWithoutTheUserNoticing() {
        app.storeSession()
        // The old token is kept to show that the renewal replaced it.
        val expired = app.preferences.accessToken
        app.backend.expireAccessTokens()
        val home = app.launch<StartActivity>(null).handOn()

        assertEquals(HomeNavigationDestination.MY_DIET, HomeActivityArgs.fromBundle(home.extras!!).activityStartNavDestination)
        // A different token alone isn't enough; the backend must also hold a session for the new
        // one.
        assertTrue(app.preferences.accessToken != expired)
        assertTrue(app.backend.sessions.forAccessToken(app.preferences.accessToken!!) != null)
    }

    @Test
    fun anExpiredSessionThatCannotBeRenewedSignsOutAndStartsAgain() {
        app.storeSession()
        // With every session gone, the stored session can no longer be renewed.
        app.backend.sessions.clear()
        val next = app.launch<StartActivity>(null).handOn()

        assertEquals(StartActivity::class.java.name, next.component!!.className)
        // Both tokens are null, so the whole stored session is gone, not just the access token.
        assertNull(app.preferences.accessToken)
        assertNull(app.preferences.refreshToken)
    }

    @Test
    fun logoutFromTheDrawerEndsTheSessionAndGoesBackToTheStart() {
        val home = app.follow<HomeActivity>(app.signIn().handOn())
        val drawer = home.findViewById<NavigationView>(R.id.slideNavView)!!
        // My diet's two loads store the user's panel, the user's (then the drawer names the user) and the diets' (then the
        // progress hides): both over before the logout clears it.
        waitUntil {
            drawer.getHeaderView(0).findViewById<TextView>(R.id.userName)!!.text.isNotEmpty() &&
                home.findViewById<View>(R.id.progressBar)!!.visibility != View.VISIBLE
        }
        // Menu.performIdentifierAction runs the logout item's action without opening the drawer.
        drawer.menu.performIdentifierAction(R.id.logout, 0)

        assertEquals(StartActivity::class.java.name, home.handOn().component!!.className)
        assertNull(app.preferences.accessToken)
        assertNull(app.preferences.refreshToken)
        // The panel's user id reads 0 after logout, so the stored panel is cleared along with the
        // session.
        assertEquals(0L, app.preferences.userPanelStorage.userId)
    }
}
