/*
 * Handles a tap on a diet. It builds DietConfigurationFragmentArgs from the diet's data, its
 * square image URL and the order summary held in the view model's order store, logs a new-order
 * event, and then picks the next screen. When the cart holds no diets, the company's place-order
 * path decides the screen: diet configuration for FIRST and THIRD, delivery-method choice for
 * SECOND and FOURTH. When the cart already holds diets, it always goes to diet configuration.
 */
package pl.garrofen.feature.order.ui

import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.common.image.Image
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.utils.FirebaseEvents

internal class OrderViewModelDietClick(
    private val dietImage: Image?,
    private val model: OrderViewModel,
    private val dietId: Long,
    private val dietName: String,
    private val dietDescription: String,
    private val menuType: String,
) {
    fun invokeSuspend() {
        val squareImage = dietImage?.squareImage
        val squareSizes = dietImage?.squareSizes
        // The last entry of squareSizes is used as the size. A missing image or an unmapped URL is
        // replaced by an empty string, so the argument is never null.
        val imageUrl = ImageManager.mapSquareImageURL(squareImage, squareSizes?.lastOrNull()) ?: ""
        val orderSummaryFragmentArgs = model.orderStore.uiState.value.orderSummaryFragmentArgs
        val deliveryMethod = orderSummaryFragmentArgs?.deliveryMethod
        // At most one of address and pickup point is carried forward. DELIVERY and DIGITAL_PRODUCT
        // keep the selected address, PICKUP keeps the pickup point, and a null method keeps
        // neither.
        val (orderDeliveryAddressData, orderPickupPoint) = when (deliveryMethod) {
            DeliveryMethod.DELIVERY,
            DeliveryMethod.DIGITAL_PRODUCT,
            -> orderSummaryFragmentArgs?.selectedDeliveryAddressData to null

            DeliveryMethod.PICKUP -> null to orderSummaryFragmentArgs?.pickupPoint
            else -> null to null
        }
        // The arguments are positional. Nulls and empty lists leave configuration choices unset
        // for a new order, while the cart from the summary is carried over. When no delivery
        // method is known, DELIVERY is used if delivery is enabled, otherwise PICKUP.
        val dietConfigurationFragmentArgs = DietConfigurationFragmentArgs(
            dietId,
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            emptyList(),
            dietName,
            dietDescription,
            imageUrl,
            false,
            OrderPath.NEW_ORDER,
            orderDeliveryAddressData,
            orderSummaryFragmentArgs?.shoppingCart ?: emptyList(),
            deliveryMethod ?: if (model.deliveryEnabled) DeliveryMethod.DELIVERY else DeliveryMethod.PICKUP,
            orderPickupPoint,
            null,
            menuType,
        )
        model.logFirebaseEvent(FirebaseEvents.NEW_ORDER_SELECTED.value)
        // With one or more diets already in the cart, the place-order path is ignored and
        // configuration opens directly.
        if (model._state.value.dietsInShoppingCart < 1) {
            when (model.appPreferences.companyStorage.placeOrderPath) {
                PlaceOrderPath.FIRST,
                PlaceOrderPath.THIRD,
                -> model.navigateToDietConfiguration(dietConfigFragmentArgs = dietConfigurationFragmentArgs)

                PlaceOrderPath.FOURTH,
                PlaceOrderPath.SECOND,
                -> model.navigateToChooseDeliveryMethod(dietConfigFragmentArgs = dietConfigurationFragmentArgs)
            }
        } else {
            model.navigateToDietConfiguration(dietConfigFragmentArgs = dietConfigurationFragmentArgs)
        }
    }
}
