/*
 * Loads the referrals screen data and starts referral link generation, exposing each result as
 * LiveData of FetchState. The header data comes from the user profile: it is mapped, passed to the
 * profile updater, then mapped again into referrals data. The referrals list is paged through the
 * injected source factory, whose current source supplies the list's fetch state and is invalidated
 * to refresh. All Rx subscriptions go into one CompositeDisposable, so the owner must call
 * dispose() when it goes away.
 */
package pl.garrofen.feature.loyaltyreferrals.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.toLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.model.PagedResponse
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.common.userprofile.repository.UserDataRepository
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferral
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferralsData
import pl.garrofen.feature.loyaltyreferrals.network.pagination.LoyaltyReferralSourceFactory
import pl.garrofen.feature.loyaltyreferrals.repository.LoyaltyReferralsRepository
import pl.garrofen.feature.loyaltyreferrals.ui.mapper.ReferralsDataMapper
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper
import pl.garrofen.utils.postError
import pl.garrofen.utils.postSuccess

class LoyaltyReferralsProvider @Inject constructor(
    private val repository: LoyaltyReferralsRepository,
    private val referralsDataMapper: ReferralsDataMapper,
    private val userDataRepository: UserDataRepository,
    private val userProfileResponseMapper: UserProfileResponseMapper,
    private val userProfileUpdater: UserProfileUpdater,
    private val referralsDaSourceFactory: LoyaltyReferralSourceFactory
) {

    /**
     * Holds every subscription this provider makes; once disposed, anything added later is
     * disposed at once, so the provider cannot be reused after dispose().
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Each call returns this same instance, so repeated calls share one state and every call's
     * result is posted into it in completion order.
     */
    private val referralsDataFetchState = MutableLiveData<FetchState<UiReferralsData>>()
    private val generateReferralsLinkFetchState = MutableLiveData<FetchState<Unit>>()

    fun getReferralsData(): MutableLiveData<FetchState<UiReferralsData>> {
        // Progress is posted before the request starts, so observers first see loading; postValue
        // delivers it on the main thread later.
        referralsDataFetchState.postValue(FetchState.Progress())

        // A failure in the profile call, either mapper or the profile update reaches onError; the
        // profile is updated only on success and before the referrals mapping.
        compositeDisposable += userDataRepository.getUserProfile()
            .map(userProfileResponseMapper::mapFromNetwork)
            .doOnSuccess(userProfileUpdater::update)
            .map(referralsDataMapper::mapFromNetwork)
            .subscribeBy(
                onSuccess = referralsDataFetchState::postSuccess,
                onError = referralsDataFetchState::postError
            )

        return referralsDataFetchState
    }

    fun getReferrals(): PagedResponse<UiReferral> {
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(INITIAL_PAGE_SIZE)
            .setPageSize(PAGE_SIZE)
            .build()

        return PagedResponse(
            pagedList = referralsDaSourceFactory.toLiveData(pagedListConfig),
            fetchState = referralsDaSourceFactory.sourceLiveData.switchMap {
                it.fetchState
            },
            refresh = {
                referralsDaSourceFactory.sourceLiveData.value?.invalidate()
            }
        )
    }

    fun generateReferralsLink(): MutableLiveData<FetchState<Unit>> {
        generateReferralsLinkFetchState.postValue(FetchState.Progress())

        compositeDisposable += repository.generateReferralsLink()
            .subscribeBy(
                onSuccess = generateReferralsLinkFetchState::postSuccess,
                onError = generateReferralsLinkFetchState::postError
            )

        return generateReferralsLinkFetchState
    }

    fun dispose() {
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * The first load asks for one page of 15, as each later page: the server counts a page's
         * items from page x size, so a larger first load would come back again in the next page.
         */
        private const val INITIAL_PAGE_SIZE = 15
        private const val PAGE_SIZE = 15
    }
}
