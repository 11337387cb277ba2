package pl.garrofen.feature.menu.ui.model

/**
 * How the dishes of one meal are chosen: one dish by checkbox, several by counters, or one dish
 * swapped through the pick-a-meal screen.
 */
enum class UiMealSelectionType {
    SINGLE_SELECT,
    MULTI_SELECT,
    PICK_A_DISH,
}
