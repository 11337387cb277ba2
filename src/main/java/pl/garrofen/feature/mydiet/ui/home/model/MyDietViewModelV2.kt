/*
 * Backs the my-diet home screen by merging state from several shared stores into one UiState flow
 * and by sending one-off screen events through a conflated channel. Loads are driven by
 * MutableLiveData triggers feeding switchMap: refreshDataQuery re-runs the user panel fetch,
 * userProfileQuery reloads the profile, and dietDetailsQuery fetches the details of the diet
 * picked in onDietSelected. onDietSelected must run before onDietDetailsFetched, because the
 * latter needs the diet days and first day it stores and otherwise sends nothing. Navigation to à
 * la carte ordering needs both selectedDiet and dietDetails, which a refresh clears again.
 */
package pl.garrofen.feature.mydiet.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.OrderMoreMealsConfiguration
import pl.garrofen.feature.login.ui.UserPanelProvider
import pl.garrofen.feature.menu.ui.model.UiDietMenu
import pl.garrofen.feature.menu.ui.pager.MenuPagerStore
import pl.garrofen.feature.mydiet.MyDietFeature
import pl.garrofen.feature.mydiet.ui.dietinfo.UiDietInfo
import pl.garrofen.feature.mydiet.ui.home.HomeStore
import pl.garrofen.feature.mydiet.ui.home.LogoutProvider
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsProvider
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsQuery
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMenuMealDetailsStore
import pl.garrofen.feature.selectdeliverymeals.ui.OrderAdditionalMealsStore
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMenuMealStore
import pl.garrofen.feature.selectdeliverymeals.ui.RateFoodStore
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.UserDataProvider
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.feature.userdata.ui.model.UiUserProfile
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * Hilt injects every dependency; the three stores passed without val are used only in init, where
 * their events are forwarded to HomeStore.
 */
