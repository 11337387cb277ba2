/*
 * Converts the diets fetched for the order screen into the items the screen lists, keeping their
 * order.
 */
package pl.garrofen.feature.order.mapper

import javax.inject.Inject
import pl.garrofen.feature.chooseadiet.network.model.NetworkDietDetails
import pl.garrofen.feature.order.ui.model.UiChooseADiet
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * Maps the diets of the order screen one to one; missing texts become empty strings.
 */
class NetworkDietMapper @Inject constructor() :
    NetworkMapper<List<NetworkDietDetails>, List<UiChooseADiet>> {

    /**
     * An empty input gives an empty list. The image is passed through as it is and may stay null.
     */
    override fun mapFromNetwork(response: List<NetworkDietDetails>): List<UiChooseADiet> =
        response.map { diet ->
            UiChooseADiet(
                dietId = diet.dietId,
                name = diet.name.orEmpty(),
                image = diet.image,
                description = diet.description.orEmpty(),
                price = diet.price.orEmpty(),
                menuType = diet.menuType.orEmpty()
            )
        }
}
