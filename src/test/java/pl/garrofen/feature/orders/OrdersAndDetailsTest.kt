/*
 * Checks the orders list and order details view models built by OrdersApp against the backend.
 * details fetches one order's details and returns its UI items. The tests check the list order and
 * payment state, a paid order's buttons, paying order 5002 through AutoPayViewModel, and fetching
 * a repeated order.
 */
package pl.garrofen.feature.orders

import android.app.Application
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.orders.network.model.list.PaymentState
import pl.garrofen.feature.info.awaitValue
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsViewModel.OrderDetailsEvent
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.ButtonType
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiButton
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItems

/**
 * list-orders, view-order-details, pay-for-unpaid-order and repeat-order through the orders tab's and the order
 * details screen's view models, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersAndDetailsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private val world = OrdersApp()

    /**
     * The payment-cards setup call, given the order id, is what the test uses to start the details
     * fetch. The Progress state is skipped, and any non-success state fails the cast.
     */
    private fun details(orderId: Long): UiOrderDetailsItems {
        val viewModel = world.orderDetailsViewModel()
        viewModel.setupStripePaymentCards(orderId)
        return (viewModel.orderDetailsFetchState.awaitValue { it !is FetchState.Progress } as FetchState.Success).result
    }

    @Test
    fun theOrdersTabListsTheUsersOrdersNewestFirstWithTheirPaymentState() {
        val orders = world.ordersViewModel().pagedOrders.awaitValue { it.isNotEmpty() }
        assertEquals(listOf(5004L, 5002L, 5001L), orders.map { it.id })
        assertEquals(PaymentState.NOT_PAID, orders.single { it.id == 5002L }.paymentState)
        // The begin date is compared as text in dd.MM.yyyy form, ten days after the backend's
        // today.
        assertEquals(world.today.plusDays(10).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), orders.single { it.id == 5002L }.beginDateAsString)
    }

    @Test
    fun anOrdersDetailsShowItsDietAndAPaidOrderOffersNoPayment() {
        val items = details(5001).uiItems
        val diet = items.filterIsInstance<UiDietData>().single()
        assertEquals(6001L, diet.orderDietId)
        assertEquals(7, diet.days.size)
        val buttons = items.filterIsInstance<UiButton>().map { it.buttonType }
        // A paid order shows only the order-again button, with no payment button.
        assertEquals(listOf(ButtonType.ORDER_AGAIN), buttons)
    }

    @Test
    fun anUnpaidOrderIsPaidOnTheOperatorsPaymentPage() {
        val viewModel = world.orderDetailsViewModel()
        viewModel.setupStripePaymentCards(5002)
        val items = (viewModel.orderDetailsFetchState.awaitValue { it !is FetchState.Progress } as FetchState.Success).result
        assertTrue(items.uiItems.filterIsInstance<UiButton>().any { it.buttonType == ButtonType.ONLINE_PAYMENT })
        // The fetched items are set on the view model by hand before the payment click.
        viewModel.items.value = items

        viewModel.onlinePaymentClicked(5002)
        // The SetOrderId event is awaited before the autopay view model is given the same id, as
        // the screen would do.
        viewModel.eventsFlow.await { it is OrderDetailsEvent.SetOrderId }
        val autoPay = world.autoPayViewModel()
        autoPay.setOrderId(5002)
        val page = (autoPay.paymentUrlDataFetchState.awaitValue { it !is FetchState.Progress } as FetchState.Success).result
        assertEquals(5002L, page.orderId)
        // The payment page must come with a non-blank online URL; the !! fails if there is none.
        assertTrue(page.onlineUrl!!.isNotBlank())
    }

    @Test
    fun repeatingAnOrderFetchesWhatItTakesOver() {
        val viewModel = world.orderDetailsViewModel()
        viewModel.setRetryOrderQuery(5001)
        val retried = viewModel.fetchRetryOrder.awaitValue { it !is FetchState.Progress }
        // The state goes into the failure message so that a failed fetch shows its error.
        assertTrue(retried.toString(), retried is FetchState.Success)
    }
}
