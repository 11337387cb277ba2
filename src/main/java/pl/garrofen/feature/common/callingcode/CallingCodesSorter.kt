package pl.garrofen.feature.common.callingcode

import java.text.Collator
import java.util.Locale
import pl.garrofen.base.ui.data.UiCallingCode

object CallingCodesSorter {

    /**
     * Calling codes ordered by country name in [currentLocale]'s collation, with the code of the
     * locale's own country moved to the front, so it is the one selected by default.
     */
    fun getSortedByLocale(callingCodes: List<UiCallingCode>, currentLocale: Locale): List<UiCallingCode> {
        val collator = Collator.getInstance(currentLocale)
        val (own, others) = callingCodes
            .sortedWith { first, second -> collator.compare(first.country, second.country) }
            .partition { it.countryCode.equals(currentLocale.country, ignoreCase = true) }
        return own + others
    }
}
