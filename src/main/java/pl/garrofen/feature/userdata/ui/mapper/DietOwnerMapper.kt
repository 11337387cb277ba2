/*
 * Converts a network diet owner to its UI model. It renames personId to id, defaults a missing
 * price per day to zero and always starts with an empty list of exclusion groups.
 */
package pl.garrofen.feature.userdata.ui.mapper

import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.feature.common.userprofile.network.model.NetworkDietOwner
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.mapper.NetworkMapper

class DietOwnerMapper @Inject constructor(
) : NetworkMapper<NetworkDietOwner, UiDietOwner> {

    override fun mapFromNetwork(response: NetworkDietOwner): UiDietOwner {
        return UiDietOwner(
            id = response.personId,
            name = response.name,
            exclusion = response.exclusion,
            exclusionPricePerDay = response.pricePerDay ?: BigDecimal.ZERO,
            exclusionGroups = listOf()
        )
    }
}
