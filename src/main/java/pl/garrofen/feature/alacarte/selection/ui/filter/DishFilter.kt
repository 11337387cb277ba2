package pl.garrofen.feature.alacarte.selection.ui.filter

/**
 * The tags à la carte dishes can be filtered by.
 */
enum class DishFilter {
    EAT_COLD,
    EAT_HOT,
    SWEET,
    SPICY,
    FISH,
    MEAT,
    GLUTEN_FREE,
    DAIRY_FREE,
    VEGETARIAN,
    VEGAN,
    CHEF_SPECIAL,
    HIGH_PROTEIN,
    EASILY_DIGESTIBLE,
    FOR_KIDS,
    NO_SALT,
    LOW_GI,
    KETO,
    BESTSELLER,
    LACTOSE_FREE
}
