package pl.garrofen.feature.bmrcalculator.form.ui.model

/**
 * A choice offered by one of the calculator's spinners. value is the string resource id of its
 * label.
 */
interface BmrSpinnerItem {
    val value: Int
}
