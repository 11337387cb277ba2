/*
 * Shows pickup points in a two-tab pager with a map tab and a list tab, driven by
 * PickupPointsPreviewViewModel. onViewCreated wires the toolbar, applies styling, starts
 * collecting UI state and one-off events in the view lifecycle scope, then asks the view model to
 * load the points. The pager adapter and tabs are built only when a SetupViewPager event arrives.
 * After that, the selected page round-trips: pager callback, then view model, then uiState, then
 * setCurrentItem.
 */
package pl.garrofen.feature.pickuppointspreview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.extensions.viewBinding
import pl.garrofen.databinding.FragmentPickupPointsPreviewBinding
import pl.garrofen.feature.pickuppointsmap.ui.model.PickupPointsMapArgs
import pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewViewModel.PickupPointsPreviewEvent
import pl.garrofen.feature.pickuppointspreview.ui.adapter.PickupPointsPreviewPageAdapter
import pl.garrofen.feature.pickuppointspreview.ui.model.PickupPointsPreviewType
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

@AndroidEntryPoint(Fragment::class)
internal class PickupPointsPreviewFragment : Hilt_PickupPointsPreviewFragment() {

    /**
     * The viewBinding delegate inflates the layout, and onCreateView returns its root.
     */
    private val binding by viewBinding(FragmentPickupPointsPreviewBinding::inflate)
    private val viewModel by viewModels<PickupPointsPreviewViewModel>()

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Kept in fields once the pager and tabs are built, so the callback and mediator stay
     * referenced for the life of the fragment.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        styleViews()
        observeUiState()
        observeEvents()
        // Called after both observers start, so events emitted by the load are collected.
        viewModel.getPickupPointsList()
    }

    private fun setupListeners() {
        binding.run {
            toolbar.setOnLeftActionClick {
                // The left toolbar action finishes the whole host activity rather than popping
                // this fragment.
                requireActivity().finish()
            }
        }
    }

    private fun styleViews() {
        binding.run {
            with(styleProvider) {
                styleToolbar(toolbar)
                styleProgressBar(progressBar)
                tabLayout.apply {
                    // Unselected tabs use the inactive text color, and the selected tab uses the
                    // main color.
                    setTabTextColors(inactiveViewTextColor, mainColor)
                    setSelectedTabIndicatorColor(mainColor)
                }
            }
        }
    }

    private fun observeUiState() {
        binding.run {
            viewModel.uiState.onEach { state ->
                viewPager.setCurrentItem(state.currentPage, false)
                progressBar.run {
                    visibility = if (state.isProgressBarVisible) View.VISIBLE else View.GONE
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun observeEvents() {
        // Collection stops when the view is destroyed, so binding is not touched afterwards.
        viewModel.eventFlow.onEach {
            when (it) {
                is PickupPointsPreviewEvent.SetupViewPager -> {
                    setupViewPager(it.uiPickupPointsList)
                    // Must run after setupViewPager, because TabLayoutMediator.attach throws if
                    // the pager has no adapter.
                    setupTabMediator()
                }
                is PickupPointsPreviewEvent.MakeError -> {
                    errorHandler.makeError(it.cause)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViewPager(pickupPointsList: List<UiPickupPoint>) {
        binding.viewPager.run {
            // Pages use the child fragment manager and the view lifecycle, and both receive the
            // full points list in one args object.
            adapter = PickupPointsPreviewPageAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                PickupPointsMapArgs(pickupPointsList)
            )
            // Swiping is disabled, so pages change only through tabs or setCurrentItem.
            isUserInputEnabled = false
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Each selected position is forwarded to the view model.
                    viewModel.onPageChanged(position)
                }
            }
            registerOnPageChangeCallback(this@PickupPointsPreviewFragment.pageChangeCallback!!)
        }
    }

    private fun setupTabMediator() {
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            when (position) {
                // Titles are matched by enum ordinal. For example, if MAP is declared first,
                // position 0 shows the map title. A position matching neither ordinal keeps an
                // empty title.
                PickupPointsPreviewType.MAP.ordinal -> tab.text = getString(R.string.addressmap)
                PickupPointsPreviewType.LIST.ordinal -> tab.text = getString(R.string.addresslist)
            }
        }.apply {
            // Attaching creates one tab per adapter item and keeps tab selection synced with the
            // pager.
            attach()
        }
    }
}
