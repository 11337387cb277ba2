package pl.garrofen.feature.choosecaloric.ui.model

/**
 * Asks for the variants and caloric levels of a diet, priced for a user address or, without one,
 * for a delivery area.
 */
data class DataQuery(
    val dietId: Long,
    val deliveryAreaId: Long?,
    val userAddressId: Long?,
)
