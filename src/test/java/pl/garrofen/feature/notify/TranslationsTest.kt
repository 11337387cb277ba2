package pl.garrofen.feature.notify

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lokalise.sdk.LokaliseContextWrapper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.backendstub.jsonOf
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity

/**
 * remote-translations: the app as Android starts it downloads its translations from the backend stand-in (for two
 * strings of the launcher, one set by its code, one named by its layout, and for the home screen's More tab); the
 * launcher and the home screen it hands a guest on to show them, and the bundled string where none is served.
 */
@RunWith(RobolectricTestRunner::class)
class TranslationsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun translations() {
            BackendStandIn.shared().reset()
            listOf("passwordforgotPassword" to "Nie pamiętasz hasła?", "usercreateUser" to "Załóż konto", "navigationmore" to "Więcej").forEach { (key, value) ->
                BackendStandIn.shared().store.list("translations").add(jsonOf("locale" to "en", "key" to key, "value" to value))
            }
        }

        @AfterClass @JvmStatic
        fun reset() = BackendStandIn.shared().reset()
    }

    @Test
    fun theLauncherAndTheHomeScreenShowTheDownloadedTranslations() {
        // The download runs in the background from the Application's start.
        val context = ApplicationProvider.getApplicationContext<Application>()
        waitUntil { LokaliseContextWrapper.wrap(context).getString(R.string.navigationmore) == "Więcej" }

        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The login form is set up once the start has looked for a login link.
        val resetPassword = start.findViewById<TextView>(R.id.resetPasswordLabel)!!
        waitUntil { resetPassword.text.isNotEmpty() }
        assertEquals("Nie pamiętasz hasła? Reset password", resetPassword.text.toString())
        assertEquals("Załóż konto", start.findViewById<TextView>(R.id.placeFirstOrderOrder)!!.text.toString())
        val home = Robolectric.buildActivity(HomeActivity::class.java, start.handOn()).setup().get()
        assertEquals("Więcej", home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.menu.findItem(R.id.more).title)
    }
}
