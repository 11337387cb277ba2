/*
 * Fetches one news item for the company stored in preferences. It maps the network result to the
 * UI model on the io scheduler and publishes Progress, then Success or Error, through a single
 * LiveData. The same LiveData is returned on every call, and every subscription is held until
 * dispose.
 */
package pl.garrofen.feature.newsdetails.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.newsdetails.NewsDetailsMapper
import pl.garrofen.feature.newsdetails.repository.NewsDetailsRepository
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails
import pl.garrofen.feature.sharedpreferences.AppPreferences
import timber.log.Timber

class NewsDetailsProvider @Inject constructor(
    private val newsDetailsRepository: NewsDetailsRepository,
    private val mapper: NewsDetailsMapper,
    appPreferences: AppPreferences,
) {

    private val compositeDisposable = CompositeDisposable()
    private val newsDetailsFetchState = MutableLiveData<FetchState<UiNewsDetails>>()
    /**
     * The company id is read once, at construction, so a later change in preferences is not seen
     * by this instance.
     */
    private val companyId = appPreferences.companyStorage.companyId

    fun getNewsDetails(newsId: Long): LiveData<FetchState<UiNewsDetails>> {

        // postValue is used because the callbacks run on the io scheduler. If the result is posted
        // before the main thread handles Progress, LiveData delivers only the result.
        newsDetailsFetchState.postValue(FetchState.Progress())

        val newsDetailsSingle: Single<UiNewsDetails> = newsDetailsRepository
            .getNewsDetails(newsId, companyId)
            .map(mapper::mapFromNetwork)
            .subscribeOn(Schedulers.io())

        // The subscription is added to the composite so that dispose cancels a fetch still in
        // flight.
        compositeDisposable += newsDetailsSingle.subscribeBy(
            onError = {
                Timber.e("FetchState Error: $it")
                newsDetailsFetchState.postValue(FetchState.Error(it))
            },
            onSuccess = {
                newsDetailsFetchState.postValue(FetchState.Success(it))
            }
        )

        return newsDetailsFetchState
    }

    /**
     * After dispose, CompositeDisposable disposes anything added later straight away, so later
     * fetches would not deliver.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

}
