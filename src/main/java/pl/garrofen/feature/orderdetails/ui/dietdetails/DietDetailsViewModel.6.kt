package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import javax.inject.Inject
import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeResponse
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.renewsubscription.ui.model.RenewSubscriptionArgs

/**
 * View model for the diet details screen. [DietDetailsEvent] holds the events it sends to the
 * screen, such as navigation, payment handling and calendar range updates.
 */
@HiltViewModel
class DietDetailsViewModel @Inject constructor(
   savedStateHandle: SavedStateHandle,
   @DatePreferenceQualifier private val datePreference: DatePreference,
): ViewModel() {

   /**
    * Built from the SavedStateHandle rather than fragment arguments, so the navigation arguments
    * are available here and survive view model recreation.
    */
   private val args: DietDetailsFragmentArgs = DietDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)
   /**
    * Read once, so a preference change made while this view model lives is not picked up until it
    * is recreated.
    */
   private val firstDayOfWeek: DayOfWeek = datePreference.firstDayOfWeek.dayOfWeek
   sealed class DietDetailsEvent {
      data class NavigateToChangeDeliveryAddress(
         val orderId: Long,
         val orderDietId: Long,
         val orderDayId: Long,
         val isFromOrderDetails: Boolean,
         val companyOrderId: Long
      ) :

         DietDetailsEvent()

      data class NavigateToAutoPay(val autoPayData: AutoPayData) : DietDetailsEvent()
      data class OpenBrowserWithPaymentUrl(
         val url: String?,
         val paymentOperator: OnlinePaymentOperator
      ) : DietDetailsEvent()

      data class Handle3DSecure(val result: NetworkChargeStripeResponse?) : DietDetailsEvent()
      data class NavigateToCancelDelivery(
         val orderId: Long,
         val orderDietId: Long,
         val orderDayId: Long,
         val isFromOrderDetails: Boolean,
         val companyOrderId: Long
      ) :

         DietDetailsEvent()

      data class MakeError(val cause: Throwable) : DietDetailsEvent()
      data class MakeStripeError(val cause: Int) : DietDetailsEvent()
      /**
       * Carries the first day of week from the date preference so the calendar lays out weeks by
       * that setting; either bound may be null.
       */
      data class SetCalendarRanges(
         val fromDate: LocalDate?,
         val toDate: LocalDate?,
         val firstDayOfWeek: DayOfWeek
      ) : DietDetailsEvent()

      /**
       * Objects are used for events that carry no data, so every send is the same instance.
       */
      object RenderPaymentErrorDialog : DietDetailsEvent()

      data class NavigateToRenewSubscription(val args: RenewSubscriptionArgs) : DietDetailsEvent()
      data class NavigateToOrderDetails(val orderId: Long, val companyOrderId: Long) :
         DietDetailsEvent()

      object NavigateToOrderFragment : DietDetailsEvent()
      object NavigateUp : DietDetailsEvent()
   }


}
