/*
 * Hosts the à la carte ordering screen: a pager of delivery days with tabs, the running total, a
 * cart badge, and buttons for the summary and the next step. All state lives in
 * AlaCarteSelectionViewModel. This fragment forwards clicks to it, redraws from uiState, and turns
 * one-shot events into navigation, dialogs, detail popups placed in popupFragmentContainer,
 * errors, or the cart preview activity. Both flows are collected in the view lifecycle's scope.
 * The pager is built the first time uiState holds days, and each of its pages handles the choices
 * for one day.
 */
package pl.garrofen.feature.alacarte.selection.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.ConfigurationCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.databinding.FragmentAlaCarteSelectionBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.alacarte.selection.ui.additiondetails.AlaCarteAdditionDetailsFragment
import pl.garrofen.feature.alacarte.selection.ui.details.AlaCarteMealDetailsFragment
import pl.garrofen.feature.alacarte.selection.ui.filter.AlaCarteFilterFragment
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.alacarte.selection.ui.pager.AlaCarteSelectionPagerFragment
import pl.garrofen.feature.alacarte.selection.ui.summary.AlaCarteSelectionSummaryFragment
import pl.garrofen.feature.cartpreview.ui.CartPreviewActivity
import pl.garrofen.feature.cartpreview.ui.CartPreviewFragment
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.StringUtils
import pl.garrofen.utils.TabLayoutHelperFeature
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.formatCurrency

/**
 * Ordering dishes and additions à la carte: the delivery days as tabs over their pages, the
 * price of what is chosen, its summary, and the next step of the order.
 */
