/*
 * Holds the values sent to the service for a BMR factor request: UI items for gender, activity and
 * goal, decimal mass and height, and whole-number age.
 */
package pl.garrofen.feature.bmrcalculator.result.network.model

import pl.garrofen.feature.bmrcalculator.form.ui.model.GenderItem
import pl.garrofen.feature.bmrcalculator.form.ui.model.GoalItem
import pl.garrofen.feature.bmrcalculator.form.ui.model.PhysicalActivityItem

data class NetworkBmrFactorRequest(
    val gender: GenderItem,
    val mass: Double,
    val height: Double,
    val age: Int,
    val activityDegree: PhysicalActivityItem,
    val goal: GoalItem
)
