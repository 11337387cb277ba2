/*
 * Holds the user's choices as one immutable value. Each field defaults to nothing chosen, so a new
 * value can be made with copy for each change.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import java.time.LocalDate

/**
 * What the user has chosen on the configuration screen so far.
 */
data class VariantUserActions(
    val selectedDietVariantId: Long? = null,
    val selectedDietCaloricVariantId: Long? = null,
    val dietVariantMealIdsAndCount: List<UserActionDietVariantMeal> = emptyList(),
    val selectedOrderPeriodCategoryId: Long? = null,
    val selectedOrderPeriodId: Long? = null,
    val fridaysIsSelected: Boolean = false,
    val saturdaysIsSelected: Boolean = false,
    val sundaysIsSelected: Boolean = false,
    val selectedDates: Set<LocalDate> = emptySet(),
    val selectedDietOwnerName: String? = null,
    val selectedExclusions: Set<Long> = emptySet(),
    val exclusionsFromInput: String = "",
) {
    /**
     * This is computed on every read by sorting the set in ascending date order, so an earlier day
     * always comes first whatever order the days were added in.
     */
    val sortedSelectedDates: List<LocalDate>
        get() = selectedDates.sorted()

    companion object {
        // Same as calling the constructor with all defaults: no ids, no dates, no exclusions and
        // empty input text.
        fun empty() = VariantUserActions()
    }
}
