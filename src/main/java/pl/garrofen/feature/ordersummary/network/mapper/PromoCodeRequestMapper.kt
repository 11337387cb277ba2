/*
 * Builds a NetworkPromoCodeRequest from a PromoCodeData by copying each field under the same name,
 * and turns each cart diet into a NetworkPromoCodeOrder the same way. Nothing is checked, computed
 * or defaulted here.
 */
package pl.garrofen.feature.ordersummary.network.mapper

import javax.inject.Inject
import pl.garrofen.feature.ordersummary.network.model.NetworkPromoCodeOrder
import pl.garrofen.feature.ordersummary.network.model.NetworkPromoCodeRequest
import pl.garrofen.feature.ordersummary.ui.model.PromoCodeData
import pl.garrofen.utils.mapper.NetworkRequestMapper

/**
 * Turns the entered promo code and the cart it should apply to into the check request.
 */
class PromoCodeRequestMapper @Inject constructor() :
    NetworkRequestMapper<PromoCodeData, NetworkPromoCodeRequest> {

    /**
     * The request is the value of with(request), so every name below reads from the PromoCodeData
     * passed in.
     */
    override fun mapToNetwork(request: PromoCodeData) = with(request) {
        NetworkPromoCodeRequest(
            promoCode = promoCode,
            companyCode = companyCode,
            discountedPrice = discountedPrice,
            deliveryAreaId = deliveryAreaId,
            deliveryAreaPlaceId = deliveryAreaPlaceId,
            deliveryHourId = deliveryHourId,
            pickupPointId = pickupPointId,
            numberOfDays = numberOfDays,
            diets = diets.map {
                // One NetworkPromoCodeOrder per cart diet, in the same order; an empty diet list
                // gives an empty diets list in the request.
                NetworkPromoCodeOrder(
                    dietId = it.dietId,
                    dietVariantId = it.dietVariantId,
                    dietCaloricVariantId = it.dietCaloricVariantId,
                    dietPrice = it.dietPrice,
                    additionIds = it.additionIds,
                )
            },
            deliveryMethod = deliveryMethod,
        )
    }
}
