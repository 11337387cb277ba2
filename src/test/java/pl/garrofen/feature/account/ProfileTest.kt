package pl.garrofen.feature.account

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.garrofen.R
import pl.garrofen.backendstub.str
import pl.garrofen.feature.changepassword.ui.ChangePasswordActivity
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.userdata.ui.UserDataActivity

/** The drawer's account screens of a signed-in user: the profile, the login and the password. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = AccountApp()

    /** Signed in from the launcher to the home screen, whose drawer opens [A]. */
    private inline fun <reified A : Activity> fromDrawer(login: String = "anna@example.com"): A {
        check(app.signIn(login).handOn().component!!.className == HomeActivity::class.java.name)
        return app.launch(null)
    }

    /** Types the current password and the new one twice, then confirms once the form is valid. */
    private fun ChangePasswordActivity.enter(current: String, new: String) {
        waitUntil { findViewById<View>(R.id.oldPasswordInput) != null }
        type(R.id.oldPasswordInput, current)
        type(R.id.newPasswordInput, new)
        type(R.id.newRepeatPasswordInput, new)
        waitUntil { findViewById<View>(R.id.confirmButton)!!.isEnabled }
        tap(R.id.confirmButton)
    }

    private fun UserDataActivity.awaitProfile() = waitUntil { findViewById<View>(R.id.userDataLayout)?.isShown == true }

    @Test
    fun theProfileShowsTheUsersDataAndSavesAnEditedPhone() {
        val profile = fromDrawer<UserDataActivity>()
        profile.awaitProfile()
        assertTrue(profile.shows("501200300"))

        profile.type(R.id.phoneNumberInput, "601700800")
        waitUntil { profile.findViewById<View>(R.id.save)!!.isEnabled }
        profile.tap(R.id.save)

        waitUntil { profile.isFinishing }
        assertEquals("601700800", app.user("anna@example.com").str("phone"))
    }

    @Test
    fun theNewPasswordSignsIn() {
        val screen = fromDrawer<ChangePasswordActivity>()
        screen.enter("Anna123!", "Nowe-haslo1")

        waitUntil { screen.isFinishing }
        val user = app.user("anna@example.com")
        assertTrue(app.backend.store.passwordMatches(user, "Nowe-haslo1"))
        assertFalse(app.backend.store.passwordMatches(user, "Anna123!"))
    }

    @Test
    fun aWrongCurrentPasswordIsRefused() {
        val screen = fromDrawer<ChangePasswordActivity>()
        screen.enter("Anna124!", "Nowe-haslo1")

        assertTrue(screen.snackbar().isNotBlank())
        assertTrue(app.backend.store.passwordMatches(app.user("anna@example.com"), "Anna123!"))
    }
}
