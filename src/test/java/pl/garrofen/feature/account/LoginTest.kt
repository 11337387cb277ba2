/*
 * Drives sign-in from the login tab, which AccountApp.loginTab hosts in a nav host inside an app
 * activity. Next opens LoginPasswordActivity with the typed login. Log in then either hands on to
 * the home screen or, for a user without accepted agreements, shows the consents inside the same
 * activity. Branding comes from the backend store's company record and lands in the stored company
 * data and the link colours.
 */
package pl.garrofen.feature.account

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.garrofen.R
import pl.garrofen.backendstub.long
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.LoginPasswordActivity
import pl.garrofen.feature.main.HomeActivity

/**
 * login-enter-login, load-company-branding and login-password: a guest signs in on the home screen's login tab; in
 * this single-catering build the typed login goes on to the password screen's own activity.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = AccountApp()

    /** The login tab, once the company's data is in and the form shows. */
    private fun loginForm() = app.loginTab().also { it.wait<View>(R.id.loginInput) }

    /** [login] typed on the login tab and Next tapped: the password screen it opens. */
    private fun passwordScreen(login: String): LoginPasswordActivity {
        val tab = loginForm()
        tab.type(R.id.loginInput, login)
        tab.tap(R.id.nextButton)
        // follow checks that the started intent targets LoginPasswordActivity, the type being
        // inferred from the return type.
        return app.follow(tab.handOn())
    }

    private fun LoginPasswordActivity.enter(password: String) {
        // Waits for the password form before typing into it.
        waitUntil { findViewById<View>(R.id.passwordInput) != null }
        type(R.id.passwordInput, password)
        tap(R.id.logInButton)
    }

    @Test
    fun theLoginFormWearsTheCompanysColoursLoadedBeforeItShows() {
        // Changed before the tab opens, so the company load the tab makes picks it up.
        app.backend.store.company.addProperty("backgroundColor", "#AA3300")
        val tab = loginForm()

        // Stored as the parsed colour int, not as the hex string.
        assertEquals(Color.parseColor("#AA3300"), app.preferences.companyStorage.backgroundColor)
        assertEquals(Color.parseColor("#AA3300"), tab.findViewById<TextView>(R.id.resetPasswordLabel)!!.linkTextColors.defaultColor)
    }

    @Test
    fun aGuestSignsInWithLoginAndPasswordAndLandsOnTheHomeScreen() {
        val password = passwordScreen("anna@example.com")
        password.enter("Anna123!")

        assertEquals(HomeActivity::class.java.name, password.handOn().component!!.className)
        // A non-null session means the stored access token is one the backend issued.
        assertNotNull(app.backend.sessions.forAccessToken(app.preferences.accessToken!!))
        assertEquals(app.user("anna@example.com").long("userId"), app.preferences.userPanelStorage.userId)
    }

    @Test
    fun aUserWhoHasNotAcceptedTheAgreementsIsShownThemAfterThePassword() {
        // Gives jan.nowak the password Jan123! in the backend store so he can sign in.
        app.user("jan.nowak").addProperty("passwordHash", app.backend.store.hashPassword("Jan123!"))
        val password = passwordScreen("jan.nowak")
        password.enter("Jan123!")

        password.awaitDestination(R.id.consentsFragment)
        // No activity was started: the consents show in the password activity's own nav host.
        assertNull(shadowOf(password).nextStartedActivity)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheBackendsMessage() {
        val password = passwordScreen("anna@example.com")
        password.enter("Anna321!")

        // The backend's message is shown as it comes.
        assertEquals("Incorrect login or password.", password.snackbar())
        assertNull(app.preferences.accessToken)
    }

    @Test
    fun anEmptyLoginOrPasswordIsNotSent() {
        val tab = loginForm()
        // Next with an empty login sets the required error on the field and opens nothing.
        tab.tap(R.id.nextButton)
        assertEquals(app.context.getString(R.string.globalerrorsinputRequired), tab.findViewById<TextInputLayout>(R.id.loginInput)!!.error)
        assertNull(shadowOf(tab).nextStartedActivity)

        val password = passwordScreen("anna@example.com")
        // A password of only spaces counts as empty, so nothing is sent.
        password.enter("  ")
        assertEquals(app.context.getString(R.string.globalerrorsinputRequired), password.findViewById<TextInputLayout>(R.id.passwordInput)!!.error)
    }
}
