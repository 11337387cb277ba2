/*
 * Supplies Int-keyed pages of loyalty activities. create builds a LoyaltyActivitiesDataSource from
 * the injected repository and mapper and also publishes it through sourceLiveData, so observers
 * can reach the current source.
 */
package pl.garrofen.feature.loyaltyprogram.network.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import javax.inject.Inject
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyActivity
import pl.garrofen.feature.loyaltyprogram.repository.LoyaltyProgramRepository
import pl.garrofen.feature.loyaltyprogram.ui.mapper.LoyaltyActivityMapper

class LoyaltyActivitiesSourceFactory @Inject constructor(
    private val repository: LoyaltyProgramRepository,
    private val responseMapper: LoyaltyActivityMapper
) : DataSource.Factory<Int, UiLoyaltyActivity>() {

    val sourceLiveData = MutableLiveData<LoyaltyActivitiesDataSource>()

    /**
     * Paging calls this again after each invalidation; the newest source is published so its
     * fetchState can be followed.
     */
    override fun create(): DataSource<Int, UiLoyaltyActivity> {
        val source = LoyaltyActivitiesDataSource(repository, responseMapper)
        // postValue is used because Paging may call create off the main thread. Observers see the
        // new source only once the main thread handles the post.
        sourceLiveData.postValue(source)
        return source
    }
}
