package pl.garrofen.feature.account

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.garrofen.R
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity

/**
 * deeplink-branch-login, with the setting garrofen.branch.io.enabled on (README) from the Application's start: a Branch
 * link that opens the app carries the login's data ("$deeplink_path" login?data=<encrypted>) and its branding
 * (custom_*); the launcher hands them on to the home screen's login tab, as with a Firebase link (DeepLinkTest).
 */
@RunWith(RobolectricTestRunner::class)
class BranchLinkTest {
    private val app = AccountApp()

    /** The login tab a Branch login link for anna@example.com opens, its branding's background [colour]. */
    private fun loginFromLink(colour: String): HomeActivity {
        val link = Uri.parse("https://garrofen.app.link/login").buildUpon()
            .appendQueryParameter("\$deeplink_path", "login?data=" + encrypted("""{"login":"anna@example.com","password":"Anna123!"}"""))
            .appendQueryParameter("custom_backgroundColor", colour).appendQueryParameter("custom_fontColor", "#FFFFFF")
            .appendQueryParameter("custom_firstName", "Anna").appendQueryParameter("custom_logo", app.backend.baseUrl + "images/logo.png")
            .build()
        val start = app.launch<StartActivity>(Intent(Intent.ACTION_VIEW, link, app.context, StartActivity::class.java))
        return app.follow<HomeActivity>(start.handOn())
    }

    @Test
    fun aBranchLoginLinkOpensTheLoginPrefilledWithItsBranding() {
        val home = loginFromLink("#336699")

        val login = home.wait<TextInputLayout>(R.id.loginInput).editText!!
        waitUntil { login.text.toString() == "anna@example.com" }
        assertTrue(home.shows("Anna!"))
        assertEquals(Color.parseColor("#336699"), home.findViewById<TextView>(R.id.resetPasswordLabel)!!.linkTextColors.defaultColor)
    }

    @Test
    fun aBranchLinkWhoseColourLacksItsHashOpensTheLoginInTheAppsColour() {
        val home = loginFromLink("336699")

        val login = home.wait<TextInputLayout>(R.id.loginInput).editText!!
        waitUntil { login.text.toString() == "anna@example.com" }
        assertEquals(home.getColor(R.color.appMainColor), home.findViewById<TextView>(R.id.resetPasswordLabel)!!.linkTextColors.defaultColor)
    }

    companion object {
        private var setting: String? = null

        /** Before the Application starts (it sets Branch up), and back after the class. */
        @BeforeClass
        @JvmStatic
        fun on() {
            setting = System.setProperty("garrofen.branch.io.enabled", "true")
        }

        @AfterClass
        @JvmStatic
        fun restore() {
            setting?.let { System.setProperty("garrofen.branch.io.enabled", it) } ?: System.clearProperty("garrofen.branch.io.enabled")
        }
    }
}
