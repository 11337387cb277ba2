package pl.garrofen.feature.addresses

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.common.deliveryaddress.DeliveryAddressProvider
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeatureMain
import pl.garrofen.feature.deliveryaddress.mapper.DeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsFragmentArgs
import pl.garrofen.feature.deliveryaddress.ui.list.DeliveryAddressListAdapter
import pl.garrofen.feature.deliveryaddress.ui.list.DeliveryAddressListFragmentDirections
import pl.garrofen.feature.deliveryaddress.ui.list.DeliveryAddressListViewModel
import pl.garrofen.feature.deliveryaddress.ui.list.DeliveryAddressListViewModel.DeliveryAddressListEvent
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragmentArgs
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil

/**
 * list-addresses: the drawer's delivery addresses list the user's saved addresses with the parts the company shows,
 * and an address opens in the company's form (plain, or zoned for companies that order by zones) with the address
 * handed over as its navigation argument.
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
    fun theSavedAddressesShowAndOneOpensInTheCompanysForm() {
        val app = AddressesApp()
        val viewModel = listViewModel(app)
        viewModel.getDeliveryAddressList()
        waitUntil { viewModel.uiState.value.addresses.isNotEmpty() && !viewModel.uiState.value.isProgressBarVisible }
        val addresses = viewModel.uiState.value.addresses
        assertEquals(listOf(301L, 302L), addresses.map { it.id })
        assertEquals(listOf(1L, 2L), addresses.first().deliveryHoursList.map { it.deliveryHourId })

        val adapter = DeliveryAddressListAdapter(viewModel::onAddressClicked, DeliveryAddressFeatureMain())
        val recycler = app.app.show { RecyclerView(it).apply { layoutManager = LinearLayoutManager(it); this.adapter = adapter } } as RecyclerView
        adapter.submitList(addresses)
        waitUntil { recycler.childCount == 2 }
        val first = texts(recycler.getChildAt(0))
        assertEquals("ul. Prosta 12/4, 00-850 Warszawa", first.first())
        assertTrue(first.toString(), "Staircase: B" in first && "Floor: 2" in first && "Gate code: 1234" in first)
        assertTrue(first.toString(), first.any { it.startsWith("Delivery hours: 04:00-08:00") })
        assertEquals("ul. Marszałkowska 50, 00-001 Warszawa", texts(recycler.getChildAt(1)).first())

        val events = Events(viewModel.eventFlow)
        recycler.getChildAt(0).performClick()
        val opened = events.next<DeliveryAddressListEvent.OpenAddressForm>().address!!
        val handedOver = DeliveryAddressDetailsFragmentArgs.fromSavedStateHandle(
            savedState(DeliveryAddressListFragmentDirections.actionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment().setSelectedDeliveryAddress(opened).arguments)
        ).selectedDeliveryAddress
        assertEquals(addresses.first(), handedOver)

        // A company that orders by zones opens the zoned form: editing a saved address, adding a new one.
        app.preferences.companyStorage = app.preferences.companyStorage.copy(placeOrderPath = PlaceOrderPath.SECOND)
        viewModel.onAddressClicked(addresses[1])
        val mode = events.next<DeliveryAddressListEvent.OpenZonedAddressForm>().mode
        assertEquals(DeliveryZonedAddressDetailsMode.Editing(addresses[1]), mode)
        assertEquals(mode, DeliveryZonedAddressDetailsFragmentArgs.fromSavedStateHandle(
            savedState(DeliveryAddressListFragmentDirections.actionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment(mode).arguments)
        ).mode)
        viewModel.onAddNewAddressClicked()
        assertEquals(DeliveryZonedAddressDetailsMode.Adding, events.next<DeliveryAddressListEvent.OpenZonedAddressForm>().mode)
        events.stop()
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
