/*
 * Orders UiAddressAndAdditions entries by the date parsed from dayAsString, so they sort by
 * calendar date rather than as text.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import kotlin.comparisons.compareValues

import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiAddressAndAdditions
import pl.garrofen.utils.AppDateUtils

private class UiAddressAndAdditionsDayComparator : Comparator<UiAddressAndAdditions> {

    override fun compare(left: UiAddressAndAdditions, right: UiAddressAndAdditions): Int {
        // Each comparison parses both strings again, and the results are not cached.
        return compareValues(
            AppDateUtils.parseLocalDateFromStringDate(left.dayAsString),
            AppDateUtils.parseLocalDateFromStringDate(right.dayAsString)
        )
    }
}
