package pl.garrofen.feature.common.userprofile.network.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import pl.garrofen.feature.ordersummary.network.model.DepositType
import pl.garrofen.feature.ordersummary.network.model.MandatoryDepositType

/**
 * A refundable deposit (e.g. for reusable boxes) the user paid or owes, and when it was returned.
 */
@JsonClass(generateAdapter = true)
data class UserRefundableDeposits(
    val userRefundableDepositId: Long?,
    val refundableDepositId: Long?,
    val orderId: Long?,
    val orderDietId: Long?,
    val price: BigDecimal?,
    val depositDate: String?,
    val refundDate: String?,
    val state: DepositPaymentState?,
    val name: String?,
    val description: String?,
    val depositType: DepositType?,
    val mandatoryForNewCustomers: MandatoryDepositType?,
    val mandatoryForExistingCustomers: MandatoryDepositType?
)
