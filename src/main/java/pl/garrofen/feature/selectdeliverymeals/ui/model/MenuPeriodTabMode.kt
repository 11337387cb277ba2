package pl.garrofen.feature.selectdeliverymeals.ui.model

/**
 * What a day tab of a menu shows, from the company's menuPeriodButtonInfo: the weekday and date,
 * the number of the order day, or the number of the delivery with its date and/or number of days.
 */
enum class MenuPeriodTabMode {
    DAY_OF_WEEK_DATE,
    ORDER_DAY_NO,
    DELIVERY_NO,
    DELIVERY_NO_DATE,
    DELIVERY_NO_NUMBER_OF_DAYS,
    DELIVERY_NO_DATE_NUMBER_OF_DAYS
}
