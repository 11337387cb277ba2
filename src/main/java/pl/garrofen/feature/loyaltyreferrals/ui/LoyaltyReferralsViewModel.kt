/*
 * Backs the referrals screen by combining the paged referrals list and the referrals header data
 * into one page state, and by starting referral link generation on request. Both fetches are
 * driven by Unit-valued trigger LiveData whose switchMap calls the provider, and the provider is
 * disposed when the ViewModel is cleared.
 */
package pl.garrofen.feature.loyaltyreferrals.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import javax.inject.Inject
import pl.garrofen.feature.common.model.CombinedFetchState
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferral
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferralsData
import pl.garrofen.utils.latestWith

@HiltViewModel
class LoyaltyReferralsViewModel @Inject constructor(
    private val referralsProvider: LoyaltyReferralsProvider,
) : ViewModel() {

    /**
     * Requested once, so the paged list, its fetch state and refresh all use the same source
     * factory.
     */
    private val pagedReferralsResult = referralsProvider.getReferrals()

    val pagedReferrals: LiveData<PagedList<UiReferral>> = pagedReferralsResult.pagedList

    /**
     * Starts with a value, so the header data is fetched as soon as the page state is observed;
     * each fetchPageData() sets it again.
     */
    private val referralsDataQuery = MutableLiveData(Unit)
    private val referralsDataFetchState: LiveData<FetchState<UiReferralsData>> = referralsDataQuery.switchMap {
        referralsProvider.getReferralsData()
    }

    /**
     * Pairs the latest list state with the latest header state, merges them, sets the placeholder
     * flag, and drops a state equal to the previous one.
     */
    val pageDataFetchState: LiveData<CombinedFetchState<UiReferralsData>> = pagedReferralsResult.fetchState
        .latestWith(referralsDataFetchState)
        .map { it.first.mergeWith(it.second) }
        .map(::invalidateReferrersPlaceholderVisibility)
        .distinctUntilChanged()

    /**
     * No initial value, so a link is only requested after generateReferralsLink().
     */
    private val generateReferralsLinkFetchQuery = MutableLiveData<Unit>()
    val generateReferralsLinkFetchState: LiveData<FetchState<Unit>> = generateReferralsLinkFetchQuery.switchMap {
        referralsProvider.generateReferralsLink()
    }

    fun fetchPageData() {
        referralsDataQuery.value = Unit
        pagedReferralsResult.refresh()
    }

    fun generateReferralsLink() {
        generateReferralsLinkFetchQuery.value = Unit
    }

    // The referrers placeholder is shown only when the referrals list has no pages.
    internal fun invalidateReferrersPlaceholderVisibility(
        state: CombinedFetchState<UiReferralsData>
    ): CombinedFetchState<UiReferralsData> {
        // For example, totalPages 0 gives isReferrersPlaceholderVisible true and 3 gives false;
        // other states pass through unchanged.
        return when (state) {
            is CombinedFetchState.InitialFetchSuccess -> {
                val currentData = state.result
                state.copy(
                    result = currentData.copy(
                        isReferrersPlaceholderVisible = state.totalPages == 0
                    )
                )
            }
            else -> state
        }
    }

    /**
     * Disposes the provider's subscriptions, which ends any pending profile or link request.
     */
    override fun onCleared() {
        referralsProvider.dispose()
    }
}
