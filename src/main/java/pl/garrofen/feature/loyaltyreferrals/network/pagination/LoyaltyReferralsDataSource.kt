/*
 * Loads referrals page by page from the repository, converts each item with the mapper and reports
 * progress through a LiveData state. The paging library calls loadInitial once, then loadAfter
 * with each next key. Every success stores the response's last flag in allFetched, and loadAfter
 * checks that flag before it sends another request. Each subscription goes into one
 * CompositeDisposable, which is disposed when the source is invalidated.
 */
package pl.garrofen.feature.loyaltyreferrals.network.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.common.model.PagedFetchState.AdditionalFetchError
import pl.garrofen.feature.common.model.PagedFetchState.AdditionalFetchInProgress
import pl.garrofen.feature.common.model.PagedFetchState.AdditionalFetchSuccess
import pl.garrofen.feature.common.model.PagedFetchState.InitialFetchFailed
import pl.garrofen.feature.common.model.PagedFetchState.InitialFetchInProgress
import pl.garrofen.feature.common.model.PagedFetchState.InitialFetchSuccess
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferral
import pl.garrofen.feature.loyaltyreferrals.repository.LoyaltyReferralsRepository
import pl.garrofen.feature.loyaltyreferrals.ui.mapper.ReferralMapper

internal class LoyaltyReferralsDataSource(
    private val repository: LoyaltyReferralsRepository,
    private val responseMapper: ReferralMapper
) : PageKeyedDataSource<Int, UiReferral>() {

    /**
     * Written with postValue, so it can be set from whichever thread the repository's Single emits
     * on.
     */
    private val _fetchState = MutableLiveData<PagedFetchState>()
    val fetchState: LiveData<PagedFetchState> = _fetchState

    private val compositeDisposable = CompositeDisposable()

    init {
        // Invalidation disposes requests still running, so their results never reach this dead
        // source's callbacks.
        addInvalidatedCallback { compositeDisposable.dispose() }
    }

    /**
     * Set from each response's last flag in doOnSuccess; once true, loadAfter stops requesting.
     */
    private var allFetched = false

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UiReferral>
    ) {
        _fetchState.postValue(InitialFetchInProgress)
        // Pages are numbered from 0, so the first load asks for page 0 and gives 1 as the next
        // key.
        val receiver = 0
        repository.getReferrals(receiver, params.requestedLoadSize)
            .doOnSuccess { allFetched = it.last }
            .map { schedule ->
                Pair(schedule.content.map { responseMapper.mapFromNetwork(it) }, schedule.totalPages)
            }
            .subscribeBy(
                onSuccess = {
                    val (result, totalPages) = it
                    _fetchState.postValue(InitialFetchSuccess(totalPages))
                    callback.onResult(result, null, receiver + 1)
                },
                onError = {
                    _fetchState.postValue(InitialFetchFailed(it))
                }
            ).also { compositeDisposable.plusAssign(it) }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UiReferral>
    ) {
        // not used
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UiReferral>
    ) {
        // The callback is not called here, so the list simply ends after the page marked last.
        if (allFetched) {
            return
        }

        _fetchState.postValue(AdditionalFetchInProgress)
        repository.getReferrals(params.key, params.requestedLoadSize)
            .doOnSuccess { allFetched = it.last }
            .map { it.content.map { referral -> responseMapper.mapFromNetwork(referral) } }
            .subscribeBy(
                onSuccess = {
                    _fetchState.postValue(AdditionalFetchSuccess)
                    callback.onResult(it, params.key + 1)
                },
                onError = {
                    _fetchState.postValue(AdditionalFetchError(it))
                }
            ).also { compositeDisposable.plusAssign(it) }
    }
}
