/*
 * Turns menu API responses into UI results for the menu pager: it fetches a day's diet menu,
 * selects a dish, removes a meal and looks up loyalty points for removing one. Every call goes to
 * MenuRepository, and the ApiResult it returns is unwrapped into a Success or Error result type.
 * Successful payloads go through MealCategoryUiMapper or MealDishUiMapper together with company
 * settings from AppPreferences. Some of those settings are read when the provider is built, while
 * the selection-mode settings are read again on each menu request.
 */
package pl.garrofen.feature.menu.ui.pager

import java.time.ZoneId
import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.menu.mapper.MealCategoryUiMapper
import pl.garrofen.feature.menu.mapper.MealDishUiMapper
import pl.garrofen.feature.menu.repository.MenuRepository
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils

class MenuPagerProvider @Inject constructor(
    private val menuRepository: MenuRepository,
    private val categoryUiMapper: MealCategoryUiMapper,
    private val dishUiMapper: MealDishUiMapper,
    private val appPreferences: AppPreferences
) {
    /**
     * These three values are read from companyStorage only once, when the provider is constructed,
     * so a later change in the stored company settings is not seen by this instance.
     */
    private val cateringTimeZone =
        appPreferences.companyStorage.timezone
    private val unitsOfMeasurement =
        appPreferences.companyStorage.unitsOfMeasurement
    private val showDishWeightInMenu =
        appPreferences.companyStorage.showDishWeightInMenu

    /**
     * Bundles the identifiers that getDietMenu passes to the repository; day is passed through as
     * a string without being parsed here.
     */
    data class DietMenuQuery(
        val orderDietId: Long,
        val orderDayId: Long,
        val day: String
    )

    suspend fun getDietMenu(
        query: DietMenuQuery
    ): DietMenuResult {
        val companyStorage = appPreferences.companyStorage
        val mealsMultipleChoiceView = companyStorage.mealsMultipleChoiceView
        /**
         * The branches are checked in order, so SELECTED_MEAL_ONLY wins. For example,
         * mealSelectionView "SELECTED_MEAL_ONLY" with mealsMultipleChoiceView "MULTIPLE_CHOICE"
         * gives PICK_A_DISH, and any unmatched pair gives SINGLE_SELECT.
         */
        val selectionType = when {
            companyStorage.mealSelectionView == "SELECTED_MEAL_ONLY" -> UiMealSelectionType.PICK_A_DISH
            mealsMultipleChoiceView == "MULTIPLE_CHOICE" -> UiMealSelectionType.MULTI_SELECT
            else -> UiMealSelectionType.SINGLE_SELECT
        }

        /**
         * The error is cast straight to ApiException, so the repository's error is expected to be
         * of that type.
         */
        return when (val res = menuRepository.getDietMenu(query.orderDietId, query.day, query.orderDayId)) {
            is ApiResult.Error -> DietMenuResult.Error(res.error as ApiException)
            is ApiResult.Success -> {
                // Stays null when the cutoff is missing or blank, or when no catering time zone is
                // stored. Otherwise the cutoff string is read in the catering zone and turned into
                // epoch milliseconds.
                val cutoffMillis = res.data.mealSelectionCutoff?.takeIf { it.isNotBlank() }
                    ?.takeIf { cateringTimeZone.isNotBlank() }
                    ?.let { AppDateUtils.epochMillisFromZonedDateString(it, ZoneId.of(cateringTimeZone)) }
                // Each meal category gets the same response-wide flags and cutoff. The nullable
                // booleans are compared with true, so null counts as false.
                val meals = res.data.dietVariantMeals.map {
                    categoryUiMapper.mapFromNetwork(
                        it,
                        res.data.showIngredientsAndAllergensInMenu,
                        res.data.reviewable,
                        res.data.showDishPhotosInMenu,
                        cutoffMillis,
                        res.data.availableForMealRemoval == true,
                        unitsOfMeasurement,
                        showDishWeightInMenu == true
                    )
                }
                DietMenuResult.Success(meals)
            }
        }
    }

    suspend fun selectDish(
        dish: UiMealDish
    ): SelectDishResult {
        // The response supplies the new dish data, while the display context (category, review and
        // change flags, checkbox and photo settings) is copied from the dish the user tapped.
        return when (val result = menuRepository.selectDish(dish.id, dish.orderDayMealId)) {
            is ApiResult.Error -> SelectDishResult.Error(result.error as ApiException)
            is ApiResult.Success -> SelectDishResult.Success(
                dishUiMapper.mapFromNetwork(
                    result.data,
                    MealDishUiMapper.Args(
                        dish.orderDayMealId,
                        dish.categoryName,
                        dish.reviewable,
                        dish.canBeChanged,
                        dish.isCheckboxVisible,
                        dish.ingredientsAllergensShowPolicy,
                        dish.showDishPhotosInMenu,
                        unitsOfMeasurement, showDishWeightInMenu == true
                    )
                )
            )
        }
    }

    suspend fun removeMeal(
        orderDayMealId: Long
    ): RemoveMealResult {
        // A success with no data gives Success(null), not zero points.
        return when (val result = menuRepository.removeMeal(orderDayMealId)) {
            is ApiResult.Error -> RemoveMealResult.Error(result.error as ApiException)
            is ApiResult.Success -> RemoveMealResult.Success(result.data?.loyaltyPoints)
        }
    }

    /** Pobiera punkty lojalnościowe za usunięcie dania (0 przy błędzie lub braku danych). */
    suspend fun getLoyaltyPointsForMealRemove(orderDayMealId: Long): Int {
        return when (val result = menuRepository.getLoyaltyPointsForMealRemove(orderDayMealId)) {
            is ApiResult.Error -> 0
            is ApiResult.Success -> result.data?.loyaltyPoints ?: 0
        }
    }
}
