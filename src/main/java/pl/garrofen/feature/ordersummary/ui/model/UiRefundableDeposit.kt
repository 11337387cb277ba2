package pl.garrofen.feature.ordersummary.ui.model

import java.math.BigDecimal
import pl.garrofen.feature.ordersummary.network.model.DepositType
import pl.garrofen.feature.ordersummary.network.model.MandatoryDepositType

/**
 * A refundable deposit as the summary shows it. A diet deposit is copied for each cart item; the
 * copy names the item by dietItemId and orderDietId.
 */
data class UiRefundableDeposit(
    val localId: Long,
    val refundableDepositId: Long,
    val name: String,
    val description: String?,
    val price: BigDecimal?,
    val sortOrder: Int?,
    val depositType: DepositType?,
    val mandatoryForNewCustomers: MandatoryDepositType,
    val mandatoryForExistingCustomers: MandatoryDepositType,
    val mandatory: Boolean,
    val isSelected: Boolean = mandatory,
    val isVisible: Boolean = true,
    val isOptionalDepositVisible: Boolean = true,
    val isMandatoryBecauseOfDiet: Boolean = false,
    val dietItemId: Long? = null,
    val orderDietId: Long? = null,
)
