package pl.garrofen.feature.addresses

import android.content.Intent
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.Robolectric
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeatureMain
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.order.OrderActivityArgs
import pl.garrofen.feature.order.OrderFeatureMain
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointViewModel

/**
 * The pages of the delivery method screen as Hilt builds them, on the ordering world: the company data as the start
 * stores it (companies/web through the app's CompanyMapper), one order store holding the delivery method screen's
 * arguments, and the screen's own store the pages share.
 */
class DeliveryMethodPages(val app: AddressesApp, source: DeliveryMethodNavigationSource, cart: List<ShoppingCartData>) {
    private val info = app.app
    val preferences = app.preferences
    val store = ChooseDeliveryAddressStore()
    val orderStore = OrderStore(OrderSummaryStore())

    /** What ordering handed over: the summary's arguments holding [cart], delivered to the signed-in user's first address. */
    val args: ChooseADeliveryAddressArgs

    init {
        app.storeCompany()
        val summary = OrderSummaryFragmentArgs(false, emptyList(), cart.flatMap { it.stringCalendarDays }, null, cart, DeliveryMethod.DELIVERY, null)
        args = ChooseADeliveryAddressArgs(null, null, source, null, null, null, summary, null)
        orderStore.updateOrderSummaryFragmentArgs(summary)
        orderStore.updateChooseADeliveryAddressArgs(args)
    }

    /** The pickup page, opened with the point [pickupPointId] chosen before. */
    fun pickupPoints(pickupPointId: Long?) = SelectPickupPointViewModel(
        app.pickupPointProvider(), FirebaseAnalytics.getInstance(info.context), orderStore, store, ChooseADeliveryAddressHelper(preferences),
        app.dietConfigurationProvider(), OrderFeatureMain(),
        // The arguments SelectPickupPointFragment.newInstance gives the page.
        savedState(
            bundleOf(
                "SelectPickupPointArgs" to pickupPointId, "NavigationSource" to args.navigationSource, "OrderDietId" to args.orderDietId,
                "UserData" to args.pickupPointUserData, "MenuType" to args.menuType,
            )
        ),
        preferences,
        app.zonedAddressDetailsProvider(), app.alaCarteProvider(), AddToCartConfirmationFeatureMain(),
    )

    /** The delivery method screen in the running app: OrderActivity started with [args], as the order tab starts it. */
    fun screen(): OrderActivity {
        val extras = OrderActivityArgs.Builder(null, null, null, null, args, null, null).build().toBundle()
        return Robolectric.buildActivity(OrderActivity::class.java, Intent(info.context, OrderActivity::class.java).putExtras(extras)).setup().get()
    }

    /** The summary's arguments as the pages left them. */
    val summary get() = orderStore.uiState.value.orderSummaryFragmentArgs!!
}
