/*
 * Hosts a two-page pager with matching tabs in which the user chooses a delivery address, driven
 * by the view model's uiState flow. Each state sets the current page, decides whether the tabs and
 * the info web view are shown, and reloads the web view only when its text changes. Page
 * selections go back to the view model through onPageChanged, and a pickup point id picked in
 * PickupPointsMapFragment arrives as a fragment result. onViewCreated must set the adapter before
 * the tab mediator attaches, and onDestroyView undoes the adapter, mediator and callback before
 * the view goes away.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.navigateUpWithActivityHandling
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.adapter.ChooseADeliveryAddressPageAdapter
import pl.garrofen.feature.chooseadeliveryaddress.ui.mapper.UiDeliveryAddressMapper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapFragment
import pl.garrofen.databinding.FragmentChooseADeliveryAddressBinding

@AndroidEntryPoint(Fragment::class)
class ChooseADeliveryAddressFragment :
    Hilt_ChooseADeliveryAddressFragment(),
    ViewLifecycleOwner {
    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var uiDeliveryAddressMapper: UiDeliveryAddressMapper

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val viewModel: ChooseADeliveryAddressViewModel by viewModels()
    private val binding by viewBinding(FragmentChooseADeliveryAddressBinding::inflate)
    /**
     * Kept so onDestroyView can unregister the same instance that setupViewPager registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Last text loaded into infoDeliveryAddress; compared with each new state so the web view
     * reloads only on change.
     */
    var infoDeliveryAddressText = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Steps run in order: the pager needs its adapter before setupTabMediator, and
        // observeUiState calls setCurrentItem on that pager.
        initToolbar()
        setupViewPager()
        setupTabMediator()
        observeUiState()
        styleViews()
        // Both run on every onViewCreated, so they run again each time the view is recreated.
        viewModel.sendPageViewOrderAddressEvent()
        viewModel.logOrderAddressEvents()
        setupFragmentResultListener()
    }

    override fun onPause() {
        // Clearing this makes the first state after resuming reload the web view, even if its text
        // matches the last one loaded.
        infoDeliveryAddressText = ""
        super.onPause()
    }

    private fun observeUiState() {
        // Collection is tied to the view's lifecycleScope, so it is cancelled when the view is
        // destroyed.
        viewModel.uiState
            .onEach { uiState ->
                binding.viewPager.setCurrentItem(uiState.currentPage, false)

                // Tabs show only when all four flags are true; if any one is false, for example
                // pickupInPersonEnabled, the tab row is GONE.
                binding.tabLayout.visibility =
                    if (uiState.deliveryEnabled &&
                        uiState.pickupInPersonEnabled &&
                        uiState.isTabLayoutVisible &&
                        uiState.isRootLayoutVisible
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                if (uiState.infoDeliveryAddress.isNullOrBlank()) {
                    binding.infoDeliveryAddress.visibility = View.GONE
                } else {
                    binding.infoDeliveryAddress.visibility =
                        if (!uiState.isRootLayoutVisible) View.GONE else View.VISIBLE

                    // Reload the web view content only when the text has changed
                    if (uiState.infoDeliveryAddress != infoDeliveryAddressText) {
                        infoDeliveryAddressText = uiState.infoDeliveryAddress
                        binding.infoDeliveryAddress.setContentCenter(
                            uiState.infoDeliveryAddress,
                        )
                    }
                    // Called on every state with non-blank text, including states where the
                    // content was not reloaded.
                    binding.infoDeliveryAddress.stopLoading()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun initToolbar() {
        binding.toolbar.setOnLeftActionClick {
            findNavController().navigateUpWithActivityHandling(this)
        }
    }

    private fun setupViewPager() {
        // If args is null, the method returns here, with no adapter set and no page callback
        // registered.
        val pagerAdapter =
            ChooseADeliveryAddressPageAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle,
                args = viewModel.uiState.value.args ?: return,
                orderPath = viewModel.getOrderPath(),
                hasSession = viewModel.hasSession(),
                uiDeliveryAddressMapper = uiDeliveryAddressMapper,
            )

        binding.viewPager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through tab taps or setCurrentItem from
        // uiState.
        binding.viewPager.isUserInputEnabled = false

        pageChangeCallback =
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Reports every selection to the view model, including ones made by
                    // setCurrentItem in observeUiState.
                    viewModel.onPageChanged(position)
                }
            }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    private fun setupTabMediator() {
        tabMediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                when (position) {
                    DeliveryMethod.DELIVERY.ordinal -> tab.text = getString(R.string.deliverydeliveryMethoddelivery)
                    DeliveryMethod.PICKUP.ordinal -> tab.text = getString(R.string.deliverydeliveryMethodpickup)
                }
            }
        tabMediator?.attach()
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        binding.tabLayout.setTabTextColors(
            styleProvider.inactiveViewTextColor,
            styleProvider.mainColor,
        )
        binding.tabLayout.setSelectedTabIndicatorColor(styleProvider.mainColor)

        binding.infoDeliveryAddress.styleWebViewBackgroundColor()
    }

    private fun ProgressWebView.styleWebViewBackgroundColor() {
        // mutate() gives this view its own drawable state, so setTint and cornerRadius do not
        // change other users of the same resource.
        ContextCompat
            .getDrawable(
                requireContext(),
                R.drawable.progress_web_view_background_round_corners,
            )?.mutate()
            ?.apply {
                setTint(styleProvider.disclaimerColor)
                (this as GradientDrawable).cornerRadius = 8f.dp
            }?.also {
                background = it
            }
    }

    override fun onDestroyView() {
        // Clearing the adapter before super releases the pager's child fragments along with the
        // view's lifecycle.
        binding.viewPager.adapter = null
        tabMediator?.detach()
        tabMediator = null
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        super.onDestroyView()
    }

    private fun setupFragmentResultListener() {
        setFragmentResultListener(PickupPointsMapFragment.RESULT_KEY) { _, bundle ->
            val pickupPointId = bundle.getLong(PickupPointsMapFragment.RESULT)
            viewModel.onPickupPointSelected(pickupPointId)
        }
    }
}
