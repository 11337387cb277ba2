/*
 * Shows pickup points as a read-only list with a search bar, inside a parent fragment. The view
 * model's list state flows into the adapter. Typed text is sent back to the view model as the
 * search query. A details click goes to the view model, which sends a NavigateToPickupPointDetails
 * event that the fragment turns into navigation. Both flows are collected in the view lifecycle
 * scope, so collection stops when the view is destroyed.
 */
package pl.garrofen.feature.pickuppointspreview.ui.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentPickupPointsPreviewListBinding
import pl.garrofen.extensions.listAdapter
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.pickuppointsmap.ui.model.PickupPointsMapArgs
import pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewFragmentDirections
import pl.garrofen.feature.pickuppointspreview.ui.list.PickupPointsPreviewListViewModel.PickupPointsPreviewEvent.NavigateToPickupPointDetails
import pl.garrofen.feature.selectpickuppoint.ui.adapter.PickupPointsListAdapter
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.utils.hideSoftKeyboard

@AndroidEntryPoint(Fragment::class)
class PickupPointsPreviewListFragment : Hilt_PickupPointsPreviewListFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentPickupPointsPreviewListBinding::inflate)

    private val viewModel by viewModels<PickupPointsPreviewListViewModel>()

    private val pickupPointsListAdapter by listAdapter {
        // Selection is a no-op and the checkbox is hidden, so rows cannot be picked here; only the
        // details action does anything, and it is forwarded to the view model.
        PickupPointsListAdapter(
            styleProvider = styleProvider,
            pickupPointSelected = { _: Long -> },
            pickupPointDetailsClicked = viewModel::pickupPointDetailsClicked,
            isCheckboxVisible = false,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer starts its own coroutine, so the flows keep emitting to this view until
        // the view lifecycle ends.
        observePickupPointsListState()
        setupRecyclerView()
        observeEvents()
        setupSearchBar()
    }

    private fun observePickupPointsListState() {
        viewModel.pickupPointsListState
            .onEach { pickupPoints ->
                pickupPointsListAdapter.submitList(pickupPoints)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        viewModel.eventChannel
            .onEach { event ->
                when (event) {
                    is NavigateToPickupPointDetails -> {
                        // Each event type needs its own branch here; there is only one today.
                        navigateToPickupPointDetails(event.pickupPoint)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupRecyclerView() {
        binding.pickupPointsRecycler.adapter = pickupPointsListAdapter
    }

    private fun navigateToPickupPointDetails(pickupPoint: UiPickupPoint) {
        // requireParentFragment throws if this fragment is not hosted as a child, and the parent's
        // nav controller must own the preview-to-details action.
        requireParentFragment().findNavController().safeNavigate(
            PickupPointsPreviewFragmentDirections.actionPickupPointsPreviewFragmentToPickupPointDetailsFragment(pickupPoint),
        )
    }

    private fun setupSearchBar() {
        val editText = binding.searchBar.searchQuery

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun afterTextChanged(text: Editable?) {
                // afterTextChanged runs after every edit, so the view model gets each partial
                // query, not only the finished one.
                viewModel.searchQueryChanged(text?.toString().orEmpty())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        editText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Clearing focus on both the action's view and the field, then hiding the
                // keyboard, ends editing once the search key is pressed.
                textView.clearFocus()
                editText.clearFocus()
                editText.hideSoftKeyboard()
            }
            // Returning true consumes every editor action, including ones other than search, which
            // then do nothing.
            true
        }
    }

    companion object {
        fun newInstance(args: PickupPointsMapArgs): PickupPointsPreviewListFragment =
            PickupPointsPreviewListFragment().apply {
                // Whoever reads these arguments must use this key, and bundleOf throws at runtime
                // if the args type cannot be stored in a Bundle.
                arguments = bundleOf(PICKUP_POINTS_PREVIEW_LIST_ARGS to args)
            }

        const val PICKUP_POINTS_PREVIEW_LIST_ARGS = "pickupPointsMapArgs"
    }
}
