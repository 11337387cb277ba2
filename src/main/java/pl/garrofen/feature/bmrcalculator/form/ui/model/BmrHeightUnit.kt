/*
 * Height units for the form, each with its short label string.
 */
package pl.garrofen.feature.bmrcalculator.form.ui.model

import pl.garrofen.feature.bmrcalculator.form.ui.model.input.BmrUnit

enum class BmrHeightUnit(val unit: String) : BmrUnit {
	FOOT_UNIT("ft"),
	INCH_UNIT("in"),
	CENTIMETER_UNIT("cm")
}
