package pl.garrofen.feature.mealdetails.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription

/**
 * What the meal details overlay shows. rating is set only for a dish the user has reviewed;
 * comment and reply are the user's review text and the catering's answer to it.
 */
@Parcelize
data class UiMealDetails(
    val ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
    val description: UiMealDishDescription,
    val showDishPhotosInMenu: Boolean,
    val rating: Float?,
    val comment: String?,
    val reply: String?
) : Parcelable
