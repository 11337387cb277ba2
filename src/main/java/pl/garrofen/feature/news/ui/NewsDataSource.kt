/*
 * Feeds the paging library with news pages keyed by a zero-based page index. loadInitial fetches
 * page 0, records the server's total page count and hands back key 1. Each loadAfter fetches the
 * page for its key and passes key + 1, stopping once the key reaches that total. Both kinds of
 * load publish progress and results through fetchState.
 */
package pl.garrofen.feature.news.ui

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.news.NewsMapper
import pl.garrofen.feature.news.repository.NewsRepository
import pl.garrofen.feature.news.ui.model.UiNews
import pl.garrofen.feature.sharedpreferences.AppPreferences

class NewsDataSource(
    private val newsRepository: NewsRepository,
    private val mapper: NewsMapper,
    appPreferences: AppPreferences
) : PageKeyedDataSource<Int, UiNews>() {

    /**
     * Set by loadInitial before its result is delivered, and loadAfter depends on it: while it is
     * 0, no page beyond the first is ever requested.
     */
    private var totalPages = 0
    val fetchState = MutableLiveData<PagedFetchState>()
    private val compositeDisposable = CompositeDisposable()
    private val companyId = appPreferences.companyStorage.companyId

    init {
        // Disposing on invalidation stops a discarded source's requests from posting states or
        // calling stale callbacks.
        addInvalidatedCallback { compositeDisposable.dispose() }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UiNews>
    ) {
        fetchState.postValue(PagedFetchState.InitialFetchInProgress)

        // postValue lets the state updates come from whatever thread the Single emits on.
        compositeDisposable += newsRepository.getAllNews(0, params.requestedLoadSize, companyId)
            .map { response ->
                totalPages = response.totalPages
                response.content.map { mapper.mapFromNetwork(it) }
            }
            .subscribeBy(
                onError = { fetchState.postValue(PagedFetchState.InitialFetchFailed(it)) },
                onSuccess = { news ->
                    fetchState.postValue(PagedFetchState.InitialFetchSuccess(totalPages))
                    callback.onResult(news, null, 1)
                }
            )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UiNews>
    ) {
        // Example: with totalPages 3, keys 1 and 2 load pages, and key 3 stops.
        val page = params.key

        // Once the key reaches totalPages, no request is made and the callback is never invoked, so
        // no further items are appended.
        if (page < totalPages) {
            fetchState.postValue(PagedFetchState.AdditionalFetchInProgress)

            compositeDisposable += newsRepository.getAllNews(page, params.requestedLoadSize, companyId)
                .map { response -> response.content.map(mapper::mapFromNetwork) }
                .subscribeBy(
                    onError = { fetchState.postValue(PagedFetchState.AdditionalFetchError(it)) },
                    onSuccess = { news ->
                        fetchState.postValue(PagedFetchState.AdditionalFetchSuccess)
                        callback.onResult(news, page + 1)
                    }
                )
        }
    }

    /**
     * loadInitial passes a null previous key, so the paging library never asks to load backwards.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UiNews>
    ) = Unit
}
