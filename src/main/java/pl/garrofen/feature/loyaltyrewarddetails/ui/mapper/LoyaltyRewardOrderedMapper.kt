/*
 * Maps the order answer for the details screen. loyaltyRewardId becomes rewardId, and
 * loyaltyPoints, the balance left after paying, is copied unchanged; OrderRewardProvider passes
 * that balance on to the user profile.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui.mapper

import javax.inject.Inject
import pl.garrofen.feature.loyaltyrewarddetails.network.model.NetworkLoyaltyRewardOrdered
import pl.garrofen.feature.loyaltyrewarddetails.network.model.UiLoyaltyRewardOrdered
import pl.garrofen.utils.mapper.NetworkMapper

class LoyaltyRewardOrderedMapper @Inject constructor() :
    NetworkMapper<NetworkLoyaltyRewardOrdered, UiLoyaltyRewardOrdered> {

    override fun mapFromNetwork(response: NetworkLoyaltyRewardOrdered) = UiLoyaltyRewardOrdered(
        rewardId = response.loyaltyRewardId,
        loyaltyPoints = response.loyaltyPoints,
    )
}
