/*
 * Builds a UI dish from a network dish and an Args value supplied by MealCategoryUiMapper. The
 * nested description is converted by MealDishDescriptionUiMapper. Category-wide values come from
 * Args and per-dish values come from the response.
 */
package pl.garrofen.feature.menu.mapper

import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.menu.network.model.NetworkMealDish
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.utils.mapper.NetworkMapperWithArg
import javax.inject.Inject

class MealDishUiMapper @Inject constructor(
    private val dishDescriptionUiMapper: MealDishDescriptionUiMapper
) : NetworkMapperWithArg<NetworkMealDish, MealDishUiMapper.Args, UiMealDish> {
    override fun mapFromNetwork(response: NetworkMealDish, arg: Args): UiMealDish {
        // id takes dishScheduleId rather than a dish id, and a missing rating becomes 0f.
        return UiMealDish(
            id = response.dishScheduleId,
            orderDayMealId = arg.orderDayMealId,
            dish = dishDescriptionUiMapper.mapFromNetwork(response.dish),
            categoryName = arg.categoryName,
            comment = response.comment,
            defaultDish = response.defaultDish,
            rating = response.rating ?: 0f,
            reply = response.reply,
            reviewed = response.reviewed,
            reviewable = arg.reviewable,
            selected = response.selected,
            ingredientsAllergensShowPolicy = arg.ingredientsAllergensShowPolicy,
            canBeChanged = arg.canBeChanged,
            isCheckboxVisible = arg.isCheckboxVisible,
            showDishPhotosInMenu = if (arg.showDishPhotosInMenu == true) {
                // Photos appear only when the setting passed in is true and the dish's own flag is
                // not false, so a null dish flag counts as showing. For example, true with null
                // gives true, and true with false gives false.
                response.showDishPhotosInMenu != false
            } else {
                // A null or false setting hides photos whatever the dish's own flag says.
                false
            },
            false,
            unitsOfMeasurement = arg.unitsOfMeasurement,
            showDishWeightInMenu = arg.showDishWeightInMenu
        )
    }

    /**
     * Values that are identical for every dish of one category, built by
     * MealCategoryUiMapper.getDishArgs.
     */
    data class Args(
        val orderDayMealId: Long,
        val categoryName: String,
        val reviewable: Boolean,
        val canBeChanged: Boolean,
        val isCheckboxVisible: Boolean,
        val ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
        val showDishPhotosInMenu: Boolean?,
        val unitsOfMeasurement: MeasurementUnit?,
        val showDishWeightInMenu: Boolean
    )
}
