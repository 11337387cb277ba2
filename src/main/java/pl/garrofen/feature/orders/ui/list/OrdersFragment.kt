/*
 * Shows the customer's orders as a paged list, with pull-to-refresh, a toolbar action for starting
 * a new order and an error view for empty or failed loads. After the view is created, the toolbar,
 * refresh listener, recycler and styling are set up. Then two view-model streams are observed: the
 * paged orders go straight into the adapter, and the fetch state drives the progress bar, the
 * refresh spinner and the error view. Tapping a row or the new-order icon disables that action
 * until the next onStart, which re-enables both, so repeated taps cannot trigger the action twice.
 */
package pl.garrofen.feature.orders.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.navigateUpWithActivityHandling
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentOrdersBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.disabled.OrderDisabledBottomSheet
import pl.garrofen.feature.orderdetails.OrderDetailsActivityOrderIds
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsActivityFragmentType
import pl.garrofen.feature.orders.ui.list.adapter.OrdersListAdapter
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.DietInfoHelperFeature

@AndroidEntryPoint(Fragment::class)
class OrdersFragment : Hilt_OrdersFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var dietInfoHelperFeature: DietInfoHelperFeature

    @Inject
    lateinit var customToolbarFeature: CustomToolbarFeature

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val binding by viewBinding(FragmentOrdersBinding::inflate)

    private val viewModel: OrdersViewModel by viewModels()

    /**
     * Guards against double taps on list rows. It is cleared when the details activity is launched
     * and set again in onStart, which runs when the user returns.
     */
    private var shouldNavigateToOrderDetailsActivity = true

    /**
     * Lazy, so the injected fields it reads are already set when setupOrdersRecycler or
     * observeOrders first touches it. Row clicks come back with the order id and the company order
     * id.
     */
    private val ordersAdapter: OrdersListAdapter by lazy {
        OrdersListAdapter(
            styleProvider = styleProvider,
            appPreferences = appPreferences,
            dietInfoHelperFeature = dietInfoHelperFeature,
            onItemClicked = ::openOrderDetailsFragment
        )
    }

    /**
     * Returns the binding's root view; the inflater and container arguments are not used here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Setup runs before the observers, so the adapter is attached to the recycler before any pages
     * are submitted to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSwipeRefresh()
        setupOrdersRecycler()
        styleViews()
        observeOrders()
        observeOrdersFetchState()
        viewModel.logCustomerOrdersEvents()
    }

    override fun onStart() {
        super.onStart()
        // This also runs on return from the details or new-order flow. It undoes the disabling
        // done by the click handlers in setupToolbar and openOrderDetailsFragment.
        viewModel.onFragmentStart()
        binding.toolbar.getRightActionIcon().isEnabled = true
        shouldNavigateToOrderDetailsActivity = true
    }

    private fun observeOrders() {
        observeBy(viewModel.pagedOrders, ordersAdapter::submitList)
    }

    private fun observeOrdersFetchState() {
        observeBy(viewModel.pagedOrdersFetchState, ::renderOrdersFetchState)
    }

    private fun renderOrdersFetchState(pagedSourceState: PagedFetchState) {
        when (pagedSourceState) {
            PagedFetchState.InitialFetchInProgress -> {
                // The progress bar replaces the swipe spinner during the first load, and any error
                // view left by an earlier failure is hidden.
                binding.swipeRefresh.isRefreshing = false
                binding.progressBar.visibility = View.VISIBLE
                binding.errorView.visibility = View.GONE
            }

            // Loading further pages leaves the views as they are.
            PagedFetchState.AdditionalFetchInProgress -> Unit

            PagedFetchState.AdditionalFetchSuccess -> {
                binding.progressBar.visibility = View.GONE
            }

            is PagedFetchState.InitialFetchSuccess -> {
                binding.progressBar.visibility = View.GONE
                // Zero pages means there are no orders, so the empty-list message is shown. With
                // one or more pages, the error view stays hidden from the in-progress state.
                if (pagedSourceState.totalPages == 0) {
                    binding.errorView.setMessage(
                        messageRes = R.string.ordererrorsemptyDataOrders,
                        messageType = ErrorViewIcon.EMPTY_LIST
                    )
                    binding.errorView.visibility = View.VISIBLE
                }
            }

            is PagedFetchState.AdditionalFetchError -> {
                binding.swipeRefresh.isRefreshing = false
                binding.progressBar.visibility = View.GONE
                errorHandler.makeError(cause = pagedSourceState.cause)
                binding.errorView.setMessage(
                    messageRes = R.string.ordererrorsemptyDataError,
                    messageType = ErrorViewIcon.ERROR
                )
                binding.errorView.visibility = View.VISIBLE
            }

            is PagedFetchState.InitialFetchFailed -> {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                errorHandler.makeError(cause = pagedSourceState.cause)
                binding.errorView.setMessage(
                    messageRes = R.string.ordererrorsemptyDataError,
                    messageType = ErrorViewIcon.ERROR
                )
                binding.errorView.visibility = View.VISIBLE
            }

        }
    }

    private fun setupSwipeRefresh() {
        // The refresh's fetch states come back through renderOrdersFetchState, which stops the
        // spinner once the initial fetch is in progress.
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
    }

    private fun setupOrdersRecycler() = with(binding.ordersRecycler) {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = ordersAdapter
    }

    private fun setupToolbar() {
        // When this flag is off, the toolbar gets no back action and no new-order icon.
        if (appPreferences.companyStorage.customerAppOrdersAvailable) {
            with(binding.toolbar) {
                customToolbarFeature.setupLeftActionIcon(
                    toolbar = this,
                    onLeftActionClick = ::navigateUp
                )
                setRightActionIconAndSetVisible(R.drawable.ic_new_order)
                setOnRightActionClick {
                    // Read at click time, so a preference change after setup still applies.
                    if (appPreferences.companyStorage.continueOrdersDisabled) {
                        OrderDisabledBottomSheet.showNewInstance(
                            fragmentManager = parentFragmentManager
                        )
                    } else {
                        viewModel.newOrderClicked()
                        // Stays disabled until onStart, which blocks a second new-order request.
                        this@OrdersFragment.binding.toolbar.getRightActionIcon().isEnabled = false
                    }
                }
            }
        }
    }

    private fun openOrderDetailsFragment(orderId: Long, companyOrderId: Long) {
        if (shouldNavigateToOrderDetailsActivity) {
            shouldNavigateToOrderDetailsActivity = false
            val intent = Intent(requireContext(), OrderDetailsActivity::class.java)
            // Only the two ids come from the tapped row. The other fields are fixed, and the
            // fragment type selects the order details screen.
            intent.putExtra(
                "orderIds",
                OrderDetailsActivityOrderIds(
                    orderId,
                    null,
                    companyOrderId,
                    -1L,
                    -1L,
                    OrderDetailsActivityFragmentType.ORDER_DETAILS
                )
            )
            // Started from the hosting activity, so the result is delivered to that activity's
            // onActivityResult rather than to this fragment's.
            requireActivity().startActivityForResult(intent, ACTIVITY_FOR_RESULT_REQUEST_CODE)
        }
    }

    private fun styleViews() {
        with(styleProvider) {
            styleToolbar(binding.toolbar)
            styleProgressBar(binding.progressBar)
        }
    }

    private fun navigateUp() {
        // Navigation up goes through a helper that also receives this fragment.
        findNavController().navigateUpWithActivityHandling(fragment = this)
    }

    companion object {
        /**
         * Request code passed with the details activity launch so its result can be told apart
         * from others.
         */
        private const val ACTIVITY_FOR_RESULT_REQUEST_CODE = 1111
    }

}
