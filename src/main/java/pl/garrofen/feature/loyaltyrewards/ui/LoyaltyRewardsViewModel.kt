/*
 * Loads loyalty rewards as a paged list. Each value pushed into a trigger LiveData makes the
 * provider build a fresh paged response. The list and its fetch state are both switched from that
 * one response, so they describe the same load. Clearing the model disposes the provider.
 */
package pl.garrofen.feature.loyaltyrewards.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import javax.inject.Inject
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.common.model.PagedResponse
import pl.garrofen.feature.loyaltyrewards.network.model.UiLoyaltyReward

@HiltViewModel
class LoyaltyRewardsViewModel @Inject constructor(private val rewardsProvider: LoyaltyRewardsProvider) :
    ViewModel() {

    /**
     * Starts out holding Unit, so the first observer triggers a load without any call to
     * fetchPageData.
     */
    private val rewardsQuery = MutableLiveData(Unit)

    private val pagedRewardsResult: LiveData<PagedResponse<UiLoyaltyReward>> = rewardsQuery.switchMap {
        rewardsProvider.getRewards()
    }

    val pagedRewards: LiveData<PagedList<UiLoyaltyReward>> = pagedRewardsResult.switchMap { it.pagedList }
    val rewardsFetchState: LiveData<PagedFetchState> = pagedRewardsResult.switchMap { it.fetchState }

    fun fetchPageData() {
        rewardsQuery.value = Unit
    }

    override fun onCleared() {
        rewardsProvider.dispose()
    }

}
