package pl.garrofen.feature.addresses

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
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
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.meals.cartDiet
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointViewModel
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointViewModel.SelectPickupPointEvent
import pl.garrofen.utils.inputText

/**
 * select-pickup-point: the pickup page of the delivery method screen lists the company's points, its search narrows
 * them, a chosen point (here or on the map) goes into the order with the cart repriced for it; a guest at the end of an
 * order first gives contact data, checked field by field, which goes with the point.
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

    private val days = listOf("2030-01-07", "2030-01-08")

    private fun SelectPickupPointViewModel.visible() = uiState.value.pickupPointsList.filter { it.isVisible }.map { it.pickupPointId }

    @Test
    fun aSearchedPointIsChosenAndTheOrderTakesItWithTheCartRepriced() {
        val pages = DeliveryMethodPages(AddressesApp(), DeliveryMethodNavigationSource.ORDER_SUMMARY, listOf(cartDiet(1L, days)))
        val page = pages.pickupPoints(null)
        val events = Events(page.eventsFlow)
        waitUntil { page.uiState.value.pickupPointsList.size == 2 }
        assertEquals(listOf(401L, 402L), page.visible())

        page.searchQueryChanged("rynek")
        assertEquals(listOf(402L), page.visible())
        // The map gets the points, and the point chosen there comes back through the screen's store.
        page.onPickupPointsMapButtonClicked()
        assertEquals(2, events.next<SelectPickupPointEvent.OpenPickupPointsMapFragment>().args.pickupPointsList.size)
        pages.store.updateSelectedPickupPoint(402L)
        waitUntil { page.uiState.value.pickupPointsList.single { it.isSelected }.pickupPointId == 402L }

        page.nextButtonClicked(emptyMap())
        events.next<SelectPickupPointEvent.NavigateUp>()
        val summary = pages.summary
        assertEquals(DeliveryMethod.PICKUP, summary.deliveryMethod)
        assertEquals("Punkt Rynek", summary.pickupPoint!!.name)
        assertNull(summary.pickupPoint!!.userData)
        assertNull(summary.selectedDeliveryAddressData)
        // Repriced for the point through the diet's prices, with pickup's own per-day price.
        assertEquals(days, summary.shoppingCart.single().stringCalendarDays)
        assertEquals(0, summary.shoppingCart.single().normalPrice.compareTo(java.math.BigDecimal("130.00")))
        events.stop()
    }

    @Test
    fun aGuestGivesValidContactDataThatGoesWithThePoint() {
        val pages = DeliveryMethodPages(AddressesApp(signedIn = false), DeliveryMethodNavigationSource.ORDER_SUMMARY, emptyList())
        val page = pages.pickupPoints(401L)
        val events = Events(page.eventsFlow)
        page.onViewCreated()
        assertEquals("+48", events.next<SelectPickupPointEvent.SetupCallingCodesSpinner>().defaultCallingCode)
        waitUntil { page.uiState.value.pickupPointsList.any { it.isSelected } }

        // Next first shows the contact form below the point.
        page.nextButtonClicked(emptyMap())
        waitUntil { page.uiState.value.userDataLayoutVisible }
        // The contact form's fields, as the page hands them to the view model.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val fields = UserDataInputFields.entries.associateWith { TextInputLayout(context).apply { addView(TextInputEditText(context)) } }
        fields.getValue(UserDataInputFields.EMAIL).inputText = "jan.example.com"
        page.nextButtonClicked(fields)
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
        assertEquals(R.string.globalerrorsinputRequired, page.validateUserFormField(UserDataInputFields.COMPANY_NAME, fields.getValue(UserDataInputFields.COMPANY_NAME)))
        assertEquals(R.string.globalerrorsincorrectNip, page.validateUserFormField(UserDataInputFields.COMPANY_NIP_NUMBER, fields.getValue(UserDataInputFields.COMPANY_NIP_NUMBER)))
        page.companyCheckboxClicked()

        // A login that has an account offers signing in.
        page.checkIfUserExists("anna@example.com")
        assertEquals("Garrofen Catering", events.next<SelectPickupPointEvent.ShowAccountExistsDialog>().companyName)

        fields.getValue(UserDataInputFields.FIRST_NAME).inputText = "Jan"
        fields.getValue(UserDataInputFields.LAST_NAME).inputText = "Nowak"
        fields.getValue(UserDataInputFields.EMAIL).inputText = "jan@example.com"
        fields.getValue(UserDataInputFields.PHONE_NUMBER).inputText = "600100200"
        page.nextButtonClicked(fields)
        events.next<SelectPickupPointEvent.NavigateUp>()
        val userData = pages.summary.pickupPoint!!.userData!!
        assertEquals(listOf("Jan", "Nowak", "jan@example.com", "600100200", ""), with(userData) { listOf(firstName, lastName, email, phoneNumber, nipNumber) })
        assertTrue(events.received.none { it is SelectPickupPointEvent.MakeError })
        events.stop()
    }
}
