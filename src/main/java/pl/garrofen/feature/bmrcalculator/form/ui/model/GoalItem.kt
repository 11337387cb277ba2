/*
 * Goal choices for the form, each exposing its label's string resource ID as value.
 */
package pl.garrofen.feature.bmrcalculator.form.ui.model

import pl.garrofen.R

enum class GoalItem(override val value: Int) : BmrSpinnerItem {
	LOSE_WEIGHT(R.string.calculatorgoalLoseWeight),
	GAIN_WEIGHT(R.string.calculatorgoalGainWeight),
	STAY(R.string.calculatorgoalKeepWeight)
}
