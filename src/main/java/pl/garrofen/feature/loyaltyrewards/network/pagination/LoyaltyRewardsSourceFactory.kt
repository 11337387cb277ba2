/*
 * Paging DataSource.Factory for the rewards list. Each create builds a fresh
 * LoyaltyRewardsDataSource over the injected repository and LoyaltyRewardActivityMapper and
 * publishes it in sourceLiveData, so observers can follow the source in use.
 */
package pl.garrofen.feature.loyaltyrewards.network.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import javax.inject.Inject
import pl.garrofen.feature.loyaltyrewards.network.model.UiLoyaltyReward
import pl.garrofen.feature.loyaltyrewards.repository.LoyaltyRewardsRepository
import pl.garrofen.feature.loyaltyrewards.ui.mapper.LoyaltyRewardActivityMapper

class LoyaltyRewardsSourceFactory @Inject constructor(
    private val repository: LoyaltyRewardsRepository,
    private val responseMapper: LoyaltyRewardActivityMapper
) : DataSource.Factory<Int, UiLoyaltyReward>() {

    val sourceLiveData = MutableLiveData<LoyaltyRewardsDataSource>()

    /**
     * Paging calls this again after each invalidation; the newest source is published so its
     * fetchState can be followed.
     */
    override fun create(): DataSource<Int, UiLoyaltyReward> {
        val source = LoyaltyRewardsDataSource(repository, responseMapper)
        // postValue is allowed off the main thread; if two sources are posted before delivery,
        // observers see only the newest.
        sourceLiveData.postValue(source)
        return source
    }
}
