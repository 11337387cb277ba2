package pl.garrofen.feature.choosecaloric.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Parcelable through kotlinx.parcelize, so any added property needs a type the plugin can write;
 * mealPrice stays null unless a price is supplied.
 */
@Parcelize
data class UiDietVariantMeal(
    override val itemId: Long,
    val dietVariantMealId: Long,
    val mealId: Long,
    val name: String,
    val isChecked: Boolean = false,
    val numberOfDishes: Int = 0,
    val mandatory: Boolean,
    val selectedByDefault: Boolean,
    val minDishesCount: Int,
    val maxDishesCount: Int,
    val defaultNumberOfDishes: Int,
    val approximateCalories: Int,
    val dailyCaloriesPercent: Float,
    val dailyCalories: Int = 0,
    val mealPrice: BigDecimal? = null,
    val showMealPrice: Boolean,
) : Parcelable, UiChooseCaloricItem
