package pl.garrofen.feature.addresses

import android.app.Application
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.app.App
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressViewModel
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.meals.cartDiet
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.selectdeliveryaddress.ui.SelectDeliveryAddressFragment
import pl.garrofen.utils.facebookevents.FacebookEventsHelper

/**
 * choose-delivery-method: ordering opens the delivery method screen (the running app) on its delivery page, which
 * lists the saved addresses with their delivery cost and the add-address row; the screen opens on the pickup page
 * when a pickup point was chosen before or the company only offers pickup.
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

    /** The delivery page, once it lists the saved addresses' rows (two addresses and the add-address row). */
    private fun OrderActivity.deliveryPage(): View {
        val page = shown(SelectDeliveryAddressFragment::class.java).requireView()
        waitUntil { page.findViewById<RecyclerView>(R.id.deliveryAddressRecycler)!!.childCount == 3 }
        return page
    }

    @Test
    @Config(application = App::class)
    fun theScreenOpensOnTheDeliveryPageListingTheSavedAddressesWithTheirCost() {
        val activity = DeliveryMethodPages(AddressesApp(), DeliveryMethodNavigationSource.ORDER_DIET, emptyList()).screen()
        val rows = activity.deliveryPage().findViewById<RecyclerView>(R.id.deliveryAddressRecycler)!!
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("Delivery to address", "Pickup point"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(DeliveryMethod.DELIVERY.ordinal, tabs.selectedTabPosition)
        // A row: its check box (no text), then the address and its parts, the delivery cost last.
        assertEquals("ul. Prosta 12/4, 00-850 Warszawa", texts(rows.getChildAt(0))[1])
        assertEquals("Delivery cost: 0,00 PLN", texts(rows.getChildAt(0)).last())
        assertEquals("ul. Marszałkowska 50, 00-001 Warszawa", texts(rows.getChildAt(1))[1])
        assertEquals(listOf(activity.getString(R.string.addressnewAddress)), texts(rows.getChildAt(2)))
    }

    /** The page the screen opens on, as ordering hands the screen its arguments. */
    private fun openedPage(app: AddressesApp, pickupPointId: Long?): Int {
        val orderStore = OrderStore(OrderSummaryStore())
        orderStore.updateChooseADeliveryAddressArgs(ChooseADeliveryAddressArgs(null, pickupPointId, DeliveryMethodNavigationSource.ORDER_DIET, null, null, null, null, null))
        return ChooseADeliveryAddressViewModel(ChooseDeliveryAddressStore(), FacebookEventsHelper(app.app.context), app.app.analytics, app.preferences, orderStore)
            .uiState.value.currentPage
    }

    @Test
    fun aPointChosenBeforeOrACompanyThatOnlyOffersPickupOpensThePickupPage() {
        val app = AddressesApp()
        val company = app.preferences.companyStorage
        app.preferences.companyStorage = company.copy(deliveryEnabled = true, pickupInPersonEnabled = true)
        assertEquals(DeliveryMethod.PICKUP.ordinal, openedPage(app, 401L))
        app.preferences.companyStorage = company.copy(deliveryEnabled = false, pickupInPersonEnabled = true)
        assertEquals(DeliveryMethod.PICKUP.ordinal, openedPage(app, null))
        app.preferences.companyStorage = company.copy(deliveryEnabled = true, pickupInPersonEnabled = false)
        assertEquals(DeliveryMethod.DELIVERY.ordinal, openedPage(app, 401L))
    }

    @Test
    @Config(application = App::class)
    fun aSavedAddressIsChosenAndTheOrderTakesItWithTheCartRepriced() {
        val days = listOf("2030-01-07", "2030-01-08")
        val pages = DeliveryMethodPages(AddressesApp(), DeliveryMethodNavigationSource.ORDER_SUMMARY, listOf(cartDiet(1L, days)))
        val activity = pages.screen()
        val page = activity.deliveryPage()
        val rows = page.findViewById<RecyclerView>(R.id.deliveryAddressRecycler)!!
        fun checked() = (0 until 2).filter { rows.getChildAt(it).findViewById<CheckBox>(R.id.checkBox)!!.isChecked }
        rows.getChildAt(1).performClick()
        waitUntil { checked() == listOf(1) }
        val next = page.findViewById<View>(R.id.buttonNext)!!
        fun summary() = activity.orderStore.uiState.value.orderSummaryFragmentArgs

        // An area the company no longer delivers to is refused before the order changes.
        val company = pages.preferences.companyStorage
        pages.preferences.companyStorage = company.copy(deliveryAreas = company.deliveryAreas.filter { it.deliveryAreaId != 1L })
        next.performClick()
        waitUntil { activity.getString(R.string.addresserrorsdeletedDeliveryArea) in texts(activity.window.decorView) }
        assertNull(summary())

        pages.preferences.companyStorage = company
        next.performClick()
        waitUntil { summary()?.selectedDeliveryAddressData != null }
        assertEquals(302L, summary()!!.selectedDeliveryAddressData!!.userAddressId)
        assertEquals(DeliveryMethod.DELIVERY, summary()!!.deliveryMethod)
        assertEquals(0, summary()!!.shoppingCart.single().normalPrice.compareTo(java.math.BigDecimal("130.00")))
    }
}
