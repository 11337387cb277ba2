package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkCancellableSubscription
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeRequest
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkSubscriptionToPause
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.ActionButtonType
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.SubscriptionDialogData
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiSubscriptionOrder
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.renewsubscription.ui.model.RenewSubscriptionArgs
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils

class DietDetailsViewModel(
    private val appPreferences: AppPreferences,
    private val orderDetailsProvider: OrderDetailsProvider,
    private val refreshFragments: RefreshFragments,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
    private val args: DietDetailsFragmentArgs,
    private val locale: Locale
) : ViewModel() {
    private val _state = MutableStateFlow(DietDetailsState())
    /**
     * Channel() with no capacity is a rendezvous channel, so each send suspends until the screen
     * receives it. Events sent while nothing collects wait in their coroutine rather than being
     * dropped.
     */
    private val _eventChannel = Channel<DietDetailsEvent>()

    fun onResume() {
        viewModelScope.launch {
            val deliveryDaysList = _state.value.deliveryDaysList
            // The pager setup is re-sent on every resume so the screen can rebuild it. An empty
            // day list sends nothing.
            if (deliveryDaysList.isNotEmpty()) {
                _eventChannel.send(
                    DietDetailsEvent.SetupViewPager(
                        deliveryDaysList,
                        locale,
                        _state.value.dayDisplayMode,
                    )
                )
            }
        }
    }

    private fun resumeSubscriptionClicked() {
        viewModelScope.launch {
            val state = _state.value
            // Navigation is silently skipped when the diet data, subscription details, delivery
            // method, order period id or subscription id is missing. Address and pickup point may
            // stay null.
            val dietData = state.dietData ?: return@launch
            val subscriptionDetails = dietData.subscriptionDetails ?: return@launch
            val deliveryMethod = state.deliveryMethod ?: return@launch
            val orderPeriodId = dietData.orderPeriodId ?: return@launch
            val orderAddress = state.orderAddress
            val orderPickupPoint = state.orderPickupPoint

            val renewSubscriptionArgs =
                RenewSubscriptionArgs(
                    oldSubscriptionId = subscriptionDetails.subscriptionId ?: return@launch,
                    dietName = subscriptionDetails.displayName.orEmpty(),
                    dietId = dietData.dietId,
                    dietVariantId = dietData.dietVariantId,
                    dietCaloricVariantId = dietData.dietCaloricVariantId,
                    deliveryAddress = orderAddress,
                    deliveryMethod = deliveryMethod,
                    deliveryAreaId = orderPickupPoint?.deliveryAreaId,
                    orderPeriodId = orderPeriodId
                )

            _eventChannel.send(DietDetailsEvent.NavigateToRenewSubscription(renewSubscriptionArgs))
        }
    }

    private suspend fun showSubscriptionActionDialog(
        subscriptionId: Long,
        cancellableSubscription: NetworkCancellableSubscription? = null,
        subscriptionToPause: NetworkSubscriptionToPause? = null,
        actionType: ActionButtonType
    ) {
        val dietNameString = createDietNameString(_state.value.dietData)
        val dialogData =
            when (actionType) {
                ActionButtonType.CANCEL_SUBSCRIPTION -> {
                    // A cancel dialog always has canBePaused false, so it offers one action only.
                    // A missing cancellableSubscription gives canBeCancelled false and no orders.
                    SubscriptionDialogData(
                        subscriptionId = subscriptionId,
                        subscriptionDisplayName = dietNameString,
                        canBeCancelled = cancellableSubscription?.cancelable ?: false,
                        canBePaused = false,
                        subscriptionOrders =
                        cancellableSubscription?.orders.orEmpty().map {
                            UiSubscriptionOrder(
                                orderId = it.orderId,
                                orderFormattedBeginDate = it.beginDate
                                    ?.let { date -> AppDateUtils.formatStringDateWithLocale(date, locale) }
                                    .orEmpty(),
                                orderFormattedEndDate = it.endDate
                                    ?.let { date -> AppDateUtils.formatStringDateWithLocale(date, locale) }
                                    .orEmpty(),
                                canBeCancelledOrPaused = true
                            )
                        },
                        actionType = actionType
                    )
                }

                ActionButtonType.PAUSE_SUBSCRIPTION -> {
                    // A pause dialog always has canBeCancelled false. A missing
                    // subscriptionToPause gives canBePaused false and no orders.
                    SubscriptionDialogData(
                        subscriptionId = subscriptionId,
                        subscriptionDisplayName = dietNameString,
                        canBePaused = subscriptionToPause?.canBePaused ?: false,
                        canBeCancelled = false,
                        subscriptionOrders = subscriptionToPause?.orders.orEmpty().map {
                            UiSubscriptionOrder(
                                orderId = it.orderId,
                                orderFormattedBeginDate = it.beginDate
                                    ?.let { date -> AppDateUtils.formatStringDateWithLocale(date, locale) }.orEmpty(),
                                orderFormattedEndDate = it.endDate?.let { date ->
                                    AppDateUtils.formatStringDateWithLocale(date, locale)
                                }.orEmpty(),
                                canBeCancelledOrPaused = true
                            )
                        },
                        actionType = actionType
                    )
                }

                else -> {
                    null
                }
            }

        if (dialogData != null) {
            _eventChannel.send(DietDetailsEvent.ShowSubscriptionActionDialog(dialogData))
        }
    }

    private fun createDietNameString(item: UiDietData?): String {
        if (item == null) return ""
        // Meals are shown only when meal selection is enabled and the joined names are not blank.
        // For example, "Keto, Standard (Breakfast, Dinner), 1500 kcal" with meals, otherwise
        // "Keto, Standard, 1500 kcal". A null item gives "".
        val meals = item.mealNames.joinToString(", ").takeIf { it.isNotBlank() && item.mealsSelectionEnabled }
        return if (meals != null) {
            String.format(
                "%s, %s (%s), %s",
                item.dietName,
                item.dietVariantName,
                meals,
                item.caloriesDisplayName
            )
        } else {
            String.format(
                "%s, %s, %s",
                item.dietName,
                item.dietVariantName,
                item.caloriesDisplayName
            )
        }
    }


    private fun onlinePaymentClicked() {
        viewModelScope.launch {
            val orderId = args.orderId
            // If several cards are flagged as selected, the first one wins.
            val selectedCard = _state.value.stripePaymentCards.firstOrNull { it.isSelected }
            val totalOrderPrice = _state.value.totalOrderPrice

            // Stripe is charged only when the company's operator is STRIPE, a card is selected and
            // the total is not equal to BigDecimal.ZERO. Every other case hands the order id to
            // the screen through SetOrderId.
            if (appPreferences.getCompanyStorage().paymentOperator == OnlinePaymentOperator.STRIPE && selectedCard != null && totalOrderPrice != BigDecimal.ZERO) {
                // The amount is sent as a Double converted from the BigDecimal total.
                val chargeStripeData = NetworkChargeStripeRequest(
                    selectedCard.paymentMethodId,
                    totalOrderPrice.toDouble()
                )
                chargeStripe(orderId, chargeStripeData)
            } else {
                _eventChannel.send(DietDetailsEvent.SetOrderId(orderId))
            }
        }
    }

    private suspend fun chargeStripe(orderId: Long, chargeStripeData: NetworkChargeStripeRequest) {
        // Progress is shown before the provider call and hidden once either result has been
        // handled.
        setProgressVisibility(true)

        when (val result = orderDetailsProvider.chargeStripe(orderId, chargeStripeData)) {
            is OrderDetailsProvider.ChargeStripeResult.Error -> {
                _eventChannel.send(DietDetailsEvent.MakeError(result.exception))
            }

            is OrderDetailsProvider.ChargeStripeResult.Success -> {
                // On success, orders and the my-diet screen are flagged for refresh before the 3-D
                // Secure event goes out, so they are already marked when the screen handles it.
                refreshFragments.refreshOrders()
                myDietRefreshStateStore.refreshMyDiet(true)
                _eventChannel.send(DietDetailsEvent.Handle3DSecure(result.response))
            }
        }

        setProgressVisibility(false)
    }

}
