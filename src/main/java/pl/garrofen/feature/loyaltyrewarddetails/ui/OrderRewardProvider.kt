/*
 * Runs one reward order per call. It posts Progress, sends the order through the repository, maps
 * the answer, writes the remaining balance into the user profile, and posts success or the error.
 * Every call returns the same orderRewardFetchState, so the latest order's states replace earlier
 * ones, and each subscription stays in compositeDisposable until dispose.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.loyaltyrewarddetails.network.model.UiLoyaltyRewardOrdered
import pl.garrofen.feature.loyaltyrewarddetails.repository.LoyaltyRewardDetailsRepository
import pl.garrofen.feature.loyaltyrewarddetails.ui.mapper.LoyaltyRewardOrderedMapper
import pl.garrofen.utils.postError
import pl.garrofen.utils.postSuccess

class OrderRewardProvider @Inject constructor(
    private val repository: LoyaltyRewardDetailsRepository,
    private val responseMapper: LoyaltyRewardOrderedMapper,
    private val userProfileUpdater: UserProfileUpdater,
) {

    private val compositeDisposable = CompositeDisposable()
    private val orderRewardFetchState = MutableLiveData<FetchState<UiLoyaltyRewardOrdered>>()

    /**
     * The balance left after the order is stored in the profile before success is posted.
     */
    fun orderReward(rewardId: String): LiveData<FetchState<UiLoyaltyRewardOrdered>> {
        orderRewardFetchState.postValue(FetchState.Progress())

        compositeDisposable += repository.orderReward(rewardId)
            .map(responseMapper::mapFromNetwork)
            .doOnSuccess { userProfileUpdater.pointsChanged(it.loyaltyPoints) }
            .subscribeBy(
                onError = orderRewardFetchState::postError,
                onSuccess = orderRewardFetchState::postSuccess,
            )

        return orderRewardFetchState
    }

    fun dispose() {
        // A disposed CompositeDisposable disposes anything added later at once, so an orderReward
        // call after this posts Progress but its request is cancelled.
        compositeDisposable.dispose()
    }
}
