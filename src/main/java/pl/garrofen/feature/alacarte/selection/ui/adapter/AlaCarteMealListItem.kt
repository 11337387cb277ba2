package pl.garrofen.feature.alacarte.selection.ui.adapter

import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

/**
 * A row of an à la carte day: the controls, a category title, a dish, an addition or a grid
 * filler. Ids carry a prefix per kind so equal raw ids of different kinds never collide.
 */
sealed interface AlaCarteMealListItem {

    val uniqueId: String

    data class Controls(val controls: AlaCarteMealControls) : AlaCarteMealListItem {
        override val uniqueId: String get() = "AlaCarteControls"
    }

    data class Header(
        val mealCategory: AlaCarteMealCategory,
        val fullSpanWidth: Boolean = true,
    ) : AlaCarteMealListItem {
        override val uniqueId: String = "C${mealCategory.categoryId}"
    }

    data class Dish(
        val uiMealItem: UiAlaCarteMealItem,
        val viewMode: RecyclerItemsViewMode,
    ) : AlaCarteMealListItem {
        override val uniqueId: String = "D${uiMealItem.mealId}_${uiMealItem.description.dishId}"
    }

    data class Addition(val addition: UiAlaCarteAddition) : AlaCarteMealListItem {
        override val uniqueId: String = "A${addition.additionId}"
    }

    data class Space(val uniqueSpaceId: Long) : AlaCarteMealListItem {
        override val uniqueId: String = "S$uniqueSpaceId"
    }
}
