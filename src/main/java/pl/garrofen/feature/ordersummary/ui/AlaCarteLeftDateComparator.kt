/*
 * Orders AlaCarteTabData items by the calendar date parsed from each item's date string, earliest
 * first; compareValues puts a null parse result before any date.
 */
package pl.garrofen.feature.ordersummary.ui

import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.utils.AppDateUtils

class AlaCarteLeftDateComparator<T> : Comparator<AlaCarteTabData> {
    override fun compare(o1: AlaCarteTabData, o2: AlaCarteTabData): Int {
        return compareValues(AppDateUtils.parseLocalDateFromStringDate(o1.date), AppDateUtils.parseLocalDateFromStringDate(o2.date))
    }
}
