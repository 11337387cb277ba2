/*
 * Each subclass is one event. Data classes carry the values the fragment needs and objects carry
 * none. Because the class is sealed, a when over it can be exhaustive.
 */
package pl.garrofen.feature.chooseadditions.ui.model

import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails

/**
 * One-off instructions from the additions screen's view model to its fragment.
 */
sealed class ChooseAdditionsEvent {
    data class SetupAdditionsInfo(val infoAdditions: String) : ChooseAdditionsEvent()
    object NavigateToOrderSummary : ChooseAdditionsEvent()
    object PopBackStack : ChooseAdditionsEvent()
    /**
     * The result carries the name of the addition to mention in the popup.
     */
    data class ShowCloseOnlyPopupAttention(
        val validationResult: CustomScheduleAdditionValidationResult
    ) : ChooseAdditionsEvent()
    data class ShowDietConfigDetailsDialog(val dietConfigDetails: DietConfigDetails) : ChooseAdditionsEvent()
    object OpenCartPreviewActivity : ChooseAdditionsEvent()
    /**
     * The id of the cart entry the confirmation screen refers to.
     */
    data class NavigateToAddToCartConfirmation(val orderDietId: Long) : ChooseAdditionsEvent()
    object NavigateToChooseDeliveryMethod : ChooseAdditionsEvent()
    /**
     * The failure the fragment is asked to show.
     */
    data class MakeError(val cause: Throwable) : ChooseAdditionsEvent()
}
