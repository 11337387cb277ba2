package pl.garrofen.feature.addresses

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.app.App
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.common.deliveryaddress.DeliveryAddressProvider
import pl.garrofen.feature.deliveryaddress.mapper.DeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.DeliveryAddressActivity
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsFragment
import pl.garrofen.feature.deliveryaddress.ui.list.DeliveryAddressListViewModel
import pl.garrofen.feature.deliveryaddress.ui.list.DeliveryAddressListViewModel.DeliveryAddressListEvent
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragment
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil

/**
 * list-addresses: the drawer's delivery addresses (the running app) list the user's saved addresses with the parts the
 * company shows, and an address opens in the company's form (plain, or zoned for companies that order by zones) filled
 * in with it; without a session the list reports the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressListTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private fun listViewModel(app: AddressesApp) = DeliveryAddressListViewModel(
        app.preferences, DeliveryAddressProvider(app.repository(), DeliveryAddressMapper(app.preferences)), app.app.analytics
    )

    @Test
    @Config(application = App::class, qualifiers = "w360dp-h1200dp") // the running app, tall enough for every row
    fun theSavedAddressesShowAndOneOpensInTheCompanysForm() {
        val app = AddressesApp()
        val activity = Robolectric.buildActivity(DeliveryAddressActivity::class.java).setup().get()
        // The list comes back with a new view each time a form closes.
        fun row(index: Int): View = activity.wait<RecyclerView>(R.id.deliveryAddressRecycler).let { list -> waitUntil { list.childCount == 2 }; list.getChildAt(index) }
        val first = texts(row(0))
        assertEquals("ul. Prosta 12/4, 00-850 Warszawa", first.first())
        assertTrue(first.toString(), "Staircase: B" in first && "Floor: 2" in first && "Gate code: 1234" in first)
        assertTrue(first.toString(), first.any { it.startsWith("Delivery hours: 04:00-08:00") })
        assertEquals("ul. Marszałkowska 50, 00-001 Warszawa", texts(row(1)).first())

        // An address opens in the plain form, filled in with it.
        row(0).performClick()
        val form = activity.shown(DeliveryAddressDetailsFragment::class.java)
        assertEquals("ul. Prosta", form.field("Street").editText!!.text.toString())
        form.click(R.id.leftActionIcon)

        // A company that orders by zones opens the zoned form instead.
        app.preferences.companyStorage = app.preferences.companyStorage.copy(placeOrderPath = PlaceOrderPath.SECOND)
        row(1).performClick()
        val zoned = activity.shown(DeliveryZonedAddressDetailsFragment::class.java)
        assertEquals("ul. Marszałkowska", zoned.field("Street").editText!!.text.toString())
    }

    @Test
    fun withoutASessionTheListReportsTheError() {
        val app = AddressesApp(signedIn = false)
        val viewModel = listViewModel(app)
        val events = Events(viewModel.eventFlow)
        viewModel.getDeliveryAddressList()
        assertTrue(events.next<DeliveryAddressListEvent.ShowError>().exception is ApiException)
        waitUntil { !viewModel.uiState.value.isProgressBarVisible }
        assertEquals(emptyList<Any>(), viewModel.uiState.value.addresses)
    }
}
