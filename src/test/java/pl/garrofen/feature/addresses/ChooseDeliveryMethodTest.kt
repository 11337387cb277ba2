package pl.garrofen.feature.addresses

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.chooseadeliveryaddress.ChooseADeliveryAddressResponseMapper
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressProvider
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressProvider.DeliveryAddressListResult
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressViewModel
import pl.garrofen.feature.chooseadeliveryaddress.ui.adapter.ChooseADeliveryAddressRecyclerViewAdapter
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiAddNewDeliveryAddressButton
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeatureMain
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.meals.cartDiet
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.selectdeliveryaddress.ui.SelectDeliveryAddressViewModel.SelectDeliveryAddressEvent
import pl.garrofen.utils.facebookevents.FacebookEventsHelper

/**
 * choose-delivery-method: ordering opens the delivery method screen on the delivery page, or on the pickup page when a
 * pickup point was chosen before or the company only offers pickup; its delivery page lists the saved addresses with
 * their delivery cost and the add-address row, and the choice made on a page is kept in the screen's store.
 * select-saved-address: a signed-in user's delivery page takes another saved address into the order, with the cart
 * repriced for it, unless the company no longer delivers to the address's area.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h1200dp") // tall enough for every row at once
class ChooseDeliveryMethodTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    /** The screen's arguments as ordering hands them over: parcelled through the order store's navigation. */
    private fun args(pickupPointId: Long?) = savedState(
        android.os.Bundle().apply {
            putParcelable("args", ChooseADeliveryAddressArgs(null, pickupPointId, DeliveryMethodNavigationSource.ORDER_DIET, null, null, null, null, null))
        }
    ).get<ChooseADeliveryAddressArgs>("args")!!

    private fun screen(app: AddressesApp, store: ChooseDeliveryAddressStore, pickupPointId: Long?): ChooseADeliveryAddressViewModel {
        val orderStore = OrderStore(OrderSummaryStore())
        orderStore.updateChooseADeliveryAddressArgs(args(pickupPointId))
        return ChooseADeliveryAddressViewModel(store, FacebookEventsHelper(app.app.context), app.app.analytics, app.preferences, orderStore)
    }

    @Test
    fun theScreenOpensOnItsPageAndTheDeliveryPageListsTheSavedAddresses() {
        val app = AddressesApp()
        app.preferences.companyStorage = app.preferences.companyStorage.copy(deliveryEnabled = true, pickupInPersonEnabled = true)
        val store = ChooseDeliveryAddressStore()
        assertEquals(DeliveryMethod.DELIVERY.ordinal, screen(app, store, null).uiState.value.currentPage)
        val viewModel = screen(app, store, 401L)
        assertEquals(DeliveryMethod.PICKUP.ordinal, viewModel.uiState.value.currentPage)
        assertEquals(DeliveryMethodNavigationSource.ORDER_DIET, viewModel.uiState.value.args!!.navigationSource)

        // The pickup page's choice and a page hiding the tabs go through the store.
        viewModel.onPickupPointSelected(402L)
        assertEquals(402L, store.storeState.value.selectedPickupPointId)
        store.setTabLayoutVisibility(false)
        waitUntil { !viewModel.uiState.value.isTabLayoutVisible }

        // The delivery page: the saved addresses, then the add-address row.
        val result = runBlocking {
            ChooseADeliveryAddressProvider(app.repository(), ChooseADeliveryAddressResponseMapper(app.preferences)).getDeliveryAddressList()
        } as DeliveryAddressListResult.Success
        assertEquals(listOf(301L, 302L), result.delegatesList.filterIsInstance<UiDeliveryAddress>().map { it.userAddressId })
        assertEquals(UiAddNewDeliveryAddressButton(0L), result.delegatesList.last())
        val adapter = ChooseADeliveryAddressRecyclerViewAdapter(app.app.styleProvider, {}, {}, { "%.2f zł".format(it.toDouble()) }, DeliveryAddressFeatureMain())
        val recycler = app.app.show { RecyclerView(it).apply { layoutManager = LinearLayoutManager(it); this.adapter = adapter } } as RecyclerView
        adapter.submitList(result.delegatesList)
        waitUntil { recycler.childCount == 3 }
        // A row: its check box (no text), then the address and its parts, the delivery cost last.
        assertEquals("ul. Prosta 12/4, 00-850 Warszawa", texts(recycler.getChildAt(0))[1])
        assertEquals("Delivery cost: 0.00 zł", texts(recycler.getChildAt(0)).last())
        assertEquals(listOf(app.app.context.getString(R.string.addressnewAddress)), texts(recycler.getChildAt(2)))
    }

    @Test
    fun aCompanyThatOnlyOffersPickupOpensThePickupPage() {
        val app = AddressesApp()
        app.preferences.companyStorage = app.preferences.companyStorage.copy(deliveryEnabled = false, pickupInPersonEnabled = true)
        assertEquals(DeliveryMethod.PICKUP.ordinal, screen(app, ChooseDeliveryAddressStore(), null).uiState.value.currentPage)
        app.preferences.companyStorage = app.preferences.companyStorage.copy(deliveryEnabled = true, pickupInPersonEnabled = false)
        val viewModel = screen(app, ChooseDeliveryAddressStore(), 401L)
        assertEquals(DeliveryMethod.DELIVERY.ordinal, viewModel.uiState.value.currentPage)
    }

    @Test
    fun aSavedAddressIsChosenAndTheOrderTakesItWithTheCartRepriced() {
        val days = listOf("2030-01-07", "2030-01-08")
        val pages = DeliveryMethodPages(AddressesApp(), DeliveryMethodNavigationSource.ORDER_SUMMARY, listOf(cartDiet(1L, days)))
        val page = pages.savedAddresses(301L)
        val events = Events(page.eventsFlow)
        fun selected() = page.uiState.value.uiItems.filterIsInstance<UiDeliveryAddress>().filter { it.isSelected }.map { it.userAddressId }
        waitUntil { selected() == listOf(301L) }
        page.deliveryAddressItemClicked(302L)
        waitUntil { selected() == listOf(302L) }

        // An area the company no longer delivers to is refused before the order changes.
        val company = pages.preferences.companyStorage
        pages.preferences.companyStorage = company.copy(deliveryAreas = company.deliveryAreas.filter { it.deliveryAreaId != 1L })
        page.nextButtonClicked()
        assertEquals(R.string.addresserrorsdeletedDeliveryArea, events.next<SelectDeliveryAddressEvent.ShowSnackBar>().message)
        assertEquals(null, pages.summary.selectedDeliveryAddressData)

        pages.preferences.companyStorage = company
        page.nextButtonClicked()
        events.next<SelectDeliveryAddressEvent.NavigateUp>()
        assertEquals(302L, pages.summary.selectedDeliveryAddressData!!.userAddressId)
        assertEquals(DeliveryMethod.DELIVERY, pages.summary.deliveryMethod)
        assertEquals(0, pages.summary.shoppingCart.single().normalPrice.compareTo(java.math.BigDecimal("130.00")))
        events.stop()
    }
}
