package pl.garrofen.feature.selectdeliverymeals.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The dishes already chosen for a diet in the cart, so that the meal selection opens with them
 * when the diet is edited.
 */
@Parcelize
data class DishSelection(
    val data: List<DishSelectionEntry>
) : Parcelable

/**
 * selectedCount portions of the dish scheduled as dishId, chosen for the mealIndex-th slot of meal
 * mealId on the tab dated tabDate.
 */
@Parcelize
data class DishSelectionEntry(
    val tabDate: String,
    val mealId: Long,
    val mealIndex: Int,
    val dishId: Long,
    val selectedCount: Int,
) : Parcelable