@HiltViewModel
class MyDietViewModelV2 @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics,
    private val appPreferences: AppPreferences,
    private val userPanelProvider: UserPanelProvider,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val homeStore: HomeStore,
    private val selectMealsStore: SelectMealsStore,
    private val dietDetailsProvider: DietDetailsProvider,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val menuPagerStore: MenuPagerStore,
    private val orderAdditionalMealsStore: OrderAdditionalMealsStore,
    private val orderStore: OrderStore,
    private val refreshFragments: RefreshFragments,
    private val myDietFeature: MyDietFeature,
    private val userDataProvider: UserDataProvider,
    openMenuMealDetailsStore: OpenMenuMealDetailsStore,
    rateFoodStore: RateFoodStore,
    pickAMenuMealStore: PickAMenuMealStore,
) : ViewModel() {

    /**
     * Snapshot of the company settings taken at construction; only refreshDone reloads it from
     * preferences, and the setter is private.
     */
    var companyStorage: CompanyStorage = appPreferences.companyStorage
        private set
    /**
     * Read once from the initial snapshot, so a later refreshDone does not change it, while
     * onDietDetailsFetched reads the locale from the current companyStorage instead.
     */
    val locale = companyStorage.localizationSettings.locale

    private val logoutProvider = LogoutProvider(appPreferences, firebaseAnalytics)

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the newest unreceived event, so send never suspends and an event that
     * is not collected before the next one is sent is dropped; receiveAsFlow hands each event to a
     * single collector.
     */
    private val eventChannel: Channel<MyDietEvent> = Channel(Channel.CONFLATED)
    val eventsFlow: Flow<MyDietEvent> = eventChannel.receiveAsFlow()

    private val shouldLogoutLive = MutableLiveData<Boolean>()
    /**
     * Each value written by logoutClicked is mapped to the LiveData returned by
     * logoutProvider.logout, and that work starts only while this result is observed.
     */
    val shouldLogout = shouldLogoutLive.switchMap { logout ->
        logoutProvider.logout(logout, finishAffinity = true)
    }

    private val refreshDataQuery = MutableLiveData<Unit>()
    /**
     * Every Unit written to refreshDataQuery starts a fresh user panel fetch; distinctUntilChanged
     * drops an emission equal to the previous one.
     */
    val dietsInfoFetchState = refreshDataQuery.switchMap {
        userPanelProvider.getUserPanelWithoutSendingDeviceData()
    }.distinctUntilChanged()

    private val userProfileQuery = MutableLiveData<Unit>()
    /**
     * Reloads only when handleRefreshUserProfile writes to userProfileQuery.
     */
    val userProfileFetchState: LiveData<FetchState<UiUserProfile>> =
        userProfileQuery.switchMap { userDataProvider.getUserData() }

    /**
     * Held here so the values outlive the view; nothing in this class reads them.
     */
    var lastScrollPosition: Int = 0
    var shouldDelayTabSelection: Boolean = false

    private val dietDetailsQuery = MutableLiveData<DietDetailsQuery>()

    /**
     * switchMap drops the previous query's source when a new one arrives, so only the latest
     * selection reports; each run emits Progress first and then Success or Error mapped from the
     * provider result.
     */
    val dietDetailsResult: LiveData<FetchState<DietDetailsProvider.DietAndUi>> =
        dietDetailsQuery.switchMap { query ->
            liveData {
                emit(FetchState.Progress())
                emit(
                    when (val result = dietDetailsProvider.getDietDetails(query.orderId, query.orderDietId)) {
                        is DietDetailsProvider.DietDetailsResult.Success -> FetchState.Success(result.response)
                        is DietDetailsProvider.DietDetailsResult.Error -> FetchState.Error(result.exception)
                    }
                )
            }
        }

    private val _lastDay = MutableLiveData<String?>()

    /**
     * The getter builds a new distinct-filtered LiveData around _lastDay on every read, so an
     * observer should keep the instance it subscribed to.
     */
    val lastDay: LiveData<String?> get() = _lastDay.distinctUntilChanged()

    /**
     * selectedDiet, dietDays, firstDietDay and currentDay are written by onDietSelected, and
     * dietDetails by onDietDetailsFetched; openOrderAdditionMealsFlow and
     * getDietConfigurationFragmentArgs read them.
     */
    var selectedDiet: UiDietInfo? = null
    internal var dietDays: List<UiDietMenu>? = null
    internal var firstDietDay: String? = null
    internal var currentDay: String? = null
    var dietDetails: DietDetailsProvider.DietAndUi? = null
    /**
     * Handle of the pending debounce in onDietSelected, cancelled when a newer selection arrives.
     */
    private var dietSelectedJob: Job? = null

    fun isLoyaltyProgramEnabled(): Boolean {
        return appPreferences.companyStorage.loyaltyProgram.isLoyaltyProgramEnabled
    }

    init {
        viewModelScope.launch {
            _uiState.update {
                it.copy(macroDialogAvailable = companyStorage.showMacrosChartInMenu)
            }

            // Null means no request is pending; the store is notified before the navigation event
            // is built, and navigation happens only once a diet and its details are known.
            orderAdditionalMealsStore.orderAdditionalMealsFlow
                .filterNotNull()
                .onEach {
                    orderAdditionalMealsStore.onOrderAdditionalMealsFlowStarted()
                    openOrderAdditionMealsFlow(it.menu)
                }.launchIn(viewModelScope)
        }
        // Mirrors progress bar and views-under-menu visibility from HomeStore, and a raised
        // refresh flag on the same state triggers a profile reload.
        homeStore.myDietViewsState
            .onEach { myDietShared ->
                _uiState.update {
                    it.copy(
                        isProgressBarVisible = myDietShared.isProgressBarVisible,
                        viewsUnderMenuVisible = myDietShared.viewsUnderMenuVisible,
                    )
                }
                handleRefreshUserProfile(myDietShared.refreshUserProfile)
            }.launchIn(viewModelScope)

        selectMealsStore.uiState.onEach { selectMealsUiState ->
            _uiState.update {
                it.copy(
                    recyclerItemsViewMode = selectMealsUiState.viewMode,
                )
            }
        }.launchIn(viewModelScope)

        // Each non-null open request is re-sent on HomeStore's channel, and the store's
        // acknowledgement runs only after that send returns; the two collectors below follow the
        // same pattern.
        openMenuMealDetailsStore.openMealDetailsEventFlow.filterNotNull().onEach {
            homeStore.fromMenuEventChannel.send(
                HomeStore.FromMenuMergedEvent.OpenMealDetails(
                    it.mealDetails
                )
            )
            openMenuMealDetailsStore.onMealDetailsOpened()
        }.launchIn(viewModelScope)

        rateFoodStore.rateFoodEventFlow.filterNotNull().onEach {
            homeStore.fromMenuEventChannel.send(
                HomeStore.FromMenuMergedEvent.OpenRateFood(
                    it.dietMenu,
                    it.mealDish
                )
            )
            rateFoodStore.onRateMealOpened()
        }.launchIn(viewModelScope)

        pickAMenuMealStore.openPickAMealEventFlow.filterNotNull().onEach {
            homeStore.fromMenuEventChannel.send(
                HomeStore.FromMenuMergedEvent.OpenPickAMeal(
                    it.mealCategory
                )
            )
            pickAMenuMealStore.onPickAMealOpened()
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    macroDialogAvailable = companyStorage.showMacrosChartInMenu,
                )
            }
        }
    }

    /**
     * The logout itself runs through shouldLogout, and only while that LiveData is observed.
     */
    fun logoutClicked() {
        shouldLogoutLive.value = true
    }

    fun getDeviceId(): String {
        return appPreferences.deviceId
    }

    sealed class MyDietEvent {
        object RefreshData : MyDietEvent()
        object RefreshDone : MyDietEvent()
        data class ReselectLastDiet(val selectedItem: UiDietInfo) : MyDietEvent()
        data class SetupViewPager(
            val dietDays: List<UiDietMenu>,
            val day: String,
            val dietDetails: DietDetailsProvider.DietAndUi,
            val customerAppMoveDeliveryDateAvailable: Boolean,
            val customerAppChangeDeliveryAddressAvailable: Boolean,
            val mealsMultipleChoiceView: String,
            val mealSelectionView: String,
        ) : MyDietEvent()

        data class DietDetailsFetched(val dietDetailsResult: DietDetailsProvider.DietAndUi) :
            MyDietEvent()

        data class NavigateToAlaCarteSelection(
            val args: DietConfigurationFragmentArgs,
        ) : MyDietEvent()
    }

    data class UiState(
        val macroDialogAvailable: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val viewsUnderMenuVisible: Boolean = false,
        val recyclerItemsViewMode: RecyclerItemsViewMode = RecyclerItemsViewMode.LIST,
    )

    /**
     * Reloads the settings snapshot before emitting RefreshDone, so a collector reacting to the
     * event already sees the new values.
     */
    fun refreshDone() {
        viewModelScope.launch {
            companyStorage = appPreferences.companyStorage
            eventChannel.send(MyDietEvent.RefreshDone)
        }
    }

    /**
     * Clears the pager store, the selection and the last day before triggering the refetch, so the
     * next load starts without a selected diet; the value assignments need the main thread.
     */
    fun swipeRefresh() {
        menuPagerStore.clear()
        selectedDiet = null
        _lastDay.value = null
        refreshDataQuery.value = Unit
    }

    fun logMyDietEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.MY_DIET)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.MY_DIET)
    }

    fun logContactWhatsappEvent() {
        googleAnalyticsEventsHelper.logWhatsappEvent()
    }

    fun isMacroDialogAvailable() = _uiState.value.macroDialogAvailable

    fun setProgressBarVisibility(isVisible: Boolean) {
        _uiState.update {
            it.copy(isProgressBarVisible = isVisible)
        }
    }

    /**
     * postValue lets this run off the main thread, but then _lastDay updates later while
     * currentDay changes at once; position is not used.
     */
    fun selectDay(day: String, position: Int) {
        homeStore.setViewsUnderMenuVisibility(false)
        _lastDay.postValue(day)
        currentDay = day
    }

    fun onDietSelected(
        selectedItem: UiDietInfo,
        dietDays: List<UiDietMenu>,
        orderId: Long,
        orderDietId: Long,
        currentDay: String?,
        firstDietDay: String,
    ) {
        // Debounce: a selection within 250 ms of the previous one cancels it, e.g. two taps 100 ms
        // apart send only the second query.
        dietSelectedJob?.cancel()
        dietSelectedJob = viewModelScope.launch(Dispatchers.IO) {
            delay(250)
            // This launch is a child of viewModelScope, not of dietSelectedJob, so once the delay
            // has passed a later cancel no longer stops these writes.
            viewModelScope.launch(Dispatchers.Main) {
                this@MyDietViewModelV2.dietDays = dietDays
                this@MyDietViewModelV2.currentDay = currentDay
                this@MyDietViewModelV2.firstDietDay = firstDietDay
                selectedDiet = selectedItem
                // Writing the query on Main starts the dietDetailsResult switchMap with the new
                // ids.
                dietDetailsQuery.value = DietDetailsQuery(orderId, orderDietId)
            }
        }
    }

    /**
     * Returns without an event when dietDays or firstDietDay has not been set yet; otherwise it
     * publishes the chosen day, keeps the details for à la carte navigation and sends the pager
     * setup with the current settings flags.
     */
    fun onDietDetailsFetched(dietDetails: DietDetailsProvider.DietAndUi) {
        viewModelScope.launch {
            val dietDays = dietDays ?: return@launch
            val firstDietDay = firstDietDay ?: return@launch
            val selectedDietDay =
                getSelectedDietDay(dietDays, currentDay, firstDietDay, companyStorage.localizationSettings.locale)
            _lastDay.postValue(selectedDietDay)
            this@MyDietViewModelV2.dietDetails = dietDetails
            eventChannel.send(
                MyDietEvent.SetupViewPager(
                    dietDays,
                    selectedDietDay,
                    dietDetails,
                    companyStorage.customerAppMoveDeliveryDateAvailable,
                    companyStorage.customerAppChangeDeliveryAddressAvailable,
                    companyStorage.mealsMultipleChoiceView,
                    companyStorage.mealSelectionView,
                )
            )
        }
    }

    // Without a chosen day, picks the nearest diet day after today, falling back to the first diet day
    private fun getSelectedDietDay(
        dietDays: List<UiDietMenu>,
        currentDay: String?,
        firstDietDay: String,
        locale: Locale,
    ): String = if (currentDay != null) {
        // An explicit day is kept even if it lies in the past.
        currentDay
    } else {
        // Worked case: with today as T and diet days T-1, T+2 and T+5, the filter keeps T+2 and
        // T+5 and minBy picks T+2; today itself is excluded because isAfter is strict, and if no
        // day is later, the null result falls back to firstDietDay.
        val today = LocalDate.now()
        dietDays.map { AppDateUtils.parseLocalDateFromString(it.day) }
            .sorted()
            .filter { it.isAfter(today) }
            .minByOrNull { abs(it.toEpochDay() - today.toEpochDay()) }
            ?.let {
                // Output is always in yyyy-MM-dd form, whatever format the input strings used.
                AppDateUtils.formatLocalDateToStringOfPattern(it, locale, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            }
            ?: firstDietDay
    }

    fun logMenuEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.MENU)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.MENU)
    }

    /**
     * Shows the progress bar as soon as the view exists; HomeStore state later overwrites the
     * flag.
     */
    fun onViewCreated() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isProgressBarVisible = true)
            }
        }
    }

    /**
     * When the shared refresh flag is set, the selection and last day are cleared and the flag is
     * reset so this happens only once per request; the fetch is triggered in every case.
     */
    fun onUserPanelObserved() {
        if (refreshFragments.refreshMyDiet) {
            _lastDay.value = null
            selectedDiet = null
            refreshFragments.refreshMyDiet = false
        }
        viewModelScope.launch {
            refreshDataQuery.value = Unit
        }
    }

    /**
     * Returns silently when no diet is selected or its details are not loaded, which is the case
     * right after swipeRefresh or a flagged onUserPanelObserved.
     */
    private suspend fun openOrderAdditionMealsFlow(menuPageData: UiMenuPageDayData) {
        val selectedDiet = selectedDiet ?: return
        val dietDetails = dietDetails ?: return
        val args = getDietConfigurationFragmentArgs(selectedDiet, menuPageData, dietDetails)
        eventChannel.send(
            MyDietEvent.NavigateToAlaCarteSelection(args)
        )
    }

    /**
     * Builds a new-order, à la carte configuration of the current diet with no order ids and an
     * empty name, while address, delivery method, pickup point and owner come from the current diet.
     */
    private fun getDietConfigurationFragmentArgs(
        selectedDiet: UiDietInfo,
        menuPageData: UiMenuPageDayData,
        dietDetails: DietDetailsProvider.DietAndUi,
    ) = DietConfigurationFragmentArgs(
        dietId = selectedDiet.dietId,
        dietVariantId = selectedDiet.dietVariantId,
        dietCaloricVariantId = selectedDiet.dietCaloricVariantId,
        orderDietId = null,
        editedOrderDietId = null,
        orderPeriodId = null,
        selectedDietVariantMealsAndMultipliers = emptyList(),
        additionIdsAndMultipliers = emptyList(),
        dietName = "",
        dietDescription = "",
        dietImage = selectedDiet.dietImage ?: "",
        testOrder = false,
        orderPath = OrderPath.NEW_ORDER,
        selectedDeliveryAddressData = dietDetails.orderAddress,
        shoppingCart = emptyList(),
        deliveryMethod = menuPageData.deliveryMethod,
        pickupPoint = menuPageData.pickupPoint?.toPickupPoint(),
        dietOwner = getDietOwner(selectedDiet.dietOwnerId),
        menuType = "ALA_CARTE",
        orderMoreMealsConfiguration = OrderMoreMealsConfiguration(menuPageData, dietDays ?: listOf())
    )

    /**
     * Returns the owner only when exactly one profile entry matches the id; no match or duplicate
     * ids give null.
     */
    private fun getDietOwner(dietOwnerId: Long): UiDietOwner? = appPreferences.userProfile.dietOwners
        .filter { it.id == dietOwnerId }
        .takeIf { it.size == 1 }?.first()

    /**
     * When the feature allows it, fetches the order period list and replaces numberOfDays with the
     * length of the diet's own order period; otherwise the details are passed on unchanged.
     */
    fun getOrderPeriodDetails(dietDetailsResult: DietDetailsProvider.DietAndUi) {
        viewModelScope.launch {
            if (myDietFeature.shouldGetOrderPeriodList()) {
                val orderPeriodId = dietDetailsResult.dietData.dietVariantId
                val orderPeriodDetailsListResult =
                    dietConfigurationProvider.getOrderPeriodDetailsList(
                        orderPeriodId
                    )
                // On Error the original details are still emitted, so the screen gets
                // DietDetailsFetched either way.
                when (orderPeriodDetailsListResult) {
                    is DietConfigurationProvider.OrderPeriodDetailsListResult.Error -> orderPeriodsFetched(
                        dietDetailsResult
                    )

                    is DietConfigurationProvider.OrderPeriodDetailsListResult.Success -> {
                        val selectedOrderPeriodId = dietDetailsResult.dietData.orderPeriodId
                        // Example: selected period 7 among periods 5 (14 days) and 7 (20 days)
                        // gives 20; if period 7 is absent, the existing numberOfDays is kept.
                        val numberOfDays =
                            orderPeriodDetailsListResult.data.flatMap { it.orderPeriods.orEmpty() }
                                .find { it.orderPeriodId == selectedOrderPeriodId }?.numberOfDays
                        val updatedData =
                            dietDetailsResult.copy(dietData = dietDetailsResult.dietData.copy(numberOfDays = numberOfDays ?: dietDetailsResult.dietData.numberOfDays))
                        orderPeriodsFetched(updatedData)
                    }
                }
            } else {
                orderPeriodsFetched(dietDetailsResult)
            }
        }
    }

    /**
     * Goes through the conflated channel, so an uncollected earlier event can be replaced by this
     * one.
     */
    private suspend fun orderPeriodsFetched(dietDetailsResult: DietDetailsProvider.DietAndUi) {
        eventChannel.send(MyDietEvent.DietDetailsFetched(dietDetailsResult))
    }

    /**
     * The HomeStore flag is reset right after triggering, so the next HomeStore emission does not
     * reload the profile again.
     */
    private fun handleRefreshUserProfile(refreshUserProfile: Boolean) {
        if (!refreshUserProfile) return
        userProfileQuery.value = Unit
        homeStore.setRefreshUserProfile(false)
    }

}
