/*
 * Loads loyalty rewards page by page for the Paging library, forward only, and turns each network
 * response into UI items. Both load methods ask the repository for a page and record whether the
 * server marked it as the last one. They report progress and failure through a LiveData fetch
 * state. Every request subscription goes into one disposable, which is disposed when the data
 * source is invalidated.
 */
package pl.garrofen.feature.loyaltyrewards.network.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.common.model.PagedFetchState.AdditionalFetchError
import pl.garrofen.feature.common.model.PagedFetchState.AdditionalFetchInProgress
import pl.garrofen.feature.common.model.PagedFetchState.AdditionalFetchSuccess
import pl.garrofen.feature.common.model.PagedFetchState.InitialFetchFailed
import pl.garrofen.feature.common.model.PagedFetchState.InitialFetchInProgress
import pl.garrofen.feature.common.model.PagedFetchState.InitialFetchSuccess
import pl.garrofen.feature.loyaltyrewards.network.model.UiLoyaltyReward
import pl.garrofen.feature.loyaltyrewards.repository.LoyaltyRewardsRepository
import pl.garrofen.feature.loyaltyrewards.ui.mapper.LoyaltyRewardActivityMapper

class LoyaltyRewardsDataSource(
    private val repository: LoyaltyRewardsRepository,
    private val responseMapper: LoyaltyRewardActivityMapper
) : PageKeyedDataSource<Int, UiLoyaltyReward>() {

    /**
     * Written with postValue, so updates can come from whatever thread the Rx callbacks run on;
     * observers only see the read-only fetchState.
     */
    private val _fetchState = MutableLiveData<PagedFetchState>()
    val fetchState: LiveData<PagedFetchState> get() = _fetchState

    private val compositeDisposable = CompositeDisposable()

    init {
        // Disposing on invalidation stops pending requests from delivering pages to a data source
        // that has been replaced.
        addInvalidatedCallback { compositeDisposable.dispose() }
    }

    /**
     * Set from each response's last flag; once true, loadAfter returns without calling its
     * callback, so no further pages are requested.
     */
    private var allFetched: Boolean = false

    /**
     * On error the callback is never called, so the list stays empty and only fetchState carries
     * the failure.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UiLoyaltyReward>
    ) {
        _fetchState.postValue(InitialFetchInProgress)

        // Page keys are page indexes: the first request uses 0, and onResult passes null as the
        // previous key (nothing before it) and 1 as the next key.
        compositeDisposable += repository.getRewards(0, params.requestedLoadSize)
            .doOnSuccess { response ->
                allFetched = response.last
            }
            .map { response ->
                Pair(
                    response.content.map { responseMapper.mapFromNetwork(it) },
                    response.totalPages
                )
            }
            .subscribeBy(
                onSuccess = { (rewardList, totalPages) ->
                    _fetchState.postValue(InitialFetchSuccess(totalPages))
                    callback.onResult(rewardList, null, 1)
                },
                onError = {
                    _fetchState.postValue(InitialFetchFailed(it))
                }
            )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, UiLoyaltyReward>) {
        // Returning without calling the callback leaves the list at its current end.
        if (allFetched) {
            // Do not fetch data if all pages are already fetched
            return
        }

        _fetchState.postValue(AdditionalFetchInProgress)

        // Example: after the initial load the key is 1; a success here hands back key 2 for the
        // following call.
        compositeDisposable += repository.getRewards(params.key, params.requestedLoadSize)
            .doOnSuccess { response ->
                allFetched = response.last
            }
            .map { response ->
                response.content.map { responseMapper.mapFromNetwork(it) }
            }
            .subscribeBy(
                onSuccess = { rewardList ->
                    _fetchState.postValue(AdditionalFetchSuccess)
                    callback.onResult(rewardList, params.key + 1)
                },
                onError = {
                    _fetchState.postValue(AdditionalFetchError(it))
                }
            )
    }

    /**
     * A no-op, so the list only ever grows at its end.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, UiLoyaltyReward>) {
        // Ignored because we don't support paging back
    }
}
