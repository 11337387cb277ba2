/*
 * Turns network diet variants into the variant, caloric level and meal choices of the
 * configuration screen. getDefaultSelectedItems builds the starting VariantUserActions from the
 * navigation args or from the variants' own defaults. mapToVariantConfigurationList reads a
 * VariantUserActions of that shape and marks the chosen variant, its caloric level and its meals.
 * Unchosen variants show no checked meals. Meal prices and daily calories are taken from the
 * selected caloric level.
 */
package pl.garrofen.feature.dietconfiguration.mapper

import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.mapper.CaloricVariantMapper
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.dietconfiguration.network.model.MealCaloriesDisplayType
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.UiDietVariantCalories
import pl.garrofen.feature.dietconfiguration.ui.model.UserActionDietVariantMeal
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions

/**
 * Builds the variant, caloric level and meal choices of the configuration screen from the diet's
 * variants and what the user has chosen.
 */
class CaloricVariantsMapper @Inject constructor(
    private val caloricVariantMapper: CaloricVariantMapper,
    private val dietVariantMealUiMapper: DietVariantMealUiMapper
) {

    /**
     * Marks the chosen variant, its chosen caloric level and its chosen meals with their number of
     * dishes. A meal's price is the chosen caloric level's price of that meal for the delivery
     * method; its calories are those the variant displays (-1 hides a figure).
     */
    fun mapToVariantConfigurationList(
        dietVariantList: List<NetworkDietVariantDetails>,
        userActions: VariantUserActions,
        dietVariantCalories: List<UiDietVariantCalories>,
        deliveryMethod: DeliveryMethod,
    ): List<UiDietVariant> = dietVariantList.map { variant ->
        val isSelected = variant.dietVariantId == userActions.selectedDietVariantId
        // Looked up in every variant by the selected caloric level id. In a variant without that
        // id it is null, and that variant's daily calories come out as 0.
        val selectedCaloricVariant = variant.caloricVariants
            .firstOrNull { it.dietCaloricVariantId == userActions.selectedDietCaloricVariantId }
        // Every variant's meals are priced from the selected caloric level's list; a meal missing
        // from it gets a null price.
        val mealsPrices = dietVariantCalories
            .firstOrNull { it.dietVariantCaloriesId == userActions.selectedDietCaloricVariantId }
            ?.mealsPrices.orEmpty()
        // Only the selected variant carries the user's meal counts; other variants fall back to
        // their default dish numbers.
        val chosenMeals = if (isSelected) {
            userActions.dietVariantMealIdsAndCount.associate { it.variantMealId to it.numberOfDishes }
        } else {
            emptyMap()
        }
        val displayType = variant.mealCaloriesDisplayType
        UiDietVariant(
            dietVariantId = variant.dietVariantId,
            name = variant.name,
            description = variant.description.orEmpty(),
            valueOfCaloric = variant.caloricVariants.map { caloricVariant ->
                caloricVariantMapper.mapFromNetwork(caloricVariant).copy(
                    isSelected = isSelected && caloricVariant == selectedCaloricVariant
                )
            },
            mealsSelectionEnabled = variant.mealsSelectionEnabled,
            menuSelectionEnabled = variant.menuSelectionEnabled,
            minMealsCount = variant.minMealsCount ?: 0,
            maxMealsCount = variant.maxMealsCount ?: 0,
            dietVariantMeals = variant.dietVariantMeals.sortedBy { it.sortOrder }.map { meal ->
                val mealPrice = mealsPrices.firstOrNull { it.mealId == meal.mealId }
                // Dish count is the chosen count, else the meal's default, else 1. Approximate
                // calories show only for the two sum display types. Daily calories show only for
                // the daily caloric level type. Example: a 2000 kcal level and a 25% meal give
                // 500. With 1850 and 17%, 314.5 is truncated by toInt to 314.
                dietVariantMealUiMapper.mapFromNetwork(meal).copy(
                    isChecked = meal.dietVariantMealId in chosenMeals,
                    numberOfDishes = chosenMeals[meal.dietVariantMealId]
                        ?: meal.defaultNumberOfDishes ?: 1,
                    approximateCalories = if (displayType == MealCaloriesDisplayType.SUM_WITH_QUANTITY ||
                        displayType == MealCaloriesDisplayType.SUM_WITHOUT_QUANTITY
                    ) meal.approximateCalories ?: CALORIES_NOT_VISIBLE else CALORIES_NOT_VISIBLE,
                    dailyCalories = if (displayType == MealCaloriesDisplayType.DAILY_CALORIC_LEVEL) {
                        ((selectedCaloricVariant?.calories ?: 0f) * (meal.dailyCaloriesPercent ?: 0f) / 100).toInt()
                    } else CALORIES_NOT_VISIBLE,
                    mealPrice = when (deliveryMethod) {
                        // Digital products take the delivery price; a meal with no price entry
                        // stays null.
                        DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> mealPrice?.price
                        DeliveryMethod.PICKUP -> mealPrice?.pickupPrice
                    },
                    showMealPrice = variant.showMealPrice == true
                )
            },
            basicOrderPeriod = variant.basicOrderPeriod,
            pricingModel = variant.pricingModel,
            code = variant.code.orEmpty(),
            isSelected = isSelected,
            showDietVariantSelection = variant.showDietVariantSelection ?: true,
            showMealTypeSelection = variant.showMealTypeSelection ?: true,
            showPortionSizeSelection = variant.showPortionSizeSelection ?: true,
            mealCaloriesDisplayType = displayType,
            showMealPrice = variant.showMealPrice == true,
            minOrderValuePerDay = variant.minOrderValuePerDay ?: BigDecimal.ZERO,
            pricePerPackage = variant.pricePerPackage ?: BigDecimal.ZERO,
            packageSize = variant.packageSize ?: 0
        )
    }

    /**
     * The choice the screen opens with: the variant, caloric level and meals the args carry (an
     * order being repeated or edited), or else the first variant, its first caloric level and the
     * meals it selects by default.
     */
    fun getDefaultSelectedItems(
        dietVariantList: List<NetworkDietVariantDetails>,
        args: DietConfigurationFragmentArgs?,
    ): VariantUserActions {
        // The args' variant is used if present. Otherwise the first variant is used. An empty
        // variant list yields empty actions.
        val variant = dietVariantList.firstOrNull { it.dietVariantId == args?.dietVariantId }
            ?: dietVariantList.firstOrNull()
            ?: return VariantUserActions.empty()
        // Null when the variant has no caloric levels, which leaves the selected caloric id null.
        val caloricVariant = variant.caloricVariants
            .firstOrNull { it.dietCaloricVariantId == args?.dietCaloricVariantId }
            ?: variant.caloricVariants.firstOrNull()
        val variantMealIds = variant.dietVariantMeals.map { it.dietVariantMealId }
        // Meals from the args that do not belong to the chosen variant are dropped. That happens
        // when the args' variant was not found and the first variant was used instead.
        val argsMeals = args?.selectedDietVariantMealsAndMultipliers.orEmpty()
            .filter { (variantMealId, _) -> variantMealId in variantMealIds }
        // If none of the args' meals survive, the defaults apply: each meal selected by default or
        // mandatory, with its default dish count or 1.
        val meals = argsMeals.map { (variantMealId, numberOfDishes) ->
            UserActionDietVariantMeal(variantMealId, numberOfDishes)
        }.ifEmpty {
            variant.dietVariantMeals
                .filter { it.selectedByDefault == true || it.mandatory == true }
                .map { UserActionDietVariantMeal(it.dietVariantMealId, it.defaultNumberOfDishes ?: 1) }
        }
        return VariantUserActions(
            selectedDietVariantId = variant.dietVariantId,
            selectedDietCaloricVariantId = caloricVariant?.dietCaloricVariantId,
            dietVariantMealIdsAndCount = meals
        )
    }

    private companion object {
        /**
         * Marks a calorie figure that the meal row should not display.
         */
        const val CALORIES_NOT_VISIBLE = -1
    }
}
