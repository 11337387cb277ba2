/*
 * Drives the order confirmation screen. It reads the placed order from navigation arguments and
 * turns user actions and payment results into one-shot ConfirmationEvent values, which the screen
 * collects from eventFlow. Creating it clears the shared order store and flags the diet and
 * last-order views for refresh. If the order created an account with a password and no access
 * token was stored at construction, the end and browser buttons first start a login through
 * loginState; the screen must then call onLoggedIn or onLoginFailed, which read endButtonClicked
 * to pick the next step. Separate methods merge diets and additions into purchase analytics
 * events.
 */
package pl.garrofen.feature.confirmation.ui

import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.StripeIntent
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.login.ui.LoginData
import pl.garrofen.feature.login.ui.LoginProvider
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiAddition
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.facebookevents.model.FacebookCustomEventsParamKeys
import pl.garrofen.utils.facebookevents.model.FbOrderItem
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * Hilt injects the dependencies. The four constructor parameters without val are used only by
 * property initializers and init, and are not kept as fields.
 */
@HiltViewModel
class ConfirmationViewModel @Inject constructor(
    refreshFragments: RefreshFragments,
    orderStore: OrderStore,
    savedStateHandle: SavedStateHandle,
    myDietRefreshStateStore: MyDietRefreshStateStore,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val appPreferences: AppPreferences,
    private val gson: Gson,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val loginProvider: LoginProvider,
    private val firebaseAnalytics: FirebaseAnalytics,
) : ViewModel() {

    /**
     * Remembers which button started a pending login: true for the end button, false for the
     * browser button. onLoggedIn and onLoginFailed use it to resume the right path.
     */
    private var endButtonClicked = false

    /**
     * Read once at construction, so a login completed on this screen does not change it.
     */
    private val hasSession = appPreferences.accessToken != null
    /**
     * Every analytics and navigation method reads the order from this value, which stays the same
     * reference for the view model's lifetime.
     */
    private val uiOrderResult: UiOrderResult = ConfirmationFragmentArgs.fromSavedStateHandle(savedStateHandle).uiOrderResult

    /**
     * CONFLATED keeps only the newest unsent event, so send never suspends. An event not yet
     * collected is replaced by the next one; for example, a toast followed at once by navigation
     * leaves only the navigation. receiveAsFlow hands each event to a single collector.
     */
    private val _eventChannel = Channel<ConfirmationEvent>(Channel.CONFLATED)
    val eventFlow: Flow<ConfirmationEvent> = _eventChannel.receiveAsFlow()

    /**
     * A ViewModel outlives configuration changes, so clearing the order store and setting the
     * refresh flags happen once per confirmation screen, not on each rotation.
     */
    init {
        refreshFragments.refreshFragments()
        orderStore.clearState()
        myDietRefreshStateStore.refreshMyDiet(true)
        myDietRefreshStateStore.refreshLastOrder(true)
    }

    /**
     * Returns null when the company has no logo or the logo has no landscape image.
     */
    fun getLogo(): String? = appPreferences.companyStorage.logo?.landscapeImage

    /**
     * Entry point for the Stripe result delivered to the screen. A null Intent is reported as a
     * failed payment without calling Stripe.
     */
    fun handleActivityResult(
        requestCode: Int,
        data: Intent?,
        stripe: Stripe,
    ) {
        data?.let {
            onStripePaymentResult(requestCode, it, stripe)
        } ?: sendError(R.string.ordererrorspaymentFailed)
    }

    /**
     * An SDK error and any intent status other than Succeeded are both reported as a payment
     * failure, so only Succeeded produces the success toast.
     */
    private fun onStripePaymentResult(requestCode: Int, data: Intent, stripe: Stripe) {
        stripe.onPaymentResult(
            requestCode,
            data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onError(e: Exception) {
                    sendError(R.string.ordererrorspaymentFailed)
                }

                override fun onSuccess(result: PaymentIntentResult) {
                    if (result.intent.status == StripeIntent.Status.Succeeded) {
                        showSuccessToast(R.string.globalerrorspaymentOperationSuccess)
                    } else {
                        sendError(R.string.ordererrorspaymentFailed)
                    }
                }
            },
        )
    }

    /**
     * Both helpers launch in viewModelScope only because Channel.send is a suspend function; on
     * the conflated channel the send returns at once.
     */
    private fun sendError(@StringRes message: Int) {
        viewModelScope.launch {
            _eventChannel.send(ConfirmationEvent.MakeError(message))
        }
    }

    private fun showSuccessToast(@StringRes message: Int) {
        viewModelScope.launch {
            _eventChannel.send(ConfirmationEvent.MakeToast(message))
        }
    }

    fun sendViewPageOrderThankYouEvent() {
        if (FacebookSdk.isInitialized()) {
            facebookEventsHelper.sendPageViewEvent(EventPageType.ORDER_THANK_YOU)
        }
    }

    /**
     * Logs page view and then view content for the thank-you page, with no SDK initialization
     * check, unlike the Facebook methods.
     */
    fun sendOrderThankYouEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ORDER_THANK_YOU)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ORDER_THANK_YOU)
    }

    /**
     * Builds a Facebook purchase event whose products parameter is a JSON array of diets followed
     * by merged additions. It returns early, sending nothing, when the Facebook SDK is not
     * initialized.
     */
    fun sendPurchaseFBEvent() {
        if (!FacebookSdk.isInitialized()) {
            return
        }
        val currencyCode = appPreferences.companyStorage.currencyCode
        val parametersBundle = Bundle()

        parametersBundle.putString("fb_currency", currencyCode) //currency always at first

        // Each diet becomes one item with quantity equal to its number of days and price equal to
        // its whole diet price; for example, a 20-day diet priced 400.00 gives quantity 20 and
        // price 400.0.
        val dietsEventList = uiOrderResult.diets.map { order ->
            FbOrderItem(
                id = order.generateFbEventDietId(),
                name = order.generateFbEventDietName(),
                quantity = order.numberOfDays.toInt(),
                price = order.dietPrice.toDouble(),
            )
        }

        // Flattens the additions from all diets into one list, copying each diet's number of days
        // onto its additions so that prices can be computed per diet.
        val additions = uiOrderResult.diets.map { order ->
            order.additions.map { addition ->
                UiAddition(
                    additionId = addition.additionId,
                    name = addition.name,
                    type = addition.type,
                    price = addition.price,
                    multiplier = addition.multiplier,
                    days = order.numberOfDays,
                    smallImage = addition.smallImage,
                    itemId = addition.additionId,
                )
            }
        }.flatten()

        // Merges one addition across several diets. Multipliers are summed and days are summed.
        // The first matching entry supplies name, type and price. Example: a DIET_MULTIPLE
        // addition at 4.00 appears with 5 days ×1 and 10 days ×2. That gives multiplier 3, and the
        // price sums each entry's own total: 4.00 × 5 × 1 + 4.00 × 10 × 2 = 100.00.
        val additionsEventList = additions
            .groupBy { it.additionId }
            .map { (id, ui) ->
                OrderSummaryViewModel.AdditionDaysAndMultiplier(
                    id,
                    ui.sumOf { it.multiplier },
                    ui.sumOf { it.days },
                )
            }.mapNotNull { item2 ->
                additions.find { it.additionId == item2.id }?.let {
                    // Facebook quantity is the summed multiplier, not a day count; the id and name
                    // come from the first matching entry.
                    FbOrderItem(
                        id = it.generateFbEventAdditionId(),
                        name = it.name,
                        quantity = item2.multiplier,
                        price = additions.filter { a -> a.additionId == item2.id }
                            .sumOf { a -> BigDecimal.valueOf(a.countUiAdditionPrice(a.days)) }
                            .toDouble(),
                    )
                }
            }

        // Diet items come before addition items in the products array.
        val jsonObjects = (dietsEventList + additionsEventList)

        parametersBundle.putString(FacebookCustomEventsParamKeys.PRODUCTS.value, gson.toJson(jsonObjects))

        // The event's total value comes from the order result's price, not from summing the items
        // above.
        facebookEventsHelper.sendPurchasedEvent(
            EventPageType.ORDER_THANK_YOU,
            parametersBundle,
            price = uiOrderResult.price,
            currencyCode = currencyCode,
        )
    }

    /**
     * Builds one Google Analytics item bundle per diet and one per distinct addition id, then logs
     * them together as a single purchase with the order price, order id, delivery cost and promo
     * code.
     */
    fun logPurchaseGAEvent() {
        val bundles = arrayListOf<Bundle>()
        uiOrderResult.diets.forEach { summaryDiet ->
            val bundle = Bundle()
            bundle.putString(
                "item_brand",
                appPreferences.companyStorage.companyName,
            )
            bundle.putString("item_category", "diet")
            // For example, diet 3, variant 7 and caloric variant 12 give DIET_3_7_12. The name
            // joins diet, variant, calories and period with a middle dot and ends with the day
            // count; a missing period name becomes an empty segment.
            bundle.putString(
                "item_id",
                String.format("DIET_%d_%d_%d", summaryDiet.dietId, summaryDiet.dietVariantId, summaryDiet.dietCaloricVariantId),
            )
            bundle.putString(
                "item_name",
                String.format(
                    "%s · %s · %s · %s · %d",
                    summaryDiet.dietName,
                    summaryDiet.dietVariantName,
                    summaryDiet.caloriesDisplayName,
                    summaryDiet.orderPeriodName.orEmpty(),
                    summaryDiet.numberOfDays,
                ),
            )
            // Per-day pricing reports the in-range price with quantity equal to the days.
            // Order-period pricing reports the whole diet price as one unit; for example, a 28-day
            // order-period diet at 560.00 gives price 560.0 and quantity 1.
            if (summaryDiet.pricingModel != PricingModel.ORDER_PERIOD_PRICE) {
                bundle.putDouble("price", summaryDiet.priceInRange.toDouble())
                bundle.putLong("quantity", summaryDiet.numberOfDays)
            } else {
                bundle.putDouble("price", summaryDiet.dietPrice.toDouble())
                bundle.putLong("quantity", 1)
            }
            bundles.add(bundle)
        }

        // Convert order additions to UiAddition
        val additions = uiOrderResult.diets.map { order ->
            order.additions.map { addition ->
                UiAddition(
                    additionId = addition.additionId,
                    name = addition.name,
                    type = addition.type,
                    price = addition.price,
                    multiplier = addition.multiplier,
                    days = order.numberOfDays,
                    smallImage = addition.smallImage,
                    itemId = addition.additionId, // Use additionId as id
                )
            }
        }.flatten()

        // Unlike the Facebook event, each addition here reports a unit price and a unit count
        // rather than a summed money total.
        additions
            .groupBy { it.additionId }
            .map { (id, ui) ->
                OrderSummaryViewModel.AdditionDaysAndMultiplier(
                    id,
                    ui.sumOf { it.multiplier },
                    ui.sumOf { it.days },
                )
            }.forEach { addition ->
                additions.firstOrNull { it.additionId == addition.id }?.let {
                    val bundle = Bundle()
                    bundle.putString(
                        "item_brand",
                        appPreferences.companyStorage.companyName,
                    )
                    bundle.putString("item_category", "addition")
                    bundle.putString(
                        "item_id",
                        String.format("ADDITION_%d", it.additionId),
                    )
                    bundle.putString("item_name", it.name)
                    // Unit price of the first entry for this addition id.
                    bundle.putDouble("price", it.price.toDouble())
                    // Quantity here is the sum over all diets containing this addition.
                    bundle.putInt(
                        "quantity",
                        additions.filter { a -> a.additionId == addition.id }
                            .sumOf { a -> a.countAdditionQuantity(a.days) },
                    )
                    bundles.add(bundle)
                }
            }

        // A null order price is logged as 0.0.
        googleAnalyticsEventsHelper.logPurchaseEvent(
            bundles,
            uiOrderResult.price?.toDouble() ?: 0.0,
            uiOrderResult.companyOrderId,
            uiOrderResult.deliveryCost.toDouble(),
            uiOrderResult.promoCode,
        )
    }

    /**
     * Returns the units an addition stands for in one diet. DIET counts one per day, DIET_MULTIPLE
     * counts days times multiplier, and CUSTOM_SCHEDULE and ORDER ignore days. Example:
     * DIET_MULTIPLE with multiplier 2 in a 10-day diet gives 20; the same addition with multiplier
     * 1 in a 5-day diet gives 5, for a GA quantity of 25. The when has no else, so a new
     * AdditionType constant fails compilation here until it is handled.
     */
    private fun UiAddition.countAdditionQuantity(numberOfDays: Long): Int {
        return when (type) {
            AdditionType.DIET -> numberOfDays.toInt()
            AdditionType.DIET_MULTIPLE -> numberOfDays.toInt() * multiplier
            AdditionType.CUSTOM_SCHEDULE -> multiplier
            AdditionType.ORDER -> multiplier
        }
    }

    /**
     * Applies the same unit rules as countAdditionQuantity, but in money: unit price times units,
     * rounded to DEFAULT_PRICE_SCALE places with HALF_UP. For example, ORDER at 2.345 with
     * multiplier 1 becomes 2.35, and DIET at 3.50 over 7 days becomes 24.50. The result is
     * returned as a Double.
     */
    private fun UiAddition.countUiAdditionPrice(numberOfDays: Long): Double {
        var totalPrice = BigDecimal.ZERO
        val price = when (type) {
            AdditionType.DIET -> price.multiply(BigDecimal.valueOf(numberOfDays)).setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
            AdditionType.DIET_MULTIPLE -> price.multiply(BigDecimal.valueOf(numberOfDays))
                .multiply(BigDecimal.valueOf(multiplier.toLong()))
                .setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
            AdditionType.CUSTOM_SCHEDULE -> price.multiply(BigDecimal.valueOf(multiplier.toLong())).setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
            AdditionType.ORDER -> price.multiply(BigDecimal.valueOf(multiplier.toLong())).setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
        }
        // totalPrice starts at zero and receives a single addition, so the result equals the
        // rounded price.
        totalPrice = totalPrice.add(price)
        return totalPrice.toDouble()
    }

    fun logPaymentRedirectEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.PAYMENT_REDIRECT)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.PAYMENT_REDIRECT)
    }

    fun logStripePaymentAuthenticationEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
    }

    /**
     * With no login needed, it ends the activity. Otherwise it records the end button and starts
     * the login, leaving the next step to onLoggedIn or onLoginFailed.
     */
    fun onEndButtonClicked() {
        if (shouldLogin()) {
            endButtonClicked = true
            setLoginData()
            return
        }
        viewModelScope.launch {
            _eventChannel.send(ConfirmationEvent.EndActivity)
        }
    }

    /**
     * Uses the same login gate as the end button. When no login is needed, it goes straight to
     * resolveNavigation with navigateToStartActivity false.
     */
    fun onButtonOpenBrowserClicked() {
        if (shouldLogin()) {
            endButtonClicked = false
            setLoginData()
            return
        }
        resolveNavigation(navigateToStartActivity = false)
    }

    private val loginQuery = MutableLiveData<LoginData>()
    /**
     * Each new LoginData posted to loginQuery starts a fresh loginProvider.login call. As with any
     * LiveData switchMap, nothing runs unless loginState has an active observer, so the screen
     * must observe it and call onLoggedIn or onLoginFailed from its result.
     */
    val loginState: LiveData<FetchState<Unit>> = loginQuery.switchMap { loginProvider.login(it) }

    /**
     * Login is needed only when no access token existed at construction, the order asked to create
     * a user, and the order carries a non-blank password.
     */
    private fun shouldLogin() = !hasSession && uiOrderResult.createUser && !uiOrderResult.password.isNullOrBlank()

    /**
     * Logs in with the order's email and the device id. The EndActivity branch is reached only
     * when the password is blank.
     */
    private fun setLoginData() {
        val password = uiOrderResult.password
        if (!password.isNullOrBlank()) {
            loginQuery.value = LoginData(
                login = uiOrderResult.email,
                password = password,
                deviceId = appPreferences.deviceId,
                endpointUrl = null,
            )
            return
        }
        viewModelScope.launch {
            _eventChannel.send(ConfirmationEvent.EndActivity)
        }
    }


    /**
     * Logs the Firebase login event first. After the end button it goes to the start activity;
     * otherwise it resolves the payment step with navigateToStartActivity true, so the browser
     * event carries that flag.
     */
    fun onLoggedIn() {
        logLoginEvent()
        viewModelScope.launch {
            if (endButtonClicked) {
                _eventChannel.send(ConfirmationEvent.NavigateToStartActivity)
            } else {
                resolveNavigation(navigateToStartActivity = true)
            }
        }
    }

    private fun logLoginEvent() {
        firebaseAnalytics.logEvent(FirebaseEvents.LOGIN.value, bundleOf())
    }

    /**
     * Chooses the next step from the payment operator. The listed redirect operators open
     * onlineUrl in a browser. STRIPE opens the in-app payment for MULTIPLE_CARD_PAYMENT and the
     * browser for ONE_TIME_PAYMENT. BLUE_MEDIA goes to auto-pay, and a null operator shows the
     * error dialog. Both whens are used as values with no else, so a new operator or payment
     * option fails compilation until it is mapped.
     */
    private fun resolveNavigation(navigateToStartActivity: Boolean) {
        viewModelScope.launch {
            val event = when (uiOrderResult.paymentOperator) {
                OnlinePaymentOperator.TPAY,
                OnlinePaymentOperator.PRZELEWY24,
                OnlinePaymentOperator.PRZELEWY24MARKETPLACE,
                OnlinePaymentOperator.ADYEN,
                OnlinePaymentOperator.MOLLIE,
                OnlinePaymentOperator.ALLINPAY,
                OnlinePaymentOperator.TAP,
                OnlinePaymentOperator.KEVIN,
                OnlinePaymentOperator.PAYMENNT,
                OnlinePaymentOperator.THAWANI,
                OnlinePaymentOperator.PAYMOB,
                OnlinePaymentOperator.AREEBA,
                OnlinePaymentOperator.VIPPS,
                OnlinePaymentOperator.TELR,
                OnlinePaymentOperator.COMGATE,
                OnlinePaymentOperator.VIVA,
                OnlinePaymentOperator.MONTONIO,
                OnlinePaymentOperator.IMOJE,
                -> ConfirmationEvent.OpenBrowser(uiOrderResult.onlineUrl, navigateToStartActivity)

                OnlinePaymentOperator.STRIPE -> {
                    when (uiOrderResult.paymentOption) {
                        OnlinePaymentOption.MULTIPLE_CARD_PAYMENT -> ConfirmationEvent.NavigateToStripePayment
                        OnlinePaymentOption.ONE_TIME_PAYMENT ->
                            ConfirmationEvent.OpenBrowser(uiOrderResult.onlineUrl, navigateToStartActivity)
                    }
                }

                OnlinePaymentOperator.BLUE_MEDIA -> ConfirmationEvent.NavigateToAutoPay

                null -> ConfirmationEvent.RenderErrorDialog

            }
            _eventChannel.send(event)
        }
    }

    /**
     * After a failed login the flow continues as if no login were needed. The end button ends the
     * activity, and the browser button resolves payment with navigateToStartActivity false.
     */
    fun onLoginFailed() {
        viewModelScope.launch {
            if (endButtonClicked) {
                _eventChannel.send(ConfirmationEvent.EndActivity)
            } else {
                resolveNavigation(navigateToStartActivity = false)
            }
        }
    }

    /**
     * One-shot instructions to the screen. MakeToast and MakeError carry string resource ids;
     * OpenBrowser carries the payment URL, which may be null, and whether to go to the start
     * activity afterwards.
     */
    sealed class ConfirmationEvent {
        data object NavigateToStripePayment : ConfirmationEvent()
        data object NavigateToAutoPay : ConfirmationEvent()
        data object NavigateToStartActivity : ConfirmationEvent()
        data object EndActivity : ConfirmationEvent()
        data object RenderErrorDialog : ConfirmationEvent()
        data class MakeToast(@StringRes val message: Int) : ConfirmationEvent()
        data class MakeError(@StringRes val message: Int) : ConfirmationEvent()
        data class OpenBrowser(val onlineUrl: String?, val navigateToStart: Boolean) : ConfirmationEvent()
    }

    companion object {
        /**
         * Number of decimal places for rounded addition prices.
         */
        private const val DEFAULT_PRICE_SCALE = 2
    }
}
