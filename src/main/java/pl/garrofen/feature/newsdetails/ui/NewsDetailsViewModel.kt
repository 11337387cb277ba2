/*
 * Holds the requested news id. switchMap turns each id into the provider's fetch LiveData, which
 * is exposed as the fetch state. The provider is disposed when the view model is cleared, and page
 * view events are logged on request.
 */
package pl.garrofen.feature.newsdetails.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class NewsDetailsViewModel @Inject constructor(
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val newsDetailsProvider: NewsDetailsProvider
) : ViewModel() {

    private val query = MutableLiveData<Long>()

    /**
     * switchMap only runs while the result has an active observer, so the fetch starts once the
     * fragment observes it.
     */
    val newsDetailsFetchState: LiveData<FetchState<UiNewsDetails>> =
        query.switchMap { newsDetailsProvider.getNewsDetails(it) }

    /**
     * LiveData dispatches every set, even with an unchanged id, so each call makes switchMap call
     * the provider and fetch again.
     */
    fun setNewsId(newsId: Long) {
        query.value = newsId
    }

    override fun onCleared() {
        newsDetailsProvider.dispose()
    }

    fun logNewsDetailsEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.NEWS_DETAILS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.NEWS_DETAILS)
    }

}