@AndroidEntryPoint(Fragment::class)
class AlaCarteSelectionFragment : Hilt_AlaCarteSelectionFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var tabLayoutHelperFeature: TabLayoutHelperFeature

    @Inject
    lateinit var alaCarteSelectionFeature: AlaCarteSelectionFeature

    @Inject
    lateinit var stringUtils: StringUtils

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    @Inject
    lateinit var customToolbarFeature: CustomToolbarFeature

    private val binding by viewBinding(FragmentAlaCarteSelectionBinding::inflate)

    private val viewModel: AlaCarteSelectionViewModel by viewModels()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. Only RESULT_GO_TO_ORDER_SUMMARY leads anywhere; any other
     * result code, such as the canceled result of a back press, is ignored.
     */
    private val cartPreviewActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == CartPreviewFragment.RESULT_GO_TO_ORDER_SUMMARY) {
                viewModel.navigateToOrderSummaryFromCart()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleTabLayout(binding.daysTabLayout)
        styleProvider.styleButtonColorState(binding.buttonNext)
        styleProvider.styleProgressBar(binding.progressBar)
        styleProvider.styleTextViewWithMainColor(binding.summaryButton)
        tabLayoutHelperFeature.styleTabIcons(binding.leftImageButton, binding.rightImageButton)
        // navigateUp returns false when there is no destination to go up to, and then the whole
        // activity is closed.
        customToolbarFeature.setupLeftActionIcon(binding.toolbar) {
            if (!findNavController().navigateUp()) requireActivity().finish()
        }
        binding.toolbar.setRightActionIcon(R.drawable.ic_cart)
        binding.toolbar.onRightActionClick = { viewModel.onCartClicked() }
        // ViewPager clamps the requested index, so these arrows do nothing before the first day or
        // after the last.
        binding.leftImageButton.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem - 1 }
        binding.rightImageButton.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem + 1 }
        binding.summaryButton.setOnClickListener { viewModel.onSummaryClicked() }
        binding.buttonNext.setOnClickListener { viewModel.onNextClicked() }
        observeUiState()
        observeEvents()
        // Runs on every view creation, so coming back to this screen from another destination
        // sends the page-view events again.
        viewModel.sendPageViewEvents()
    }

    private fun observeUiState() {
        viewModel.uiState.onEach { state ->
            binding.progressBar.isVisible = state.isLoading
            // The total is calculated by the view model from the state and formatted with the
            // app's currency settings on every emission.
            binding.totalPrice.text = viewModel.getTotalPrice(state).formatCurrency(appPreferences)
            // The cart icon, the shield and the count appear only when the cart holds at least one
            // diet. The count text is written even while hidden.
            val cartVisible = state.dietsInShoppingCart > 0
            binding.toolbar.getRightActionIcon().isVisible = cartVisible
            binding.shield.isVisible = cartVisible
            binding.numbersOfOrders.isVisible = cartVisible
            binding.numbersOfOrders.text = state.dietsInShoppingCart.toString()
            // The pager is built only when no adapter is set, so later day lists do not rebuild
            // it. An empty list waits for a later emission.
            if (binding.viewPager.adapter == null && state.days.isNotEmpty()) initPager(state.days)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                AlaCarteSelectionViewModel.Event.NavigateToOrderSummary -> findNavController().safeNavigate(
                    AlaCarteSelectionFragmentDirections.actionAlaCarteSelectionFragmentToOrderSummaryFragment()
                )
                AlaCarteSelectionViewModel.Event.NavigateToChooseDeliveryMethod -> findNavController().safeNavigate(
                    AlaCarteSelectionFragmentDirections.actionAlaCarteSelectionFragmentToChooseADeliveryAddressFragment()
                )
                is AlaCarteSelectionViewModel.Event.NavigateToAddToCartConfirmation -> findNavController().safeNavigate(
                    AlaCarteSelectionFragmentDirections.actionAlaCarteSelectionFragmentToAddToCartConfirmationFragment(event.orderDietId)
                )
                // The result comes back through cartPreviewActivityResultLauncher.
                AlaCarteSelectionViewModel.Event.OpenCartPreviewActivity ->
                    cartPreviewActivityResultLauncher.launch(Intent(requireContext(), CartPreviewActivity::class.java))
                // Filters, and further down the summary, open as dialogs on childFragmentManager
                // under their own TAG.
                AlaCarteSelectionViewModel.Event.OpenFilters ->
                    AlaCarteFilterFragment.newInstance().show(childFragmentManager, AlaCarteFilterFragment.TAG)
                AlaCarteSelectionViewModel.Event.ShowNothingSelected -> errorHandler.makeError(R.string.ordererrorsorderNoDaysSelected)
                is AlaCarteSelectionViewModel.Event.OpenMealDetails -> childFragmentManager.beginTransaction()
                    .replace(R.id.popupFragmentContainer, AlaCarteMealDetailsFragment.newInstance(event.mealDetails))
                    .commitAllowingStateLoss()
                is AlaCarteSelectionViewModel.Event.OpenAdditionDetails -> childFragmentManager.beginTransaction()
                    .replace(R.id.popupFragmentContainer, AlaCarteAdditionDetailsFragment.newInstance(event.addition))
                    .commitAllowingStateLoss()
                is AlaCarteSelectionViewModel.Event.ShowSummary -> AlaCarteSelectionSummaryFragment.newInstance(event.details)
                    .show(childFragmentManager, AlaCarteSelectionSummaryFragment.TAG)
                is AlaCarteSelectionViewModel.Event.ShowError -> errorHandler.makeError(event.throwable)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Tabs show the weekday in the device's language and the date in the company's.
     */
    private fun initPager(days: List<AlaCarteTabData>) {
        val companyLocale = appPreferences.companyStorage.localizationSettings.locale
        // Uses the first locale of the device configuration, falling back to the company's when
        // that is null.
        val deviceLocale = ConfigurationCompat.getLocales(resources.configuration).get(0) ?: companyLocale
        // Each title joins a weekday in the device language with day and month in the company
        // format. For example, an abbreviated weekday "pon." loses its dot and becomes "Pon", and
        // the fifth of March reads 05.03.
        val titles = days.map { day ->
            stringUtils.spanTabLayoutText(
                AppDateUtils.formatStringDateWithLocale(day.date, deviceLocale, "EEE")
                    .replace(".", "")
                    .replaceFirstChar { it.titlecase(deviceLocale) },
                AppDateUtils.formatStringDateWithLocale(day.date, companyLocale, "dd.MM")
            )
        }
        // days and titles have the same size because titles are mapped from days. DaysPagerAdapter
        // relies on this when it indexes both by position.
        binding.viewPager.adapter = DaysPagerAdapter(childFragmentManager, days, titles)
        // setupWithViewPager creates one tab per page and takes each tab's text from getPageTitle.
        binding.daysTabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Nested rather than inner, so the adapter holds no reference to the fragment.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps every page except the visible one below the
     * resumed state. A state pager adapter may destroy off-screen pages and saves their state when
     * it does.
     */
    private class DaysPagerAdapter(
        fm: FragmentManager,
        private val days: List<AlaCarteTabData>,
        private val titles: List<CharSequence>,
    ) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Called when a page needs a new fragment; each page is built from its own day's data.
         */
        override fun getItem(position: Int): Fragment = AlaCarteSelectionPagerFragment.newInstance(days[position])

        override fun getCount(): Int = days.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
