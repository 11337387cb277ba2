package pl.garrofen.feature.choosecaloric.network.model

/**
 * One item of the MEAL_PLAN_VARIANT_GROUPS dictionary.
 */
data class NetworkMealPlanVariantGroup(
    val dictionaryItemId: Long,
    val dictionaryItemCode: String?,
    val value1: String?,
    val value2: String?,
    val sortOrder: Int?,
    val published: Boolean?,
    val valid: Boolean?
)
