/*
 * Holds one dish as a plain immutable data class, with its name, nutrition values as text, photo,
 * description, weights and yes/no dietary and serving flags.
 */
package pl.garrofen.feature.menupreview.network.model

/**
 * Only dishName, calories_kcal, photo and the eleven flags from glutenFree to eatCold are
 * non-null. The other text fields and the eight later flags from highProtein to lactoseFree are
 * nullable, so readers must handle null for them.
 */
data class NetworkDish(
    val dishName: String,

    val ingredientsName: String?,

    val calories_kcal: String,

    val protein: String?,

    val fat: String?,

    val carbohydrates: String?,

    val fiber: String?,

    val allergens: String?,

    val photo: String,

    // Flagi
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
