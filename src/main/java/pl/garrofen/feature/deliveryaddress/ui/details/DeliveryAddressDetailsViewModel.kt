package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.deliveryaddress.mapper.SelectedDeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAreaPlacesMapper
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputValidator
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

class DeliveryAddressDetailsViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val deliveryAddressDetailsProvider: DeliveryAddressDetailsProvider,
    private val deliveryAreasProvider: DeliveryAreasProvider,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val deliveryAreaPlacesMapper: DeliveryAreaPlacesMapper,
    private val chooseDeliveryAddressStore: ChooseDeliveryAddressStore,
    savedStateHandle: SavedStateHandle,
    private val selectedDeliveryAddressMapper: SelectedDeliveryAddressMapper,
    private val orderStore: OrderStore,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val chooseADeliveryAddressHelper: ChooseADeliveryAddressHelper,
    private val orderFeature: OrderFeature,
    private val alaCarteProvider: AlaCarteProvider,
    private val addToCartConfirmationFeature: AddToCartConfirmationFeature,
) : ViewModel() {

    companion object {
        private const val AUTOCOMPLETE_DELAY_MS = 500L
        private const val COMBO_BOX = "COMBOBOX"
        private const val TEXT_INPUT = "TEXT_INPUT"
        private const val TEXT_INPUT_AUTOCOMPLETE = "TEXT_INPUT_AUTOCOMPLETE"
        private const val ADDRESS_TYPE = "address"
        private const val BUNDLE_RESULT = "result"
        private const val DEFAULT_COUNTRY = "DEFAULT"
        private const val EMPTY_STRING = ""
    }

    private var placesJob: Job? = null
    private var selectedCallingCode: UiCallingCode? = null
    /**
     * Read once when the ViewModel is built, so a later login or logout does not change it. It
     * must stay above _uiState, because Kotlin runs property initializers in declaration order and
     * _uiState reads this value.
     */
    private val hasSession = appPreferences.accessToken != null
    private val navigationSource = savedStateHandle.get<DeliveryMethodNavigationSource>("navigationSource")
    private val orderDietId = savedStateHandle.get<Long>("orderDietId")
    private val menuType = savedStateHandle.get<String>("menuType")
    private val defaultCompanyDeliveryAreaId = appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId
    /**
     * Null means a new address is being added. A non-null value switches contentMode to EDIT and
     * seeds the initial state, so this must stay above both.
     */
    private val selectedAddress = DeliveryAddressDetailsFragmentArgs
        .fromSavedStateHandle(savedStateHandle)
        .selectedDeliveryAddress
    private val contentMode = if (selectedAddress == null) DeliveryAddressContentMode.ADD else DeliveryAddressContentMode.EDIT
    /**
     * Lowercased once here, so every later use of this code gets the same casing.
     */
    private val countryCode = appPreferences.companyStorage.countryCode.lowercase()
    private val _uiState = MutableStateFlow(
        UiState(
            showStaircaseOnAddressForm = appPreferences.companyStorage.showStaircaseOnAddressForm,
            showFloorOnAddressForm = appPreferences.companyStorage.showFloorOnAddressForm,
            showStaircaseCodeOnAddressForm = appPreferences.companyStorage.showStaircaseCodeOnAddressForm,
            showGateCodeOnAddressForm = appPreferences.companyStorage.showGateCodeOnAddressForm,
            showNoteOnAddressForm = appPreferences.companyStorage.showNoteOnAddressForm,
            showPlaceOfDeliveryOnAddressForm = appPreferences.companyStorage.showPlaceOfDeliveryOnAddressForm,
            showDeliveryHoursOnAddressForm = appPreferences.companyStorage.showDeliveryHoursOnAddressForm,
            infoDeliveryHours = appPreferences.companyStorage.companyInfo.infoDeliveryHours.orEmpty(),
            infoDeliveryPlace = appPreferences.companyStorage.companyInfo.infoDeliveryPlace.orEmpty(),
            infoDeliveryAddress = appPreferences.companyStorage.companyInfo.infoDeliveryAddress.orEmpty(),
            selectedDeliveryHoursId = selectedAddress?.deliveryHourId?.takeIf { !hasSession },
            isDontEnterAddressVisible = navigationSource != DeliveryMethodNavigationSource.ORDER_DIET && appPreferences.accessToken == null,
            isNameAlertVisible = !selectedAddress?.userData?.companyName.isNullOrBlank() || !selectedAddress?.userData?.companyName.isNullOrBlank(),
        ),
    )
    val uiState = _uiState.asStateFlow()
    /**
     * BUFFERED holds events sent before the UI starts collecting. receiveAsFlow hands each event
     * to a single collector, so every event is handled once.
     */
    private val eventChannel = Channel<DeliveryAddressDetailsEvent>(Channel.BUFFERED)
    val eventsFlow = eventChannel.receiveAsFlow()
    /**
     * Bound to viewModelScope, so the validator's coroutines are cancelled when the ViewModel is
     * cleared. It must be declared above init, which collects from it.
     */
    private val validator = DeliveryAddressInputValidator(
        DeliveryAddressModel(),
        this.viewModelScope,
    )

    init {
        _uiState.update {
            it.copy(
                manualDeliveryAddressLocation = appPreferences.companyStorage.manualDeliveryAddressLocation,
            )
        }
        viewModelScope.launch {
            validator.validations.collect(ValidationsCollector(this@DeliveryAddressDetailsViewModel))
        }
        // Every store emission, including the current state when collection starts, updates the
        // top delivery address info for as long as the ViewModel lives.
        chooseDeliveryAddressStore.storeState
            .onEach { state -> setInfoDeliveryAddress(state.isTopInfoDeliveryAddressVisible) }
            .launchIn(viewModelScope)
    }
}
