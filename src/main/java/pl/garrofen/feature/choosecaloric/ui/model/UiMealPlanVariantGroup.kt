package pl.garrofen.feature.choosecaloric.ui.model

/**
 * One group of the MEAL_PLAN_VARIANT_GROUPS dictionary: the diet variants whose code equals
 * dictionaryItemCode are listed under it, with value1 and value2 as its two lines of text.
 */
data class UiMealPlanVariantGroup(
    val id: Long,
    val dictionaryItemCode: String,
    val value1: String,
    val value2: String,
    val sortOrder: Int,
    val published: Boolean,
    val valid: Boolean,
)
