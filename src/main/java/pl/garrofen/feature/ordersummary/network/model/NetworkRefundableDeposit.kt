package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal

/**
 * One refundable deposit, charged once per order or once per diet.
 */
data class NetworkRefundableDeposit(
    val refundableDepositId: Long,
    val name: String,
    val description: String?,
    val price: BigDecimal?,
    val sortOrder: Int?,
    val depositType: DepositType?,
    val mandatoryForNewCustomers: MandatoryDepositType,
    val mandatoryForExistingCustomers: MandatoryDepositType,
)
