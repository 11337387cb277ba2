/*
 * Shows the user's loyalty rewards as a scrolling list, with pull-to-refresh and a detail screen
 * for each reward. The view model supplies two streams: the paged list, which goes straight into
 * the adapter, and a fetch state. The fetch state drives the refresh spinner and decides whether
 * the list or the error view is shown. Tapping an item passes the reward to the detail destination
 * through the navigation controller.
 */
package pl.garrofen.feature.loyaltyrewards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon.EMPTY_LIST
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon.ERROR
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentLoyaltyRewardsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.loyalty.LoyaltyViewsUtils
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.common.model.PagedFetchState.AdditionalFetchError
import pl.garrofen.feature.common.model.PagedFetchState.AdditionalFetchInProgress
import pl.garrofen.feature.common.model.PagedFetchState.AdditionalFetchSuccess
import pl.garrofen.feature.common.model.PagedFetchState.InitialFetchFailed
import pl.garrofen.feature.common.model.PagedFetchState.InitialFetchInProgress
import pl.garrofen.feature.common.model.PagedFetchState.InitialFetchSuccess
import pl.garrofen.feature.loyaltyrewards.network.model.UiLoyaltyReward
import pl.garrofen.feature.loyaltyrewards.ui.adapter.LoyaltyRewardListAdapter
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.decorator.SimpleLinearDecorator
import pl.garrofen.utils.getDimenPixel

@AndroidEntryPoint(Fragment::class)
class LoyaltyRewardsFragment : Hilt_LoyaltyRewardsFragment(), ViewLifecycleOwner {

    private val binding by viewBinding(FragmentLoyaltyRewardsBinding::inflate)

    private val viewModel: LoyaltyRewardsViewModel by viewModels()

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var viewsUtils: LoyaltyViewsUtils

    /**
     * Lazy so that appPreferences and viewsUtils are read on first use in setupRewardsRecycler,
     * after injection has filled them, not at construction while the lateinit fields are still
     * unset.
     */
    private val rewardsAdapter by lazy {
        LoyaltyRewardListAdapter(appPreferences, viewsUtils, ::onRewardItemClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRewardsRecycler()
        setupSwipeRefresh()
        styleViews()
        // Observation comes last so the recycler already has its layout manager and adapter when
        // the first list or state arrives.
        observeRewards()
    }

    private fun observeRewards() {
        // Each new paged list replaces the adapter's content; visibility is handled separately by
        // renderRewardsFetchState.
        viewModel.pagedRewards.observeBy(rewardsAdapter::submitList)
        viewModel.rewardsFetchState.observeBy(::renderRewardsFetchState)
    }

    internal fun onRewardItemClicked(reward: UiLoyaltyReward) {
        navigateToRewardDetails(reward)
    }

    private fun setupSwipeRefresh() = with(binding) {
        // The spinner is not stopped here; it is turned off when the resulting fetch state reaches
        // a success or error branch.
        swipeRefresh.setOnRefreshListener { viewModel.fetchPageData() }
    }

    private fun setupRewardsRecycler() = with(binding) {
        rewardsRecycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = rewardsAdapter
            // Adds a fixed gap of the medium vertical margin between reward rows.
            addItemDecoration(SimpleLinearDecorator(getDimenPixel(R.dimen.vertical_margin_medium)))
        }
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setOnLeftActionClick { requireActivity().onBackPressed() }
    }

    private fun styleViews() = with(binding) {
        styleProvider.styleToolbar(toolbar)
    }

    /**
     * Initial and additional fetches share the one spinner, but only initial results change which
     * of the list or the error view is visible.
     */
    internal fun renderRewardsFetchState(data: PagedFetchState) = with(binding) {
        when (data) {
            InitialFetchInProgress -> swipeRefresh.isRefreshing = true
            is InitialFetchSuccess -> {
                swipeRefresh.isRefreshing = false
                // An empty result is not treated as an error. For example, zero total pages hides
                // the list and shows the no-rewards message, while one or more pages shows the
                // list.
                if (data.totalPages == 0) {
                    rewardsRecycler.isVisible = false
                    errorView.isVisible = true
                    errorView.setMessage(R.string.loyaltyProgramnoRewards, EMPTY_LIST)
                } else {
                    rewardsRecycler.isVisible = true
                    errorView.isVisible = false
                }
            }
            is InitialFetchFailed -> {
                swipeRefresh.isRefreshing = false
                rewardsRecycler.isVisible = false
                errorView.isVisible = true
                errorView.setMessage(R.string.globalerrorsdataFetchFailed, ERROR)
                // The inline error view and the error handler both report the cause, so the
                // failure shows in two places.
                errorHandler.makeError(data.cause)
            }
            AdditionalFetchInProgress -> swipeRefresh.isRefreshing = true
            AdditionalFetchSuccess -> swipeRefresh.isRefreshing = false
            is AdditionalFetchError -> {
                swipeRefresh.isRefreshing = false
                errorHandler.makeError(data.cause)
            }
        }
    }

    private fun navigateToRewardDetails(rewardClicked: UiLoyaltyReward) {
        // The clicked reward travels as the navigation argument, so the detail screen gets it
        // without another fetch.
        val direction = LoyaltyRewardsFragmentDirections
            .actionLoyaltyRewardsFragmentToLoyaltyRewardDetailsFragment(rewardClicked)
        findNavController().safeNavigate(direction)
    }

}
