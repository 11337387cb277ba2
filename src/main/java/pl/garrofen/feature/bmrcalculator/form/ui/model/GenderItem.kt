/*
 * The two gender choices a BMR request form carries.
 */
package pl.garrofen.feature.bmrcalculator.form.ui.model

enum class GenderItem {
    MALE,
    FEMALE
}
