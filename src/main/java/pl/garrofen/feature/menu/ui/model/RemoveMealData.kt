/*
 * Holds the orderDayMealId and orderDayId pair as a plain, non-Parcelable value.
 */
package pl.garrofen.feature.menu.ui.model

data class RemoveMealData(
    val orderDayMealId: Long,
    val orderDayId: Long,
)
