/*
 * Turns the dictionary items of meal plan variant groups into a UI list sorted by sortOrder, and
 * returns an empty list when items is null.
 */
package pl.garrofen.feature.choosecaloric.mapper

import javax.inject.Inject

import pl.garrofen.feature.choosecaloric.network.model.NetworkMealPlanVariantGroups
import pl.garrofen.feature.choosecaloric.ui.model.UiMealPlanVariantGroup
import pl.garrofen.utils.mapper.NetworkMapper

class MealPlanVariantGroupMapper @Inject constructor() :
    NetworkMapper<NetworkMealPlanVariantGroups, List<UiMealPlanVariantGroup>> {
    override fun mapFromNetwork(response: NetworkMealPlanVariantGroups): List<UiMealPlanVariantGroup> {
        // An item without sortOrder uses its index in the response. For example, A(5), B(null) and
        // C(0) give B the value 1 and sort to C, B, A. Absent published and valid become false.
        return response.items?.mapIndexed { index, item ->
            UiMealPlanVariantGroup(
                id = item.dictionaryItemId,
                dictionaryItemCode = item.dictionaryItemCode.orEmpty(),
                value1 = item.value1.orEmpty(),
                value2 = item.value2.orEmpty(),
                sortOrder = item.sortOrder ?: index,
                published = item.published ?: false,
                valid = item.valid ?: false
            )
        }?.sortedBy { it.sortOrder } ?: emptyList()
    }
}
