package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.common.company.model.NetworkCallingCode
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * The company's calling codes, keyed by country code in the response, as a list in the
 * response's order.
 */
class CountryCallingCodesMapper @Inject constructor() :
    NetworkMapper<Map<String, NetworkCallingCode>, List<UiCallingCode>> {

    override fun mapFromNetwork(response: Map<String, NetworkCallingCode>) = response.values.map {
        UiCallingCode(
            country = it.country,
            countryCode = it.countryCode,
            countryCallingCode = it.countryCallingCode,
        )
    }
}
