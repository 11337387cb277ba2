package pl.garrofen.feature.info

import android.app.Application
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.news.NewsMapper
import pl.garrofen.feature.news.repository.NewsRepositoryImpl
import pl.garrofen.feature.news.ui.NewsProvider
import pl.garrofen.feature.news.ui.NewsViewModel
import pl.garrofen.feature.news.ui.adapter.NewsAdapter
import pl.garrofen.feature.news.ui.model.UiNews
import pl.garrofen.feature.newsdetails.NewsDetailsMapper
import pl.garrofen.feature.newsdetails.repository.NewsDetailsRepositoryImpl
import pl.garrofen.feature.newsdetails.ui.NewsDetailsProvider
import pl.garrofen.feature.newsdetails.ui.NewsDetailsViewModel
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails

/**
 * read-news and read-news-article: the news tab pages the catering's news, newest first, and an item opens its
 * article; a guest reads the same news through the public endpoints.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    /**
     * The repository gets both services and preferences; with a guest InfoApp no token is stored,
     * and the guest test shows the list still loads.
     */
    private fun newsViewModel(app: InfoApp): NewsViewModel {
        val repository = app.injected(NewsRepositoryImpl(app.service(), app.publicService(), app.sessionManager, app.preferences))
        return NewsViewModel(app.analytics, NewsProvider(repository, NewsMapper(app.preferences), app.preferences))
    }

    private fun newsDetailsViewModel(app: InfoApp): NewsDetailsViewModel {
        val repository = app.injected(NewsDetailsRepositoryImpl(app.service(), app.publicService(), app.preferences, app.sessionManager))
        return NewsDetailsViewModel(app.analytics, NewsDetailsProvider(repository, NewsDetailsMapper(app.preferences), app.preferences))
    }

    /** The first page as the news screen gets it: the list observed with its fetch state. */
    private fun firstPage(viewModel: NewsViewModel): Pair<PagedFetchState, PagedList<UiNews>> {
        // The list is kept in a local that the observer fills while the status is awaited.
        var list: PagedList<UiNews>? = null
        val observer = Observer<PagedList<UiNews>> { list = it }
        viewModel.pagedNewsList.observeForever(observer)
        // Waits for the end of the initial load, success or failure; later paging states are not
        // waited for.
        val state = viewModel.pagedNewsFetchStatus.awaitValue { it is PagedFetchState.InitialFetchSuccess || it is PagedFetchState.InitialFetchFailed }
        // The status and the list may arrive in either order, so this also waits for a non-empty
        // list, or for any list once the status reported zero items.
        waitUntil { list.let { it != null && (it.isNotEmpty() || state == PagedFetchState.InitialFetchSuccess(0)) } }
        // Detached here so the observer does not outlive the helper.
        viewModel.pagedNewsList.removeObserver(observer)
        return state to list!!
    }

    private fun loadedNews(viewModel: NewsViewModel): PagedList<UiNews> = firstPage(viewModel).second

    @Test
    fun theNewsListShowsTheNewestNewsFirstWithItsDateAndOpensAnArticle() {
        val app = InfoApp()
        val news = loadedNews(newsViewModel(app))

        val list = app.show { RecyclerView(it).apply { layoutManager = LinearLayoutManager(it) } } as RecyclerView
        val opened = mutableListOf<Int>()
        // The click callback receives the item's news id, collected in opened.
        list.adapter = NewsAdapter(list.context) { opened += it }.apply { submitList(news) }
        // The two seeded news items give two rows once they are laid out.
        waitUntil { list.childCount == 2 }
        // Expected dates derive from the store's today, not the device clock.
        val today = app.backend.store.today()
        fun published(daysAgo: Long) = app.context.getString(R.string.globalnewsPublicationDate, date(today.minusDays(daysAgo)))
        // Each row shows its title and then its date, and the item from 1 day ago comes before the
        // one from 3 days ago.
        assertEquals(listOf("10% rabatu z kodem LATO10", published(1), "Nowe menu jesienne", published(3)), texts(list))

        // The second row is the older item, whose id is 1.
        list.getChildAt(1).performClick()
        assertEquals(listOf(1), opened)
        val details = newsDetailsViewModel(app).apply { setNewsId(opened.single().toLong()) }
        val article = (details.newsDetailsFetchState.awaitValue { it !is FetchState.Progress } as FetchState.Success<UiNewsDetails>).result
        assertEquals("Nowe menu jesienne", article.name)
        assertEquals(date(today.minusDays(3)), article.date)
        assertEquals("<p>Od poniedziałku w menu dynia i grzyby.</p>", article.content)
        // Only the ending is checked, so the test does not depend on the address the image is
        // served from.
        assertTrue(article.image!!.endsWith("/images/news-menu.png"))
    }

    @Test
    fun aGuestReadsTheSameNewsThroughThePublicEndpointsOfTheCompany() {
        val app = InfoApp(signedIn = false)
        // A guest gets the same two ids, newest (2) first.
        assertEquals(listOf(2, 1), loadedNews(newsViewModel(app)).map { it.id })
        val article = newsDetailsViewModel(app).apply { setNewsId(2) }.newsDetailsFetchState.awaitValue { it !is FetchState.Progress }
        assertEquals("10% rabatu z kodem LATO10", (article as FetchState.Success).result.name)
    }

    @Test
    fun noNewsIsAnEmptyFirstPageAndAnUnknownArticleAnError() {
        val app = InfoApp()
        // Empties the store's news by removing the head until nothing is left, before the view
        // model is built.
        app.backend.store.list("news").apply { while (size() > 0) remove(0) }
        val (state, list) = firstPage(newsViewModel(app))
        // An empty backend list ends as a success with zero items, not a failure.
        assertEquals(PagedFetchState.InitialFetchSuccess(0), state)
        assertTrue(list.isEmpty())

        // Article 1 was removed with the rest, so details must settle on an Error wrapping
        // NotFoundException.
        val missing = newsDetailsViewModel(app).apply { setNewsId(1) }.newsDetailsFetchState.awaitValue { it is FetchState.Error }
        assertTrue((missing as FetchState.Error).cause is ApiException.NotFoundException)
    }

    /** A day as the company's locale writes it short (the app's date format for news). */
    private fun date(day: LocalDate) = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(Locale("pl", "PL")).format(day)
}
