package pl.garrofen.feature.loyaltyprogram.repository

import io.reactivex.Single
import pl.garrofen.feature.loyaltyprogram.network.model.NetworkLoyaltyActivityResponse

interface LoyaltyProgramRepository {
    /**
     * One zero-based page of the user's points history.
     */
    fun getActivity(page: Int, size: Int): Single<NetworkLoyaltyActivityResponse>
}
