/*
 * Opens the drawer's account screens for a signed-in user through AccountApp.fromDrawer, acts on
 * each form, then checks the result in the backend's user records and password store. After a
 * save, the test waits for the screen to finish before reading the backend, so the record is read
 * only once the screen has closed. Both change-of-login tests go through one setup that marks the
 * user's agreements as accepted and then opens the change from the profile. A successful change
 * ends the session, so the profile is reopened under the new login to check what it offers.
 */
package pl.garrofen.feature.account

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pl.garrofen.R
import pl.garrofen.backendstub.str
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.changepassword.ui.ChangePasswordActivity
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.userdata.ui.UserDataActivity

/** The drawer's account screens of a signed-in user: the profile, the login and the password. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own AccountApp.
     */
    private val app = AccountApp()

    /** Types the current password and the new one twice, then confirms once the form is valid. */
    private fun ChangePasswordActivity.enter(current: String, new: String) {
        // The field may not exist yet when the activity is handed over, so the test polls for it
        // instead of typing at once.
        waitUntil { findViewById<View>(R.id.oldPasswordInput) != null }
        type(R.id.oldPasswordInput, current)
        type(R.id.newPasswordInput, new)
        type(R.id.newRepeatPasswordInput, new)
        // Confirm enables on the form's own checks alone, which is why enter also serves the test
        // with a wrong current password.
        waitUntil { findViewById<View>(R.id.confirmButton)!!.isEnabled }
        tap(R.id.confirmButton)
    }

    /**
     * Waits for the profile's layout before any field is read or typed into.
     */
    private fun UserDataActivity.awaitProfile() = wait<View>(R.id.userDataLayout)

    @Test
    fun theProfileShowsTheUsersDataAndSavesAnEditedPhone() {
        val profile = app.fromDrawer<UserDataActivity>(R.id.userData)
        profile.awaitProfile()
        // The phone shows without its calling code, which appears separately as +48.
        assertTrue(profile.shows("501200300"))
        assertTrue("+48" in texts(profile.window.decorView))

        profile.type(R.id.phoneNumberInput, "601700800")
        waitUntil { profile.findViewById<View>(R.id.save)!!.isEnabled }
        profile.tap(R.id.save)

        // The screen finishing marks the end of the save; only then is the backend's user record
        // read.
        waitUntil { profile.isFinishing }
        assertEquals("601700800", app.user("anna@example.com").str("phone"))
    }

    @Test
    fun anInvalidTaxNumberKeepsSaveDisabledAndAValidOneIsSaved() {
        val profile = app.fromDrawer<UserDataActivity>(R.id.userData)
        profile.awaitProfile()
        profile.tap(R.id.billingCheckBox)
        profile.type(R.id.nipInput, "1234567890")
        // The error and the disabled save are read right after typing, with no wait, so the check
        // is expected to run as the text changes.
        assertTrue(profile.shows(profile.getString(R.string.globalerrorsincorrectNip)))
        assertFalse(profile.findViewById<View>(R.id.save)!!.isEnabled)

        // A number the form accepts, typed into the same field, replaces the refused one and lets
        // save enable.
        profile.type(R.id.nipInput, "5260250274")
        waitUntil { profile.findViewById<View>(R.id.save)!!.isEnabled }
        profile.tap(R.id.save)
        waitUntil { profile.isFinishing }
        assertEquals("5260250274", app.user("anna@example.com").str("invoiceNip"))
    }

    @Test
    fun theNewPasswordSignsIn() {
        val screen = app.fromDrawer<ChangePasswordActivity>(R.id.changePassword)
        screen.enter("Anna123!", "Nowe-haslo1")

        waitUntil { screen.isFinishing }
        val user = app.user("anna@example.com")
        // Both checks are needed: the new password must match and the old one must no longer, so a
        // store that kept both would fail.
        assertTrue(app.backend.store.passwordMatches(user, "Nowe-haslo1"))
        assertFalse(app.backend.store.passwordMatches(user, "Anna123!"))
    }

    @Test
    fun aWrongCurrentPasswordIsRefused() {
        val screen = app.fromDrawer<ChangePasswordActivity>(R.id.changePassword)
        // The current password differs from the stored one by a single character, so the form's
        // checks pass and only the server can refuse it.
        screen.enter("Anna124!", "Nowe-haslo1")

        // Only that the snackbar has some text is checked, not its wording; the unchanged stored
        // password is what proves the refusal.
        assertTrue(screen.snackbar().isNotBlank())
        assertTrue(app.backend.store.passwordMatches(app.user("anna@example.com"), "Anna123!"))
    }

    /** Jan, whose login is no e-mail address (the backend offers him the change), from his profile to the change of login. */
    private fun changeLogin(): UserDataActivity {
        // addProperty changes the nested agreements object that getAsJsonObject returns, so the
        // change is seen wherever that user object is read.
        app.user("jan.nowak").getAsJsonObject("agreements").run {
            addProperty("termsOfServiceAgreement", true)
            addProperty("privacyPolicyAgreement", true)
        }
        // The second argument is the login to sign in with; the other tests rely on its default.
        val profile = app.fromDrawer<UserDataActivity>(R.id.userData, "jan.nowak")
        profile.awaitProfile()
        profile.tap(R.id.buttonChangeLogin)
        // The change of login is a destination inside UserDataActivity, so the same activity is
        // returned.
        profile.awaitDestination(R.id.changeLoginFragment)
        return profile
    }

    @Test
    fun anEmailBecomesTheLoginAndTheUserStartsAgainWithoutTheChangeOffered() {
        val screen = changeLogin()
        assertTrue(screen.shows("jan.nowak@example.com"))
        screen.type(R.id.newLoginInput, "jan@example.com")
        screen.tap(R.id.confirmButton)

        // The change ends the session: the screen hands on to StartActivity and the access token
        // is cleared.
        assertEquals(StartActivity::class.java.name, screen.handOn().component!!.className)
        // The record is now found under the new login, and its email field holds the same value.
        assertEquals("jan@example.com", app.user("jan@example.com").str("email"))
        assertNull(app.preferences.accessToken)

        // Signed in again with the e-mail, the profile offers no change of login.
        val profile = app.fromDrawer<UserDataActivity>(R.id.userData, "jan@example.com")
        profile.awaitProfile()
        assertFalse(profile.findViewById<View>(R.id.buttonChangeLogin)!!.isShown)
    }

    @Test
    fun aLoginThatIsNoFreeEmailIsRefused() {
        val screen = changeLogin()
        screen.type(R.id.newLoginInput, "jan@example")
        // An address the form refuses keeps confirm disabled, without any tap.
        assertFalse(screen.findViewById<View>(R.id.confirmButton)!!.isEnabled)

        screen.type(R.id.newLoginInput, "anna@example.com")
        // This address is well formed but already belongs to another account, so the form lets it
        // through and the refusal comes back as a toast.
        screen.tap(R.id.confirmButton)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("e-mail"))
        // No next screen and the old email in the record show nothing was changed.
        assertNull(screen.nextScreen())
        assertEquals("jan.nowak@example.com", app.user("jan.nowak").str("email"))
    }
}
