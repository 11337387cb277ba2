package pl.garrofen.feature.ordersummary.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bugfender.sdk.Bugfender
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.login.ui.LoginData
import pl.garrofen.feature.login.ui.LoginProvider
import pl.garrofen.feature.login.ui.LoginResult
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.UiAddition
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.facebookevents.model.FacebookCustomEventsParamKeys
import pl.garrofen.utils.facebookevents.model.FbOrderItem

class OrderSummaryViewModel @Inject constructor(
    private val orderSummaryStore: OrderSummaryStore,
    private val orderStore: OrderStore,
    private val gson: Gson,
    private val appPreferences: AppPreferences,
    private val loginProvider: LoginProvider,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val refreshFragments: RefreshFragments,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
    private val firebaseAnalytics: FirebaseAnalytics,
) : ViewModel() {

    /**
     * Read once at construction; a session created later does not change this value.
     */
    private val hasSession: Boolean = appPreferences.session != null

    /**
     * Events queue in the buffer until collected; send suspends only when the buffer is full.
     */
    private val eventChannel = Channel<OrderSummaryEvent>(Channel.BUFFERED)

    private val orderSummaryItems: MutableLiveData<List<UiOrderSummaryItem>> =
        MutableLiveData()

    fun handlePromoCodeError() {
        // The code must be read before clearPromoCode runs so it can be written back into the list
        // and the store afterwards.
        val promoCode = orderSummaryItems.value?.firstOrNull { it is UiDiscountCode }
            ?.let { (it as UiDiscountCode).promoCode }
            .orEmpty()
        clearPromoCode(true)
        // No promo code was applied, so there is nothing to restore.
        if (promoCode.isBlank()) return
        orderSummaryItems.value = orderSummaryItems.value?.map {
            if (it is UiDiscountCode) it.copy(promoCode = promoCode) else it
        }
        orderSummaryStore.updatePromoCodeData(promoCode = promoCode)
    }

    fun resolveNavigation(orderResult: UiOrderResult) {
        viewModelScope.launch {
            resolveNavigationInternal(orderResult)
        }
    }

    private fun setLoginData(orderResult: UiOrderResult) {
        // Null or blank passwords skip login entirely and end the screen with a result.
        if (orderResult.password.isNullOrBlank()) {
            viewModelScope.launch {
                eventChannel.send(OrderSummaryEvent.EndActivityWithResult)
            }
        } else {
            loginSuspend(
                loginData = LoginData(
                    orderResult.email,
                    orderResult.password!!,
                    appPreferences.deviceId,
                    null
                ),
                orderResult = orderResult
            )
        }
    }

    private fun loginSuspend(loginData: LoginData, orderResult: UiOrderResult) {
        viewModelScope.launch {
            setProgressBarVisibility(isVisible = true)
            when (val loginResult = loginProvider.suspendLogin(loginData)) {
                is LoginResult.Error -> {
                    Bugfender.sendIssue(this@OrderSummaryViewModel::class.java.simpleName, loginResult.exception.toString())
                    eventChannel.send(OrderSummaryEvent.MakeError(loginResult.exception))
                    // A failed login still continues to payment navigation and purchase events;
                    // only the error event is added first.
                    onLoggedInResult(orderResult)
                }
                LoginResult.Success -> {
                    Bugfender.i(this@OrderSummaryViewModel::class.java.simpleName, "Success login!")
                    onLoggedInResult(orderResult = orderResult)
                }
            }
            // onLoggedInResult launches its own coroutine, so the bar is hidden without waiting
            // for navigation or the purchase events.
            setProgressBarVisibility(isVisible = false)
        }
    }

    private fun shouldLogin(orderResult: UiOrderResult): Boolean {
        // Login runs only without an existing session, when account creation was requested and a
        // non-blank password was given.
        return !hasSession && orderResult.createUser && !orderResult.password.isNullOrBlank()
    }

    private fun onLoggedInResult(orderResult: UiOrderResult) {
        viewModelScope.launch {
            logLoginEvent()
            // Operators other than these two trigger no navigation, but the purchase events and
            // refreshes below still run.
            if (orderResult.paymentOperator == OnlinePaymentOperator.STRIPE) {
                eventChannel.send(OrderSummaryEvent.NavigateToStripePayment(orderResult))
            }
            if (orderResult.paymentOperator == OnlinePaymentOperator.BLUE_MEDIA) {
                eventChannel.send(OrderSummaryEvent.NavigateToAutoPay(orderResult))
            }
            sendEventsAndRefreshMyDiet(orderResult)
        }
    }

    private fun sendEventsAndRefreshMyDiet(orderResult: UiOrderResult) {
        sendPurchaseFBEvent(uiOrderResult = orderResult)
        logPurchaseGAEvent(uiOrderResult = orderResult)
        refreshFragments.refreshFragments()
        orderStore.clearState()
        myDietRefreshStateStore.refreshMyDiet(refreshMyDiet = true)
        myDietRefreshStateStore.refreshLastOrder(refreshLastOrder = true)
    }

    private fun logLoginEvent() {
        firebaseAnalytics.logEvent(FirebaseEvents.LOGIN.value, bundleOf())
    }

    fun sendPurchaseFBEvent(uiOrderResult: UiOrderResult) {
        // Nothing is sent when the Facebook SDK is not initialized.
        if (!FacebookSdk.isInitialized()) return
        val currencyCode = appPreferences.companyStorage.currencyCode
        val dietItems = uiOrderResult.diets.map { diet ->
            FbOrderItem(
                diet.generateFbEventDietId(),
                diet.generateFbEventDietName(),
                diet.numberOfDays.toInt(),
                diet.dietPrice.toDouble()
            )
        }
        // Each addition copies its diet's numberOfDays, so the grouping below can add up days
        // across diets. Example: an addition with multiplier 1 on a 10-day diet and multiplier 2
        // on a 20-day diet becomes one item with multiplier 3 and 30 days.
        val additions = uiOrderResult.diets.map { diet ->
            diet.additions.map { addition ->
                UiAddition(
                    addition.additionId,
                    addition.name,
                    addition.type,
                    addition.price,
                    diet.numberOfDays,
                    addition.multiplier,
                    addition.smallImage,
                    addition.additionId
                )
            }
        }.flatten()
        // The same addition may be ordered with several diets; sum its multipliers and days per id
        val additionsDaysAndMultipliers = additions.groupBy { it.additionId }.map { (id, groupedAdditions) ->
            AdditionDaysAndMultiplier(
                id,
                groupedAdditions.sumOf { it.multiplier },
                groupedAdditions.sumOf { it.days }
            )
        }
        // Each id comes from additions itself, so firstOrNull always finds a match; name and unit
        // price come from the first entry, quantity and days from the summed group.
        val additionItems = additionsDaysAndMultipliers.mapNotNull { additionDaysAndMultiplier ->
            additions.firstOrNull { it.additionId == additionDaysAndMultiplier.id }?.let { addition ->
                FbOrderItem(
                    addition.generateFbEventAdditionId(),
                    addition.name,
                    additionDaysAndMultiplier.multiplier,
                    countUiAdditionPrice(addition, additionDaysAndMultiplier.numberOfDays)
                )
            }
        }
        val products = dietItems + additionItems
        val parametersBundle = Bundle()
        parametersBundle.putString("fb_currency", currencyCode)
        // Diets come first, followed by the merged additions, serialized as one JSON array.
        parametersBundle.putString(FacebookCustomEventsParamKeys.PRODUCTS.value, gson.toJson(products))
        facebookEventsHelper.sendPurchasedEvent(
            eventPageType = EventPageType.ORDER_THANK_YOU,
            parametersBundle = parametersBundle,
            price = uiOrderResult.price,
            currencyCode = currencyCode
        )
    }

}
