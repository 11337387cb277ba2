package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.ViewModel
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs
import pl.garrofen.feature.ordersummary.ui.model.PaymentType
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.utils.FirebaseEventsResult

class OrderSummaryViewModel : ViewModel() {
    companion object

    // Events the view model emits to the order summary screen.
    sealed class OrderSummaryEvent {
        /**
         * Because the class is sealed, an exhaustive when over it stops compiling until a newly
         * added event is handled. The data objects also get a readable toString; the plain objects
         * compare by identity, which is enough for singletons.
         */
        data object NavigateToSelectDeliveryMeals : OrderSummaryEvent()
        object NavigateToAlaCarteSelectionFragment : OrderSummaryEvent()
        object NavigateToChooseDeliveryAddress : OrderSummaryEvent()
        object NavigateToChooseAdditions : OrderSummaryEvent()
        object NavigateToDietConfigurationFragment : OrderSummaryEvent()
        object NavigateToOrderFragment : OrderSummaryEvent()
        object NavigateToLoyaltyProgram : OrderSummaryEvent()
        data class NavigateToChooseAdditionsDetailsFragment(val chooseAdditionsDetailsFragmentArgs: ChooseAdditionsDetailsFragmentArgs) :
            OrderSummaryEvent()

        data class MakeError(val error: ApiException) : OrderSummaryEvent()
        /**
         * Both error events carry an ApiException; this one is named for sending the order, so
         * keep it apart from MakeError when handling.
         */
        data class HandleSendOrderError(val exception: ApiException) : OrderSummaryEvent()
        /**
         * isPdf tells the receiver how to treat htmlContent.
         */
        data class NavigateToInformationClauseFragment(val htmlContent: String, val isPdf: Boolean) :
            OrderSummaryEvent()

        data class NavigateToLoyaltyProgramRegulations(val htmlContent: String, val isPdf: Boolean) :
            OrderSummaryEvent()

        data class NavigateToPickupPointDetails(val args: UiPickupPoint) : OrderSummaryEvent()


        data class NavigateToConfirmationFragment(val orderResult: UiOrderResult) :
            OrderSummaryEvent()

        data class NavigateToAutoPay(val orderResult: UiOrderResult) : OrderSummaryEvent()
        data object EndActivityWithResult : OrderSummaryEvent()
        data class LogOrderPurchaseEvent(
            val eventType: FirebaseEventsResult,
            val paymentType: PaymentType
        ) : OrderSummaryEvent()
    }


}
