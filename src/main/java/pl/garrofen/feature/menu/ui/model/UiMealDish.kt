/*
 * Holds one dish row of a meal menu list: ids, dish description, review data, selection state and
 * display flags. It is a list item through BaseDelegateItem and can travel in a Bundle as a
 * Parcelable.
 */
package pl.garrofen.feature.menu.ui.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.company.model.MeasurementUnit

/**
 * The Parcelize plugin generates the Parcelable code, so the lint check for a missing CREATOR is
 * suppressed. The last two parameters have no defaults, so calls that skip defaulted ones must
 * name them.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UiMealDish(
    override val id: Long,
    val orderDayMealId: Long,
    val dish: UiMealDishDescription,
    val categoryName: String,
    val comment: String?,
    val defaultDish: Boolean,
    val rating: Float,
    val reply: String?,
    val reviewed: Boolean,
    val reviewable: Boolean,
    val selected: Boolean,

    val ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
    val canBeChanged: Boolean,
    val isCheckboxVisible: Boolean,
    val showDishPhotosInMenu: Boolean,

    val expanded: Boolean,

    val selectionType: UiMealSelectionType = UiMealSelectionType.SINGLE_SELECT,
    val selectionCount: Int = 0,
    val maxSelectCount: Int = 0,

    val hiddenFromUser: Boolean = false,

    val singleDish: Boolean = false,

    val updatedByApp: Boolean = false,

    val unitsOfMeasurement: MeasurementUnit?,

    val showDishWeightInMenu: Boolean
) : BaseDelegateItem, Parcelable
