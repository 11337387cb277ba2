/*
 * Two Robolectric tests cover picking a pickup point. The first drives the running app's views: it
 * selects the pickup tab, waits for the list, filters it by search, picks a point through a map
 * marker and its sheet, then reads the summary arguments from the order store. The second calls
 * the page's view model directly, with form fields built by hand, and reads its events in the
 * order they are emitted through an Events collector. It checks the per-field validation errors,
 * the company-field checks and the account-exists dialog, and reads the contact data from
 * pages.summary.
 */
package pl.garrofen.feature.addresses

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.shows
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapFragment
import pl.garrofen.feature.pickuppointsmap.ui.markerdetails.MarkerDetailsBottomSheetFragment
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointFragment
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointViewModel.SelectPickupPointEvent
import pl.garrofen.feature.summary.dietFromTheOrderTab
import pl.garrofen.feature.summary.lastStepToSummary
import pl.garrofen.utils.inputText

/**
 * select-pickup-point and pickup-points-map: the pickup page of the delivery method screen, reached from the launcher
 * through a diet's steps, lists the company's points, its search narrows them, and a point picked on the map goes into
 * the order's summary; a guest at the end of an order first gives contact data, checked field by field, which goes with
 * the point.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectPickupPointTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp") // the running app, tall enough for every row
    fun aPointSearchedAndPickedOnTheMapGoesIntoTheOrder() {
        val account = AccountApp()
        val activity = account.dietFromTheOrderTab(account.signIn())
        activity.lastStepToSummary {
            // The tab index is the enum's ordinal, so the tab order must match DeliveryMethod's
            // declaration order.
            findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(DeliveryMethod.PICKUP.ordinal)!!.select()
            // A function rather than a value, so each call fetches the fragment that is shown at
            // that moment instead of a view captured once.
            fun page() = shown(SelectPickupPointFragment::class.java).requireView()
            fun names(): List<String> {
                val list = page().findViewById<RecyclerView>(R.id.pickupPointsRecycler)!!
                // A row's name is its first non-blank text, and rows with no text are dropped.
                // childCount counts only the rows that have been laid out.
                return (0 until list.childCount).mapNotNull { texts(list.getChildAt(it)).firstOrNull { it.isNotBlank() } }
            }
            // Both points are listed, in this order, before any search.
            waitUntil { names() == listOf("Punkt Centrum", "Punkt Rynek") }
            page().findViewById<EditText>(R.id.searchQuery)!!.setText("rynek")
            // The lowercase query still keeps "Punkt Rynek", so the filter must ignore case.
            waitUntil { names() == listOf("Punkt Rynek") }

            // The map opens with every point's marker: the southern one (Kraków) opens its point's sheet, which selects it.
            page().findViewById<View>(R.id.pickupPointsMapButton)!!.performClick()
            // markers(2) expects a marker for both points, even though the list is filtered down
            // to one.
            shown(PickupPointsMapFragment::class.java).markers(2).last().tap()
            val sheet = shown(MarkerDetailsBottomSheetFragment::class.java).requireView()
            assertEquals("Punkt Rynek", texts(sheet).first())
            sheet.findViewById<View>(R.id.selectButton)!!.performClick()
            // The button is looked up on each call because its enabled state changes only after
            // the sheet's selection reaches the page.
            val next = { page().findViewById<View>(R.id.buttonNext)!! }
            waitUntil { next().isEnabled }
            next().performClick()
        }

        // Set only once Next has led on to the summary; the !! fails the test if it was never set.
        val summary = activity.orderStore.uiState.value.orderSummaryFragmentArgs!!
        assertEquals(DeliveryMethod.PICKUP, summary.deliveryMethod)
        assertEquals("Punkt Rynek", summary.pickupPoint!!.name)
        // A pickup order carries no delivery address.
        assertNull(summary.selectedDeliveryAddressData)
        assertTrue(activity.shows("Punkt Rynek"))
    }

    @Test
    fun aGuestGivesValidContactDataThatGoesWithThePoint() {
        // A signed-out guest who comes from the order summary.
        val pages = DeliveryMethodPages(AddressesApp(signedIn = false), DeliveryMethodNavigationSource.ORDER_SUMMARY, emptyList())
        val page = pages.pickupPoints(401L)
        // Created before onViewCreated, so the first emitted event, the calling-code setup, is not
        // missed.
        val events = Events(page.eventsFlow)
        page.onViewCreated()
        assertEquals("48", events.next<SelectPickupPointEvent.SetupCallingCodesSpinner>().defaultCallingCode)
        // Waits until some point is marked selected, so that Next has a point to go with.
        waitUntil { page.uiState.value.pickupPointsList.any { it.isSelected } }

        // Next first shows the contact form below the point.
        page.nextButtonClicked(emptyMap())
        // With no fields passed, the first Next only reveals the contact form.
        waitUntil { page.uiState.value.userDataLayoutVisible }
        // The contact form's fields, as the page hands them to the view model.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        // One input layout per field, each wrapping a TextInputEditText. Material views need a
        // themed context, hence the wrapper.
        val fields = UserDataInputFields.entries.associateWith { TextInputLayout(context).apply { addView(TextInputEditText(context)) } }
        // Only the email is filled, and it is malformed.
        fields.getValue(UserDataInputFields.EMAIL).inputText = "jan.example.com"
        page.nextButtonClicked(fields)
        // With the company box unticked, only the four personal fields are reported, each with its
        // own error.
        assertEquals(
            listOf(
                UserDataInputFields.FIRST_NAME to R.string.globalerrorsinputRequired, UserDataInputFields.LAST_NAME to R.string.globalerrorsinputRequired,
                UserDataInputFields.EMAIL to R.string.globalerrorsincorrectEmail, UserDataInputFields.PHONE_NUMBER to R.string.globalerrorsinputRequired,
            ),
            events.next<SelectPickupPointEvent.RenderUserDataFormValidationErrors>().validationErrors,
        )
        // An invoice needs the company's name and a valid Polish NIP.
        page.companyCheckboxClicked()
        fields.getValue(UserDataInputFields.COMPANY_NIP_NUMBER).inputText = "1234567890"
        // Checks one field and returns its error resource directly, without emitting an event.
        assertEquals(R.string.globalerrorsinputRequired, page.validateUserFormField(UserDataInputFields.COMPANY_NAME, fields.getValue(UserDataInputFields.COMPANY_NAME)))
        assertEquals(R.string.globalerrorsincorrectNip, page.validateUserFormField(UserDataInputFields.COMPANY_NIP_NUMBER, fields.getValue(UserDataInputFields.COMPANY_NIP_NUMBER)))
        // Unticking the box again keeps the company fields out of the final submit.
        page.companyCheckboxClicked()

        // A login that has an account offers signing in.
        page.checkIfUserExists("anna@example.com")
        // The dialog names the catering that the account belongs to.
        assertEquals("Garrofen Catering", events.next<SelectPickupPointEvent.ShowAccountExistsDialog>().companyName)

        fields.getValue(UserDataInputFields.FIRST_NAME).inputText = "Jan"
        fields.getValue(UserDataInputFields.LAST_NAME).inputText = "Nowak"
        fields.getValue(UserDataInputFields.EMAIL).inputText = "jan@example.com"
        fields.getValue(UserDataInputFields.PHONE_NUMBER).inputText = "600100200"
        // All four required fields are now valid, so the page navigates up instead of reporting
        // errors.
        page.nextButtonClicked(fields)
        events.next<SelectPickupPointEvent.NavigateUp>()
        val userData = pages.summary.pickupPoint!!.userData!!
        // The NIP stays empty because the company box is unticked.
        assertEquals(listOf("Jan", "Nowak", "jan@example.com", "600100200", ""), with(userData) { listOf(firstName, lastName, email, phoneNumber, nipNumber) })
        // received holds every event collected so far.
        assertTrue(events.received.none { it is SelectPickupPointEvent.MakeError })
        events.stop()
    }
}
