/*
 * Shows the details of one news or discount item, chosen by the navigation arguments. Those
 * arguments give the item id, which is handed to the view model, and a type that sets the toolbar
 * title, whether the date is shown and which error message is used. The fragment observes the view
 * model's fetch state, and each state switches between a progress bar, the content layout and an
 * error view. On success, the content is filled from the fetched item.
 */
package pl.garrofen.feature.newsdetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentNewsDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsArgs
import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsType
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails

@AndroidEntryPoint(Fragment::class)
class NewsDetailsFragment : Hilt_NewsDetailsFragment(), ViewLifecycleOwner {
    /**
     * The layout is inflated through this delegate, and onCreateView returns its root view, so the
     * fragment does not inflate the layout itself.
     */
    private val binding by viewBinding(FragmentNewsDetailsBinding::inflate)
    /**
     * This is lazy because requireArguments throws if no arguments are attached. The arguments are
     * parsed once, on first use, which happens in onViewCreated.
     */
    private val newsDetailsArgs: NewsDetailsArgs by lazy {
        NewsDetailsFragmentArgs.fromBundle(requireArguments()).newsDetailsArgs
    }

    private val viewModel: NewsDetailsViewModel by viewModels()

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setNewsIdToFetch()
        styleViews()
        observeNewsDetailsFetchState()
        viewModel.logNewsDetailsEvents()
    }

    private fun setNewsIdToFetch() {
        viewModel.setNewsId(newsDetailsArgs.newsId)
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // Discounts get a fixed title. NEWS leaves the toolbar title as the layout defines it.
            when (newsDetailsArgs.newsDetailsType) {
                NewsDetailsType.DISCOUNTS -> setToolbarTitle(requireContext().getString(R.string.discountspecialOffers))
                NewsDetailsType.NEWS -> Unit
            }
            setOnLeftActionClick { navigationGoUp() }
        }
    }

    private fun navigationGoUp() {
        requireActivity().onBackPressed()
    }

    private fun observeNewsDetailsFetchState() {
        viewModel.newsDetailsFetchState.observeBy { renderUiFetchState(it) }
    }

    /**
     * Null name, date or content becomes an empty string, so the views never show "null". Glide
     * uses the same placeholder while loading and when the image fails.
     */
    private fun assignDataToUi(news: UiNewsDetails): Unit = with(binding) {
        Glide.with(newsDetailsImageView)
            .load(news.image)
            .centerInside()
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .into(newsDetailsImageView)

        newsTitleTextView.text = news.name ?: ""

        // show date only for news
        when(newsDetailsArgs.newsDetailsType) {
            NewsDetailsType.DISCOUNTS -> newsDateTextView.visibility = View.GONE
            NewsDetailsType.NEWS -> {
                newsDateTextView.visibility = View.VISIBLE
                newsDateTextView.text = news.date ?: ""
            }
        }

        newsWebView.setContent(news.content ?: "")
    }

    /**
     * Progress hides both the content and the error view. Success hides the progress bar and fills
     * the content, but it leaves the error view's visibility unchanged.
     */
    internal fun renderUiFetchState(fetchState: FetchState<UiNewsDetails>): Unit = with(binding) {
        when (fetchState) {
            is FetchState.Progress -> {
                progressBar.visibility = View.VISIBLE
                newsDetailsChildLayout.visibility = View.GONE
                errorView.visibility = View.GONE
            }
            is FetchState.Success -> {
                progressBar.visibility = View.GONE
                newsDetailsChildLayout.visibility = View.VISIBLE
                assignDataToUi(fetchState.result)
            }

            is FetchState.Error -> {
                progressBar.visibility = View.GONE
                newsDetailsChildLayout.visibility = View.GONE
                // The cause goes to the shared error handler before the screen shows its own
                // message.
                errorHandler.makeError(fetchState.cause)
                errorView.setMessage(
                    R.string.discounterrorsdiscountFetailsFetchFailed.takeIf {
                        newsDetailsArgs.newsDetailsType == NewsDetailsType.DISCOUNTS
                    } ?: R.string.newserrorsnewsDetailsFetchError, ErrorViewIcon.ERROR
                )
                errorView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applies shared styling to the toolbar and progress bar before any fetch state is rendered.
     */
    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleProgressBar(binding.progressBar)
    }
}
