package pl.garrofen.feature.selectdeliverymeals.ui.model

/**
 * The meals ordered for one order day: a meal id once per dish. In a delivery of several days
 * only its main day carries the meals, with the number of days the delivery covers.
 */
data class NetworkDeliveryDayMealRequestData(
    val orderDayDate: String,
    val isMainDeliveryDay: Boolean,
    val numberOfDeliveryDays: Int,
    val mealIds: List<Long>,
)
