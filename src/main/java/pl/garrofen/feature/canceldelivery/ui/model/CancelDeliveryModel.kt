/*
 * Carries an order day id, a new day string and an all-diets flag.
 */
package pl.garrofen.feature.canceldelivery.ui.model

data class CancelDeliveryModel(

    val orderDayId: Long,

    val newDay: String,

    val forAllDiets: Boolean
)
