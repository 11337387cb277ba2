/*
 * Orders DietDayState values by their date field, earliest first.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import kotlin.comparisons.compareValues

import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDayState

private class DietDayStateDateComparator : Comparator<DietDayState> {

    override fun compare(left: DietDayState, right: DietDayState): Int {
        // compareValues places a null date before any non-null date and treats two nulls as equal.
        return compareValues(left.date, right.date)
    }
}
