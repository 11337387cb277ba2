package pl.garrofen.feature.account

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.main.HomeActivityArgs

/** [text] encrypted with the app's link key, as a login link carries its data (Firebase's "p", Branch's login?data=). */
internal fun encrypted(text: String): String {
    val spec = PBEKeySpec("PLACEHOLDER_PASSWORD".toCharArray(), "PLACEHOLDER_SALT".toByteArray(), 65536, 256)
    val key = SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2withHmacSHA1").generateSecret(spec).encoded, "AES")
    val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING").apply { init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(ByteArray(16))) }
    return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
}

/**
 * deeplink-firebase-login: a dynamic link that opens the app carries the login data in its "p" parameter, encrypted
 * with the app's link key (the link's format, as LoginFragment reads it); the launcher hands it on to the home
 * screen's login tab.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app = AccountApp()

    /** The launcher's intent as Play services deliver a dynamic link: the link's data in the intent. */
    private fun linkIntent(parameters: String): Intent {
        val deepLink = Uri.parse("https://garrofen.example/login").buildUpon().appendQueryParameter("p", encrypted(parameters)).build()
        val intent = Intent(app.context, StartActivity::class.java)
        SafeParcelableSerializer.serializeToIntentExtra(
            DynamicLinkData("https://garrofen.page.link/x", deepLink.toString(), 0, 0L, null, null),
            intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA",
        )
        return intent
    }

    @Test
    fun aLoginLinkOpensTheLoginTabWithItsData() {
        val intent = linkIntent("login=anna@example.com&password=Anna123!&firstName=Anna&backgroundColor=%23336699&fontColor=%23FFFFFF&logo=logo.png")
        val home = app.launch<StartActivity>(intent).handOn()

        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        val args = HomeActivityArgs.fromBundle(home.extras!!)
        assertEquals(HomeNavigationDestination.LOGIN, args.activityStartNavDestination)
        assertEquals("anna@example.com", args.deeplinkData!!.deepLinkLogin)
        assertEquals("Anna123!", args.deeplinkData!!.deepLinkPassword)
        assertEquals("#336699", args.deeplinkData!!.deepLinkBackgroundColor)
    }

    @Test
    fun aLinkWithoutTheBrandingIsNoLoginLinkAndAGuestGoesToOrdering() {
        val home = app.launch<StartActivity>(linkIntent("login=anna@example.com&password=Anna123!")).handOn()

        assertEquals(HomeNavigationDestination.ORDER_DIET, HomeActivityArgs.fromBundle(home.extras!!).activityStartNavDestination)
    }
}
