/*
 * Converts a promo-code network response into its UI model through the shared NetworkMapper
 * interface.
 */
package pl.garrofen.feature.ordersummary.ui.mapper

import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.feature.ordersummary.network.model.NetworkPromoCodeResult
import pl.garrofen.feature.ordersummary.ui.model.UiPromoCodeResult
import pl.garrofen.utils.mapper.NetworkMapper

class PromoCodeResultMapper @Inject constructor() : NetworkMapper<NetworkPromoCodeResult, UiPromoCodeResult> {
    /**
     * A missing discount or discounted price becomes BigDecimal.ZERO, so a null from the server
     * reads as no discount; the discount type is copied unchanged.
     */
    override fun mapFromNetwork(response: NetworkPromoCodeResult) = UiPromoCodeResult(
        discountType = response.discountType,
        discount = response.discount ?: BigDecimal.ZERO,
        discountedPrice = response.discountedPrice ?: BigDecimal.ZERO
    )
}
