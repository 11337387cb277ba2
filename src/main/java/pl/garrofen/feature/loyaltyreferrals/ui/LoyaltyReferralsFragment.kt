/*
 * Shows the loyalty referrals screen as one RecyclerView that puts a single header page item ahead
 * of a list of referrals, both fed by LoyaltyReferralsViewModel. onViewCreated wires the toolbar,
 * recycler and swipe refresh, then observes three view-model streams. Paged referrals go straight
 * to the list adapter. Page data state drives the header, spinner and error view, and link
 * generation state re-fetches page data when it succeeds. The header adapter gets callbacks for
 * opening a URL, requesting a link and sharing one, so user actions go back through the view model
 * or out to other apps. Both fetch flows share the swipe refresh spinner.
 */
package pl.garrofen.feature.loyaltyreferrals.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
import javax.inject.Inject
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.R
import pl.garrofen.databinding.FragmentLoyaltyReferralsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.model.CombinedFetchState
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferralsData
import pl.garrofen.feature.loyaltyreferrals.ui.adapter.LoyaltyReferralPageListAdapter
import pl.garrofen.feature.loyaltyreferrals.ui.adapter.LoyaltyReferralsListAdapter
import pl.garrofen.feature.sharedpreferences.AppPreferences

@AndroidEntryPoint(Fragment::class)
class LoyaltyReferralsFragment : Hilt_LoyaltyReferralsFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * onCreateView returns this binding's root, so the binding is first accessed there.
     */
    private val binding: FragmentLoyaltyReferralsBinding by viewBinding(FragmentLoyaltyReferralsBinding::inflate)
    private val viewModel: LoyaltyReferralsViewModel by viewModels()

    /**
     * Lazy, so the injected fields are read only on first use in setupReferralsRecycler, after
     * Hilt has injected them.
     */
    private val pageAdapter by lazy {
        LoyaltyReferralPageListAdapter(
            styleProvider,
            appPreferences,
            ::openBrowser,
            viewModel::generateReferralsLink,
            ::showReferralLinkSharesheet,
        )
    }

    private val referralsAdapter by lazy { LoyaltyReferralsListAdapter() }

    /**
     * Header items come before referrals, so adapter position 0 is the header that
     * scrollToTopAfterInsertingHeader scrolls to.
     */
    private val concatPageAdapter by lazy { ConcatAdapter(pageAdapter, referralsAdapter) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupReferralsRecycler()
        setupSwipeRefresh()
        styleViews()
        observeRewardsFetchState()
        observeGenerateReferralsLinkFetchState()
    }

    private fun observeRewardsFetchState() {
        observeBy(viewModel.pagedReferrals, referralsAdapter::submitList)
        observeBy(viewModel.pageDataFetchState, ::renderReferralsDataFetchState)
    }

    private fun observeGenerateReferralsLinkFetchState() {
        observeBy(viewModel.generateReferralsLinkFetchState, ::renderGenerateReferralsLinkFetchState)
    }

    private fun renderReferralsDataFetchState(fetchState: CombinedFetchState<UiReferralsData>) {
        // Runs for every state before the branch. The header list holds one item when the state
        // carries a result and is empty otherwise.
        pageAdapter.submitList(listOfNotNull(fetchState.nullableResult))
        when (fetchState) {
            is CombinedFetchState.InitialFetchInProgress -> {
                binding.swipeRefresh.isRefreshing = true
            }
            is CombinedFetchState.InitialFetchSuccess -> {
                binding.swipeRefresh.isRefreshing = false
                binding.pageRecycler.visibility = View.VISIBLE
                binding.errorView.visibility = View.GONE
                // Registered after the submit above, so the header's insertion triggers the scroll
                // even if it is dispatched later.
                scrollToTopAfterInsertingHeader()
                // Runs after the recycler is made visible, so a disabled program replaces the
                // content with the error view.
                submitErrorIfReferralsProgramIsDisabled(fetchState.result)
            }
            is CombinedFetchState.InitialFetchFailed -> {
                binding.swipeRefresh.isRefreshing = false
                binding.pageRecycler.visibility = View.GONE
                binding.errorView.visibility = View.VISIBLE
                binding.errorView.setMessage(R.string.globalerrorsdataFetchFailed, ErrorViewIcon.ERROR)
                errorHandler.makeError(fetchState.cause)
            }
            is CombinedFetchState.AdditionalFetchInProgress -> {
                binding.swipeRefresh.isRefreshing = true
            }
            is CombinedFetchState.AdditionalFetchSuccess -> {
                binding.swipeRefresh.isRefreshing = false
            }
            is CombinedFetchState.AdditionalFetchError -> {
                // Keeps the current content on screen and only reports the error, unlike an
                // initial failure, which hides the recycler.
                binding.swipeRefresh.isRefreshing = false
                errorHandler.makeError(fetchState.cause)
            }
        }
    }

    private fun scrollToTopAfterInsertingHeader() {
        pageAdapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                // Unregistering here makes the observer fire once, so later insertions into the
                // header adapter do not jump the list back to the top.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // One-shot observer: stop observing, then scroll to the inserted header
                    pageAdapter.unregisterAdapterDataObserver(this)

                    binding.pageRecycler.scrollToPosition(0)
                }
            },
        )
    }

    private fun showErrorView(@StringRes messageRes: Int) {
        binding.pageRecycler.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.setMessage(messageRes, ErrorViewIcon.ERROR)
    }

    private fun submitErrorIfReferralsProgramIsDisabled(data: UiReferralsData) {
        // Compared with false because the value is nullable: null is treated as active, and only
        // an explicit false shows the disabled message.
        if (data.isUserActive == false) {
            showErrorView(R.string.loyaltyProgramreferrersreferralsDisabled)
        }
    }

    private fun renderGenerateReferralsLinkFetchState(fetchState: FetchState<Unit>) {
        when (fetchState) {
            is FetchState.Progress -> {
                binding.swipeRefresh.isRefreshing = true
            }
            is FetchState.Success -> {
                binding.swipeRefresh.isRefreshing = false
                // Reloads page data so the header, which is driven by pageDataFetchState, picks up
                // the newly generated link.
                viewModel.fetchPageData()
            }
            is FetchState.Error -> {
                binding.swipeRefresh.isRefreshing = false
                errorHandler.makeError(fetchState.cause)
            }
        }
    }

    private fun openBrowser(url: String) {
        // The URL comes from the header adapter's callback and is handed unchanged to an
        // ACTION_VIEW intent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun showReferralLinkSharesheet(link: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.type = "text/plain"
        // The chooser has a null title and always asks the user to pick an app, instead of using a
        // default handler.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun setupSwipeRefresh() {
        // Pull-to-refresh only triggers the fetch. The spinner is then switched off by the page
        // data state handling above.
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchPageData() }
    }

    private fun setupReferralsRecycler() {
        binding.pageRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = concatPageAdapter
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setOnLeftActionClick {
            // The toolbar's left action behaves like the system back button.
            requireActivity().onBackPressed()
        }
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
    }
}
