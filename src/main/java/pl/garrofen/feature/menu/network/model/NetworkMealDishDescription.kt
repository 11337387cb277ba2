/*
 * Holds one dish's description as received over the network: name, nutrition values and weights
 * kept as strings, allergens, ingredients, photo, and dietary flags. Both the Gson and Moshi
 * annotations map the "calories_kcal" key onto caloriesKcal, so either parser reads that field.
 */
package pl.garrofen.feature.menu.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Eleven flags from glutenFree to eatCold are non-nullable Booleans, while the eight flags from
 * highProtein onward are Boolean? and may be null, so code reading them must handle null.
 */
data class NetworkMealDishDescription(
    val dishName: String,
    @SerializedName(value = "calories_kcal")
    @Json(name = "calories_kcal")
    val caloriesKcal: String?,
    val carbohydrates: String?,
    val fiber: String?,
    val fat: String?,
    val ingredientsName: String?,
    val allergens: String?,
    val protein: String?,
    val photo: String?,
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

    val highProtein: Boolean?,
    val easilyDigestible: Boolean?,
    val forKids: Boolean?,
    val noSalt: Boolean?,
    val lowGi: Boolean?,
    val keto: Boolean?,
    val bestseller: Boolean?,
    val lactoseFree: Boolean?,
    val weight: String?,
    val weightOunces: String?
)
