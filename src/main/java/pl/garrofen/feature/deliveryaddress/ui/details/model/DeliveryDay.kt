/*
 * Pairs each of the seven weekdays, Monday first, with the string resource that names it, so a day
 * is stored as a constant and shown through its resource.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.model

import androidx.annotation.StringRes
import pl.garrofen.R

/**
 * The weekday from which a delivery address applies; typeRes names it.
 */
enum class DeliveryDay(@StringRes val typeRes: Int) {
    /**
     * Declaration order is the ordinal order, so values() and any sort by ordinal run from Monday
     * to Sunday.
     */
    MONDAY(R.string.globaldaysOfWeekmondayfrom),
    TUESDAY(R.string.globaldaysOfWeektuesdayfrom),
    WEDNESDAY(R.string.globaldaysOfWeekwednesdayfrom),
    THURSDAY(R.string.globaldaysOfWeekthursdayfrom),
    FRIDAY(R.string.globaldaysOfWeekfridayfrom),
    SATURDAY(R.string.globaldaysOfWeeksaturdayfrom),
    SUNDAY(R.string.globaldaysOfWeeksundayfrom)
}
