/*
 * Exposes the paged news list and its fetch state to the screen, both taken from one PagedResponse
 * built when the view model is created. Refresh is forwarded to that response, and cleanup on
 * clearing is forwarded to the provider. A separate method logs the news page analytics events.
 */
package pl.garrofen.feature.news.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.common.model.PagedResponse
import pl.garrofen.feature.news.ui.model.UiNews
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class NewsViewModel @Inject constructor(
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val newsProvider: NewsProvider
) : ViewModel() {

    val pagedNewsList: LiveData<PagedList<UiNews>>
    val pagedNewsFetchStatus: LiveData<PagedFetchState>

    /**
     * This property must be declared above the init block because initialisers and init blocks run
     * in declaration order, and the block reads pagedResult.
     */
    private val pagedResult: PagedResponse<UiNews> = newsProvider.getPagedList()

    init {
        pagedNewsList = pagedResult.pagedList
        pagedNewsFetchStatus = pagedResult.fetchState
    }

    fun refresh() {
        pagedResult.refresh()
    }

    override fun onCleared() {
        newsProvider.dispose()
    }

    /**
     * Logs a page-view event and a view-content event, both tagged with the NEWS page type.
     */
    fun logNewsEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.NEWS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.NEWS)
    }

}
