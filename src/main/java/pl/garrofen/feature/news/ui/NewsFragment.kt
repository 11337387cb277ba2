/*
 * Shows the paged news list in a RecyclerView with swipe-to-refresh, driven by NewsViewModel's
 * paged list and fetch state. onViewCreated styles the views, attaches the adapter and wires
 * refresh before observing both streams, so lists are submitted to an adapter that is already
 * attached. renderFetchState turns each PagedFetchState into the visibility of the progress bar,
 * list and error view, and reports failures to ErrorHandler. Tapping an item opens its details as
 * a NEWS entry.
 */
package pl.garrofen.feature.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentNewsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.news.ui.adapter.NewsAdapter
import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsArgs
import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsType

@AndroidEntryPoint(Fragment::class)
class NewsFragment : Hilt_NewsFragment(), ViewLifecycleOwner {

    @Inject lateinit var errorHandler: ErrorHandler
    @Inject lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentNewsBinding::inflate)
    /**
     * Lazy because requireContext only works once the fragment is attached. The adapter's Int id
     * is widened to Long for NewsDetailsArgs.
     */
    private val pagedAdapter by lazy {
        NewsAdapter(requireContext()) { id: Int ->
            findNavController().safeNavigate(
                NewsFragmentDirections.actionNewsFragmentToNewsDetailsFragment(
                    NewsDetailsArgs(id.toLong(), NewsDetailsType.NEWS)
                )
            )
        }
    }
    private val viewModel: NewsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        styleViews()
        initRecyclerView()
        initSwipeRefresh()
        observeNewsList()
        observeNewsFetchState()
        viewModel.logNewsEvents()
    }

    private fun observeNewsList() = observeBy(viewModel.pagedNewsList, pagedAdapter::submitList)

    private fun observeNewsFetchState() = observeBy(viewModel.pagedNewsFetchStatus, ::renderFetchState)

    internal fun renderFetchState(pagedSourceState: PagedFetchState) = with(binding) {
        when (pagedSourceState) {
            PagedFetchState.InitialFetchInProgress -> {
                // The swipe spinner is switched off here, so only the central progress bar shows
                // during the first load.
                newsSwipeRefresh.isRefreshing = false
                progressBar.isVisible = true
                newsRecyclerView.isVisible = false
                newsErrorView.isVisible = false
            }
            is PagedFetchState.InitialFetchSuccess -> {
                progressBar.isVisible = false
                newsRecyclerView.isVisible = true

                // Zero pages means the server returned no news, so the empty-list message is
                // shown. Otherwise the error view stays hidden, as InitialFetchInProgress hid it
                // and loadInitial posts that state first.
                if (pagedSourceState.totalPages == 0) {
                    newsErrorView.setMessage(R.string.newserrorsnoNews, ErrorViewIcon.EMPTY_LIST)
                    newsErrorView.isVisible = true
                }
            }
            is PagedFetchState.AdditionalFetchError -> {
                // A failed later page keeps the already loaded list on screen and only reports the
                // error.
                progressBar.isVisible = false
                errorHandler.makeError(pagedSourceState.cause)
            }
            // No progress bar is shown for later pages.
            PagedFetchState.AdditionalFetchInProgress -> Unit
            PagedFetchState.AdditionalFetchSuccess -> progressBar.isVisible = false
            is PagedFetchState.InitialFetchFailed -> {
                // An initial failure replaces the list with the error view, which shows the fetch
                // error message.
                progressBar.isVisible = false
                newsRecyclerView.isVisible = false
                newsErrorView.isVisible = true
                newsErrorView.setMessage(
                    R.string.newserrorsnewsFetchError,
                    ErrorViewIcon.ERROR
                )
                errorHandler.makeError(pagedSourceState.cause)
            }
        }
    }

    private fun initRecyclerView() = with(binding) {
        newsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        newsRecyclerView.adapter = pagedAdapter
    }

    private fun initSwipeRefresh() = with(binding) {
        // Refresh is delegated to the view model. Its spinner is only switched off when
        // InitialFetchInProgress is rendered.
        newsSwipeRefresh.setOnRefreshListener { viewModel.refresh() }
    }

    private fun styleViews() = with(binding) {
        styleProvider.styleProgressBar(progressBar)
        newsRecyclerView.clipToOutline = true
    }
}
