/*
 * Immutable data class pairing a promo code and company code with a discounted price, delivery
 * details, day count, per-diet entries and delivery method.
 */
package pl.garrofen.feature.ordersummary.ui.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod

data class PromoCodeData(
    val promoCode: String,
    val companyCode: String,
    val discountedPrice: BigDecimal,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long?,
    val deliveryHourId: Long?,
    val pickupPointId: Long?,
    val numberOfDays: Int,
    val diets: List<PromoCodeOrderData>,
    val deliveryMethod: DeliveryMethod,
)
