package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryAddressRequestUiMapper
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.deliveryaddress.mapper.SelectedDeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsProvider
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputValidator
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class DeliveryZonedAddressDetailsViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val deliveryTypeFeature: DeliveryTypeFeature,
    private val deliveryAddressDetailsProvider: DeliveryAddressDetailsProvider,
    private val deliveryZonedAddressDetailsProvider: DeliveryZonedAddressDetailsProvider,
    private val addressRequestMapper: DeliveryAddressRequestUiMapper,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val selectedDeliveryAddressMapper: SelectedDeliveryAddressMapper,
    private val orderStore: OrderStore,
    private val chooseDeliveryAddressStore: ChooseDeliveryAddressStore,
    savedStateHandle: SavedStateHandle,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val chooseADeliveryAddressHelper: ChooseADeliveryAddressHelper,
    private val orderFeature: OrderFeature,
    private val alaCarteProvider: AlaCarteProvider,
    private val addToCartConfirmationFeature: AddToCartConfirmationFeature,
) : ViewModel() {

    /**
     * Each of these navigation arguments is null when its key was not passed.
     */
    private val orderDietId: Long? = savedStateHandle.get<Long>("orderDietId")
    private val navigationSource: DeliveryMethodNavigationSource? =
        savedStateHandle.get<DeliveryMethodNavigationSource>("navigationSource")
    private val menuType: String? = savedStateHandle.get<String>("menuType")
    /**
     * Null when the company has no default delivery area.
     */
    private val defaultCompanyDeliveryAreaId =
        appPreferences.getCompanyStorage().defaultDeliveryArea?.deliveryAreaId
    /**
     * Kotlin's lowercase() is locale-invariant, so the result does not depend on the device
     * language.
     */
    val countryCode = appPreferences.getCompanyStorage().countryCode.lowercase()

    private val _uiState = MutableStateFlow(
        UiState(
            showStaircaseOnAddressForm = appPreferences.getCompanyStorage().showStaircaseOnAddressForm,
            showFloorOnAddressForm = appPreferences.getCompanyStorage().showFloorOnAddressForm,
            showStaircaseCodeOnAddressForm = appPreferences.getCompanyStorage().showStaircaseCodeOnAddressForm,
            showGateCodeOnAddressForm = appPreferences.getCompanyStorage().showGateCodeOnAddressForm,
            showNoteOnAddressForm = appPreferences.getCompanyStorage().showNoteOnAddressForm,
            showPlaceOfDeliveryOnAddressForm = appPreferences.getCompanyStorage().showPlaceOfDeliveryOnAddressForm,
            showDeliveryHoursOnAddressForm = appPreferences.getCompanyStorage().showDeliveryHoursOnAddressForm,
            isLoggedIn = appPreferences.getAccessToken() != null,
            isGuest = navigationSource != DeliveryMethodNavigationSource.ORDER_DIET && appPreferences.getAccessToken() == null,
            infoDeliveryAddress = appPreferences.getCompanyStorage().companyInfo.infoDeliveryAddress
                ?: EMPTY_STRING,
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the newest event not yet collected, so send never suspends, and an
     * event the UI has not picked up yet is replaced by the next one.
     */
    private val eventChannel = Channel<DeliveryZonedAddressDetailsEvent>(Channel.CONFLATED)
    val eventsFlow: Flow<DeliveryZonedAddressDetailsEvent> = eventChannel.receiveAsFlow()

    private var placesJob: Job? = null
    private var selectedCallingCode: UiCallingCode? = null

    /**
     * Tied to viewModelScope, so its work is cancelled when this ViewModel is cleared.
     */
    private val validator = DeliveryAddressInputValidator(DeliveryAddressModel(), viewModelScope)

    val addressValidation = MutableStateFlow<UiDeliveryZonedAddressArea?>(null)

    init {
        _uiState.update {
            it.copy(
                manualDeliveryAddressLocation = appPreferences.getCompanyStorage().manualDeliveryAddressLocation
            )
        }

        // Mirrors every validator result into uiState for the lifetime of viewModelScope.
        viewModelScope.launch {
            validator.validations.collect { validation ->
                _uiState.update { it.copy(validations = validation) }
            }
        }

        chooseDeliveryAddressStore.storeState
            .onEach { state -> setInfoDeliveryAddress(state.isTopInfoDeliveryAddressVisible) }
            .launchIn(viewModelScope)
    }

    /**
     * Checks the address model against delivery zones and applies the matching area, asking the
     * user to pick when several match.
     */
    private fun validateAddress(
        model: DeliveryAddressModel,
        latitude: Double?,
        longitude: Double?,
        editedAddressAreaId: Long? = null,
    ) {
        viewModelScope.launch {
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryZonedAddressDetailsProvider.validateAddress(model)) {
                is DeliveryZonedAddressDetailsProvider.AddressValidationResult.Success -> {
                    // Null data ends validation here with no result event.
                    val areas = result.data ?: return@launch

                    if (areas.size > 1) {
                        // When editing an address, the area whose id matches the edited one is
                        // applied without asking; if none matches, nothing is applied and no
                        // picker is shown.
                        if (editedAddressAreaId != null) {
                            areas.find { it.deliveryAreaId == editedAddressAreaId }
                                ?.let { handleValidationResult(it, latitude, longitude) }
                        } else {
                            // Fire event to show picker UI.
                            eventChannel.send(
                                DeliveryZonedAddressDetailsEvent.ShowDeliveryAreaPicker(
                                    areas,
                                    latitude,
                                    longitude,
                                )

                            )
                        }
                    } else {
                        // With exactly one area it is applied directly; with an empty list nothing
                        // is applied.
                        areas.firstOrNull()?.let { handleValidationResult(it, latitude, longitude) }
                        return@launch
                    }
                }

                is DeliveryZonedAddressDetailsProvider.AddressValidationResult.Error -> {
                    // The error is sent from a separate child coroutine, so the outer coroutine
                    // returns without waiting for that send.
                    viewModelScope.launch {
                        eventChannel.send(DeliveryZonedAddressDetailsEvent.ShowError(result.error))
                    }
                    return@launch
                }
            }
            // Reached only when more than one area came back; the null-data, single-or-empty and
            // error branches leave through return@launch before this line.
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
        }
    }

    companion object {
        private const val AUTOCOMPLETE_DELAY_MS = 500L
        private const val AUTOCOMPLETE_MIN_FETCH_TEXT_LENGTH = 2
        private const val COMBO_BOX = "COMBOBOX"
        private const val DEFAULT_COUNTRY = "DEFAULT"
        private const val EMPTY_STRING = ""
        private const val TEXT_INPUT = "TEXT_INPUT"
        private const val TEXT_INPUT_AUTOCOMPLETE = "TEXT_INPUT_AUTOCOMPLETE"
        private const val TYPE_OF_PLACE_ADDRESS = "address"
        private const val TYPE_OF_PLACE_CITY = "cities"
    }

}
