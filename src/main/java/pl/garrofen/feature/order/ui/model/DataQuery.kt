package pl.garrofen.feature.order.ui.model

import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * Asks for the discounts and additions of one diet of a repeated order, delivered to addressData
 * or picked up in the delivery area deliveryAreaId.
 */
data class DataQuery(
    val dietId: Long,
    val dietVariantId: Long,
    val dietCaloricVariantId: Long,
    val orderDietId: Long?,
    val addressData: SelectedDeliveryAddressData?,
    val mealsSelectionEnabled: Boolean,
    val menuSelectionEnabled: Boolean,
    val dietVariantMeals: List<UiDietVariantMeal>,
    val dietOwner: UiDietOwner?,
    val deliveryAreaId: Long?,
    val deliveryMethod: DeliveryMethod,
    val dietDescription: String,
    val menuType: String?,
)
