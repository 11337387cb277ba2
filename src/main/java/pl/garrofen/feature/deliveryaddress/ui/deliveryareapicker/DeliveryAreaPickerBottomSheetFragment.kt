/*
 * Shows a full-height bottom sheet that lists delivery areas, lets the user pick one and confirm,
 * then passes the chosen area back as a fragment result and closes. Item clicks and the choose
 * button are forwarded to the view model. The fragment only renders the view model's UI state and
 * reacts to its one-off events. Both flows are collected in the view lifecycle scope, so
 * collection stops when the view is destroyed.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.base.ui.bottomsheet.setupFullHeight
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentDeliveryAreaPickerBottomSheetBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.adapter.DeliveryAreasListAdapter
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class DeliveryAreaPickerBottomSheetFragment : Hilt_DeliveryAreaPickerBottomSheetFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentDeliveryAreaPickerBottomSheetBinding::inflate)
    private val viewModel: DeliveryAreaPickerBottomSheetViewModel by viewModels()

    /**
     * Lazy so the injected styleProvider is read only when the adapter is first used in
     * onViewCreated, after Hilt has filled the lateinit field; touching it earlier would throw.
     */
    private val deliveryAreasListAdapter by lazy {
        DeliveryAreasListAdapter(
            styleProvider,
            viewModel::onDeliveryAreaClicked
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the binding delegate, so the inflater argument is not used here.
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Full height is applied in the show listener, once the dialog is showing rather than at
        // creation.
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as BottomSheetDialog).setupFullHeight()
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupToolbar()
        setupChooseButton()

        // Observation starts after setup, so the first state reaches an adapter already attached
        // to the list and a button that already has its listener.
        observeUiState()
        observeEvents()
    }

    private fun setupRecyclerView() = with(binding) {
        deliveryAreasListRecycler.adapter = deliveryAreasListAdapter
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setOnRightActionClick { dismiss() }
        styleProvider.styleToolbar(toolbar)
    }

    private fun setupChooseButton() = with(binding) {
        styleProvider.styleButtonColorState(buttonChoose)
        buttonChoose.setOnClickListener { viewModel.onChooseButtonClicked() }
    }

    private fun observeUiState() {
        // Each emission replaces the whole adapter list and sets the button's enabled flag, so the
        // button stays disabled until the state allows a choice.
        viewModel.uiState
            .onEach { uiState ->
                with(binding) {
                    deliveryAreasListAdapter.updateItems(uiState.deliveryAreaList)
                    buttonChoose.isEnabled = uiState.chooseButtonEnabled
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        viewModel.eventFlow
            .onEach { event ->
                when (event) {
                    is DeliveryAreaPickerBottomSheetViewModel.Event.SetFragmentResultAndDismiss ->
                        setFragmentResultAndDismiss(event.deliveryArea)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setFragmentResultAndDismiss(deliveryArea: UiDeliveryZonedAddressArea) {
        // The caller must listen on the same FragmentManager passed to showNewInstance, under
        // RESULT_KEY, and read the area from the bundle under RESULT.
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT to deliveryArea)
        )
        // Dismissal comes after the result is set, so the listener receives it. Closing with the
        // toolbar action returns no result.
        dismiss()
    }

    companion object {

        const val DELIVERY_AREA_PICKER_ARGS = "DELIVERY_AREA_PICKER_ARGS"

        // bundle key under which the chosen area is stored
        val RESULT = DeliveryAreaPickerBottomSheetFragment::class.simpleName + "_RESULT"

        // request key of the fragment result
        val RESULT_KEY = DeliveryAreaPickerBottomSheetFragment::class.simpleName + "_RESULT_KEY"

        /**
         * Used as the fragment tag when the sheet is shown.
         */
        private const val TAG = "DeliveryAreaPickerBottomSheet_TAG"

        fun newInstance(
            args: List<UiDeliveryZonedAddressArea>
        ): DeliveryAreaPickerBottomSheetFragment {
            return DeliveryAreaPickerBottomSheetFragment().apply {
                // The area list travels in the fragment arguments, so it is kept across
                // recreation.
                arguments = bundleOf(DELIVERY_AREA_PICKER_ARGS to args)
            }
        }

        fun showNewInstance(
            fragmentManager: FragmentManager,
            args: List<UiDeliveryZonedAddressArea>
        ) {
            newInstance(args).show(fragmentManager, TAG)
        }
    }
}
