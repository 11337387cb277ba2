package pl.garrofen.feature.addresses

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.time.Duration
import java.time.format.DateTimeFormatter
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.str
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.fromDrawer
import pl.garrofen.feature.account.tapRow
import pl.garrofen.feature.deliveryaddress.ui.DeliveryAddressActivity
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsFragment
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.summary.dialog
import pl.garrofen.feature.summary.dietFromTheOrderTab
import pl.garrofen.feature.summary.lastStepToSummary

/**
 * edit-address: the plain address form (the app itself, as Hilt builds its screens) opened from the drawer's address
 * list adds (in the company's country), changes and deletes an address, the list showing each result, and a change of
 * an address that coming deliveries use tells the first delivery it applies from; a guest's
 * delivery page of the delivery method screen, reached from the launcher through a diet's steps, shows the typed
 * address's line and takes the address with their contact data into the order, offering sign-in for a login that has
 * an account; and its rules for the company's address fields.
 */
@RunWith(RobolectricTestRunner::class)
class AddressFormTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }


    /** The address form shown, wherever it is hosted (a screen of its own, or a page of the delivery method screen). */
    private fun FragmentActivity.form(): Fragment =
        shown(DeliveryAddressDetailsFragment::class.java).also { form -> waitUntil { form.view?.findViewById<View>(R.id.contentLayout)?.isShown == true } }

    /** The city field's places lookup starts once the typing has paused for half a second. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Types the start of the city's name and picks the first of the delivery places offered. */
    private fun Fragment.pickCity() {
        type("City", "Wars")
        pause()
        val city = field("City").editText as AutoCompleteTextView
        waitUntil { settle(); city.adapter?.count == 3 }
        city.onItemClickListener.onItemClick(null, null, 0, 0)
    }

    /** Fills in a Warsaw address and has it checked. */
    private fun Fragment.enterAddress() {
        pickCity()
        type("Street", "ul. Złota")
        type("Building number", "7")
        type("Postcode", "00-850")
        click(R.id.validateBasicAddressButton)
    }

    @Test
    fun theFormNamesTheFieldsItRefusesAndTakesThemOnceMended() {
        val app = AddressesApp()
        val activity = Robolectric.buildActivity(DeliveryAddressActivity::class.java).setup().get()
        activity.wait<View>(R.id.addNewAddressButton).performClick()
        val form = activity.form()
        // A city typed but not picked from the delivery places, no building number, a postcode off the company's pattern.
        form.type("City", "Warszawa")
        form.type("Street", "ul. Złota")
        form.type("Postcode", "00850")
        form.click(R.id.validateBasicAddressButton)
        waitUntil { settle(); form.field("Postcode").error != null }
        fun error(label: String) = form.field(label).error?.toString()
        val context = app.app.context
        assertEquals(context.getString(R.string.globalerrorsselectCity), error("City"))
        assertEquals(context.getString(R.string.globalerrorsinputRequired), error("Building number"))
        assertEquals(context.getString(R.string.globalerrorserrorInvalidData), error("Postcode"))
        assertEquals(null, error("Street"))
        val validate = form.requireView().findViewById<View>(R.id.validateBasicAddressButton)!!
        assertFalse(validate.isEnabled)
        assertFalse(form.requireView().findViewById<View>(R.id.saveButton)!!.isShown)

        // Mending each field takes its error away, and the checked address opens its details.
        form.type("Building number", "7")
        form.type("Postcode", "00-850")
        form.pickCity()
        waitUntil { settle(); validate.isEnabled }
        validate.performClick()
        waitUntil { settle(); form.requireView().findViewById<View>(R.id.saveButton)!!.isShown }
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp") // tall enough for every row at once
    fun anAddressIsAddedChangedAndDeleted() {
        val app = AccountApp()
        val activity = app.fromDrawer<DeliveryAddressActivity>(R.id.deliveryAddress)
        // The list comes back with a new view each time a form closes.
        fun list() = activity.wait<RecyclerView>(R.id.deliveryAddressRecycler)
        fun rows() = list().let { list -> (0 until list.childCount).map { texts(list.getChildAt(it)).first() } }
        waitUntil { rows().size == 2 }
        activity.wait<View>(R.id.addNewAddressButton).performClick()
        var form = activity.form()
        form.enterAddress()
        val save = { form.requireView().findViewById<View>(R.id.saveButton)!! }
        waitUntil { settle(); save().isShown && save().isEnabled }
        save().performClick()
        waitUntil { rows().size == 3 }
        assertEquals("ul. Złota 7, 00-850 Warszawa", rows().last())
        fun addresses() = app.backend.store.all("addresses").filter { it.long("userId") == app.user("anna@example.com").long("userId") }
        assertEquals("PL", addresses().last().str("country"))

        // The new address opens for editing; a changed building number is saved.
        list().getChildAt(2).performClick()
        form = activity.form()
        form.type("Building number", "9")
        waitUntil { save().isEnabled }
        save().performClick()
        waitUntil { rows().last() == "ul. Złota 9, 00-850 Warszawa" }

        // The toolbar's delete, once confirmed, removes it.
        list().getChildAt(2).performClick()
        form = activity.form()
        form.click(R.id.rightActionIcon)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { rows().size == 2 }
        assertEquals(2, addresses().size)
    }

    @Test
    fun changingAnAddressOfComingDeliveriesTellsTheFirstDeliveryItAppliesFrom() {
        val app = AccountApp()
        val activity = app.fromDrawer<DeliveryAddressActivity>(R.id.deliveryAddress)
        activity.wait<RecyclerView>(R.id.deliveryAddressRecycler).tapRow("ul. Prosta 12/4, 00-850 Warszawa")
        val form = activity.form()
        form.type("Building number", "14")
        val save = form.requireView().findViewById<View>(R.id.saveButton)!!
        waitUntil { save.isEnabled }
        save.performClick()

        // Anna's deliveries to it go on tomorrow (yesterday's and today's can no longer change).
        val tomorrow = app.backend.store.today().plusDays(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        val context = app.context
        assertEquals(
            listOf(context.getString(R.string.addresschangeDeliveryAddress), context.getString(R.string.addressaddressNotificationMessage) + " " + tomorrow),
            activity.dialog(),
        )
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp") // tall enough for the whole summary
    fun aGuestsAddressGoesIntoTheOrderWithTheirContactData() {
        val app = AccountApp()
        val activity = app.dietFromTheOrderTab(app.launch<StartActivity>(null))
        activity.lastStepToSummary {
            // A guest's delivery page is the address form, followed by the typed address's line and their contact data.
            val form = activity.form()
            form.enterAddress()
            val contact = form.requireView().findViewById<View>(R.id.userDataLayout)!!
            waitUntil { settle(); contact.isShown }
            assertEquals("ul. Złota 7, 00-850 Warszawa", form.requireView().findViewById<TextView>(R.id.formattedAddress)!!.text.toString())
            fun input(id: Int) = contact.findViewById<TextInputLayout>(id)!!.editText!!

            // A login that has an account offers signing in (checked once the typing has paused for a second).
            input(R.id.emailInput).setText("anna@example.com")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            assertTrue("+48" in texts(contact)) // the company's calling code, on its chooser laid out meanwhile
            waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.goToLoginButton)?.isShown == true }
            ShadowDialog.getLatestDialog().dismiss()

            input(R.id.firstNameInput).setText("Jan")
            input(R.id.lastNameInput).setText("Nowak")
            input(R.id.emailInput).setText("jan@example.com")
            input(R.id.phoneNumberInput).setText("600100200")
            form.click(R.id.saveAddressButtonNoSession)
        }
        fun chosen() = activity.orderStore.uiState.value.orderSummaryFragmentArgs?.selectedDeliveryAddressData
        waitUntil { chosen() != null }
        val address = chosen()!!
        assertEquals(listOf("ul. Złota", "7", "00-850"), listOf(address.street, address.buildingNumber, address.postcode))
        assertEquals(listOf("Jan", "Nowak", "jan@example.com", "600100200"), with(address.userData!!) { listOf(firstName, lastName, email, phoneNumber) })
        val summary = activity.window.decorView
        assertEquals("ul. Złota 7, 00-850 Warszawa", summary.findViewById<TextView>(R.id.formattedAddress)!!.text.toString())
        assertEquals("Phone: + 48 600100200", summary.findViewById<TextView>(R.id.userPhone)!!.text.toString())
    }
}

