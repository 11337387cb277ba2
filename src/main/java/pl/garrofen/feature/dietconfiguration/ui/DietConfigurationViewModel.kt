package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.DayOfWeek
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.base.ui.data.WeekMode
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ui.ChooseADietProvider
import pl.garrofen.feature.common.company.model.ExclusionsSelection
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.DietConfigurationFeature
import pl.garrofen.feature.dietconfiguration.mapper.CalendarConfigurationMapper
import pl.garrofen.feature.dietconfiguration.mapper.CaloricVariantsMapper
import pl.garrofen.feature.dietconfiguration.mapper.DietVariantMealMapper
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.UiDietConfigurationState
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences

class DietConfigurationViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val orderStore: OrderStore,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val caloricVariantsMapper: CaloricVariantsMapper,
    private val calendarConfigurationMapper: CalendarConfigurationMapper,
    private val dietConfigCalendarHelper: DietConfigCalendarHelper,
    private val calendarValidator: CalendarValidator,
    private val dietVariantMealMapper: DietVariantMealMapper,
    private val selectMealsStore: SelectMealsStore,
    private val dietConfigurationEventsHelper: DietConfigurationEventsHelper,
    private val chooseADietProvider: ChooseADietProvider,
    private val dietConfigurationFeature: DietConfigurationFeature,
    private val addToCartConfirmationFeature: AddToCartConfirmationFeature
) : ViewModel() {

    companion object {
        private const val DAYS_IN_WEEK = 7
        const val DEFAULT_MEAL_COUNT = 1
    }

    /**
     * These company settings and the session flag are read once at construction and are not
     * refreshed while this view model lives.
     */
    private val currencyCode = appPreferences.companyStorage.localizationSettings.currencyCode
    private val locale = appPreferences.companyStorage.localizationSettings.locale
    /**
     * Exhaustive over WeekMode, so adding a mode fails compilation here until it is mapped.
     */
    val firstDayOfWeek = when (appPreferences.companyStorage.weekMode) {
        WeekMode.START_MONDAY -> DayOfWeek.MONDAY
        WeekMode.START_SUNDAY -> DayOfWeek.SUNDAY
    }
    private val hasSession = appPreferences.accessToken != null
    private val maxTestDiets = appPreferences.companyStorage.testOrderConfiguration.maxTestOrderDiets
    private val defaultCompanyDeliveryAreaId: Long? = appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId
    private val placeOrderPath: PlaceOrderPath = appPreferences.companyStorage.placeOrderPath
    private val deliveryEnabled = appPreferences.companyStorage.deliveryEnabled

    /**
     * Built once from a snapshot of orderStore's current fragment args. Later changes to those
     * args do not reach this state. With no args, delivery method falls back to DELIVERY when
     * delivery is enabled, otherwise PICKUP.
     */
    private val _state = MutableStateFlow(
        DietConfigurationState(
            dietVariantsAndCaloriesText = appPreferences.companyStorage.companyInfo.infoDietVariantsAndCalories.orEmpty(),
            mealTypesText = appPreferences.companyStorage.companyInfo.infoMealTypes.orEmpty(),
            mealSizeText = appPreferences.companyStorage.companyInfo.infoPortionSize.orEmpty(),
            deliveryMethod = orderStore.uiState.value
                .dietConfigurationFragmentArgs?.deliveryMethod
                ?: if (deliveryEnabled) DeliveryMethod.DELIVERY else DeliveryMethod.PICKUP,
            dietName = orderStore.uiState.value
                .dietConfigurationFragmentArgs?.dietName.orEmpty(),
            dietDescription = orderStore.uiState.value
                .dietConfigurationFragmentArgs?.dietDescription.orEmpty(),
            selectedDeliveryAddress = orderStore.uiState.value
                .dietConfigurationFragmentArgs?.selectedDeliveryAddressData,
            shoppingCart = orderStore.uiState.value
                .dietConfigurationFragmentArgs?.shoppingCart.orEmpty(),
            caloriesCalculatorAvailable =
                appPreferences.companyStorage.customerAppCaloriesCalculatorAvailable,
            infoCompanyPerson = appPreferences.companyStorage.companyInfo.infoPerson.orEmpty(),
            infoCompanyExclusions = appPreferences.companyStorage.companyInfo.infoExclusions.orEmpty(),
            exclusionSectionVisible = exclusionSectionVisible(),
            exclusionsSelection = appPreferences.companyStorage.exclusionsSelection ?: ExclusionsSelection.BOTH
        )
    )
    /**
     * This is a plain mapped flow, so each collector recomputes the UI state for every state
     * emission.
     */
    val uiState: Flow<UiDietConfigurationState> = _state.map { it.getAsUiDataState(this) }

    /**
     * CONFLATED keeps only the latest undelivered event, so an event sent before the previous one
     * is collected replaces it. receiveAsFlow hands each event to just one collector.
     */
    private val _eventChannel = Channel<DietConfigurationEvent>(Channel.CONFLATED)
    val eventFlow: Flow<DietConfigurationEvent> = _eventChannel.receiveAsFlow()

    init {
        // Keeps the cart item count in sync with the order summary
        orderStore.uiState.onEach { orderState ->
            _state.update {
                // The count is 0 when there are no order summary args or no cart.
                it.copy(
                    shoppingCartItemCount = orderState.orderSummaryFragmentArgs?.shoppingCart?.size ?: 0
                )
            }
        }.launchIn(viewModelScope)

        // Runs in order in one coroutine: meal selection is cleared before the start events are
        // logged and the caloric variants are loaded.
        viewModelScope.launch {
            selectMealsStore.clearState()
            dietConfigurationEventsHelper.logOnScreenStartedEvents()
            getCaloricVariantsList()
        }
    }
}
