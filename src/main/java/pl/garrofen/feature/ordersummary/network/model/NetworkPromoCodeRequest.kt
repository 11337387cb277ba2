/*
 * Bundles a promo code with company code, price, delivery area, optional place, hour and pickup
 * point, day count, per-diet orders and delivery method into one immutable request value.
 */
package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod

/**
 * Every property is private, so code outside the class cannot read the values back after
 * construction.
 */
data class NetworkPromoCodeRequest(
    private val promoCode: String,
    private val companyCode: String,
    private val discountedPrice: BigDecimal,
    private val deliveryAreaId: Long,
    private val deliveryAreaPlaceId: Long?,
    private val deliveryHourId: Long?,
    private val pickupPointId: Long?,
    private val numberOfDays: Int,
    private val diets: List<NetworkPromoCodeOrder>,
    private val deliveryMethod: DeliveryMethod,
)
