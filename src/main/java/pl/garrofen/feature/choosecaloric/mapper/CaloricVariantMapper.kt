/*
 * Converts one caloric variant from its network model into the UI model, copying most fields one
 * to one, filling two UI fields from the same variant id and giving the test price a default.
 */
package pl.garrofen.feature.choosecaloric.mapper

import javax.inject.Inject

import pl.garrofen.feature.choosecaloric.network.model.NetworkCaloricVariantsDetails
import pl.garrofen.feature.choosecaloric.ui.model.UiValueOfCaloric
import pl.garrofen.utils.mapper.NetworkMapper

class CaloricVariantMapper @Inject constructor() : NetworkMapper<NetworkCaloricVariantsDetails, UiValueOfCaloric> {
    override fun mapFromNetwork(response: NetworkCaloricVariantsDetails): UiValueOfCaloric {
        // Both itemId and id hold dietCaloricVariantId, and a null testPrice becomes 0f, so an
        // absent test price and a zero one look the same afterwards.
        return UiValueOfCaloric(
            itemId = response.dietCaloricVariantId,
            id = response.dietCaloricVariantId,
            calories = response.calories,
            displayName = response.displayName,
            price = response.price,
            testPrice = response.testPrice?.toFloat() ?: 0f,
            pickupPrice = response.pickupPrice,
        )
    }
}
