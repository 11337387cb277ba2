package pl.garrofen.feature.selectdeliverymeals.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs

/**
 * What the meal selection of one diet needs: the diet's variant and calories, the cart entry it
 * edits (orderDietId), the additions step that may follow, and the dishes chosen before, if any.
 */
@Parcelize
data class SelectDeliveryMealsFragmentArgs(
    val dietId: Long,
    val dietVariantId: Long,
    val dietVariantCaloriesId: Long,
    val orderDietId: Long,
    val additionsFragmentArgs: ChooseAdditionsFragmentArgs,
    val previousDishSelection: DishSelection? = null,
) : Parcelable
