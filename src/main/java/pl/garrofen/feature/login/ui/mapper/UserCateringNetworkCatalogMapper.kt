/*
 * Maps one catalog catering to its UI form. It keeps userId and endpointUrl, turns companyName
 * into name, and keeps only the landscape image of the logo, or null when there is no logo.
 */
package pl.garrofen.feature.login.ui.mapper

import javax.inject.Inject
import pl.garrofen.feature.login.network.model.NetworkUserCatering
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.utils.mapper.NetworkMapper

class UserCateringNetworkCatalogMapper @Inject constructor() :
    NetworkMapper<NetworkUserCatering, UiUserCatering> {

    override fun mapFromNetwork(response: NetworkUserCatering): UiUserCatering {
        return UiUserCatering(
            userId = response.userId,
            name = response.companyName,
            endpointUrl = response.endpointUrl,
            logo = response.logo?.landscapeImage
        )
    }
}
