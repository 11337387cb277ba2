package pl.garrofen.feature.loyaltyrewards.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.paging.toObservable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.common.model.PagedResponse
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.common.userprofile.repository.UserDataRepository
import pl.garrofen.feature.loyaltyrewards.network.model.UiLoyaltyReward
import pl.garrofen.feature.loyaltyrewards.network.pagination.LoyaltyRewardsSourceFactory
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper

class LoyaltyRewardsProvider @Inject constructor(
    private val userDataRepository: UserDataRepository,
    private val userProfileResponseMapper: UserProfileResponseMapper,
    private val rewardsSourceFactory: LoyaltyRewardsSourceFactory,
    private val userProfileUpdater: UserProfileUpdater,
) {

    private val compositeDisposable = CompositeDisposable()
    private val pagedRewardsResponse = MutableLiveData<PagedResponse<UiLoyaltyReward>>()

    fun getRewards(): MutableLiveData<PagedResponse<UiLoyaltyReward>> {
        // Each call replaces the previous subscription and returns the same LiveData. The profile is loaded
        // and stored first, so any failure there surfaces as an initial-fetch failure with an
        // empty list and a no-op retry.
        compositeDisposable.clear()
        compositeDisposable += userDataRepository.getUserProfile()
            .map(userProfileResponseMapper::mapFromNetwork)
            .doOnSuccess(userProfileUpdater::update)
            .flatMapObservable { getRewardsPagedList() }
            .subscribeBy(
                onError = {
                    val response = PagedResponse<UiLoyaltyReward>(MutableLiveData(), MutableLiveData(PagedFetchState.InitialFetchFailed(it))) {}
                    pagedRewardsResponse.postValue(response)
                },
                onNext = pagedRewardsResponse::postValue
            )
        // postValue delivers on the main thread later, so the returned LiveData may not hold a
        // value yet.
        return pagedRewardsResponse
    }

    /**
     * Creates pager and prepares paged list.
     */
    private fun getRewardsPagedList(): Observable<PagedResponse<UiLoyaltyReward>> {
        // Placeholders are off, so the list holds only loaded items. The first load asks for one
        // page of 15: the server counts a page's items from page x size.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(INITIAL_PAGE_SIZE)
            .setPageSize(PAGE_SIZE)
            .build()
        // The fetch state follows whichever data source is current, so after retry invalidates a
        // source, state comes from its replacement.
        return rewardsSourceFactory.toObservable(config)
            .map { pagedList ->
                PagedResponse(
                    pagedList = MutableLiveData(pagedList),
                    fetchState = Transformations.switchMap(rewardsSourceFactory.sourceLiveData) { it.fetchState },
                    refresh = { rewardsSourceFactory.sourceLiveData.value?.invalidate() }
                )
            }
    }

    /**
     * Once disposed, the CompositeDisposable also disposes anything added later, so getRewards
     * after this call starts no work.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    companion object {
        private const val INITIAL_PAGE_SIZE = 15
        private const val PAGE_SIZE = 15
    }

}
