/*
 * Backs the orders list screen. The paged orders and their fetch state come from one
 * OrdersProvider result created when the view model is built. onFragmentStart reloads the list
 * once whenever the shared RefreshFragments flag for orders is set. Other methods log analytics
 * page events and hand navigation to a new order over to the bottom navigation view model.
 */
package pl.garrofen.feature.orders.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.common.model.PagedResponse
import pl.garrofen.feature.orders.ui.list.model.UiOrders
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel

@HiltViewModel
class OrdersViewModel @Inject constructor(
    ordersProvider: OrdersProvider,
    private val refreshFragments: RefreshFragments,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val bottomNavigationActivityViewModel: BottomNavigationActivityViewModel
) : ViewModel() {

    /**
     * The paged result is requested once per view model, so observers keep the same LiveData and
     * refresh always invalidates that same stream.
     */
    private val ordersPagedResult: PagedResponse<UiOrders> = ordersProvider.getPagedOrders()
    val pagedOrders: LiveData<PagedList<UiOrders>> = ordersPagedResult.pagedList
    val pagedOrdersFetchState: LiveData<PagedFetchState> = ordersPagedResult.fetchState

    fun onFragmentStart() {
        // The flag is cleared before refreshing, so it triggers one reload and later starts do not
        // reload again until it is set anew.
        if (refreshFragments.refreshOrders) {
            refreshFragments.refreshOrders = false
            refresh()
        }
    }

    fun refresh() {
        ordersPagedResult.refresh()
    }

    fun logCustomerOrdersEvents() {
        // A page view event and a view content event are both logged under the same customer
        // orders page type.
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.CUSTOMER_ORDERS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.CUSTOMER_ORDERS)
    }

    fun newOrderClicked() {
        // Navigation goes through the activity-level view model, which receives the order_diet
        // destination id.
        bottomNavigationActivityViewModel.navigate(R.id.order_diet)
    }
}
