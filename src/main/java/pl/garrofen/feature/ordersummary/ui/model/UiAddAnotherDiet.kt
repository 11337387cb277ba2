package pl.garrofen.feature.ordersummary.ui.model

/**
 * UI model only - a holder for the "add another diet" item of the order summary
 *
 * @property fittMealsButtonVisible whether the Add Fitt Meals button should be visible
 */
data class UiAddAnotherDiet(
    override val itemId: Long,
    var isEnabled: Boolean,
    val fittMealsButtonVisible: Boolean,
) : UiOrderSummaryItem
