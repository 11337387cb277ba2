package pl.garrofen.feature.login.network.model

import pl.garrofen.feature.common.company.model.NetworkImage

/**
 * The catalog's answer to a login, e-mail or phone lookup: every catering account the user has.
 */
data class NetworkUserCateringLoginResponse(
    val companies: List<NetworkUserCatering>
)

/**
 * One catering account. endpointUrl is the base address of that catering's API, without a
 * trailing slash.
 */
data class NetworkUserCatering(
    val userId: Long,
    val tenantId: Long,
    val companyName: String,
    val endpointUrl: String,
    val logo: NetworkImage?
)
