/*
 * Wraps the list of meal plan variant groups, which may be null.
 */
package pl.garrofen.feature.choosecaloric.network.model

data class NetworkMealPlanVariantGroups(
    val items: List<NetworkMealPlanVariantGroup>?
)
