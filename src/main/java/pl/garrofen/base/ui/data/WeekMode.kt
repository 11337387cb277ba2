package pl.garrofen.base.ui.data

/**
 * The first day of the company's calendar week.
 */
enum class WeekMode {
    START_MONDAY,
    START_SUNDAY
}
