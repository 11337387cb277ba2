/*
 * Defines the closed set of rows the meal-selection list can show, each carrying the data its row
 * needs. Every variant also provides a string key built from a fixed prefix plus its own
 * identifier.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

sealed interface SelectMealListItem {

    /**
     * Each prefix differs, so equal numbers in different variants still give different keys, e.g.
     * item 5 gives "D5" while space 5 gives "S5".
     */
    val uniqueId: String

    data class Controls(val controls: SelectMealControls) : SelectMealListItem {
        /**
         * The key is constant and does not depend on the controls value.
         */
        override val uniqueId: String
            get() = "SelectMealsControls"
    }

    data class Header(
        val mealCategory: MealCategory,
        val fullSpanWidth: Boolean = true
    ) : SelectMealListItem {
        /**
         * Only the category id feeds the key, so changing fullSpanWidth leaves it unchanged.
         */
        override val uniqueId: String = "MC&${mealCategory.mealUniqueCategoryId}"
    }

    data class Dish(
        val uiMealItem: UiMealItem,
        val viewMode: RecyclerItemsViewMode,
    ) : SelectMealListItem {
        override val uniqueId: String = "D${uiMealItem.itemId}"
    }

    data class Space(
        val uniqueSpaceId: Long,
    ) : SelectMealListItem {
        override val uniqueId: String = "S$uniqueSpaceId"
    }

    data class AddMealCategoryButton(
        val remoteMealId: Long,
        val priceFormatted: String,
        val addEnabled: Boolean,
        val mealCategoryName: String,
        val enabled: Boolean,
    ) : SelectMealListItem {
        /**
         * Built from remoteMealId alone, so price or enabled changes keep the same key.
         */
        override val uniqueId: String = "BTN$remoteMealId"
    }
}
