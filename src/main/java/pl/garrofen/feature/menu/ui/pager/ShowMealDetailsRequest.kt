/*
 * Builds meal details from a menu dish and hands them to the view model's meal-details store as a
 * request to open them.
 */
package pl.garrofen.feature.menu.ui.pager

import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.feature.menu.ui.model.UiMealDish

suspend fun showMealDetailsRequest(dish: UiMealDish, viewModel: MenuPagerViewModel) {
    viewModel.openMenuMealDetailsStore.apply {
        // The rating is passed only when the dish is reviewed; otherwise it is null.
        requestOpenMealDetails(
            UiMealDetails(
                dish.ingredientsAllergensShowPolicy,
                dish.dish,
                dish.showDishPhotosInMenu,
                dish.rating.takeIf { dish.reviewed },
                dish.comment,
                dish.reply
            )
        )
    }
}
