/*
 * Weight units: kilograms, stones and pounds, each with its abbreviation.
 */
package pl.garrofen.feature.bmrcalculator.form.ui.model

import pl.garrofen.feature.bmrcalculator.form.ui.model.input.BmrUnit

enum class BmrWeightUnit(val unit: String) : BmrUnit {
    KILOGRAM_UNIT("kg"),
    STONE_UNIT("st"),
    POUND_UNIT("lb")
}
