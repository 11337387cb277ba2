/*
 * Walks the password reset screens, requests a link by e-mail or by phone, and reads the links the
 * backend stored under passwordResetLinks to check their channel, recipient and account. The
 * helpers keep the order each test needs: fill the field, wait for Next to enable, tap it, then
 * wait for the confirmation destination before reading the single recorded link. One test adds a
 * second account with the same e-mail address so that the request stops at a choice of account
 * first.
 */
package pl.garrofen.feature.account

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pl.garrofen.R
import pl.garrofen.backendstub.jsonOf
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.str
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.resetpassword.ui.ResetPasswordActivity

/** A forgotten password: the reset link goes to the account's e-mail address or phone, as the backend records it. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordFlowTest {
    private val app = AccountApp()

    /** The reset screens, as the login form's "recover password" link opens them. */
    private fun openReset(): ResetPasswordActivity {
        val tab = app.loginTab()
        tab.wait<TextView>(R.id.resetPasswordLabel).tapLink()
        // The login form's link hands on to the reset activity; follow opens it from that Intent,
        // its type taken from the return type.
        return app.follow(tab.handOn())
    }

    private fun ResetPasswordActivity.requestByEmail(email: String) {
        type(R.id.emailInput, email)
        // Next enables only for an address the screen accepts, so the tap waits for it.
        waitUntil { findViewById<View>(R.id.nextButton)!!.isEnabled }
        tap(R.id.nextButton)
    }

    /**
     * Reads the store on each call, so it sees links recorded after the request.
     */
    private fun links() = app.backend.store.all("passwordResetLinks")

    /** The one reset link recorded, once the screen confirms it was sent. */
    private fun ResetPasswordActivity.linkSent(): JsonObject {
        // Waiting for the confirmation first means the request has finished; single then throws if
        // no link or more than one was recorded.
        awaitDestination(R.id.resetPasswordConfirmationFragment)
        return links().single()
    }

    @Test
    fun theResetLinkGoesToTheAccountsEmailAddress() {
        val reset = openReset()
        reset.requestByEmail("anna@example.com")

        val link = reset.linkSent()
        assertEquals("email", link.str("channel"))
        // The link goes to the very address it was requested for.
        assertEquals("anna@example.com", link.str("to"))
    }

    @Test
    fun theResetLinkGoesByTextMessageToTheAccountsPhone() {
        val reset = app.launch<ResetPasswordActivity>(null)
        reset.awaitDestination(R.id.resetPasswordViaEmailFragment)
        reset.findViewById<TextView>(R.id.resetPasswordViaPhoneHint)!!.tapLink()
        reset.awaitDestination(R.id.resetPasswordViaPhoneFragment)
        val codes = reset.findViewById<Spinner>(R.id.callingCodeSpinner)!!
        waitUntil { codes.adapter?.count ?: 0 > 1 }
        // Chosen by the code's value, since the catalog's order isn't fixed here; first fails the
        // test if code 48 is missing.
        codes.setSelection((0 until codes.adapter.count).first { (codes.adapter.getItem(it) as UiCallingCode).countryCallingCode == "48" })
        reset.type(R.id.phoneNumberInput, "501 200 300")
        waitUntil { reset.findViewById<View>(R.id.nextButton)!!.isEnabled }
        reset.tap(R.id.nextButton)

        val link = reset.linkSent()
        assertEquals("sms", link.str("channel"))
        // The recipient joins the chosen code with the typed digits, spaces dropped: 48 and "501
        // 200 300" give +48501200300.
        assertEquals("+48501200300", link.str("to"))
    }

    @Test
    fun anAddressOfTwoAccountsAsksWhichOneToReset() {
        // A second user in tenant 1 with the same e-mail address makes the address match two
        // accounts; insert returns the stored record, and its generated userId is kept.
        val second = app.backend.store.insert("users", "userId", jsonOf(
            "tenantIds" to listOf(1), "login" to "anna.k", "email" to "anna@example.com", "firstName" to "Anna",
        )).long("userId")
        val reset = app.launch<ResetPasswordActivity>(null)
        reset.requestByEmail("anna@example.com")

        reset.awaitDestination(R.id.resetPasswordSelectCateringFragment)
        val accounts = reset.findViewById<RecyclerView>(R.id.userCateringsRecycler)!!
        // Both rows must be laid out before the second is clicked; the inserted account must then
        // own the link.
        waitUntil { accounts.childCount == 2 }
        accounts.getChildAt(1).performClick()

        assertEquals(second, reset.linkSent().long("userId"))
    }

    @Test
    fun anAddressOfNoAccountIsRefused() {
        val reset = app.launch<ResetPasswordActivity>(null)
        reset.requestByEmail("nobody@example.com")

        waitUntil { ShadowDialog.getLatestDialog() != null }
        val message = reset.getString(R.string.passworderrorsaccountNotLinkedWithEmail)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(message))
        // An address matching no account leaves no link recorded at all.
        assertTrue(links().isEmpty())
    }
}
