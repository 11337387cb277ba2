/*
 * Maps one NetworkReferral to a UiReferral field by field. referralId becomes id, and
 * registrationDate becomes date as the same string, unparsed. name and points are copied
 * unchanged.
 */
package pl.garrofen.feature.loyaltyreferrals.ui.mapper

import javax.inject.Inject
import pl.garrofen.feature.loyaltyreferrals.network.model.NetworkReferral
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferral
import pl.garrofen.utils.mapper.NetworkMapper

class ReferralMapper @Inject constructor() : NetworkMapper<NetworkReferral, UiReferral> {

    override fun mapFromNetwork(response: NetworkReferral) = UiReferral(
        id = response.referralId,
        name = response.name,
        date = response.registrationDate,
        points = response.points,
    )
}
