/*
 * Parcelable data holder for a chosen diet, variant and calorie option, with tab data, a view
 * model instance id, min/max meal-type counts and meal prices.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.dietconfiguration.ui.model.MealPrice

@Parcelize
data class UiSelectMeal(
    val dietId: Long,
    val dietVariantId: Long,
    val dietVariantCaloriesId: Long,
    val tabData: MealTabData,
    val viewModelInstanceId: Long,
    val minAllMealTypesCount: Int,
    val minUniqueMealTypesCount: Int,
    val mealPrices: List<MealPrice>,
    val maxAllMealTypesCount: Int,
    val maxUniqueMealTypesCount: Int
) : Parcelable
