/*
 * Shows the delivery page inside a parent screen. It binds the list adapter, whose callbacks go
 * straight to the view model, and collects uiState to draw the address list, progress bar, Next
 * button and error view. It also collects one-off events and turns them into error messages or
 * navigation through the parent's NavController. The arguments come from newInstance and are read
 * by the view model. onViewCreated starts both collectors before it calls viewModel.onViewCreated.
 */
package pl.garrofen.feature.selectdeliveryaddress.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.databinding.FragmentSelectDeliveryAddressBinding
import pl.garrofen.extensions.listAdapter
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressFragmentDirections
import pl.garrofen.feature.chooseadeliveryaddress.ui.adapter.ChooseADeliveryAddressRecyclerViewAdapter
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.selectdeliveryaddress.ui.SelectDeliveryAddressViewModel.SelectDeliveryAddressEvent

/**
 * The delivery page of the delivery method screen for a signed-in user: the saved addresses, one
 * of them chosen, and the row that opens the address form for a new one.
 */
@AndroidEntryPoint(Fragment::class)
class SelectDeliveryAddressFragment : Hilt_SelectDeliveryAddressFragment() {

    /**
     * Injected by Hilt. Besides styling the progress bar and Next button here, it is handed to the
     * adapter.
     */
    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Passed to the adapter, which uses it when drawing the address rows.
     */
    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    /**
     * onCreateView returns this binding's root.
     */
    private val binding by viewBinding(FragmentSelectDeliveryAddressBinding::inflate)
    private val viewModel: SelectDeliveryAddressViewModel by viewModels()

    /**
     * Built on first use in onViewCreated, after injection. It is wired to view model method
     * references, so taps on an address or on the add-new row go straight to the view model.
     */
    private val addressesAdapter: ChooseADeliveryAddressRecyclerViewAdapter by listAdapter {
        ChooseADeliveryAddressRecyclerViewAdapter(
            styleProvider,
            viewModel::deliveryAddressItemClicked,
            viewModel::addNewAddressClicked,
            viewModel::formatPriceWithCurrency,
            deliveryAddressFeature,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached before the collectors start, so the first submitList reaches a
        // RecyclerView that already has its adapter.
        binding.deliveryAddressRecycler.adapter = addressesAdapter
        styleProvider.styleProgressBar(binding.progressBar)
        styleProvider.styleButtonColorState(binding.buttonNext)
        binding.buttonNext.setOnClickListener { viewModel.nextButtonClicked() }
        // Both collectors run before viewModel.onViewCreated, so whatever that call emits reaches
        // a running collector.
        observeUiState()
        observeEvents()
        viewModel.onViewCreated()
    }

    private fun observeUiState() {
        // The collection runs in the view lifecycle's scope, so it stops when the view is
        // destroyed and never touches a stale binding.
        viewModel.uiState.onEach { uiState ->
            with(binding) {
                addressesAdapter.submitList(uiState.uiItems)
                progressBar.visibility = if (uiState.isProgressBarVisible) View.VISIBLE else View.GONE
                // Recomputed from the items on each state rather than read from a flag. For
                // example, a list holding only the add-new row, or addresses with none selected,
                // leaves Next disabled.
                buttonNext.isEnabled = uiState.uiItems.any { it is UiDeliveryAddress && it.isSelected }
                // When the message becomes null the view is only hidden, and its last message
                // stays set.
                uiState.errorViewMessage?.let { errorView.setMessage(it, ErrorViewIcon.ERROR) }
                errorView.visibility = if (uiState.errorViewMessage != null) View.VISIBLE else View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        // The three error events all go to errorHandler.makeError, with a throwable, a string
        // resource or a message. The rest navigate.
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is SelectDeliveryAddressEvent.MakeError -> errorHandler.makeError(event.cause)
                is SelectDeliveryAddressEvent.MakeErrorStringRes -> errorHandler.makeError(event.cause)
                is SelectDeliveryAddressEvent.ShowSnackBar -> errorHandler.makeError(event.message)
                // Each navigation event maps to one action. Events that carry data, such as a mode
                // or an orderDietId, pass it as that action's argument.
                SelectDeliveryAddressEvent.NavigateToDeliveryAddressDetailsFragment -> navigate(
                    ChooseADeliveryAddressFragmentDirections.actionChooseADeliveryAddressFragmentToDeliveryAddressDetailsFragment()
                )
                is SelectDeliveryAddressEvent.NavigateToDeliveryZonedAddressDetailsFragment -> navigate(
                    ChooseADeliveryAddressFragmentDirections
                        .actionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2(event.mode)
                )
                // Goes up through the parent's controller, leaving the delivery method screen, and
                // does not use safeNavigate.
                SelectDeliveryAddressEvent.NavigateUp -> requireParentFragment().findNavController().navigateUp()
                SelectDeliveryAddressEvent.NavigateToOrderSummary -> navigate(
                    ChooseADeliveryAddressFragmentDirections.actionChooseADeliveryAddressFragmentToOrderSummaryFragment()
                )
                is SelectDeliveryAddressEvent.NavigateToAddToCartConfirmation -> navigate(
                    ChooseADeliveryAddressFragmentDirections
                        .actionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment(event.orderDietId)
                )
                SelectDeliveryAddressEvent.NavigateToDietConfiguration -> navigate(
                    ChooseADeliveryAddressFragmentDirections.actionChooseADeliveryAddressFragmentToDietConfigurationFragment()
                )
                SelectDeliveryAddressEvent.NavigateToChooseCaloric -> navigate(
                    ChooseADeliveryAddressFragmentDirections.actionChooseADeliveryAddressFragmentToChooseCaloricFragment()
                )
                SelectDeliveryAddressEvent.NavigateToAlaCarteSelection -> navigate(
                    ChooseADeliveryAddressFragmentDirections.actionChooseADeliveryAddressFragmentToAlaCarteSelectionFragment()
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The directions start from the delivery method screen that hosts this page.
     */
    private fun navigate(directions: NavDirections) =
        requireParentFragment().findNavController().safeNavigate(directions)

    companion object {
        /**
         * Keys of the arguments the view model reads from its saved state.
         */
        const val SELECT_DELIVERY_ADDRESS_KEY = "SelectDeliveryAddressArgs"
        const val NAVIGATION_SOURCE = "NavigationSource"
        const val ORDER_DIET_ID = "OrderDietId"
        const val MENU_TYPE = "MenuType"

        // A null userAddressId, orderDietId or menuType is stored as a null entry under its key.
        // bundleOf throws IllegalArgumentException if navigationSource is of a type a Bundle
        // cannot hold.
        fun newInstance(
            userAddressId: Long?,
            navigationSource: DeliveryMethodNavigationSource,
            orderDietId: Long?,
            menuType: String?,
        ) = SelectDeliveryAddressFragment().apply {
            arguments = bundleOf(
                SELECT_DELIVERY_ADDRESS_KEY to userAddressId,
                NAVIGATION_SOURCE to navigationSource,
                ORDER_DIET_ID to orderDietId,
                MENU_TYPE to menuType,
            )
        }
    }
}
