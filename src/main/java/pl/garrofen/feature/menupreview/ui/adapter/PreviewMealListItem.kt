package pl.garrofen.feature.menupreview.ui.adapter

import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.menupreview.network.model.NetworkPreviewMeal
import pl.garrofen.feature.menupreview.network.model.PreviewMealDish
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealControls

/**
 * A row of a menu preview day: the view controls, a meal's title, one of its dishes, or a grid
 * filler. Ids carry a prefix per kind so equal raw ids of different kinds never collide.
 */
sealed interface PreviewMealListItem {

    val uniqueId: String

    data class Controls(val controls: SelectMealControls) : PreviewMealListItem {
        override val uniqueId: String get() = "PreviewControls"
    }

    data class Header(
        val meal: NetworkPreviewMeal,
        val fullSpanWidth: Boolean = true,
    ) : PreviewMealListItem {
        override val uniqueId: String = "M${meal.mealId}"
    }

    data class Dish(
        val previewDish: PreviewMealDish,
        val viewMode: RecyclerItemsViewMode,
    ) : PreviewMealListItem {
        override val uniqueId: String = "D${previewDish.id}"
    }

    data class Space(val uniqueSpaceId: Long) : PreviewMealListItem {
        override val uniqueId: String = "S$uniqueSpaceId"
    }
}
