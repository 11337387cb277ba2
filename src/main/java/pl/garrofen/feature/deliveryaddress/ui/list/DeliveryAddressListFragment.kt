/*
 * Shows the user's saved delivery addresses and turns what the view model reports into screen
 * changes. While the view exists, the fragment collects two flows from the view model. The state
 * flow carries the address list and the progress bar flag. The event flow carries one-shot errors
 * and requests to open the plain or the zoned address form. Taps on a row or on the add button
 * only notify the view model, which picks the form and answers with an event.
 */
package pl.garrofen.feature.deliveryaddress.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentDeliveryAddressListBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.deliveryaddress.ui.list.DeliveryAddressListViewModel.DeliveryAddressListEvent

/**
 * The saved delivery addresses (drawer, delivery address). The list is loaded again each time the
 * screen comes back from a form.
 */
@AndroidEntryPoint(Fragment::class)
class DeliveryAddressListFragment : Hilt_DeliveryAddressListFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Only handed to the list adapter; the fragment itself makes no other use of it.
     */
    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    private val binding by viewBinding(FragmentDeliveryAddressListBinding::inflate)
    private val viewModel by viewModels<DeliveryAddressListViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built on each view creation. A tap on a row calls onAddressClicked,
        // which answers through the event flow rather than navigating here.
        val adapter = DeliveryAddressListAdapter(viewModel::onAddressClicked, deliveryAddressFeature)
        binding.deliveryAddressRecycler.adapter = adapter
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleProgressBar(binding.progressBar)
        styleProvider.styleButtonColor(binding.addNewAddressButton)
        // The left toolbar action finishes the whole activity instead of popping back to an
        // earlier screen.
        binding.toolbar.setOnLeftActionClick { requireActivity().finish() }
        binding.addNewAddressButton.setOnClickListener { viewModel.onAddNewAddressClicked() }
        // Both collections are bound to viewLifecycleOwner's scope, so they stop when the view is
        // destroyed and start again with the new adapter when it is recreated.
        viewModel.uiState.onEach { state ->
            adapter.submitList(state.addresses)
            binding.progressBar.visibility = if (state.isProgressBarVisible) View.VISIBLE else View.GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each event reaches only one collector. Events sent while no view is collecting wait in
        // the channel buffer. OpenAddressForm passes a null address when a new one is being added.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is DeliveryAddressListEvent.ShowError -> errorHandler.makeError(event.exception)
                is DeliveryAddressListEvent.OpenAddressForm -> findNavController().safeNavigate(
                    DeliveryAddressListFragmentDirections.actionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment()
                        .setSelectedDeliveryAddress(event.address)
                )
                is DeliveryAddressListEvent.OpenZonedAddressForm -> findNavController().safeNavigate(
                    DeliveryAddressListFragmentDirections.actionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment(event.mode)
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Logged in onViewCreated, so the analytics events fire once per view creation, not on
        // every resume.
        viewModel.sendAddressFormEvents()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onViewCreated also refreshes the list when the user returns
        // from a form, since this fragment resumes then. onResume follows view creation, so the
        // first display is covered too.
        viewModel.getDeliveryAddressList()
    }
}
