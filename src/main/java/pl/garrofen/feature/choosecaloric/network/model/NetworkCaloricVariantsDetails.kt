package pl.garrofen.feature.choosecaloric.network.model

import java.math.BigDecimal

/**
 * One caloric level of a diet variant with its prices; testPrice is the price of a test order.
 */
data class NetworkCaloricVariantsDetails(
    val dietCaloricVariantId: Long,
    val calories: Float,
    val displayName: String,
    val price: Float?,
    val testPrice: BigDecimal?,
    val pickupPrice: Float?
)
