/*
 * Copies each UiDietInfo into a DietInfoArgs field by field. The only change is that the nested
 * subscription details are flattened into two top-level fields, and no value is computed or
 * checked.
 */
package pl.garrofen.feature.mydiet.ui.dietinfo.mapper

import javax.inject.Inject
import pl.garrofen.feature.mydiet.ui.dietinfo.UiDietInfo
import pl.garrofen.feature.mydiet.ui.dietinfo.model.DietInfoArgs

/**
 * Turns the user's active diets into the arguments of their home screen cards, one card per
 * diet, in the same order.
 */
class DietInfoMapper @Inject constructor() {

    /**
     * A null subscriptionDetails gives null subscriptionStatus and subscriptionPaymentStatus. An
     * empty input list gives an empty result, and map keeps the input order.
     */
    fun mapToDietInfoArgs(dietsInfo: List<UiDietInfo>): List<DietInfoArgs> = dietsInfo.map { dietInfo ->
        DietInfoArgs(
            orderId = dietInfo.orderId,
            orderDietId = dietInfo.orderDietId,
            dietName = dietInfo.dietName,
            dietVariant = dietInfo.dietVariant,
            caloriesDisplayName = dietInfo.caloriesDisplayName,
            dietOwnerName = dietInfo.dietOwnerName,
            startDateAsString = dietInfo.startDateAsString,
            endDateAsString = dietInfo.endDateAsString,
            dietImage = dietInfo.dietImage,
            menuType = dietInfo.menuType,
            paymentState = dietInfo.paymentState,
            subscriptionStatus = dietInfo.subscriptionDetails?.subscriptionStatus,
            subscriptionPaymentStatus = dietInfo.subscriptionDetails?.paymentStatus,
        )
    }
}
