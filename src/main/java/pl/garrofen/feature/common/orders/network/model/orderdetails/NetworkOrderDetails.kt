/*
 * Holds one order's details as a single immutable value, covering the address parts, the delivery
 * schedule and change or cancel windows, prices and discounts, order and payment states, the
 * diets, and an optional pickup point.
 */
package pl.garrofen.feature.common.orders.network.model.orderdetails

import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.orders.network.model.list.OrderState
import pl.garrofen.feature.common.orders.network.model.list.PaymentState
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay
import pl.garrofen.feature.selectpickuppoint.network.model.NetworkPickupPoint

/**
 * All dates arrive as unparsed strings, and the many nullable address fields sit beside a
 * userAddress that is always required. Generated equals compares every property, and
 * BigDecimal.equals counts scale, so two copies differing only by price 10.0 versus 10.00 are
 * unequal.
 */
data class NetworkOrderDetails(
    val apartmentNumber: String?,
    val beginDateAsString: String?,
    val buildingNumber: String?,
    val city: String?,
    val country: String?,
    val daysBlockedForAddressChange: Int,
    val daysBlockedForDeliveryCancel: Int,
    val daysExcludedAsStrings: List<String>?,
    val deliveryAreaId: Long?,
    val deliveryAreaPlaceId: Long?,
    val deliveryCost: BigDecimal,
    val deliveryDay: DeliveryDay,
    val deliveryHourId: Long?,
    val deliveryHours: String?,
    val diets: List<NetworkDiet>,
    val discountAmount: BigDecimal?,
    val discountPercent: Double?,
    val discountedPrice: BigDecimal,
    val endDateAsString: String?,
    val floor: String?,
    val gateCode: String?,
    val note: String?,
    val numberOfDays: Int,
    val orderDateAsString: String,
    val orderId: Long,
    val orderState: OrderState,
    val paymentState: PaymentState,
    val placeOfDelivery: DeliveryType?,
    val postcode: String?,
    val price: BigDecimal,
    val promoCode: String?,
    val staircase: String?,
    val staircaseCode: String?,
    val street: String?,
    val userAddress: NetworkUserAddress,
    val userAddressId: Long?,
    val firstAvailableDateForAddressChange: String,
    val firstAvailableDateForDeliveryCancel: String,
    val deliveryMethod: DeliveryMethod?,
    val pickupPoint: NetworkPickupPoint?,
    val companyOrderId: Long?,
)
