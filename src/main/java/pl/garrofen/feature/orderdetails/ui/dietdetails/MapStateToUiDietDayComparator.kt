/*
 * Orders DietDayState values by their date field in ascending order.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import kotlin.comparisons.compareValues

import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDayState

private class MapStateToUiDietDayComparator : Comparator<DietDayState> {

    override fun compare(left: DietDayState, right: DietDayState): Int {
        // compareValues puts a null date first and treats two nulls as equal.
        return compareValues(left.date, right.date)
    }
}
