/*
 * Holds one dish's description as parsed from the network, with nutrition values kept as nullable
 * strings and diet or serving traits as flags.
 */
package pl.garrofen.feature.selectdeliverymeals.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Only caloriesKcal declares a JSON name, for both Moshi and Gson, so either parser reads the
 * calories_kcal key; the other fields use their property names. The later flags are nullable, so a
 * payload may leave them out.
 */
data class NetworkSelectMealDishDescription(
    val dishName: String,
    @param:Json(name = "calories_kcal")
    @SerializedName(value = "calories_kcal")
    val caloriesKcal: String?,
    val carbohydrates: String?,
    val fiber: String?,
    val fat: String?,
    val ingredients: String?,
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
    val weightOunces: String?,
)
