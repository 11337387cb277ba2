/*
 * Supplies a paged list of loyalty activities from the repository, one page per load, keyed by
 * page index starting at 0. loadInitial fetches page 0 and hands next key 1 to the paging library,
 * which then calls loadAfter with increasing keys until a response marks itself last. Each
 * request's progress, success or error is published through fetchState, and every pending request
 * is held in one disposable container that is disposed when the source is invalidated.
 */
package pl.garrofen.feature.loyaltyprogram.network.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyActivity
import pl.garrofen.feature.loyaltyprogram.repository.LoyaltyProgramRepository
import pl.garrofen.feature.loyaltyprogram.ui.mapper.LoyaltyActivityMapper

class LoyaltyActivitiesDataSource(
    private val repository: LoyaltyProgramRepository,
    private val responseMapper: LoyaltyActivityMapper
) : PageKeyedDataSource<Int, UiLoyaltyActivity>() {

    /**
     * Set from each response's last flag; once true, loadAfter returns without fetching.
     */
    private var allFetched = false
    private val _fetchState = MutableLiveData<PagedFetchState>()
    val fetchState: LiveData<PagedFetchState> = _fetchState
    private val compositeDisposable = CompositeDisposable()

    init {
        // Disposing on invalidation stops in-flight requests from delivering results into a source
        // the paging library has already discarded.
        addInvalidatedCallback { compositeDisposable.dispose() }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UiLoyaltyActivity>
    ) {
        _fetchState.postValue(PagedFetchState.InitialFetchInProgress)
        // Page 0 is requested with the library's initial load size; the total page count is
        // carried with the mapped entries so the success state can report it.
        compositeDisposable += repository.getActivity(0, params.requestedLoadSize)
            .doOnSuccess { allFetched = it.last }
            .map { response ->
                Pair(response.content.map { responseMapper.mapFromNetwork(it) }, response.totalPages)
            }
            .subscribeBy(
                onError = { _fetchState.postValue(PagedFetchState.InitialFetchFailed(it)) },
                onSuccess = { (entries, maxPage) ->
                    _fetchState.postValue(PagedFetchState.InitialFetchSuccess(maxPage))
                    callback.onResult(entries, null, 1)
                }
            )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UiLoyaltyActivity>
    ) {
        if (allFetched) {
            return
        }

        _fetchState.postValue(PagedFetchState.AdditionalFetchInProgress)
        // With key 2 this fetches page 2 and passes 3 as the next key.
        compositeDisposable += repository.getActivity(params.key, params.requestedLoadSize)
            .doOnSuccess { allFetched = it.last }
            .map { response -> response.content.map { responseMapper.mapFromNetwork(it) } }
            .subscribeBy(
                onError = { _fetchState.postValue(PagedFetchState.AdditionalFetchError(it)) },
                onSuccess = {
                    _fetchState.postValue(PagedFetchState.AdditionalFetchSuccess)
                    callback.onResult(it, params.key + 1)
                }
            )
    }

    /**
     * Left empty, so paging only moves forward from page 0.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UiLoyaltyActivity>
    ) {
    }
}
