/*
 * Runs the login, stored-session and phone reset flows under Robolectric with the
 * garrofen.multiple.caterings system property on, then checks the results in the app's preferences
 * and the backend's records. Screens are chained through AccountApp helpers: launch opens an
 * activity, handOn gives the Intent the screen went on with, and follow opens that Intent's
 * activity, so each step reads the previous one's result. The property is set before every test
 * and put back after it, because System properties are shared by every test running in the same
 * JVM.
 */
package pl.garrofen.feature.account

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pl.garrofen.R
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.str
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.LoginPasswordFragmentArgs
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.main.HomeActivityArgs
import pl.garrofen.feature.resetpassword.ui.ResetPasswordActivity

/**
 * The setting garrofen.multiple.caterings on (README), as a build for many caterings: login-choose-catering (the
 * launcher's login form looks the login's accounts up in the catalog, and the chosen catering's endpoint signs in),
 * resume-session's look-up of a stored session's endpoint, and the password reset's catalog look-up.
 */
@RunWith(RobolectricTestRunner::class)
class MultipleCateringsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own AccountApp.
     */
    private val app = AccountApp()
    /**
     * The property's value from before the test, or null when it was unset, so restore can put
     * back exactly what was there.
     */
    private var setting: String? = null

    @Before
    fun on() {
        // System.setProperty returns the previous value, which is what makes the restore possible;
        // it runs before any test launches a screen.
        setting = System.setProperty("garrofen.multiple.caterings", "true")
    }

    @After
    fun restore() {
        // Restoring the earlier value, or clearing the key when there was none, keeps later tests
        // in the same JVM from running with the setting on.
        setting?.let { System.setProperty("garrofen.multiple.caterings", it) } ?: System.clearProperty("garrofen.multiple.caterings")
    }

    /** The launcher's login form, with [login] typed and Next tapped. */
    private fun next(login: String): StartActivity {
        val start = app.launch<StartActivity>(null)
        // The login field may not be laid out yet right after launch, so the test waits for it
        // before typing.
        start.wait<View>(R.id.loginInput)
        start.type(R.id.loginInput, login)
        start.tap(R.id.nextButton)
        return start
    }

    @Test
    fun aLoginWithAccountsAtTwoCateringsChoosesOneWhichSignsInAtItsEndpointAndOpensMyDiet() {
        val start = next("anna@example.com")
        start.awaitDestination(R.id.loginChooseCateringFragment)
        // The row is picked by its text, not its position, so the check doesn't depend on the
        // order of the catalog's caterings.
        start.findViewById<RecyclerView>(R.id.userCateringsRecycler)!!.tapRow("Garrofen Kraków")
        start.awaitDestination(R.id.loginPasswordFragment)
        start.wait<View>(R.id.passwordInput)
        start.type(R.id.passwordInput, "Anna123!")
        start.tap(R.id.logInButton)
        // The password screen goes on to HomeActivity; follow opens it from that Intent so its
        // bottom navigation can be read.
        val home = app.follow<HomeActivity>(start.handOn())

        // Both checks tie the session to the chosen catering: the stored endpoint is that
        // catering's tenant URL, and the backend's session for the stored access token carries
        // tenant id 2.
        assertEquals(app.backend.tenantUrl("garrofen-krakow"), app.preferences.dynamicEndpointUrl)
        assertEquals(2L, app.backend.sessions.forAccessToken(app.preferences.accessToken!!)!!.tenantId)
        assertEquals(R.id.my_diet, home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId)
        // My diet loads the user's panel, from the chosen catering's endpoint.
        waitUntil { app.preferences.companyStorage.code == "garrofen-krakow" }
    }

    @Test
    fun aLoginWithOneCateringGoesStraightToThePasswordAtItsEndpoint() {
        val start = next("jan.nowak")
        start.awaitDestination(R.id.loginPasswordFragment)

        // The endpoint travels as a navigation argument, so it is read from the current back stack
        // entry's bundle rather than from a view.
        val arguments = Navigation.findNavController(start, R.id.navHostFragment).currentBackStackEntry!!.arguments!!
        assertEquals(app.backend.tenantUrl("garrofen"), LoginPasswordFragmentArgs.fromBundle(arguments).userCateringEndpoint)
    }

    @Test
    fun aLoginWithoutAccountsIsRefused() {
        next("nobody@example.com")

        // The refusal shows as a dialog once the look-up answers, so the test polls until
        // Robolectric records one before reading its texts.
        waitUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(app.context.getString(R.string.userloginNotFound)))
    }

    @Test
    fun aStoredSessionWithoutItsEndpointLooksItUpAndGoesOn() {
        app.storeSession()
        // Only the login is swapped, so the start screen looks up the endpoint for a login that
        // has an account in the catalog.
        app.preferences.userProfile = app.preferences.userProfile.copy(login = "anna@example.com")
        // Nothing is followed: the Intent StartActivity goes on with is enough to check the
        // destination and the endpoint it stored.
        val home = app.launch<StartActivity>(null).handOn()

        assertEquals(HomeNavigationDestination.MY_DIET, HomeActivityArgs.fromBundle(home.extras!!).activityStartNavDestination)
        assertEquals(app.backend.tenantUrl("garrofen"), app.preferences.dynamicEndpointUrl)
    }

    @Test
    fun aPhoneResetFindsTheAccountInTheCatalogAndItsCateringSendsTheLink() {
        val start = app.launch<StartActivity>(null)
        start.wait<TextView>(R.id.resetPasswordLabel).tapLink()
        val reset = app.follow<ResetPasswordActivity>(start.handOn())
        reset.awaitDestination(R.id.resetPasswordViaEmailFragment)
        reset.findViewById<TextView>(R.id.resetPasswordViaPhoneHint)!!.tapLink()
        reset.awaitDestination(R.id.resetPasswordViaPhoneFragment)
        val codes = reset.findViewById<Spinner>(R.id.callingCodeSpinner)!!
        // The catalog's codes, bare: the screen puts the "+" before them.
        waitUntil { codes.adapter?.count ?: 0 > 1 }
        // The code is chosen by its value, not its index, so the catalog's order doesn't matter;
        // first throws, failing the test there, if no entry has code 48.
        codes.setSelection((0 until codes.adapter.count).first { (codes.adapter.getItem(it) as UiCallingCode).countryCallingCode == "48" })
        reset.type(R.id.phoneNumberInput, "703 400 500")
        // Waiting for Next to enable keeps the tap from running before the screen has accepted the
        // number.
        waitUntil { reset.findViewById<View>(R.id.nextButton)!!.isEnabled }
        reset.tap(R.id.nextButton)

        reset.awaitDestination(R.id.resetPasswordConfirmationFragment)
        // single fails unless exactly one link was recorded, so a second send fails the test too.
        val link = app.backend.store.all("passwordResetLinks").single()
        // The link must belong to the phone's account and carry tenant id 2, the catering that
        // sent it.
        assertEquals(app.user("ewa@example.com").long("userId"), link.long("userId"))
        assertEquals(2L, link.long("tenantId"))
        assertEquals("sms", link.str("channel"))
    }
}
