package pl.garrofen.feature.dietconfiguration.ui.model

/**
 * The first calendar rule a configuration breaks, or Valid.
 */
sealed class CalendarValidationResult {
    object Valid : CalendarValidationResult()
    object NoOrderPeriodSelected : CalendarValidationResult()
    object PriceListNotValid : CalendarValidationResult()
    object OrderGapsNotValid : CalendarValidationResult()
    data class MinOrderDaysNotValid(val minOrderDays: Int) : CalendarValidationResult()
    data class MaxOrderDaysNotValid(val maxOrderDays: Int) : CalendarValidationResult()

    /**
     * startOrderDays are string resource ids of the weekdays an order may start on.
     */
    data class FirstOrderDayNotValid(val startOrderDays: List<Int>) : CalendarValidationResult()
    data class MaxTestDietsNotValid(val maxTestDiets: Int) : CalendarValidationResult()

    /**
     * minOrderValuePerDay is the formatted amount.
     */
    data class MinOrderValuePerDayNotValid(val minOrderValuePerDay: String) :
        CalendarValidationResult()
}
