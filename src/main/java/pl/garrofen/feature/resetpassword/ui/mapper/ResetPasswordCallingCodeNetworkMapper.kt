/*
 * Copies a network calling code into the UI model field by field: country, country code and
 * calling code pass through unchanged.
 */
package pl.garrofen.feature.resetpassword.ui.mapper

import javax.inject.Inject
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.resetpassword.network.model.NetworkCallingCode
import pl.garrofen.utils.mapper.NetworkMapper

class ResetPasswordCallingCodeNetworkMapper @Inject constructor() :
    NetworkMapper<NetworkCallingCode, UiCallingCode> {

    override fun mapFromNetwork(response: NetworkCallingCode): UiCallingCode {
        return UiCallingCode(
            country = response.country,
            countryCode = response.countryCode,
            countryCallingCode = response.countryCallingCode
        )
    }
}
