package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.ViewModel
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceData
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

class OrderSummaryViewModel : ViewModel() {

	/**
	 * Sealed, so a when over these events is exhaustive and a new event must be handled
	 * everywhere.
	 */
	sealed class OrderSummaryEvent {
		data class ShowAddedLoyaltyPointsToast(val addedLoyaltyPoints: Int) : OrderSummaryEvent()
		data class PopulateInvoiceData(val data: UiInvoiceData) : OrderSummaryEvent()
		data class NavigateToStripePayment(val orderResult: UiOrderResult) : OrderSummaryEvent()
		data class SetRootLayoutVisibility(val isVisible: Boolean) : OrderSummaryEvent()
		/**
		 * Carries no data, so one shared instance serves every emission.
		 */
		data object ShowSummaryBottomSheet : OrderSummaryEvent()
	}

	/**
	 * Defaults are the state before anything is set: all lists empty, no delivery address or
	 * pickup point, and the progress bar visible.
	 */
	data class UiOrderSummaryState(
		val checkedMandatoryOrderRefundableDeposits: List<UiRefundableDeposit> = emptyList(),
		val checkedMandatoryDietRefundableDeposits: List<UiRefundableDeposit> = emptyList(),
		val dietRefundableDeposits: List<UiRefundableDeposit> = emptyList(),
		val stripePaymentCards: List<UiOnlinePaymentOption> = emptyList(),
		val selectedDeliveryAddressData: SelectedDeliveryAddressData? = null,
		val pickupPoint: UiPickupPoint? = null,
		val invoiceSelected: Boolean = false,
		val isProgressBarVisible: Boolean = true
	)
}
