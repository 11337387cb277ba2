/*
 * Runs the diet details screen for one order diet. When it is created it loads the diet, the saved
 * Stripe cards and the delivery days, and keeps them in one private state flow. That flow is
 * mapped into a UI state each time it changes, and one-off actions go to the screen through a
 * buffered event channel. Calendar taps and page swipes only move the selected date. Action
 * buttons start network calls to pause, cancel or resume a subscription or to charge a card, and a
 * successful pause or cancel reloads the details. Stripe authentication results come back through
 * handleActivityResult and become a confirmation event or an error event.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.StripeIntent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.base.ui.data.WeekMode
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkCancellableSubscription
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeRequest
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeResponse
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkSubscriptionToPause
import pl.garrofen.feature.dietconfiguration.network.model.Periodicity
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.orderdetails.OrderDetailsProvider.OnlinePaymentStatusResult.Error
import pl.garrofen.feature.orderdetails.OrderDetailsProvider.OnlinePaymentStatusResult.Success
import pl.garrofen.feature.orderdetails.ui.dietdetails.delegates.DietDetailsDelegatesManager
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.ActionButtonType
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDayState
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsItem
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.SubscriptionDialogData
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiDeliveryDay
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiSubscriptionOrder
import pl.garrofen.feature.orderdetails.ui.dietdetails.network.model.SubscriptionRequest
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.StripePaymentCardsResult
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.renewsubscription.ui.model.RenewSubscriptionArgs
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class DietDetailsViewModel @Inject constructor(
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val dietDetailsProvider: DietDetailsProvider,
    private val dietDetailsDelegatesManager: DietDetailsDelegatesManager,
    private val appPreferences: AppPreferences,
    private val orderDetailsProvider: OrderDetailsProvider,
    private val refreshFragments: RefreshFragments,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Navigation arguments read from the saved state. orderId and selectedOrderDietId drive the
     * first load, and isFromOrderDetails and companyOrderId are passed on unchanged in navigation
     * events.
     */
    private val args = DietDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * The company locale is read once at construction. It formats subscription order dates and
     * goes out with every SetupViewPager event.
     */
    private val locale = appPreferences.companyStorage.localizationSettings.locale
    /**
     * When this flag is off, mapStateToUi always reports a null deliveryNumber, whatever page is
     * selected.
     */
    private val displayDeliveryNoInMenu = appPreferences.companyStorage.displayDeliveryNoInMenu
    /**
     * When this flag is on, the tab layout is hidden unless there are at least two pages.
     */
    private val hideMenuPeriodSelectionIfOnlyOne = appPreferences.companyStorage.hideMenuPeriodSelectionIfOnlyOne

    /**
     * The two display modes are fixed here from company settings and never change afterwards. Any
     * unknown string falls back to a default: for example, "DELIVERY" gives DELIVERY mode, while
     * an unrecognised value gives DAY mode, and an unknown menu period value gives
     * DAY_OF_WEEK_DATE.
     */
    private val _state = MutableStateFlow(
        DietDetailsState(
            dayDisplayMode = when (appPreferences.companyStorage.mealsSelectionPeriod) {
                "DAY" -> DeliveryDayDisplayMode.DAY
                "DELIVERY" -> DeliveryDayDisplayMode.DELIVERY
                else -> DeliveryDayDisplayMode.DAY
            },
            menuPeriodTabMode = when (appPreferences.companyStorage.menuPeriodButtonInfo) {
                "DELIVERY_NO-DATE-NUMBER_OF_DAYS" -> MenuPeriodTabMode.DELIVERY_NO_DATE_NUMBER_OF_DAYS
                "DAY_OF_WEEK-DATE" -> MenuPeriodTabMode.DAY_OF_WEEK_DATE
                "DELIVERY_NO-NUMBER_OF_DAYS" -> MenuPeriodTabMode.DELIVERY_NO_NUMBER_OF_DAYS
                "DELIVERY_NO-DATE" -> MenuPeriodTabMode.DELIVERY_NO_DATE
                "DELIVERY_NO" -> MenuPeriodTabMode.DELIVERY_NO
                "ORDER_DAY_NO" -> MenuPeriodTabMode.ORDER_DAY_NO
                else -> MenuPeriodTabMode.DAY_OF_WEEK_DATE
            },
        ),
    )

    /**
     * A plain map over the state flow. Every new state runs mapStateToUi again, which re-parses
     * the days and rebuilds the delegates, and each collector runs its own mapping.
     */
    val uiState: Flow<UiDietDetailsState> =
        _state.map { state -> state.mapStateToUi() }

    /**
     * BUFFERED keeps undelivered events in order, so events sent before the screen collects (the
     * calendar ranges, then the pager setup) all reach it. receiveAsFlow hands each event to a
     * single collector.
     */
    internal val _eventChannel = Channel<DietDetailsEvent>(Channel.BUFFERED)
    val eventsFlow: Flow<DietDetailsEvent> = _eventChannel.receiveAsFlow()

    /**
     * The when has no else branch, so every WeekMode value must map to a day here. This value
     * feeds both the UI state and the calendar range events.
     */
    val firstDayOfWeek: DayOfWeek = when (appPreferences.companyStorage.weekMode) {
        WeekMode.START_MONDAY -> DayOfWeek.MONDAY
        WeekMode.START_SUNDAY -> DayOfWeek.SUNDAY
    }

    /**
     * Loading starts as soon as the view model is created and runs in viewModelScope, so it is
     * cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            getDietDetails()
        }
    }

    /**
     * Loads the diet details and fills the state. On success the steps run in order: fetch the
     * payment cards, build the pager pages, pick the order type, set the default selected date,
     * write everything to the state in one update, then send the calendar and pager events. Pause
     * and cancel also call this method to reload after they succeed.
     */
    private suspend fun getDietDetails() {
        setProgressVisibility(true)
        val result = dietDetailsProvider.getDietDetails(args.orderId, args.selectedOrderDietId)
        when (result) {
            is DietDetailsProvider.DietDetailsResult.Error -> {
                // On failure the error state is written first, so the error view is in place
                // before MakeError is sent. Hiding the progress bar again below repeats what
                // handleDietDetailsFetchError already did.
                handleDietDetailsFetchError(result.exception)
                setProgressVisibility(false)
            }

            is DietDetailsProvider.DietDetailsResult.Success -> {
                // Cards are fetched before the state update. A failed card request gives an empty
                // list rather than failing the whole load.
                val stripePaymentOptions = getStripePaymentCards()
                val viewPagerItems = getViewPagerItems(result.response)
                // The order counts as a subscription only when the subscription details carry a
                // subscriptionId. Missing details or a null id give ONE_TIME.
                val periodicity = if (result.response.dietData.subscriptionDetails?.subscriptionId != null) {
                    Periodicity.SUBSCRIPTION
                } else {
                    Periodicity.ONE_TIME
                }
                val resultStates = result.response.dietData.days.map { dayState ->
                    DietDayState(AppDateUtils.parseLocalDateFromStringDate(dayState.dayAsString), dayState.state)
                }
                // Duplicate dates are dropped and the rest are sorted, so the earliest day becomes
                // the default selection. For example, days parsed as 5, 3, 3 become 3, 5 and
                // select 3. An empty day list leaves selectedDate null.
                val distinctResultStates = resultStates.distinctBy { it.date }
                val sortedDistinctResultStates = distinctResultStates.sortedBy { it.date }
                _state.update {
                    it.copy(
                        dietData = result.response.dietData,
                        deliveryDaysList = viewPagerItems,
                        selectedDate = sortedDistinctResultStates.minByOrNull { it.date }?.date,
                        deliveryDaysOfWeek = result.response.deliveryDaysOfWeek,
                        orderType = periodicity,
                        stripePaymentCards = stripePaymentOptions,
                        totalOrderPrice = result.response.orderPrice,
                        orderAddress = result.response.orderAddress,
                        orderPickupPoint = result.response.orderPickupPoint,
                        deliveryMethod = result.response.deliveryMethod,
                    )
                }
                // The calendar ranges are requested before the pager setup is sent. Both go
                // through the buffered channel, so a screen that is not collecting yet still
                // receives them in order.
                setCalendarRanges(
                    dietData = result.response.dietData,
                )
                setupViewPager(
                    addressAndAdditionsList = viewPagerItems,
                )
                setProgressVisibility(false)
            }
        }
    }

    /**
     * Builds the pager pages. The address-and-additions entries are first sorted by orderDayId. In
     * DELIVERY mode there is one page per delivery day that has a matching entry. In DAY mode
     * there is one page per order day.
     */
    private fun getViewPagerItems(response: DietDetailsProvider.DietAndUi): List<UiDeliveryDay> {
        val addressAndAdditionsList = response.addressAndAdditionsList.sortedBy { it.orderDayId }
        return when (_state.value.dayDisplayMode) {
            DeliveryDayDisplayMode.DELIVERY -> {
                // Delivery days with no matching address entry are skipped, but the page number
                // still comes from the delivery's position. For example, if the second of three
                // deliveries has no match, the two pages are numbered 1 and 3.
                response.dietData.deliveryDays.mapIndexedNotNull { index, deliveryDay ->
                    val addressAndAdditions = addressAndAdditionsList.find { it.orderDayId == deliveryDay.orderDayId } ?: return@mapIndexedNotNull null
                    UiDeliveryDay(
                        deliveryDay = deliveryDay,
                        addressAndAdditions = addressAndAdditions,
                        dayDisplayMode = DeliveryDayDisplayMode.DELIVERY,
                        menuPeriodTabMode = _state.value.menuPeriodTabMode,
                        deliveryDayNumber = index + 1,
                    )
                }
            }

            DeliveryDayDisplayMode.DAY -> {
                val days = response.dietData.deliveryDays
                // In DAY mode each order day links to the delivery whose deliveryOrderDays contain
                // its orderDayId. When no delivery contains it, deliveryDay is null and the page
                // is still built, numbered by its place in the sorted list.
                addressAndAdditionsList.mapIndexed { index, it ->
                    UiDeliveryDay(
                        deliveryDay = days.find { day ->
                            it.orderDayId in day.deliveryOrderDays.map { it.orderDayId }
                        },
                        addressAndAdditions = it,
                        dayDisplayMode = DeliveryDayDisplayMode.DAY,
                        menuPeriodTabMode = _state.value.menuPeriodTabMode,
                        deliveryDayNumber = index + 1,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Format patterns with four placeholders (the meals version) and with three placeholders.
         */
        private const val DESCRIPTION_FORMATTER_MEALS = "%s, %s (%s), %s"
        private const val DESCRIPTION_FORMATTER_NO_MEALS = "%s, %s, %s"
    }

    /**
     * Returns the Stripe cards saved for this order from the online payment status. An Error
     * result is ignored and gives an empty list, which later makes onlinePaymentClicked take the
     * non-Stripe branch.
     */
    private suspend fun getStripePaymentCards(): List<UiOnlinePaymentOption> {
        var stripePaymentCards = emptyList<UiOnlinePaymentOption>()
        val paymentStatusResult = orderDetailsProvider.getOnlinePaymentStatus(
            summaryId = null,
            orderId = args.orderId,
            iframeVersion = 2,
        )
        when (paymentStatusResult) {
            is Success -> {
                stripePaymentCards = paymentStatusResult.response.stripePaymentCards
            }
            is Error -> {
            }
        }
        return stripePaymentCards
    }

    private fun setupViewPager(addressAndAdditionsList: List<UiDeliveryDay>) {
        viewModelScope.launch {
            // The send runs in its own coroutine, so callers do not have to suspend. The display
            // mode is read from the state at the moment the event is built.
            _eventChannel.send(
                DietDetailsEvent.SetupViewPager(
                    addressAndAdditionsList = addressAndAdditionsList,
                    companyLocale = locale,
                    dayDisplayMode = _state.value.dayDisplayMode
                )
            )
        }
    }

    /**
     * Shows the error view with a fixed message and forwards the exception so the screen can
     * report it. It suspends until the channel accepts the event.
     */
    private suspend fun handleDietDetailsFetchError(exception: ApiException) {
        _state.update {
            it.copy(
                isProgressBarVisible = false,
                errorViewMessage = R.string.dieterrorsdetailsFetchFailed
            )
        }
        _eventChannel.send(DietDetailsEvent.MakeError(exception))
    }

    /**
     * Derives everything the screen shows from the raw state. selectedTabIndex is the page that
     * matches the selected date, and it is -1 when no page matches or the list is empty. When no
     * date is selected, the earliest diet day is used in its place.
     */
    internal fun DietDetailsState.mapStateToUi(): UiDietDetailsState {
        val days = dietData?.days?.map {
            DietDayState(
                date = AppDateUtils.parseLocalDateFromStringDate(it.dayAsString),
                state = it.state
            )
        }?.distinctBy { it.date }
            ?.sortedBy { it.date }
            .orEmpty()
        val selectedDate = this.selectedDate ?: days.minByOrNull { it.date }?.date
        // In delivery mode one page covers all order days of a delivery
        val currentPagerIndex = when (dayDisplayMode) {
            // In DAY mode a page matches when its own day string parses to the selected date.
            DeliveryDayDisplayMode.DAY -> {
                deliveryDaysList
                    .indexOfFirst { uiDeliveryDay ->
                        AppDateUtils.parseLocalDateFromStringDate(
                            uiDeliveryDay.addressAndAdditions.dayAsString
                        ) == selectedDate
                    }
            }
            // In DELIVERY mode a page matches when the selected date is one of its delivery's
            // order-day dates. A page with no linked delivery never matches.
            DeliveryDayDisplayMode.DELIVERY -> {
                deliveryDaysList
                    .indexOfFirst { uiDeliveryDay ->
                        val nonEmptyDeliveryDays = uiDeliveryDay.deliveryDay?.deliveryOrderDays
                            ?: return@indexOfFirst false
                        selectedDate in nonEmptyDeliveryDays.map {
                            AppDateUtils.parseLocalDateFromStringDate(it.orderDayDate)
                        }
                    }
            }
        }
        return UiDietDetailsState(
            isProgressBarVisible = isProgressBarVisible,
            errorViewMessage = errorViewMessage,
            dietName = dietData?.dietName,
            variantName = dietData?.dietVariantName,
            caloricVariant = dietData?.caloriesDisplayName,
            dietOwner = dietData?.dietOwnerName,
            dietDays = days,
            firstDayOfWeek = firstDayOfWeek,
            selectedDate = selectedDate,
            selectedTabIndex = currentPagerIndex,
            deliveryDaysOfWeek = deliveryDaysOfWeek,
            delegates = dietDetailsDelegatesManager.createDelegates(
                dietData = dietData,
                args = args,
                stripePaymentCards = stripePaymentCards
            ),
            orderType = orderType,
            subscriptionRenewDate = (
                dietData?.subscriptionDetails?.renewDate
                    ?.takeIf { it.isNotBlank() }
                    ?.let { AppDateUtils.parseLocalDateFromStringDate(it) }
                ),
            deliveryNumber = deliveryDaysList
                .getOrNull(currentPagerIndex)
                ?.deliveryDay
                ?.deliveryNumber.takeIf { displayDeliveryNoInMenu },
            isTabLayoutVisible = if (hideMenuPeriodSelectionIfOnlyOne) {
                deliveryDaysList.size > 1
            } else {
                true
            },
            menuType = dietData?.menuType
        )
    }

    /**
     * Public so the screen can also toggle the progress bar. It only changes the flag, which then
     * flows through mapStateToUi.
     */
    fun setProgressVisibility(isProgressBarVisible: Boolean) {
        _state.update {
            it.copy(isProgressBarVisible = isProgressBarVisible)
        }
    }

    /**
     * Logs the diet details page view and view-content events through the Google Analytics helper.
     */
    fun logDietDetailsEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.DIET_DETAILS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.DIET_DETAILS)
    }

    /**
     * Turns a calendar tap into the selected date. In DAY mode the tapped date is used as it is.
     * In DELIVERY mode the tap selects the delivery date of the page whose order days include the
     * tapped date. When no page includes it, or that delivery has no date, the method returns and
     * the selection stays as it was.
     */
    fun onCalendarClicked(date: LocalDate) {
        val chosenDate = when (_state.value.dayDisplayMode) {
            DeliveryDayDisplayMode.DAY -> date
            DeliveryDayDisplayMode.DELIVERY -> date.let { outDate ->
                _state.value.deliveryDaysList
                    .find {
                        outDate in (
                            it.deliveryDay?.deliveryOrderDays?.map { dod ->
                                AppDateUtils.parseLocalDateFromStringDate(dod.orderDayDate)
                            }.orEmpty()
                            )
                    }
                    ?.deliveryDay
                    ?.deliveryDate
                    ?.let { AppDateUtils.parseLocalDateFromStringDate(it) }
                    ?: return
            }
        }
        _state.update {
            it.copy(selectedDate = chosenDate)
        }
    }

    /**
     * Keeps the selected date in step with a swiped page. A position outside the list is ignored.
     * A DELIVERY page without a delivery date sets the selection to null, which mapStateToUi then
     * replaces with the earliest diet day.
     */
    fun onPageSelected(position: Int) {
        _state.value.deliveryDaysList.getOrNull(position)?.let {
            val selectedDate = when (it.dayDisplayMode) {
                DeliveryDayDisplayMode.DAY ->
                    AppDateUtils.parseLocalDateFromStringDate(it.addressAndAdditions.dayAsString)
                DeliveryDayDisplayMode.DELIVERY ->
                    it.deliveryDay?.deliveryDate?.let { deliveryDate ->
                        AppDateUtils.parseLocalDateFromStringDate(deliveryDate)
                    }
            }
            _state.update {
                it.copy(selectedDate = selectedDate)
            }
        }
    }

    /**
     * Opens the cancel-delivery flow for the diet day on the selected date. If there is no loaded
     * data, no selection or no day with that date, nothing is sent. If two days share a date, the
     * first one wins.
     */
    fun navigateToCancelDeliveryClicked() {
        viewModelScope.launch {
            val value = _state.value
            val data = value.dietData ?: return@launch
            val selectedDate = value.selectedDate ?: return@launch
            val chosenDay = data.days.firstOrNull {
                AppDateUtils.parseLocalDateFromStringDate(it.dayAsString) == selectedDate
            } ?: return@launch
            val orderDayId = chosenDay.orderDayId
            val orderId = data.orderId
            val orderDietId = data.orderDietId
            _eventChannel.send(
                DietDetailsEvent.NavigateToCancelDelivery(
                    orderId,
                    orderDietId,
                    orderDayId,
                    args.isFromOrderDetails,
                    args.companyOrderId
                )
            )
        }
    }

    /**
     * Uses the same lookup as the cancel-delivery flow, but sends the navigation to change the
     * delivery address of the selected day. Each missing piece ends the coroutine without an
     * event.
     */
    fun navigateToChangeDeliveryAddressClicked() {
        viewModelScope.launch {
            val dietData = _state.value.dietData ?: return@launch
            val selectedDate = _state.value.selectedDate ?: return@launch
            val diet = dietData.days.find {
                AppDateUtils.parseLocalDateFromStringDate(it.dayAsString) == selectedDate
            } ?: return@launch
            val orderDayId = diet.orderDayId
            val orderId = dietData.orderId
            val orderDietId = dietData.orderDietId
            val isFromOrderDetails = args.isFromOrderDetails
            val companyOrderId = args.companyOrderId
            _eventChannel.send(DietDetailsEvent.NavigateToChangeDeliveryAddress(orderId, orderDietId, orderDayId, isFromOrderDetails, companyOrderId))
        }
    }

    fun onLeftToolbarActionClick() {
        viewModelScope.launch { _eventChannel.send(DietDetailsEvent.NavigateUp) }
    }

    /**
     * The when covers every ActionButtonType, so adding a new type makes this stop compiling until
     * it is handled here.
     */
    fun onActionButtonClicked(actionButtonType: ActionButtonType) {
        when (actionButtonType) {
            ActionButtonType.PAY_ONLINE -> onlinePaymentClicked()
            ActionButtonType.PAUSE_SUBSCRIPTION -> getSubscriptionsToPauseList()
            ActionButtonType.CANCEL_SUBSCRIPTION -> getCancellableSubscriptionList()
            ActionButtonType.RESUME_SUBSCRIPTION -> resumeSubscriptionClicked()
            ActionButtonType.RETRY_ORDER -> navigateToOrderFragment()
        }
    }

    fun orderIdClicked(orderId: Long) {
        viewModelScope.launch {
            // If the diet data has not loaded yet, -1 is sent as the companyOrderId.
            val companyOrderId = _state.value.dietData?.companyOrderId ?: -1L
            _eventChannel.send(DietDetailsEvent.NavigateToOrderDetails(orderId, companyOrderId))
        }
    }

    private fun navigateToOrderFragment() {
        viewModelScope.launch { _eventChannel.send(DietDetailsEvent.NavigateToOrderFragment) }
    }

    /**
     * Fetches the orders that can be paused and shows the pause dialog. Without loaded data or a
     * subscriptionId it returns before the progress bar appears. A successful call with a null
     * response shows nothing, and the progress bar is hidden in every case that reached the call.
     */
    private fun getSubscriptionsToPauseList() {
        viewModelScope.launch {
            val dietData = _state.value.dietData ?: return@launch
            val subscriptionId = dietData.subscriptionDetails?.subscriptionId ?: return@launch
            setProgressVisibility(true)
            when (val result = dietDetailsProvider.getSubscriptionsToPauseList(subscriptionId)) {
                is DietDetailsProvider.SubscriptionsToPauseResult.Error -> _eventChannel.send(DietDetailsEvent.MakeError(result.exception))
                is DietDetailsProvider.SubscriptionsToPauseResult.Success -> {
                    result.response?.let {
                        showSubscriptionActionDialog(
                            subscriptionId = subscriptionId,
                            subscriptionToPause = it,
                            actionType = ActionButtonType.PAUSE_SUBSCRIPTION
                        )
                    }
                }
            }
            setProgressVisibility(false)
        }
    }

    /**
     * Same flow as pause, but for cancellable orders. This path never toggles the progress bar.
     */
    private fun getCancellableSubscriptionList() {
        viewModelScope.launch {
            val dietData = _state.value.dietData ?: return@launch
            val subscriptionId = dietData.subscriptionDetails?.subscriptionId ?: return@launch
            when (val result = dietDetailsProvider.getCancellableSubscriptionList(subscriptionId)) {
                is DietDetailsProvider.CancellableSubscriptionListResult.Error -> _eventChannel.send(DietDetailsEvent.MakeError(result.exception))
                is DietDetailsProvider.CancellableSubscriptionListResult.Success -> {
                    result.response?.let {
                        showSubscriptionActionDialog(
                            subscriptionId = subscriptionId,
                            cancellableSubscription = it,
                            actionType = ActionButtonType.CANCEL_SUBSCRIPTION
                        )
                    }
                }
            }
        }
    }

    fun onResume() {
        viewModelScope.launch {
            val deliveryDaysList = _state.value.deliveryDaysList
            // The calendar ranges and the pager setup are re-sent on every resume so a recreated
            // screen can rebuild them. Unloaded diet data or an empty day list sends nothing.
            _state.value.dietData?.let { setCalendarRanges(it) }
            // Only the pager event depends on a non-empty list. The calendar ranges are re-sent
            // whenever diet data exists, even if no pages were built.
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

    /**
     * Builds the arguments for renewing the subscription and navigates there. Diet data,
     * subscription details, a delivery method, an order period id and a subscription id are all
     * required, and any null one ends the coroutine with no event. The address and pickup point
     * may be null, and without a pickup point deliveryAreaId is null.
     */
    private fun resumeSubscriptionClicked() {
        viewModelScope.launch {
            val state = _state.value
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

    /**
     * Turns a pause or cancel response into dialog data. Every order starts out selected, and
     * begin and end dates are formatted with the company locale, with an empty string when a date
     * is missing. A null response flag means false. Any other action type builds nothing and sends
     * no event.
     */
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
                    SubscriptionDialogData(
                        subscriptionId = subscriptionId,
                        subscriptionName = dietNameString,
                        cancelable = cancellableSubscription?.cancelable ?: false,
                        canBePaused = false,
                        ordersList =
                        cancellableSubscription?.orders.orEmpty().map {
                            UiSubscriptionOrder(
                                orderId = it.orderId,
                                beginDate = it.beginDate
                                    ?.let { date -> AppDateUtils.formatStringDateWithLocale(date, locale) }
                                    .orEmpty(),
                                endDate = it.endDate
                                    ?.let { date -> AppDateUtils.formatStringDateWithLocale(date, locale) }
                                    .orEmpty(),
                                isSelected = true
                            )
                        },
                        actionType = actionType
                    )
                }

                ActionButtonType.PAUSE_SUBSCRIPTION -> {
                    SubscriptionDialogData(
                        subscriptionId = subscriptionId,
                        subscriptionName = dietNameString,
                        canBePaused = subscriptionToPause?.canBePaused ?: false,
                        cancelable = false,
                        ordersList = subscriptionToPause?.orders.orEmpty().map {
                            UiSubscriptionOrder(
                                orderId = it.orderId,
                                beginDate = it.beginDate
                                    ?.let { date -> AppDateUtils.formatStringDateWithLocale(date, locale) }.orEmpty(),
                                endDate = it.endDate?.let { date ->
                                    AppDateUtils.formatStringDateWithLocale(date, locale)
                                }.orEmpty(),
                                isSelected = true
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

    /**
     * Builds the subscription name shown in the dialog. Meals are included only when meal
     * selection is enabled and the joined names are not blank. For example, "Keto, Standard
     * (Breakfast, Lunch), 2000 kcal" with meals, or "Keto, Standard, 2000 kcal" without. A null
     * diet gives an empty string.
     */
    private fun createDietNameString(item: UiDietData?): String {
        if (item == null) return ""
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

    /**
     * Chooses between a direct card charge and the screen's own payment flow. A charge is made
     * only when the company operator is STRIPE, a card is selected and the price is not
     * BigDecimal.ZERO. Otherwise the screen gets SetOrderId and continues from there.
     */
    private fun onlinePaymentClicked() {
        viewModelScope.launch {
            val orderId = args.orderId
            val selectedCard = _state.value.stripePaymentCards.firstOrNull { it.isSelected }
            val totalOrderPrice = _state.value.totalOrderPrice

            if (appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.STRIPE && selectedCard != null && totalOrderPrice != BigDecimal.ZERO) {
                // The price is converted to a Double for the request, so the BigDecimal precision
                // is not kept past this point.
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

    /**
     * Charges the selected card while showing progress. On success the order list and My Diet are
     * marked for refresh before Handle3DSecure hands the response to the screen to finish
     * authentication. On failure MakeError is sent. The progress bar is hidden after either
     * result.
     */
    private suspend fun chargeStripe(orderId: Long, chargeStripeData: NetworkChargeStripeRequest) {
        setProgressVisibility(true)

        when (val result = orderDetailsProvider.chargeStripe(orderId, chargeStripeData)) {
            is OrderDetailsProvider.ChargeStripeResult.Error -> {
                _eventChannel.send(DietDetailsEvent.MakeError(result.exception))
            }

            is OrderDetailsProvider.ChargeStripeResult.Success -> {
                refreshFragments.refreshOrders()
                myDietRefreshStateStore.refreshMyDiet(true)
                _eventChannel.send(DietDetailsEvent.Handle3DSecure(result.response))
            }
        }

        setProgressVisibility(false)
    }

    /**
     * Marks only the card whose paymentMethodId equals the chosen id as selected. An id that
     * matches no card deselects them all, so the next payment click takes the SetOrderId branch.
     */
    fun onlinePaymentSpinnerItemSelected(paymentMethodId: String) {
        _state.update { currentState ->
            val updatedCards = currentState.stripePaymentCards.map { card ->
                card.copy(isSelected = card.paymentMethodId == paymentMethodId)
            }
            currentState.copy(stripePaymentCards = updatedCards)
        }
    }

    /**
     * Logs the page view and view-content events for the Stripe payment authentication step.
     */
    fun logStripePaymentAuthenticationEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
    }

    /**
     * Passes an activity result to the Stripe SDK, which calls back with the payment intent
     * result. A null Stripe instance means nothing happens. Only a Succeeded intent shows the
     * confirmation, and every other status, as well as any error, sends the payment-failed
     * message.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?, stripe: Stripe?) {
        stripe?.onPaymentResult(
            requestCode,
            data,
            object :
                ApiResultCallback<PaymentIntentResult> {
                override fun onError(e: Exception) {
                    sendError(R.string.ordererrorspaymentFailed)
                }

                override fun onSuccess(result: PaymentIntentResult) {
                    val paymentIntent = result.intent
                    if (paymentIntent.status == StripeIntent.Status.Succeeded) {
                        showConfirmationDialog()
                    } else {
                        sendError(R.string.ordererrorspaymentFailed)
                    }
                }
            }
        )
    }

    private fun showConfirmationDialog() {
        viewModelScope.launch {
            _eventChannel.send(DietDetailsEvent.ShowConfirmationDialog)
        }
    }

    /**
     * The Stripe callback does not run inside a coroutine, so the send is launched in
     * viewModelScope. The event carries a string resource id, not a text.
     */
    private fun sendError(
        @StringRes message: Int
    ) {
        viewModelScope.launch {
            _eventChannel.send(DietDetailsEvent.MakeStripeError(message))
        }
    }

    /**
     * Logs the ORDER_PAYMENT Firebase event with the result name and the operator name. A null
     * operator puts a null provider value into the bundle.
     */
    fun logOrderPaymentEvent(result: FirebaseEventsResult, provider: OnlinePaymentOperator?) {
        val bundle = bundleOf(
            "result" to result.name,
            "provider" to provider?.name
        )
        firebaseAnalytics.logEvent(FirebaseEvents.ORDER_PAYMENT.value, bundle)
    }

    /**
     * Starts the operator check in viewModelScope so the screen can call it without suspending.
     */
    fun checkPaymentOperator(uiOrderResult: UiOrderResult) {
        viewModelScope.launch {
            checkPaymentOperatorCoroutine(uiOrderResult)
        }
    }

    /**
     * Logs the page view and view-content events for the payment redirect step.
     */
    fun logPaymentRedirectEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.PAYMENT_REDIRECT)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.PAYMENT_REDIRECT)
    }

    /**
     * Cancels the chosen orders of a subscription. On success My Diet is marked for refresh and
     * the details are reloaded in the same coroutine. The reload toggles the progress bar itself,
     * and the final call hides it again either way.
     */
    fun cancelSubscription(subscriptionId: Long, ordersToCancel: List<Long>) {
        viewModelScope.launch {
            setProgressVisibility(isProgressBarVisible = true)

            val subscriptionRequest = SubscriptionRequest(ordersToCancel)
            when (val result = dietDetailsProvider.cancelSubscription(subscriptionId, subscriptionRequest)) {
                DietDetailsProvider.CancelSubscriptionResult.Success -> {
                    myDietRefreshStateStore.refreshMyDiet(true)
                    getDietDetails()
                }

                is DietDetailsProvider.CancelSubscriptionResult.Error -> {
                    _eventChannel.send(DietDetailsEvent.MakeError(result.exception))
                }
            }

            setProgressVisibility(isProgressBarVisible = false)
        }
    }

    /**
     * Pauses the chosen orders, with the same progress, refresh and reload order as
     * cancelSubscription. On failure only MakeError is sent.
     */
    fun pauseSubscription(subscriptionId: Long, orderIds: List<Long>) {
        viewModelScope.launch {
            setProgressVisibility(isProgressBarVisible = true)

            val subscriptionRequest = SubscriptionRequest(orderIds)
            when (val result = dietDetailsProvider.pauseSubscription(subscriptionId, subscriptionRequest)) {
                DietDetailsProvider.PauseSubscriptionResult.Success -> {
                    myDietRefreshStateStore.refreshMyDiet(true)
                    getDietDetails()
                }

                is DietDetailsProvider.PauseSubscriptionResult.Error -> {
                    _eventChannel.send(DietDetailsEvent.MakeError(result.exception))
                }
            }

            setProgressVisibility(isProgressBarVisible = false)
        }
    }

    /**
     * The one-off events the diet details screen handles: navigation, payment steps, dialogs and
     * the calendar and pager setup.
     */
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

        /**
         * Carries the charge response, which may be null, for the screen to run 3-D Secure with.
         */
        data class Handle3DSecure(val result: NetworkChargeStripeResponse?) : DietDetailsEvent()
        data class NavigateToCancelDelivery(
            val orderId: Long,
            val orderDietId: Long,
            val orderDayId: Long,
            val isFromOrderDetails: Boolean,
            val companyOrderId: Long
        ) :

            DietDetailsEvent()

        /**
         * Carries the exception from a failed load, subscription call or charge.
         */
        data class MakeError(val cause: Throwable) : DietDetailsEvent()
        /**
         * cause is a string resource id for a Stripe payment failure, not a Throwable.
         */
        data class MakeStripeError(val cause: Int) : DietDetailsEvent()
        /**
         * Either end of the range may be null. firstDayOfWeek comes from the company week mode.
         */
        data class SetCalendarRanges(
            val fromDate: LocalDate?,
            val toDate: LocalDate?,
            val firstDayOfWeek: DayOfWeek
        ) : DietDetailsEvent()

        object RenderPaymentErrorDialog : DietDetailsEvent()

        data class NavigateToRenewSubscription(val args: RenewSubscriptionArgs) : DietDetailsEvent()
        data class NavigateToOrderDetails(val orderId: Long, val companyOrderId: Long) :
            DietDetailsEvent()

        object NavigateToOrderFragment : DietDetailsEvent()
        object NavigateUp : DietDetailsEvent()

        /**
         * Sent when a Stripe card charge is not possible, leaving payment of this order to the
         * screen.
         */
        data class SetOrderId(val orderId: Long) : DietDetailsEvent()
        /**
         * The full page list together with the locale and display mode the screen needs to build
         * its tabs. It is sent after a successful load and on resume.
         */
        data class SetupViewPager(
            val addressAndAdditionsList: List<UiDeliveryDay>,
            val companyLocale: Locale,
            val dayDisplayMode: DeliveryDayDisplayMode,
        ) : DietDetailsEvent()

        /**
         * Sent only for pause or cancel, and only when the provider returned a response.
         */
        data class ShowSubscriptionActionDialog(val dialogData: SubscriptionDialogData) :
            DietDetailsEvent()

        object ShowConfirmationDialog : DietDetailsEvent()
    }

    /**
     * The view model's single source of truth, changed only through _state.update. The two display
     * modes have no defaults and are set once at construction. A totalOrderPrice of zero, the
     * default before loading, keeps onlinePaymentClicked off the Stripe charge path.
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

    // State holder describing the diet details screen.
    data class UiDietDetailsState(
        val isProgressBarVisible: Boolean,
        val errorViewMessage: Int?,
        val dietName: String?,
        val variantName: String?,
        val caloricVariant: String?,
        val dietOwner: String?,
        val dietDays: List<DietDayState>,
        val firstDayOfWeek: DayOfWeek,
        val selectedDate: LocalDate?,
        val selectedTabIndex: Int,
        val deliveryDaysOfWeek: List<Int>,
        val delegates: List<DietDetailsItem>,
        val orderType: Periodicity?,
        val subscriptionRenewDate: LocalDate?,
        val deliveryNumber: String?,
        val isTabLayoutVisible: Boolean,
        val menuType: String?,
    )
}
