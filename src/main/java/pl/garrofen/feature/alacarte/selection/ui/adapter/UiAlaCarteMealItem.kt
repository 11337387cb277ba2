package pl.garrofen.feature.alacarte.selection.ui.adapter

import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDish
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

/**
 * A dish of an à la carte category (meal mealId, named mealName) with its portion sizes.
 */
data class UiAlaCarteMealItem(
    val mealId: Long,
    val mealName: String,
    val description: AlaCarteDish,
    val ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
    val showDishPhotosInMenu: Boolean,
    val expanded: Boolean,
)

/**
 * An à la carte category of a day: its dishes and additions.
 */
data class AlaCarteMealCategory(
    val categoryId: Long,
    val title: String,
    val meals: List<UiAlaCarteMealItem>,
    val additions: List<UiAlaCarteAddition>,
)

/**
 * The controls row above an à la carte day: view mode, whether list/grid is offered, and whether
 * a filter is on.
 */
data class AlaCarteMealControls(
    val viewMode: RecyclerItemsViewMode,
    val listGridHidden: Boolean,
    val filterOn: Boolean,
)
