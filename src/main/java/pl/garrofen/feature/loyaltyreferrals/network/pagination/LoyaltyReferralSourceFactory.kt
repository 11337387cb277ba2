/*
 * Paging DataSource.Factory for the referred friends list. Each create builds a new
 * LoyaltyReferralsDataSource over the same injected repository and mapper and publishes it in
 * sourceLiveData, so observers can reach the source in use.
 */
package pl.garrofen.feature.loyaltyreferrals.network.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import javax.inject.Inject
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferral
import pl.garrofen.feature.loyaltyreferrals.repository.LoyaltyReferralsRepository
import pl.garrofen.feature.loyaltyreferrals.ui.mapper.ReferralMapper

class LoyaltyReferralSourceFactory @Inject constructor(
    private val repository: LoyaltyReferralsRepository,
    private val responseMapper: ReferralMapper
) : DataSource.Factory<Int, UiReferral>() {

    internal val sourceLiveData = MutableLiveData<LoyaltyReferralsDataSource>()

    /**
     * Paging calls this again after each invalidation; the newest source is published so its
     * fetchState can be followed.
     */
    override fun create(): DataSource<Int, UiReferral> {
        val source = LoyaltyReferralsDataSource(repository, responseMapper)
        // postValue works from any thread, but observers get the source later on the main thread,
        // and if two are posted before delivery only the newest arrives.
        sourceLiveData.postValue(source)
        return source
    }
}
