package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.base.ui.data.WeekMode
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.dietconfiguration.network.model.Periodicity
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.orderdetails.ui.dietdetails.delegates.DietDetailsDelegatesManager
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDayState
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiDeliveryDay
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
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

    private val args = DietDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val locale = appPreferences.companyStorage.localizationSettings.locale
    private val displayDeliveryNoInMenu = appPreferences.companyStorage.displayDeliveryNoInMenu
    private val hideMenuPeriodSelectionIfOnlyOne = appPreferences.companyStorage.hideMenuPeriodSelectionIfOnlyOne

    /**
     * Unrecognised or missing setting strings fall back to DAY and DAY_OF_WEEK_DATE, so a new
     * server value never throws.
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

    val uiState: Flow<UiDietDetailsState> =
        _state.map { state ->
            mapToUiDietDetailsState(
                state = state,
            )
        }

    /**
     * CONFLATED keeps only the newest undelivered event, so an event sent before the previous one
     * is collected replaces it. receiveAsFlow hands each event to a single collector.
     */
    private val _eventChannel = Channel<DietDetailsEvent>(Channel.CONFLATED)
    val eventsFlow: Flow<DietDetailsEvent> = _eventChannel.receiveAsFlow()

    /**
     * This when covers every WeekMode value without an else, so adding a WeekMode value requires a
     * branch here.
     */
    val firstDayOfWeek: DayOfWeek = when (appPreferences.companyStorage.weekMode) {
        WeekMode.START_MONDAY -> DayOfWeek.MONDAY
        WeekMode.START_SUNDAY -> DayOfWeek.SUNDAY
    }

    /**
     * Loading starts once per ViewModel instance. A configuration change reuses the instance and
     * does not fetch again.
     */
    init {
        viewModelScope.launch {
            getDietDetails()
        }
    }

    private suspend fun getDietDetails() {
        // The progress indicator stays visible through the payment lookup, state update, calendar
        // ranges and pager setup. It is hidden only after the last of these steps, or after the
        // error has been handled.
        setProgressVisibility(true)
        val result = dietDetailsProvider.getDietDetails(args.orderId, args.selectedOrderDietId)
        when (result) {
            is DietDetailsProvider.DietDetailsResult.Error -> {
                handleDietDetailsFetchError(result.exception)
                setProgressVisibility(false)
            }

            is DietDetailsProvider.DietDetailsResult.Success -> {
                // A failed payment-status call yields an empty card list and does not stop the
                // diet details from being shown.
                val stripePaymentOptions = getStripePaymentCards()
                val viewPagerItems = getViewPagerItems(result.response)
                // An order counts as a subscription whenever a subscriptionId is present. A null
                // subscriptionDetails or subscriptionId means a one-time order.
                val periodicity = if (result.response.dietData.subscriptionDetails?.subscriptionId != null) {
                    Periodicity.SUBSCRIPTION
                } else {
                    Periodicity.ONE_TIME_ORDER
                }
                val resultStates = result.response.dietData.days.map { dayState ->
                    DietDayState(AppDateUtils.parseLocalDateFromStringDate(dayState.dayAsString), dayState.state)
                }
                // distinctBy keeps the first entry for each date, so the state of a later
                // duplicate is dropped. Sorting afterwards makes the list ascending, which means
                // minByOrNull below gives its first element, or null when the diet has no days.
                val distinctResultStates = resultStates.distinctBy { it.date }
                val sortedDistinctResultStates = distinctResultStates.sortedBy { it.date }
                _state.update {
                    it.copy(
                        dietData = result.response.dietData,
                        viewPagerItems = viewPagerItems,
                        date = sortedDistinctResultStates.minByOrNull { it.date }?.date,
                        deliveryDaysOfWeek = result.response.deliveryDaysOfWeek,
                        periodicity = periodicity,
                        stripePaymentCards = stripePaymentOptions,
                        orderPrice = result.response.orderPrice,
                        orderAddress = result.response.orderAddress,
                        orderPickupPoint = result.response.orderPickupPoint,
                        deliveryMethod = result.response.deliveryMethod,
                    )
                }
                // Runs after _state is updated, so these steps see the new dietData and
                // viewPagerItems.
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

    private fun getViewPagerItems(response: DietDetailsProvider.DietAndUi): List<UiDeliveryDay> {
        // Sorting here fixes the DAY-mode numbering and the order used for the lookup in DELIVERY
        // mode.
        val addressAndAdditionsList = response.addressAndAdditionsList.sortedBy { it.orderDayId }
        // dayDisplayMode and menuPeriodTabMode are set once from company settings at construction
        // and never updated, so reading _state.value here is stable.
        return when (_state.value.dayDisplayMode) {
            DeliveryDayDisplayMode.DELIVERY -> {
                // Numbering uses the index in deliveryDays, so a skipped day still uses up its
                // number. With three delivery days where the second has no address entry, the
                // items are numbered 1 and 3.
                response.dietData.deliveryDays.mapIndexedNotNull { index, deliveryDay ->
                    val addressAndAdditions = addressAndAdditionsList.find { it.orderDayId == deliveryDay.orderDayId } ?: return@mapIndexedNotNull null
                    UiDeliveryDay(
                        deliveryDay = deliveryDay,
                        addressAndAdditions = addressAndAdditions,
                        dayDisplayMode = DeliveryDayDisplayMode.DELIVERY,
                        menuPeriodTabMode = _state.value.menuPeriodTabMode,
                        number = index + 1,
                    )
                }
            }

            DeliveryDayDisplayMode.DAY -> {
                val days = response.dietData.deliveryDays
                // One item is made per address entry in orderDayId order, numbered from 1.
                // deliveryDay is null when no delivery day lists that orderDayId among its
                // deliveryOrderDays.
                addressAndAdditionsList.mapIndexed { index, it ->
                    UiDeliveryDay(
                        deliveryDay = days.find { day ->
                            it.orderDayId in day.deliveryOrderDays.map { it.orderDayId }
                        },
                        addressAndAdditions = it,
                        dayDisplayMode = DeliveryDayDisplayMode.DAY,
                        menuPeriodTabMode = _state.value.menuPeriodTabMode,
                        number = index + 1,
                    )
                }
            }
        }
    }


    companion object {
        /**
         * The first format takes four arguments, the second three, filled in order.
         */
        private const val DESCRIPTION_FORMATTER_MEALS = "%s, %s (%s), %s"
        private const val DESCRIPTION_FORMATTER_NO_MEALS = "%s, %s, %s"
    }

    /**
     * Returns an empty list on any Error result. Only a Success replaces the default.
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

    /**
     * Called for every _state emission. Localization settings are read from preferences at that
     * moment rather than kept in the state.
     */
    private fun mapToUiDietDetailsState(
        state: DietDetailsState,
    ): UiDietDetailsState = state.run {
        UiDietDetailsState(
            isProgressBarVisible = isProgressBarVisible,
            dietData = dietData,
            date = date,
            periodicity = periodicity,
            stripePaymentCards = stripePaymentCards,
            orderPrice = orderPrice,
            defaultLocalizationSettings = appPreferences.companyStorage.localizationSettings,
            orderAddress = orderAddress,
            orderPickupPoint = orderPickupPoint,
        )
    }

    /**
     * dayDisplayMode and menuPeriodTabMode have no defaults, so every construction must supply
     * them. copy() carries them over unchanged.
     */
    data class DietDetailsState(
        val isProgressBarVisible: Boolean = false,
        val calendarRanges: List<UiDatesRange> = emptyList(),
        val dietData: UiDietData? = null,
        val viewPagerItems: List<UiDeliveryDay> = emptyList(),
        val date: LocalDate? = null,
        val deliveryDaysOfWeek: List<Int> = emptyList(),
        val periodicity: Periodicity? = null,
        val stripePaymentCards: List<UiOnlinePaymentOption> = emptyList(),
        val orderPrice: BigDecimal? = null,
        val orderAddress: SelectedDeliveryAddressData? = null,
        val orderPickupPoint: UiPickupPoint? = null,
        val deliveryMethod: DeliveryMethod? = null,
        val dayDisplayMode: DeliveryDayDisplayMode,
        val menuPeriodTabMode: MenuPeriodTabMode,
    )

    data class UiDietDetailsState(
        val isProgressBarVisible: Boolean = false,
        val dietData: UiDietData? = null,
        val viewPagerItems: List<UiDeliveryDay> = emptyList(),
        val date: LocalDate? = null,

        val deliveryMethod: DeliveryMethod? = null,
        val periodicity: Periodicity? = null,
        val stripePaymentCards: List<UiOnlinePaymentOption> = emptyList(),

        val orderPrice: BigDecimal? = null,
        val defaultLocalizationSettings: UiLocalizationSettings? = null,
        val orderAddress: SelectedDeliveryAddressData? = null,
        val orderPickupPoint: UiPickupPoint? = null,
    )

    sealed class DietDetailsEvent {
        data class ShowErrorMessageDialog(val message: String) : DietDetailsEvent()

        object NavigateUpWithRefresh : DietDetailsEvent()
        object NavigateUp : DietDetailsEvent()

        data class NavigateToAlternativeMealsFragment(
            val orderId: Long,
            val date: LocalDate,
            val mealId: Long,
            val orderDayId: Long,
            val menuId: Long,
            val mealKitId: Long?,
            val mealOptionId: Long?,
            val withMKT: Boolean,
            val mealPick: Boolean,
            val mealAdditionsLimit: Int,
        ) : DietDetailsEvent()
        data class NavigateToSelectDeliveryMealsFragment(
            val selectedDate: LocalDate,
            val deliveryDaysOfWeek: List<Int>,
            val deliveryPeriods: List<UiDatesRange>,
            val deliveryLocalDate: LocalDate?,
            val orderIds: List<Long>,
        ) : DietDetailsEvent()
        data class NavigateToAddDietToCartFragmentForSelectedDate(
            val selectedDate: LocalDate,
            val deliveryDaysOfWeek: List<Int>,
            val deliveryPeriods: List<UiDatesRange>,
        ) : DietDetailsEvent()
        data class NavigateToChangeDeliveryTime(
            val deliveryDaysOfWeek: List<Int>,
            val defaultLocalizationSettings: UiLocalizationSettings,
            val dates: List<LocalDate>,
            val deliveryMethod: DeliveryMethod,
            val branchId: Long,
        ) : DietDetailsEvent()
        data class NavigateToAddPickupPointManually(
            val orderDeliveryAddressId: Long,
            val orderId: Long,
        ) : DietDetailsEvent()
        object NavigateToPlacingOrderSuccessFragment : DietDetailsEvent()
        data class NavigateToOrderConfirmationWebViewFragment(val url: String) : DietDetailsEvent()
        object NavigateToAddressesFragment : DietDetailsEvent()
        object NavigateToCancelSubscriptionFragment : DietDetailsEvent()
        data class OpenContactWebPageInGoogleChrome(val webPageUrl: String) : DietDetailsEvent()
    }
}
