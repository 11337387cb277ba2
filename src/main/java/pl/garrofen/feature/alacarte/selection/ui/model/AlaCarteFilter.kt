/*
 * Holds one Boolean per dietary tag, all false by default, and the default instance stands for no
 * filtering.
 */
package pl.garrofen.feature.alacarte.selection.ui.model

/**
 * The dietary tags à la carte dishes must carry; a tag not set does not filter.
 */
data class AlaCarteFilter(
    val eatCold: Boolean = false,
    val eatHot: Boolean = false,
    val glutenFree: Boolean = false,
    val dairyFree: Boolean = false,
    val vegetarian: Boolean = false,
    val vegan: Boolean = false,
    val fish: Boolean = false,
    val meat: Boolean = false,
    val sweet: Boolean = false,
    val spicy: Boolean = false,
    val chefSpecial: Boolean = false,
    val highProtein: Boolean = false,
    val easilyDigestible: Boolean = false,
    val forKids: Boolean = false,
    val noSalt: Boolean = false,
    val lowGi: Boolean = false,
    val keto: Boolean = false,
    val bestseller: Boolean = false,
    val lactoseFree: Boolean = false,
) {
    /**
     * Uses data class equality against a fresh default. Setting any one flag, such as keto = true,
     * makes this true, and clearing every flag makes it false again.
     */
    val isActive: Boolean
        get() = this != AlaCarteFilter()
}
