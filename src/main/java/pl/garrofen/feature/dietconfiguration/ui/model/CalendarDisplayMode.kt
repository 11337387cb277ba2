package pl.garrofen.feature.dietconfiguration.ui.model

/**
 * How the calendar takes clicks: waiting for the first order date, or adding days one by one
 * (MANUAL_SELECTION) or as a block from the clicked day (AUTO_SELECT). value is the order period's
 * selectionType that selects the mode.
 */
enum class CalendarDisplayMode(val value: String) {
    SELECT_FIRST_ORDER_DATE("SELECT_FIRST_ORDER_DATE"),
    MANUAL_SELECTION("MANUAL_SELECTION"),
    AUTO_SELECT("AUTO_SELECT")
}
