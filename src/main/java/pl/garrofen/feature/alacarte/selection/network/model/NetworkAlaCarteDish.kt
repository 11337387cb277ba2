/*
 * Holds one dish as immutable values: text fields, dietary and serving flags, and its portion
 * sizes, with only the members a data class generates.
 */
package pl.garrofen.feature.alacarte.selection.network.model

/**
 * The Boolean? flags keep a missing value as null rather than false, so callers must handle null
 * there and in allergens, ingredients and description.
 */
data class NetworkAlaCarteDish(
    val dishId: Long,
    val name: String,
    val allergens: String?,
    val ingredients: String?,
    val photo: String,
    val glutenFree: Boolean,
    val dairyFree: Boolean,
    val vegetarian: Boolean,
    val vegan: Boolean,
    val fish: Boolean,
    val meat: Boolean,
    val sweet: Boolean,
    val spicy: Boolean,
    val chefsSpecial: Boolean,
    val eatHot: Boolean,
    val eatCold: Boolean,
    val description: String?,
    val dishPortionSizes: List<NetworkAlaCarteDishPortionSize>,
    val highProtein: Boolean?,
    val easilyDigestible: Boolean?,
    val forKids: Boolean?,
    val noSalt: Boolean?,
    val lowGi: Boolean?,
    val keto: Boolean?,
    val bestseller: Boolean?,
    val lactoseFree: Boolean?
)
