package pl.garrofen.feature.resetpassword.ui.mapper

import javax.inject.Inject
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordUser
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * Accounts found by the app's own API live behind that API, so they carry no endpoint of their own.
 */
class UserCateringNetworkMapper @Inject constructor() :
    NetworkMapper<NetworkResetPasswordUser, UiUserCatering> {

    override fun mapFromNetwork(response: NetworkResetPasswordUser): UiUserCatering {
        return UiUserCatering(
            userId = response.userId,
            name = response.companyName,
            endpointUrl = null,
            logo = null
        )
    }
}
