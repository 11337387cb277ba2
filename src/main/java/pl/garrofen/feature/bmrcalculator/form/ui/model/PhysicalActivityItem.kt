/*
 * Activity levels from NONE to VERY_HIGH, each exposing its label's string resource ID through
 * value.
 */
package pl.garrofen.feature.bmrcalculator.form.ui.model

import pl.garrofen.R

enum class PhysicalActivityItem(override val value: Int) : BmrSpinnerItem {
	NONE(R.string.calculatoractivityNone),
	LOW(R.string.calculatoractivityLow),
	MEDIUM(R.string.calculatoractivityMedium),
	HIGH(R.string.calculatoractivityHigh),
	VERY_HIGH(R.string.calculatoractivityVeryHigh)
}
