package pl.garrofen.feature.ordersummary.network.model

import pl.garrofen.feature.dietconfiguration.network.model.NetworkCompanyExclusion

/**
 * A diet owner of a guest order with the foods excluded from their meals.
 */
data class NetworkPerson(
    val exclusion: String,
    val exclusionGenericIds: List<NetworkCompanyExclusion>,
    val person: String,
)
