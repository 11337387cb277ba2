/*
 * Builds the UI order result by copying the network order response field by field and merging in
 * order details the caller already holds, such as payment flags, diets, promo code, delivery cost,
 * customer name and account-creation choice. Nullable wire data, cash data, email and phone become
 * empty strings, a missing payment option falls back to one-time payment, and every other response
 * field passes through unchanged.
 */
package pl.garrofen.feature.ordersummary.ui.mapper

import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.OrderDiet
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult

class OrderSummaryOrderResultMapper @Inject constructor() {
    /**
     * None of the parameters after response are read from the server reply, so the caller must
     * supply them from its own order state; the function has no side effects.
     */
    fun mapFromNetwork(
        response: NetworkOrderResult,
        allPaidWithPoints: Boolean,
        isPaidWithSavedCard: Boolean,
        isAllPaidWithPromoCode: Boolean,
        diets: List<OrderDiet>,
        promoCode: String,
        deliveryCost: BigDecimal,
        firstName: String,
        lastName: String,
        createUser: Boolean,
        password: String?
    ) = UiOrderResult(
        orderId = response.orderId,
        companyOrderId = response.companyOrderId,
        wireData = response.wireData.orEmpty(),
        cashData = response.cashData.orEmpty(),
        onlineUrl = response.onlineUrl,
        paymentType = response.paymentType,
        token = response.token,
        serviceId = response.serviceId,
        acceptorId = response.acceptorId,
        environmentEnum = response.environmentEnum,
        price = response.price,
        email = response.email.orEmpty(),
        phone = response.phone.orEmpty(),
        paymentOperator = response.paymentOperator,
        addedLoyaltyPoints = response.addedLoyaltyPoints,
        loyaltyPoints = response.loyaltyPoints,
        allPaidWithPoints = allPaidWithPoints,
        paymentOption = response.paymentOption ?: OnlinePaymentOption.ONE_TIME_PAYMENT,
        stripePublicKey = response.stripePublicKey,
        clientSecret = response.clientSecret,
        isPaidWithSavedCard = isPaidWithSavedCard,
        isAllPaidWithPromoCode = isAllPaidWithPromoCode,
        diets = diets,
        promoCode = promoCode,
        deliveryCost = deliveryCost,
        firstName = firstName,
        lastName = lastName,
        createUser = createUser,
        password = password
    )
}
