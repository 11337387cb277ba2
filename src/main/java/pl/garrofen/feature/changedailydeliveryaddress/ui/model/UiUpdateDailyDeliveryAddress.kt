package pl.garrofen.feature.changedailydeliveryaddress.ui.model

/**
 * Where one delivery day goes from now on: a saved address or a pickup point, for this diet or for
 * all diets of the order.
 */
data class UiUpdateDailyDeliveryAddress(
    val orderDayId: Long,
    val destinationAddressId: Long?,
    val pickupPointId: Long?,
    val changeForAllDiets: Boolean,
)
