package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import java.time.LocalDate
import java.util.Locale
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.dietconfiguration.network.model.Periodicity
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.SubscriptionDialogData
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiDeliveryDay
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

class DietDetailsViewModel(
    private val locale: Locale,
) : ViewModel() {

    /**
     * Sealed, so an exhaustive when over these events stops compiling once a subtype is added,
     * until it is handled.
     */
    sealed class DietDetailsEvent {
        data class SetOrderId(val orderId: Long) : DietDetailsEvent()
        data class SetupViewPager(
            val addressAndAdditionsList: List<UiDeliveryDay>,
            val companyLocale: Locale,
            val dayDisplayMode: DeliveryDayDisplayMode,
        ) : DietDetailsEvent()

        data class ShowSubscriptionActionDialog(val dialogData: SubscriptionDialogData) :
            DietDetailsEvent()

        /**
         * An object holds no data and is always equal to itself, so repeated emissions are
         * indistinguishable.
         */
        object ShowConfirmationDialog : DietDetailsEvent()
    }

    /**
     * Only dayDisplayMode and menuPeriodTabMode lack defaults, so every new state must pass both;
     * other fields start empty, null or zero, and copy() keeps them unless overridden.
     */
    data class DietDetailsState(
        val isProgressBarVisible: Boolean = false,
        val errorViewMessage: Int? = null,
        val dietData: UiDietData? = null,
        val deliveryDaysList: List<UiDeliveryDay> = emptyList(),
        val selectedDate: LocalDate? = null,
        val deliveryDaysOfWeek: List<Int> = emptyList(),
        val orderType: Periodicity? = null,
        val stripePaymentCards: List<UiOnlinePaymentOption> = emptyList(),
        val totalOrderPrice: BigDecimal = BigDecimal.ZERO,
        val orderAddress: SelectedDeliveryAddressData? = null,
        val orderPickupPoint: UiPickupPoint? = null,
        val deliveryMethod: DeliveryMethod? = null,

        val dayDisplayMode: DeliveryDayDisplayMode,
        val menuPeriodTabMode: MenuPeriodTabMode
    )
}
