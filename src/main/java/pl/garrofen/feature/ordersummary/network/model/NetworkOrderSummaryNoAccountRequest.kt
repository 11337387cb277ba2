package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.userprofile.network.model.UserType
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption

/**
 * An order placed without an account: the contact data, the address, the diets, the payment
 * choice and the agreements, and, when createAccount is set, the password of the account to make.
 * An agreement left out of the form is null.
 */
data class NetworkOrderSummaryNoAccountRequest(
    val byPayAtPickup: Boolean,
    val byPayOnline: Boolean,
    val byPayTransfer: Boolean,
    val companyId: String,
    val companyName: String?,
    val createAccount: Boolean,
    val currencyCode: String,
    val deliveryData: NetworkSendOrderDeliveryData?,
    val deliveryType: DeliveryMethod,
    val diets: List<NetworkDietNoAccount>,
    val discountedPrice: BigDecimal,
    val email: String,
    val firstName: String,
    val fromDate: String,
    val invoiceData: NetworkInvoiceData?,
    val lastName: String,
    val needInvoice: Boolean,
    val numberOfDays: Int,
    val persons: List<NetworkPerson>,
    val phone: String,
    val phonePrefix: String,
    val promoCode: String?,
    val promoCodeDiscountPercentage: BigDecimal?,
    val refundableDepositsIds: List<Long>,
    val testOrder: Boolean,
    val toDate: String,
    val totalPrice: BigDecimal,
    val userType: UserType,
    val tosAgreement: Boolean?,
    val privacyPolicyAgreement: Boolean?,
    val marketingAgreement: Boolean?,
    val contactAgreement: Boolean?,
    val additionalAgreement1: Boolean?,
    val additionalAgreement2: Boolean?,
    val additionalAgreement3: Boolean?,
    val additionalAgreement4: Boolean?,
    val password: String?,
    val financialPurpose: OnlinePaymentOption,
    val pickupPoint: Long?,
    val pos: String,
    val referralCode: String?,
)
