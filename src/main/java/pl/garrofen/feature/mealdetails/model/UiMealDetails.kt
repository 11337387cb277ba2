package pl.garrofen.feature.mealdetails.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription

/**
 * One dish as the meal details screen shows it; rating is null for a dish not reviewed yet.
 */
@Parcelize
data class UiMealDetails(
    val ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
    val description: UiMealDishDescription,
    val showDishPhotosInMenu: Boolean,
    val rating: Float?,
    val comment: String?,
    val reply: String?,
) : Parcelable
