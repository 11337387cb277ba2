package pl.garrofen.feature.bmrcalculator.form.ui

import pl.garrofen.feature.bmrcalculator.form.ui.model.GoalItem
import pl.garrofen.feature.bmrcalculator.form.ui.model.PhysicalActivityItem

/**
 * The choices of the calculator's spinners, in their declared order.
 */
object BmrSpinnersDataSource {
    fun getActivityList(): List<PhysicalActivityItem> = PhysicalActivityItem.values().toList()

    fun getGoalsList(): List<GoalItem> = GoalItem.values().toList()
}
