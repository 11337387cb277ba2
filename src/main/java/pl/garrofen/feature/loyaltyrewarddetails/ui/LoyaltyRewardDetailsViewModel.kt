/*
 * Starts reward orders and exposes their progress. orderReward stores the reward id, switchMap
 * hands each new id to OrderRewardProvider.orderReward and follows the LiveData it returns, and
 * onCleared disposes the provider's pending requests.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.loyaltyrewarddetails.network.model.UiLoyaltyRewardOrdered

@HiltViewModel
class LoyaltyRewardDetailsViewModel @Inject constructor(
    private val orderRewardProvider: OrderRewardProvider,
) : ViewModel() {

    /**
     * No initial value, so nothing is ordered until orderReward is called.
     */
    private val orderRewardQuery = MutableLiveData<String>()
    val orderRewardFetchState: LiveData<FetchState<UiLoyaltyRewardOrdered>> =
        orderRewardQuery.switchMap(orderRewardProvider::orderReward)

    fun orderReward(rewardId: String) {
        // setValue must run on the main thread; each set, even with the same id, reaches switchMap
        // again while orderRewardFetchState is observed.
        orderRewardQuery.value = rewardId
    }

    override fun onCleared() {
        orderRewardProvider.dispose()
    }
}
