/*
 * Drives the delivery address form screen. It builds form items from the company's configured
 * address fields and keeps them, along with the delivery hours, map marker and layout flags, in
 * one UiState flow. One-off actions such as progress, errors, markers and navigation go out
 * through a buffered event channel. Typing in autocomplete fields feeds debounced lookups of
 * delivery area places, and picking a place sets the city field's area ids and the delivery hours
 * list. Submitting the basic fields runs validateDynamicForm and optional geocoding before the
 * details layout opens. Logged-in users add, edit or delete addresses through
 * DeliveryAddressDetailsProvider, while guests pass the address into the order flow through
 * goToNextOrderStep, which can re-price the shopping cart and rewrites the order arguments held by
 * OrderStore.
 */
package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.data.DeliveryAddressFormFields
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAreaPlacesItem
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.deliveryaddress.mapper.SelectedDeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.adapter.AutoCompleteFieldType
import pl.garrofen.feature.deliveryaddress.ui.adapter.ComboBoxError
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputAutocompleteError
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputError
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAreaPlacesMapper
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputValidator
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.feature.userdata.ui.validator.NipValidator
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.PopulateInputsHelper
import pl.garrofen.utils.ResourceFromStringHelper
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.getInputText
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import pl.garrofen.utils.validator.FormValidation

/**
 * Hilt-injected view model behind the delivery address details form. Form items are updated by
 * mapping the current list into a new one and publishing it through _uiState, and results that the
 * screen must react to once are sent on eventChannel. Whether a session exists, the navigation
 * source, the diet id and the address being edited are all fixed at construction from preferences
 * and saved state.
 */
@HiltViewModel
class DeliveryAddressDetailsViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    internal val deliveryAddressDetailsProvider: DeliveryAddressDetailsProvider,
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
    internal val orderFeature: OrderFeature,
    private val alaCarteProvider: AlaCarteProvider,
    internal val addToCartConfirmationFeature: AddToCartConfirmationFeature,
) : ViewModel() {

    companion object {
        /**
         * Debounce for city lookups: fetchAutocompleteCityText waits this long before querying,
         * and a newer keystroke within the window cancels the pending query.
         */
        private const val AUTOCOMPLETE_DELAY_MS = 500L
        private const val COMBO_BOX = "COMBOBOX"
        private const val TEXT_INPUT = "TEXT_INPUT"
        private const val TEXT_INPUT_AUTOCOMPLETE = "TEXT_INPUT_AUTOCOMPLETE"
        private const val ADDRESS_TYPE = "address"
        private const val BUNDLE_RESULT = "result"
        private const val DEFAULT_COUNTRY = "DEFAULT"
        private const val EMPTY_STRING = ""
    }

    /**
     * Shared by city and street lookups, so starting either kind of lookup cancels whatever the
     * previous one still had pending.
     */
    private var placesJob: Job? = null
    /**
     * Stays null until onCallingCodeSelected runs; goToNextOrderStep passes it as is to the
     * address mapper.
     */
    private var selectedCallingCode: UiCallingCode? = null
    /**
     * Read once when the view model is created, so logging in or out while this screen lives does
     * not change it; hasSession() returns this value.
     */
    private val hasSession = appPreferences.accessToken != null
    /**
     * Compared with ORDER_DIET when deciding the user data layout and the GoToNextStep shortcut,
     * and handed to resolveNavigation at the end of goToNextOrderStep.
     */
    val navigationSource = savedStateHandle.get<DeliveryMethodNavigationSource>("navigationSource")
    /**
     * Selects which shopping cart item gets a new diet owner in updateDietOwner; when null, only
     * items whose orderDietId is also null match.
     */
    private val orderDietId = savedStateHandle.get<Long>("orderDietId")
    internal val menuType = savedStateHandle.get<String>("menuType")
    /**
     * Passed to every discounts and additions lookup made while re-pricing the cart; null when the
     * company storage has no default delivery area.
     */
    private val defaultCompanyDeliveryAreaId = appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId
    /**
     * Address handed in through the navigation arguments; its presence decides add versus edit
     * mode and seeds the initial delivery hours and company checkbox.
     */
    private val selectedAddress = DeliveryAddressDetailsFragmentArgs
        .fromSavedStateHandle(savedStateHandle)
        .selectedDeliveryAddress
    /**
     * Only read in createUiItems, where an EDIT for a guest opens the details layout straight
     * away.
     */
    private val contentMode = if (selectedAddress == null) DeliveryAddressContentMode.ADD else DeliveryAddressContentMode.EDIT
    /**
     * Lowercased so the NIP check can compare it with "pl" regardless of how the stored code is
     * cased.
     */
    val countryCode = appPreferences.companyStorage.countryCode.lowercase()
    /**
     * selectedDeliveryHoursId is seeded from the passed address only for guests; logged-in users
     * start with null. The user data layout shows only for guests who did not come from
     * ORDER_DIET. The company checkbox starts checked when the passed address has a non-blank
     * company name or NIP number; for example, companyName "" with nipNumber "123" starts checked.
     */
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
            userDataLayoutVisible = navigationSource != DeliveryMethodNavigationSource.ORDER_DIET && appPreferences.accessToken == null,
            companyCheckboxSelected = !selectedAddress?.userData?.companyName.isNullOrBlank() || !selectedAddress?.userData?.nipNumber.isNullOrBlank(),
        ),
    )
    val uiState = _uiState.asStateFlow()
    /**
     * Buffered so that send only suspends once the buffer is full; receiveAsFlow hands each event
     * to a single collector, so two collectors would split the events between them.
     */
    internal val eventChannel = Channel<DeliveryAddressDetailsEvent>(Channel.BUFFERED)
    val eventsFlow = eventChannel.receiveAsFlow()
    /**
     * Field-level validator bound to viewModelScope; its results come back through
     * validator.validations, which init collects.
     */
    private val validator = DeliveryAddressInputValidator(
        DeliveryAddressModel(),
        this.viewModelScope,
    )

    init {
        // Copied from company storage here rather than in the initial UiState;
        // handleBasicAddressValidation and createUiItems read it from the state.
        _uiState.update {
            it.copy(
                manualDeliveryAddressLocation = appPreferences.companyStorage.manualDeliveryAddressLocation,
            )
        }
        // Runs for as long as viewModelScope lives; every validation result from onInputFinished
        // is passed to a ValidationsCollector bound to this view model.
        viewModelScope.launch {
            validator.validations.collect(ValidationsCollector(this@DeliveryAddressDetailsViewModel))
        }
        // Each change in the shared store's top info visibility re-sends the info text, so
        // setupInfoDeliveryAddress and this collector together close the loop through
        // ChooseDeliveryAddressStore.
        chooseDeliveryAddressStore.storeState
            .onEach { state -> setInfoDeliveryAddress(state.isTopInfoDeliveryAddressVisible) }
            .launchIn(viewModelScope)
    }

    /**
     * Logged-in users fetch areas from DeliveryAreasProvider with the progress bar shown for the
     * call, while guests build them from company storage without calling the provider. On a
     * successful fetch the progress bar hides, SetInputsFromArgs is sent and the areas are pushed
     * into the form items; on error only ShowError follows, and SetInputsFromArgs is not sent.
     */
    fun getDeliveryAreaList() {
        if (hasSession()) {
            viewModelScope.launch {
                eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(true))
                when (val result = deliveryAreasProvider.getDeliveryAreaList()) {
                    is DeliveryAreasProvider.DeliveryAreaListResult.Success -> {
                        eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                        eventChannel.send(DeliveryAddressDetailsEvent.SetInputsFromArgs)
                        addDeliveryAreas(result.data)
                    }

                    is DeliveryAreasProvider.DeliveryAreaListResult.Error -> {
                        eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                        eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
                    }
                }
            }
        } else {
            getCompanyStorageDeliveryAreaList()
        }
    }

    /**
     * Each stored area is mapped to a list of UiDeliveryArea entries and the lists are flattened
     * into one, so one stored area can yield several entries that differ in deliveryAreaPlaceId.
     */
    private fun getCompanyStorageDeliveryAreaList() {
        val deliveryAreas: List<UiDeliveryArea> =
            appPreferences.companyStorage.deliveryAreas.map {
                deliveryAreaPlacesMapper.mapToUiDeliveryArea(it)
            }.flatten()

        // When editing, preloads the hours of the entry matching both the address's areaId and
        // areaPlaceId. For example, areaId 3 with areaPlaceId 8 only matches the entry 3/8, not
        // 3/9. With no match, or with no selected address, the hours list stays as it was.
        deliveryAreas.find { deliveryArea ->
            selectedAddress != null && deliveryArea.deliveryAreaId == selectedAddress.areaId && deliveryArea.deliveryAreaPlaceId == selectedAddress.areaPlaceId
        }?.deliveryHourList?.let { deliveryHeadourList ->
            _uiState.update { it.copy(deliveryHoursList = deliveryHeadourList) }
        }

        // Guests get SetInputsFromArgs and then a hidden progress bar, in the reverse order of the
        // session path.
        with (viewModelScope) {
            launch {
                with (eventChannel) {
                    send(DeliveryAddressDetailsEvent.SetInputsFromArgs)
                    send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                }
            }
        }

        // Does nothing if company storage holds no delivery areas, because addDeliveryAreas
        // returns early on an empty list.
        addDeliveryAreas(deliveryAreas)
    }

    /**
     * query.first is the dictionaryItemId of the field that asked and query.second is the typed
     * text; only the text goes to the provider, and the id picks which field receives the
     * suggestions in updateDeliveryAreaPlaces.
     */
    private fun getDeliveryAreaPlaces(query: Pair<Long?, String>) {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.getDeliveryAreaPlacesList(query.second)) {
                is DeliveryAddressDetailsProvider.DeliveryAreaPlaceListResult.Success -> {
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    updateDeliveryAreaPlaces(result.data, query.first)
                }

                is DeliveryAddressDetailsProvider.DeliveryAreaPlaceListResult.Error -> {
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
                }
            }
        }
    }



    /**
     * Each outcome is logged to Firebase before the progress bar hides. Success sends a completion
     * event in ADD mode with no data, and failure sends ShowError instead.
     */
    fun addDeliveryAddress(request: UiDeliveryAddressRequest) {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.addDeliveryAddress(request)) {
                is DeliveryAddressDetailsProvider.AddDeliveryAddressResult.Error -> {
                    logAddressEvent(FirebaseEventsResult.ERROR, FirebaseEvents.ADDRESS_ADD.value)
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
                }
                is DeliveryAddressDetailsProvider.AddDeliveryAddressResult.Success -> {
                    logAddressEvent(FirebaseEventsResult.OK, FirebaseEvents.ADDRESS_ADD.value)
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(
                        DeliveryAddressDetailsEvent.CompleteDeliveryAddressStateChange(mode = DeliveryAddressContentMode.ADD)
                    )
                }
            }
        }
    }

    /**
     * Same flow as addDeliveryAddress, except that the success event carries the provider's result
     * data along with EDIT mode.
     */
    fun editDeliveryAddress(request: UiDeliveryAddressRequest) {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.editDeliveryAddress(request)) {
                is DeliveryAddressDetailsProvider.EditDeliveryAddressResult.Error -> {
                    logAddressEvent(FirebaseEventsResult.ERROR, FirebaseEvents.ADDRESS_UPDATE.value)
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
                }
                is DeliveryAddressDetailsProvider.EditDeliveryAddressResult.Success -> {
                    logAddressEvent(FirebaseEventsResult.OK, FirebaseEvents.ADDRESS_UPDATE.value)
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(
                        DeliveryAddressDetailsEvent.CompleteDeliveryAddressStateChange(result.data, DeliveryAddressContentMode.EDIT)
                    )
                }
            }
        }
    }

    /**
     * Same flow as addDeliveryAddress, logged as ADDRESS_REMOVE; success reports DELETE mode with
     * no data.
     */
    fun deleteDeliveryAddress(id: Long) {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.deleteDeliveryAddress(id)) {
                is DeliveryAddressDetailsProvider.DeleteDeliveryAddressResult.Error -> {
                    logAddressEvent(FirebaseEventsResult.ERROR, FirebaseEvents.ADDRESS_REMOVE.value)
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
                }
                is DeliveryAddressDetailsProvider.DeleteDeliveryAddressResult.Success -> {
                    logAddressEvent(FirebaseEventsResult.OK, FirebaseEvents.ADDRESS_REMOVE.value)
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(
                        DeliveryAddressDetailsEvent.CompleteDeliveryAddressStateChange(mode = DeliveryAddressContentMode.DELETE)
                    )
                }
            }
        }
    }

    /**
     * Works on whatever items exist when it runs, so it has an effect only after createUiItems has
     * filled the list; with no items yet, the areas are not stored anywhere.
     */
    private fun addDeliveryAreas(deliveryAreas: List<UiDeliveryArea>) {
        // An empty list leaves the previous suggestions in place instead of clearing them.
        if (deliveryAreas.isEmpty()) return
        val newItems = uiState.value.items.map {
            if (it is DeliveryAddressFormItem.TextInputAutocomplete) {
                // Only the city field gets the areas as its suggestions
                val deliveryCities = if (it.nameField == AutoCompleteFieldType.CITY.type) deliveryAreas else emptyList()
                it.copy(deliveryAreas = deliveryCities)
            } else {
                it
            }
        }.toMutableList()
        _uiState.update { state -> state.copy(items = newItems) }
    }

    /**
     * Only starts validation; the outcome is not returned here but arrives later through the
     * validations flow collected in init.
     */
    fun onInputFinished(key: DeliveryAddressInputs, text: String) {
        validator.validateInput(key, text)
    }

    /**
     * Entering change mode unlocks the typed address and hides its details until the address is
     * checked again.
     */
    fun handleChangeDeliveryAddress() {
        // Only the layout flags change here; each item's own isEnabled is set separately by
        // handleBasicLayout.
        _uiState.update {
            it.copy(
                basicLayoutEnabled = true,
                detailsLayoutVisible = false,
            )
        }
    }


    /**
     * Handles changes in the basic layout setting and updates the UI state accordingly.
     *
     * @param basicLayoutEnabled Indicates whether the basic layout is enabled or disabled.
     */
    fun handleBasicLayout(basicLayoutEnabled: Boolean) {
        // The when lists the three item types as branches with no else, so a new
        // DeliveryAddressFormItem subtype has to be added here.
        _uiState.update {
            it.copy(
                items = it.items.map { item ->
                    when (item) {
                        is DeliveryAddressFormItem.ComboBox -> item.copy(isEnabled = basicLayoutEnabled)
                        is DeliveryAddressFormItem.TextInput -> item.copy(isEnabled = basicLayoutEnabled)
                        is DeliveryAddressFormItem.TextInputAutocomplete -> item.copy(isEnabled = basicLayoutEnabled)
                    }
                }
            )
        }
    }

    /**
     * Initiates the basic address validation and handles the next steps based on the validation success.
     *
     * @param globalSelect A string representing the current global selection.
     */
    fun handleBasicAddressValidation(globalSelect: String) {
        viewModelScope.launch {
            // Any failing field gets its error written into state by validateDynamicForm, and
            // nothing else in this coroutine runs.
            if (!validateDynamicForm(globalSelect)) return@launch

            // Manual location takes precedence. Otherwise users without a session geocode for the
            // formatted address, and on path SECOND or FOURTH coming from ORDER_DIET move on.
            // Everyone else just falls through to the details.
            if (uiState.value.manualDeliveryAddressLocation) {
                geocodeAddress(globalSelect, true)
            } else if (!hasSession) {
                geocodeAddress(globalSelect, false)
                val placeOrderPath = appPreferences.companyStorage.placeOrderPath
                if ((placeOrderPath == PlaceOrderPath.SECOND || placeOrderPath == PlaceOrderPath.FOURTH) &&
                    navigationSource == DeliveryMethodNavigationSource.ORDER_DIET
                ) {
                    eventChannel.send(DeliveryAddressDetailsEvent.GoToNextStep)
                }
            }

            // Runs for every form that passed validation, and only after any geocoding above has
            // finished, because geocodeAddress suspends inline: the basic fields lock and the
            // details of the address show.
            _uiState.update { it.copy(basicLayoutEnabled = false, detailsLayoutVisible = true) }
            eventChannel.send(DeliveryAddressDetailsEvent.DisableButtonIfArgsEqualsInputs)
        }
    }

    /**
     * Geocodes the address and stores the formatted result. If the geocoding is successful
     * and the marker is draggable, it renders a marker at the returned latitude and longitude.
     * If the geocoding fails, it triggers the displaying of the error message.
     */
    private suspend fun geocodeAddress(selectOption: String, setMarkerDraggable: Boolean) {
        // Builds the address from the current form items, so the result reflects whatever the
        // fields held when validation passed.
        val address = getAddressModel(selectOption)
        val result = deliveryAddressDetailsProvider.geocodeAddress(address)

        when (result) {
            is DeliveryAddressDetailsProvider.GeocodeAddressResult.Success -> {
                // A null formatted address from the geocoder is stored as an empty string, so
                // later readers of formattedAddress see "" rather than null after a successful
                // geocode.
                _uiState.update {
                    it.copy(
                        isMapMarkerDraggable = setMarkerDraggable,
                        formattedAddress = result.data.formattedAddress ?: ""
                    )
                }

                // The marker is only rendered in manual location mode, where
                // handleBasicAddressValidation passes true; guests without it only get the
                // formatted address.
                if (setMarkerDraggable) {
                    eventChannel.send(
                        DeliveryAddressDetailsEvent.RenderMarker(
                            latitude = result.data.latitude,
                            longitude = result.data.longitude
                        )
                    )
                }
            }

            is DeliveryAddressDetailsProvider.GeocodeAddressResult.Error -> {
                eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
            }
        }
    }

    /**
     * Handles the selection of a delivery hour.
     *
     * @param item The selected delivery hour, or `null` if no hour is selected.
     *             The item is expected to be of type `UiDeliveryHour`.
     */
    fun handleDeliveryHoursSelected(item: UiDeliveryHour?) {
        // Passing null clears the selection.
        _uiState.update {
            it.copy(selectedDeliveryHoursId = item?.deliveryHourId)
        }
    }

    /**
     * Handles the fetched street data and updates the UI state with the retrieved streets.
     *
     * @param item A pair consisting of a list of street names and the corresponding
     *             `TextInputAutocomplete` form item. The pair's first element is a list of
     *             streets fetched from an external source, and the second element is the
     *             autocomplete input that triggered the fetch.
     */
    fun handleFetchedStreets(
        item: Pair<List<String>, DeliveryAddressFormItem.TextInputAutocomplete>
    ) {
        // The fetched streets are stored in the cityFromPlaces list of the autocomplete whose
        // dictionaryItemId matches the field that triggered the fetch; all other items are left
        // unchanged.
        val items = uiState.value.items.map { itemUi ->
            if (itemUi is DeliveryAddressFormItem.TextInputAutocomplete &&
                itemUi.dictionaryItemId == item.second.dictionaryItemId
            ) {
                itemUi.copy(cityFromPlaces = item.first)
            } else {
                itemUi
            }
        }.toMutableList()

        _uiState.update { it.copy(items = items) }
    }

    /**
     * Handles changes to a ComboBox item, updating its selected option and error.
     *
     * @param item The ComboBox item whose value has changed.
     * @param globalSelect The global selection option for comparison.
     */
    fun handleComboBoxChange(item: DeliveryAddressFormItem.ComboBox, globalSelect: String) {
        val items = uiState.value.items.map { itemUi ->
            if (itemUi is DeliveryAddressFormItem.ComboBox &&
                itemUi.dictionaryItemId == item.dictionaryItemId
            ) {
                // With the placeholder chosen while the field shows an error, both the old option
                // and the error stay. With the placeholder chosen and no error, the placeholder is
                // stored and the old error is kept. With any real option, it is stored and the
                // error clears. For example, a required field showing Required keeps both until a
                // real option is picked.
                itemUi.copy(
                    selectedOption = if (item.error != null && item.selectedOption == globalSelect) {
                        itemUi.selectedOption
                    } else {
                        item.selectedOption
                    },
                    error = if (item.selectedOption == globalSelect) {
                        itemUi.error
                    } else {
                        null
                    }
                )
            } else {
                itemUi
            }
        }.toMutableList()

        _uiState.update { it.copy(items = items) }
    }

    /**
     * Handles changes in the text input field.
     *
     * @param item The updated text input item.
     */
    fun handleTextInputTextChange(item: DeliveryAddressFormItem.TextInput) {
        // Typing always clears the field's error; validateDynamicForm sets it again on the next
        // submit if the field is still invalid.
        val items = uiState.value.items.map { itemUi ->
            if (itemUi is DeliveryAddressFormItem.TextInput &&
                itemUi.dictionaryItemId == item.dictionaryItemId
            ) {
                itemUi.copy(inputText = item.inputText, error = null)
            } else {
                itemUi
            }
        }.toMutableList()

        _uiState.update { it.copy(items = items) }
    }

    /**
     * Handles the text input change for autocomplete fields.
     *
     * This function updates the stored item if its text has changed, then fetches results based on the field type (city or street).
     * If the input is invalid or does not meet the criteria for fetching results, it clears any existing autocomplete items.
     *
     * @param item The updated autocomplete text input item.
     */
    fun handleTextInputAutocompleteTextChange(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        // Stores the new text first, so the lookups below and later validation see the same text
        // the user typed.
        checkAndUpdateAutocompleteItems(item)

        val inputText = item.inputText
        when (item.nameField) {
            AutoCompleteFieldType.CITY.type -> {
                if (!inputText.isNullOrBlank()) {
                    fetchAutocompleteCityText(item)
                } else {
                    clearFetchedItems(item)
                }
            }

            AutoCompleteFieldType.STREET.type -> {
                val typesOfPlaces = item.typesOfPlaces
                // Streets need at least three characters and configured place types: "Ma" clears
                // the suggestions while "Mar" starts a lookup. Fields named neither CITY nor
                // STREET only get their text stored.
                if (!inputText.isNullOrBlank() && inputText.length > 2 && typesOfPlaces != null) {
                    fetchStreetText(item, typesOfPlaces)
                } else {
                    clearFetchedItems(item)
                }
            }
        }
    }

    /**
     * Checks if an autocomplete item exists and if its input text has changed.
     * If the input text has changed, updates the item in the UI.
     *
     * @param item The updated autocomplete text input item.
     */
    private fun checkAndUpdateAutocompleteItems(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        // Matches the stored field by dictionaryItemId; if none matches, or the text is unchanged,
        // state is left alone.
        val items = uiState.value.items
        val oldItem = items
            .filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
            .firstOrNull { it.dictionaryItemId == item.dictionaryItemId }

        if (oldItem != null && oldItem.inputText != item.inputText) {
            val newItems = updateTargetAutocompleteItem(
                oldItems = items,
                dictionaryItemId = item.dictionaryItemId,
                newValue = item.inputText ?: ""
            )

            // A changed city also empties deliveryHoursList. Because validateTextInputAutocomplete
            // treats a city with no hours as invalid, typing over a city forces the user to pick
            // one from the suggestions again.
            if (items != newItems) {
                when (item.nameField) {
                    AutoCompleteFieldType.CITY.type -> {
                        _uiState.update {
                            it.copy(
                                items = newItems,
                                deliveryHoursList = listOf()
                            )
                        }
                    }

                    else -> _uiState.update { it.copy(items = newItems) }
                }
            }
        }
    }



    /**
     * Typing "W", "Wa" and "War" within 500 ms sends a single lookup for "War". Cancelling only
     * stops a lookup that is still in its delay; once getAreaPlacesList runs, the request lives in
     * its own coroutine in viewModelScope.
     */
    private fun fetchAutocompleteCityText(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        placesJob?.cancel()
        placesJob = viewModelScope.launch {
            delay(AUTOCOMPLETE_DELAY_MS)
            getAreaPlacesList(item)
        }
    }

    private fun getAreaPlacesList(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        // A field with null text makes no request at all.
        val nonNullInputText = item.inputText ?: return
        getDeliveryAreaPlaces(item.dictionaryItemId to nonNullInputText)
    }

    private fun fetchStreetText(item: DeliveryAddressFormItem.TextInputAutocomplete, typesOfPlaces: String) {
        placesJob?.cancel()
        // Unlike the city path, no debounce delay is added here before fetchStreetTextPlaces runs.
        placesJob = viewModelScope.launch {
            fetchStreetTextPlaces(typesOfPlaces, item, this@DeliveryAddressDetailsViewModel)
        }
    }

    /**
     * Empties both suggestion sources, the ones from places and the ones from delivery areas, for
     * just the matching field.
     */
    private fun clearFetchedItems(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        val newList = uiState.value.items.map {
            if (it is DeliveryAddressFormItem.TextInputAutocomplete && it.dictionaryItemId == item.dictionaryItemId) {
                it.copy(cityFromPlaces = emptyList(), suggestionsFromDeliveryArea = emptyList())
            } else {
                it
            }
        }.toMutableList()

        _uiState.update { it.copy(items = newList) }
    }

    /**
     * Ids are written first and the hours afterwards, and both read the current items, so the
     * order does not change the result.
     */
    fun handleDeliveryAreaCitySelected(item: NetworkDeliveryAreaPlacesItem) {
        updateDeliveryAreaIds(
            deliveryAreaId = item.deliveryAreaId,
            deliveryAreaPlaceId = item.deliveryAreaPlaceId
        )

        updateDeliveryHoursSpinner(item)
    }


    /**
     * Sets the ids on every CITY autocomplete, matched by field name rather than by
     * dictionaryItemId.
     */
    private fun updateDeliveryAreaIds(deliveryAreaId: Long, deliveryAreaPlaceId: Long) {
        val newList = _uiState.value.items.map { item ->
            if (item is DeliveryAddressFormItem.TextInputAutocomplete && item.nameField == AutoCompleteFieldType.CITY.type) {
                item.copy(selectedDeliveryAreaId = deliveryAreaId, selectedDeliveryAreaPlaceId = deliveryAreaPlaceId)
            } else item
        }.toMutableList()

        _uiState.update {
            it.copy(items = newList)
        }
    }


    /**
     * Only the first CITY field is used. Its deliveryAreas, filled by addDeliveryAreas, must
     * contain an entry with the same name and both ids for hours to appear; otherwise the hours
     * list becomes empty.
     */
    private fun updateDeliveryHoursSpinner(item: NetworkDeliveryAreaPlacesItem) {
        val oldItems = uiState.value.items

        oldItems.filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
            .firstOrNull { it.nameField == AutoCompleteFieldType.CITY.type }?.let { cityField ->
                val deliveryArea = cityField.deliveryAreas.firstOrNull {
                    it.name == item.name &&
                            it.deliveryAreaId == item.deliveryAreaId &&
                            it.deliveryAreaPlaceId == item.deliveryAreaPlaceId
                }

                val updatedItems = updateTargetAutocompleteItem(
                    oldItems = uiState.value.items,
                    dictionaryItemId = cityField.dictionaryItemId,
                    newValue = item.name
                )

                // Keeps the current hour when the new area offers it, and otherwise falls back to
                // the area's first hour. For example, hours [5, 7] with 7 selected keep 7, with 3
                // selected switch to 5, and an empty list gives null.
                _uiState.update { state ->
                    state.copy(
                        items = updatedItems,
                        deliveryHoursList = deliveryArea?.deliveryHourList.orEmpty(),
                        selectedDeliveryHoursId = deliveryArea?.deliveryHourList?.firstOrNull {
                            _uiState.value.selectedDeliveryHoursId == it.deliveryHourId
                        }?.deliveryHourId ?: deliveryArea?.deliveryHourList?.firstOrNull()?.deliveryHourId
                    )
                }
            }
    }


    private fun updateTargetAutocompleteItem(
        oldItems: List<DeliveryAddressFormItem>,
        dictionaryItemId: Long?,
        newValue: String
    ): List<DeliveryAddressFormItem> {
        // Returns a new list in which matching autocompletes get the new text and a cleared error;
        // a null dictionaryItemId matches items whose id is also null.
        return oldItems.map { item ->
            if (item is DeliveryAddressFormItem.TextInputAutocomplete && item.dictionaryItemId == dictionaryItemId) {
                item.copy(
                    inputText = newValue,
                    error = null
                )
            } else {
                item
            }
        }.toMutableList()
    }


    /**
     * Network suggestions replace the field's previous suggestionsFromDeliveryArea rather than
     * being appended to them.
     */
    private fun updateDeliveryAreaPlaces(
        items: List<NetworkDeliveryAreaPlacesItem>,
        dictionaryItemId: Long?
    ) {
        val newItems = uiState.value.items.map { item ->
            if (item is DeliveryAddressFormItem.TextInputAutocomplete && item.dictionaryItemId == dictionaryItemId) {
                item.copy(suggestionsFromDeliveryArea = items)
            } else {
                item
            }
        }.toMutableList()

        _uiState.update {
            it.copy(
                items = newItems,
            )
        }
    }

    /**
     * If either coordinate is null, the previous marker position is kept.
     */
    fun updateMarkerCoordinates(latitude: Double?, longitude: Double?) {
        if (latitude != null && longitude != null) {
            _uiState.update {
                it.copy(markerCoordinates = LatLng(latitude, longitude))
            }
        }
    }

    /**
     * Each form item writes its value into the model under its nameField in list order. A combo
     * box left on the placeholder or blank contributes "", and text fields contribute their raw
     * text, which may be null.
     */
    fun getAddressModel(selectOption: String): DeliveryAddressModel {
        return DeliveryAddressModel().apply {
            uiState.value.items.forEach { item ->
                val value = when (item) {
                    is DeliveryAddressFormItem.ComboBox -> handleSelection(item.selectedOption, selectOption)
                    is DeliveryAddressFormItem.TextInput -> item.inputText
                    is DeliveryAddressFormItem.TextInputAutocomplete -> item.inputText
                }

                update(item.nameField, value)
            }
        }
    }

    // A blank selection or the placeholder option counts as no selection
    private fun handleSelection(selectedOption: String?, selectOption: String): String {
        return if (selectedOption.isNullOrBlank() || selectedOption == selectOption) "" else selectedOption
    }

    /**
     * Replaces both the list and the selection at once; a null selectedHours clears the selection
     * even if the list is not empty.
     */
    fun setDeliveryHours(deliveryHourList: List<UiDeliveryHour>, selectedHours: UiDeliveryHour?) {
        _uiState.update {
            it.copy(deliveryHoursList = deliveryHourList, selectedDeliveryHoursId = selectedHours?.deliveryHourId)
        }
    }

    /**
     * ADD unlocks the basic fields and hides the details, and EDIT does the reverse; this mirrors
     * what handleChangeDeliveryAddress and handleBasicAddressValidation do.
     */
    fun activateUiMode(mode: DeliveryAddressContentMode) {
        when (mode) {
            DeliveryAddressContentMode.ADD -> {
                _uiState.update { it.copy(basicLayoutEnabled = true, detailsLayoutVisible = false) }
            }

            DeliveryAddressContentMode.EDIT -> {
                _uiState.update { it.copy(detailsLayoutVisible = true, basicLayoutEnabled = false) }
            }

            // Layout flags are left exactly as they are in DELETE mode.
            DeliveryAddressContentMode.DELETE -> {

            }
        }
    }

    /**
     * Each info text is sent only if it is non-blank, hours before place, so a blank value
     * produces no event for that part.
     */
    fun verifyAndDisplayBottomInfo() {
        viewModelScope.launch {
            if (!appPreferences.companyStorage.companyInfo.infoDeliveryHours.isNullOrBlank())
                eventChannel.send(DeliveryAddressDetailsEvent.RenderBottomInfoTimes(appPreferences.companyStorage.companyInfo.infoDeliveryHours ?: ""))
            if (!appPreferences.companyStorage.companyInfo.infoDeliveryPlace.isNullOrBlank())
                eventChannel.send(DeliveryAddressDetailsEvent.RenderBottomInfoPlace(appPreferences.companyStorage.companyInfo.infoDeliveryPlace ?: ""))
        }
    }




    /**
     * Validation works on a separate copy of the items so that every error can be written by index
     * before anything is published.
     */
    private fun validateDynamicForm(globalSelect: String): Boolean {
        val items = _uiState.value.items.map {
            when (it) {
                is DeliveryAddressFormItem.ComboBox -> it.copy()
                is DeliveryAddressFormItem.TextInput -> it.copy()
                is DeliveryAddressFormItem.TextInputAutocomplete -> it.copy()
            }
        }.toMutableList()

        // No short-circuit here: the per-item validator still runs after an earlier failure, so
        // every invalid field gets its own error.
        var isValid = true

        // Every item is validated so that each invalid field gets its own error
        items.forEachIndexed { index, item ->
            val result = when (item) {
                is DeliveryAddressFormItem.ComboBox -> validateComboBox(item, globalSelect, items, index)
                is DeliveryAddressFormItem.TextInput -> validateTextInput(item, items, index)
                is DeliveryAddressFormItem.TextInputAutocomplete -> validateTextInputAutocomplete(item, items, index)
            }
            isValid = isValid && result
        }

        // State is written only when something failed; on success the items in state are left as
        // they were.
        if (!isValid) {
            _uiState.update { it.copy(items = items) }
        }

        return isValid
    }

    private fun validateComboBox(
        item: DeliveryAddressFormItem.ComboBox,
        globalSelect: String,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        // Only required combo boxes still on the placeholder fail; an optional one on the
        // placeholder passes.
        if (item.required && item.selectedOption == globalSelect) {
            items[index] = item.copy(error = ComboBoxError.Required)
            return false
        }
        return true
    }

    private fun validateTextInput(
        item: DeliveryAddressFormItem.TextInput,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        val pattern = item.validationPattern
        val input: String = item.inputText.orEmpty()

        // Empty takes precedence over a pattern mismatch, so a required blank field shows Required
        // even if it also has a pattern.
        if (isFieldEmpty(item) || isValidationPatternMismatch(pattern, input)) {
            val error =
                when {
                    isFieldEmpty(item) -> TextInputError.Required
                    else -> TextInputError.InvalidInput
                }
            items[index] = item.copy(error = error)
            return false
        }
        return true
    }

    private fun validateTextInputAutocomplete(
        item: DeliveryAddressFormItem.TextInputAutocomplete,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        val pattern = item.validationPattern
        val input: String = item.inputText.orEmpty()

        // A city only counts as chosen from the list once delivery hours are known for it
        if (isFieldEmpty(item) || isValidationPatternMismatch(pattern, input) ||
            (item.nameField == AutoCompleteFieldType.CITY.type && uiState.value.deliveryHoursList.isEmpty())
        ) {
            val error =
                when {
                    // The checks are ordered Required, then InvalidInput, then SelectFromList; the
                    // last one appears only for a city that has valid text but no loaded delivery
                    // hours.
                    isFieldEmpty(item) -> TextInputAutocompleteError.Required
                    isValidationPatternMismatch(pattern, input) -> TextInputAutocompleteError.InvalidInput
                    else -> TextInputAutocompleteError.SelectFromList
                }
            items[index] = item.copy(error = error)
            return false
        }
        return true
    }

    /**
     * Combo boxes never count as empty here, because their emptiness is judged against the
     * placeholder in validateComboBox.
     */
    private fun isFieldEmpty(item: DeliveryAddressFormItem): Boolean {
        return when (item) {
            is DeliveryAddressFormItem.TextInput -> item.required && item.inputText.isNullOrBlank()
            is DeliveryAddressFormItem.TextInputAutocomplete -> item.required && item.inputText.isNullOrBlank()
            else -> false
        }
    }

    /**
     * A blank pattern or blank input is never a mismatch. Matching uses the whole string: with
     * pattern \d{2}-\d{3}, "12-345" passes and "12345" is a mismatch.
     */
    private fun isValidationPatternMismatch(pattern: String?, input: String?): Boolean {
        return !pattern.isNullOrBlank() && !input.isNullOrBlank() && !input.matches(Regex(pattern))
    }

    fun createUiItems(
        editedAddress: UiDeliveryAddress?,
        globalSelect: String
    ) {
        viewModelScope.launch {
            // Fields are built in sortOrder, and any typeField other than the three handled below
            // is skipped without producing an item.
            val sortedFormFields =
                appPreferences.companyStorage.deliveryAddressForm.fields.sortedBy { it.sortOrder }
            val tempItems = mutableListOf<DeliveryAddressFormItem>()

            for (deliveryAddressFormFields in sortedFormFields) {
                when (deliveryAddressFormFields.typeField) {
                    "TEXT_INPUT" -> tempItems.add(
                        createTextInputField(
                            deliveryAddressFormFields
                        )
                    )

                    "TEXT_INPUT_AUTOCOMPLETE" -> tempItems.add(
                        createTextInputAutocompleteField(
                            deliveryAddressFormFields
                        )
                    )

                    "COMBOBOX" -> {
                        // Options come from a pipe-separated string, with the placeholder inserted
                        // at position 0. For example, "Home|Office" becomes [globalSelect, Home,
                        // Office], and the combo starts on the placeholder. Null selectionOptions
                        // give an empty option list and a null selection.
                        val options = deliveryAddressFormFields.selectionOptions?.split("|")
                            ?.toMutableList()?.apply {
                                add(0, globalSelect)
                            }
                        tempItems.add(
                            createComboBoxField(
                                deliveryAddressFormFields,
                                options
                            )
                        )
                    }
                }
            }

            // When an address is being edited, its values are filled into the fresh items;
            // otherwise the empty items are used as built.
            val populatedItems = editedAddress?.let {
                populateDynamicInputs(tempItems, it).toMutableList()
            } ?: tempItems

            // Only manual location mode shows the edited address's saved coordinates; otherwise no
            // marker event is sent here.
            if (editedAddress != null && uiState.value.manualDeliveryAddressLocation) {
                eventChannel.send(
                    DeliveryAddressDetailsEvent.RenderMarker(
                        editedAddress.latitude,
                        editedAddress.longitude
                    )
                )
            }

            _uiState.update {
                it.copy(
                    items = populatedItems
                )
            }

            // Must come after the items are published, because updateDeliveryAreaIds maps the
            // items currently in state.
            editedAddress?.let {
                updateDeliveryAreaIds(it.areaId, it.areaPlaceId)
            }

            // Without a session an edited address is shown right away with its map and buttons
            if (!hasSession() && contentMode == DeliveryAddressContentMode.EDIT) {
                _uiState.update {
                    it.copy(
                        detailsLayoutVisible = true,
                        formattedAddress = editedAddress?.formattedAddress.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Builds a text input with its label resolved from the field's string key and empty text; the
     * other properties are copied from the configured field.
     */
    private fun createTextInputField(field: DeliveryAddressFormFields) =
        DeliveryAddressFormItem.TextInput(
            label = ResourceFromStringHelper.getResourceFromStringKey(field.label),
            dictionaryItemId = field.dictionaryItemId,
            dictionaryItemCode = field.dictionaryItemCode,
            country = field.country,
            companyId = field.companyId,
            nameField = field.nameField,
            typeField = field.typeField,
            required = field.required,
            validationPattern = field.validationPattern,
            typesOfPlaces = field.typesOfPlaces,
            selectionOptions = field.selectionOptions,
            sortOrder = field.sortOrder,
            published = field.published,
            inputText = "",
        )

    /**
     * Like createTextInputField, but the autocomplete also starts with empty service point and
     * autocomplete lists.
     */
    private fun createTextInputAutocompleteField(field: DeliveryAddressFormFields) =
        DeliveryAddressFormItem.TextInputAutocomplete(
            label = ResourceFromStringHelper.getResourceFromStringKey(field.label),
            dictionaryItemId = field.dictionaryItemId,
            dictionaryItemCode = field.dictionaryItemCode,
            country = field.country,
            companyId = field.companyId,
            nameField = field.nameField,
            typeField = field.typeField,
            required = field.required,
            validationPattern = field.validationPattern,
            typesOfPlaces = field.typesOfPlaces,
            selectionOptions = field.selectionOptions,
            sortOrder = field.sortOrder,
            published = field.published,
            autocompleteList = emptyList(),
            containerServicePointCityId = emptyList(),
            containerServicePointAddressId = emptyList(),
            containerServicePointCountryId = emptyList(),
            inputText = ""
        )

    /**
     * Takes the option list already prepared in createUiItems, so the stored selectionOptions
     * include the placeholder, and the first option becomes the initial selection.
     */
    private fun createComboBoxField(
        field: DeliveryAddressFormFields,
        options: List<String>?
    ) =
        DeliveryAddressFormItem.ComboBox(
            label = ResourceFromStringHelper.getResourceFromStringKey(field.label),
            dictionaryItemId = field.dictionaryItemId,
            dictionaryItemCode = field.dictionaryItemCode,
            country = field.country,
            companyId = field.companyId,
            nameField = field.nameField,
            typeField = field.typeField,
            required = field.required,
            validationPattern = field.validationPattern,
            typesOfPlaces = field.typesOfPlaces,
            selectionOptions = options ?: emptyList(),
            sortOrder = field.sortOrder,
            published = field.published,
            selectedOption = options?.first()
        )


    /**
     * Each item's value is looked up in the address by nameField, and every item is marked as not
     * edited. A combo box gets that value as its selection whether or not it is among its options.
     */
    private fun populateDynamicInputs(
        uiItems: List<DeliveryAddressFormItem>,
        address: UiDeliveryAddress
    ): List<DeliveryAddressFormItem> {
        return uiItems.map { item ->
            when (item) {
                is DeliveryAddressFormItem.TextInputAutocomplete -> item.copy(
                    inputText = PopulateInputsHelper.getAddressFieldValue(
                        item.nameField,
                        address
                    ),
                    isEdited = false
                )

                is DeliveryAddressFormItem.TextInput -> item.copy(
                    inputText = PopulateInputsHelper.getAddressFieldValue(
                        item.nameField,
                        address
                    ),
                    isEdited = false
                )

                is DeliveryAddressFormItem.ComboBox -> item.copy(
                    selectedOption = PopulateInputsHelper.getAddressFieldValue(
                        item.nameField,
                        address
                    ),
                    isEdited = false
                )
            }
        }
    }

    /**
     * The outcome goes into the bundle under "result" as the enum constant's name, and the bundle
     * is logged under the given event name.
     */
    private fun logAddressEvent(result: FirebaseEventsResult, event: String) {
        val bundle = bundleOf("result" to result.name)
        firebaseAnalytics.logEvent(event, bundle)
    }

    /**
     * Logs both a page view and a view content event for the address form page type.
     */
    fun logAddressFormEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ADDRESS_FORM)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ADDRESS_FORM)
    }

    /**
     * Exposes the value captured at construction.
     */
    fun hasSession() = hasSession


    /**
     * Flips the checkbox, which switches company name and NIP validation on or off for the next
     * isUserDataFormValid call.
     */
    fun companyCheckboxClicked() {
        _uiState.update {
            it.copy(
                    companyCheckboxSelected = !it.companyCheckboxSelected,
            )
        }
    }

    /**
     * Returns a string resource id for the error, or null when the value is acceptable. Fields
     * other than the three listed only need non-blank text.
     */
    fun validateUserFormField(userDataInputField: UserDataInputFields, input: TextInputLayout): Int? {
        val inputText = input.getInputText()
        return when (userDataInputField) {
            UserDataInputFields.EMAIL -> validateEmail(inputText)
            UserDataInputFields.COMPANY_NAME -> validateCompanyData(inputText)
            UserDataInputFields.COMPANY_NIP_NUMBER -> validateNipNumber(inputText)
            else -> validateIsNotBlank(inputText)
        }
    }


    /**
     * Whitespace-only text counts as blank and gets the required error.
     */
    private fun validateIsNotBlank(text: String) = when {
        text.isBlank() -> R.string.globalerrorsinputRequired
        else -> null
    }

    private fun validateEmail(text: String): Int? {
        val isNotEmpty = validateIsNotBlank(text)
        return when {
            isNotEmpty != null -> isNotEmpty
            Regex("^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})$").matches(text) -> null
            else -> R.string.globalerrorsincorrectEmail
        }
    }

    // Company fields are only validated when the invoice checkbox is selected
    private fun validateCompanyData(text: String) = when {
        !_uiState.value.companyCheckboxSelected -> null
        else -> validateIsNotBlank(text)
    }

    // Polish NIP numbers are fully validated; other countries only need a non-blank value of at most 50 characters
    private fun validateNipNumber(text: String) = when {
        // The checkbox test runs before the country test, so an unchecked box skips NIP validation
        // for every country.
        !_uiState.value.companyCheckboxSelected -> null
        countryCode == "pl" -> when {
            NipValidator.isNipValid(text) -> null
            else -> R.string.globalerrorsincorrectNip
        }

        else -> when {
            text.isBlank() || text.length > 50 -> R.string.globalerrorsincorrectNip
            else -> null
        }
    }

    /**
     * The last selection wins, and nothing here clears it.
     */
    fun onCallingCodeSelected(code: UiCallingCode) {
        this.selectedCallingCode = code
    }

    /**
     * The work runs in viewModelScope, so it is cancelled together with the view model.
     */
    fun checkIfUserExists(login: String) {
        viewModelScope.launch {
            userExistsCheckSteps(login)
        }
    }

    fun navigateToLogin() {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.NavigateToLogin)
        }
    }

    fun isUserDataFormValid(userDataInputs: Map<UserDataInputFields, TextInputLayout>): Boolean {
        val uiState = _uiState.value
        // Logged-in users and hidden user data layouts pass without checking any input.
        if (hasSession() || !uiState.userDataLayoutVisible) return true

        // Every field is checked so that all errors can be reported together, and only fields with
        // an error end up in the list.
        val validationResult: List<Pair<UserDataInputFields, Int>> =
                userDataInputs.mapNotNull { entry ->
                    val field = entry.key
                    val textInputLayout = entry.value
                    val error = validateUserFormField(field, textInputLayout)
                    when {
                        error != null -> field to error
                        else -> null
                    }
                }

        return when {
            validationResult.isEmpty() -> true
            else -> {
                // The errors are sent from a new coroutine, so false is returned before the event
                // is necessarily delivered.
                renderUserDataFormValidationErrors(validationResult)
                false
            }
        }
    }

    private fun renderUserDataFormValidationErrors(validationErrors: List<Pair<UserDataInputFields, Int>>) {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.RenderUserDataFormValidationErrors(validationErrors))
        }
    }

    fun goToNextOrderStep(
            request: UiDeliveryAddressRequest,
            userData: Map<UserDataInputFields, String>,
            deliveryArea: UiDeliveryArea?
    ) {
        viewModelScope.launch {
            // Captured before the mapper runs, so a checkbox toggle while this coroutine runs does
            // not affect the mapped data.
            val companyRequiredCheckboxSelected = _uiState.value.companyCheckboxSelected
            // Guests hand over no delivery zone and no coordinates. A missing formatted address
            // becomes "".
            val selectedDeliveryAddressData =
                    selectedDeliveryAddressMapper.mapToSelectedDeliveryAddressData(
                            request,
                            deliveryZonedArea = null,
                            userData,
                            selectedCallingCode,
                            deliveryArea,
                            _uiState.value.formattedAddress ?: "",
                            latLng = null to null,
                            companyCheckboxSelected = companyRequiredCheckboxSelected
                    )

            // Checked against company storage whether or not a session exists; the ids are
            // compared with plain list membership.
            val userDeliveryAreas = appPreferences.companyStorage.deliveryAreas
                .map { it.deliveryAreaId }

            // The selected area may have been removed from the company's delivery areas
            if (selectedDeliveryAddressData.deliveryAreaId !in userDeliveryAreas) {
                eventChannel.send(
                    DeliveryAddressDetailsEvent.MakeErrorStringRes(R.string.addresserrorsdeletedDeliveryArea)
                )
                return@launch
            }

            // Reads one snapshot of the order store; every set of arguments below is derived from
            // it.
            val orderStoreUiState = orderStore.uiState.value
            val orderSummaryFragmentArgs = orderStoreUiState.chooseADeliveryAddressArgs?.orderSummaryArgs
            val initialShoppingCart = orderSummaryFragmentArgs?.shoppingCart
            // With no cart in the order summary arguments, an empty list goes forward, and
            // re-pricing an empty list yields an empty list rather than null.
            var updatedShoppingCart = initialShoppingCart?.updateDietOwner(selectedDeliveryAddressData, orderDietId) ?: emptyList()
            val previousSelectedDeliveryAddressData = orderSummaryFragmentArgs?.selectedDeliveryAddressData

            // Re-pricing happens when there is no earlier address or the delivery area changed.
            // For example, area 3 to area 3 only swaps the owner, while area 3 to area 4 re-prices
            // every item.
            if (orderSummaryFragmentArgs == null
                || previousSelectedDeliveryAddressData == null
                || selectedDeliveryAddressData.deliveryAreaId != previousSelectedDeliveryAddressData.deliveryAreaId
            ) {
                // A null result means a price lookup failed and its error was already sent, so no
                // arguments are stored and no navigation happens.
                updatedShoppingCart = updateShoppingCartData(updatedShoppingCart, selectedDeliveryAddressData) ?: return@launch
            }

            // Each set of arguments that exists gets the same address and cart, with the delivery
            // method set to DELIVERY and the pickup point cleared.
            val newOrderSummaryFragmentArgs = orderSummaryFragmentArgs?.copy(
                    selectedDeliveryAddressData = selectedDeliveryAddressData,
                    shoppingCart = updatedShoppingCart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    pickupPoint = null
            )

            val chooseAdditionsFragmentArgs = orderStoreUiState.chooseAdditionsFragmentArgs?.copy(
                    selectedDeliveryAddressData = selectedDeliveryAddressData,
                    shoppingCart = updatedShoppingCart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    pickupPoint = null
            )

            val dietConfigurationFragmentArgs = orderStoreUiState.dietConfigurationFragmentArgs?.copy(
                    selectedDeliveryAddressData = selectedDeliveryAddressData,
                    shoppingCart = updatedShoppingCart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    pickupPoint = null
            )

            val chooseADietFragmentArgs = orderStoreUiState.chooseADietFragmentArgs?.copy(
                    selectedDeliveryAddressData = selectedDeliveryAddressData,
                    shoppingCart = updatedShoppingCart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    pickupPoint = null
            )

            newOrderSummaryFragmentArgs?.let { orderStore.updateOrderSummaryFragmentArgs(it) }
            chooseAdditionsFragmentArgs?.let {
                orderStore.updateChooseAdditionsFragmentArgs(it)
                // Meal selection arguments are refreshed only when both they and the additions
                // arguments exist, and they embed the new additions arguments.
                orderStoreUiState.selectDeliveryMealsFragmentArgs?.copy(additionsFragmentArgs = it)?.let { selectDeliveryMealsArgs ->
                    orderStore.updateSelectDeliveryMealsArgs(selectDeliveryMealsArgs)
                }
            }
            dietConfigurationFragmentArgs?.let { orderStore.updateDietConfigurationFragmentArgs(it) }
            chooseADietFragmentArgs?.let { orderStore.updateChooseADietFragmentArgs(it) }
            // Runs only after all store updates, so the next screen reads the new arguments.
            resolveNavigation(
                navigationSource = navigationSource,
                orderDietId = orderDietId
            )
        }
    }

    /**
     * Hands the saved-state navigation source and diet id to resolveNavigationSteps in a new
     * coroutine, separate from the one that called it.
     */
    private fun resolveNavigation(navigationSource: DeliveryMethodNavigationSource?, orderDietId: Long?) {
        viewModelScope.launch {
            resolveNavigationSteps(navigationSource, orderDietId)
        }
    }



    /**
     * Returns a new list in the same order; only items whose orderDietId equals the given id are
     * replaced, and the others pass through as they are.
     */
    private fun List<ShoppingCartData>.updateDietOwner(
        address: SelectedDeliveryAddressData,
        orderDietId: Long?
    ): List<ShoppingCartData> {
        val newShoppingCart = mutableListOf<ShoppingCartData>()
        forEach {
            var shoppingCartItem = it
            if (it.orderDietId == orderDietId) {
                // The replacement owner keeps the old exclusions and exclusion groups but has
                // id -1 and a zero exclusion price. With no userData the full name is a single
                // space, and with only a first name it ends in a trailing space.
                shoppingCartItem = it.copy(
                    dietOwner = UiDietOwner(
                        id = -1L,
                        name = (address.userData?.firstName ?: "") +
                                " " + (address.userData?.lastName ?: ""),
                        exclusion = it.dietOwner?.exclusion.orEmpty(),
                        exclusionPricePerDay = BigDecimal.ZERO.defaultPriceScale(),
                        exclusionGroups = it.dietOwner?.exclusionGroups ?: emptyList(),
                    )
                )
            }
            newShoppingCart.add(shoppingCartItem)
        }
        return newShoppingCart
    }

    /**
     * Items are priced one after another, and the first failure sends its error and returns null,
     * discarding the items already priced. Caloric variants are fetched first for every item
     * because both pricing paths need them.
     */
    private suspend fun updateShoppingCartData(
        shoppingCart: List<ShoppingCartData>?,
        address: SelectedDeliveryAddressData
    ): List<ShoppingCartData>? {
        if (shoppingCart == null) return null
        val newShoppingCart = mutableListOf<ShoppingCartData>()
        shoppingCart.forEach {
            // Uses the new address's delivery area, so the variants reflect the area being
            // switched to.
            val newCaloricVariants = getDietVariantsList(it.dietId, address)
            when (newCaloricVariants) {
                is DietConfigurationProvider.CaloricVariantsListResult.Error -> {
                    eventChannel.send(DeliveryAddressDetailsEvent.MakeError(newCaloricVariants.exception))
                    return null
                }
                is DietConfigurationProvider.CaloricVariantsListResult.Success -> {
                    // Duplicate dish schedules are collapsed before the price lookup: two meals
                    // both on schedule 10 request [10] once.
                    val newShoppingCartData = if (it.menuType == "ALA_CARTE") {
                        // RECALCULATE ALACARTE
                        val selectedDishesScheduleIds = it.alaCarteSelectedMeals
                            .flatMap { selectedMeal ->
                                selectedMeal.selectedMeals.map { meal -> meal.portionSize.dishScheduleId }
                            }
                            .distinct()
                        // Prices of the selected dishes in the delivery area
                        when (val newProducts = alaCarteProvider.getAlaCarteAreaPrices(
                            deliveryAreaId = address.deliveryAreaId,
                            dishScheduleIds = selectedDishesScheduleIds
                        )) {
                            is AlaCarteProvider.AlaCarteAreaPricesResult.Success -> {
                                // Pricing always assumes home delivery here. The lookups pass no
                                // saved address id and no user click to match.
                                chooseADeliveryAddressHelper.recalculateAlaCartePrices(
                                    shoppingCartData = it,
                                    deliveryMethod = DeliveryMethod.DELIVERY,
                                    newPrices = newProducts.data,
                                    dietVariants = newCaloricVariants.data
                                )
                            }
                            is AlaCarteProvider.AlaCarteAreaPricesResult.Error -> {
                                eventChannel.send(
                                    DeliveryAddressDetailsEvent.MakeError(
                                        newProducts.exception
                                    )
                                )
                                return null
                            }
                        }
                    } else {
                        // Three outcomes are handled: success re-prices the item, while a general
                        // error or a delivery area error stops re-pricing with the matching error
                        // event.
                        when (val newDiscountsAndAdditions = getDiscountsAndAdditions(it, address)) {
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.Success -> {
                                chooseADeliveryAddressHelper.recalculatePrices(
                                    shoppingCartData = it,
                                    networkDiscountsAdditions = newDiscountsAndAdditions.data,
                                    dietVariants = newCaloricVariants.data,
                                    deliveryMethod = DeliveryMethod.DELIVERY,
                                )
                            }
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.Error -> {
                                eventChannel.send(DeliveryAddressDetailsEvent.MakeError(newDiscountsAndAdditions.exception))
                                return null
                            }
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.DeliveryAreaError -> {
                                eventChannel.send(DeliveryAddressDetailsEvent.MakeErrorStringRes(newDiscountsAndAdditions.message))
                                return null
                            }
                        }
                    }
                    newShoppingCart.add(newShoppingCartData)
                }
            }
        }
        return newShoppingCart
    }

    /**
     * Queries discounts and additions for the item's diet, variant and caloric variant in the new
     * area, with delivery as the method and the item's order period passed as the retry period.
     */
    private suspend fun getDiscountsAndAdditions(
        shoppingCartData: ShoppingCartData,
        address: SelectedDeliveryAddressData,
    ) = dietConfigurationProvider.getDiscountsAndAdditions(
        dietId = shoppingCartData.dietId,
        dietVariantId = shoppingCartData.dietVariantId,
        dietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
        deliveryAreaId = address.deliveryAreaId,
        userAddressId = null,
        deliveryMethod = DeliveryMethod.DELIVERY,
        retryOrderOrderPeriodId = shoppingCartData.orderPeriodId,
        userClick = false,
        defaultCompanyDeliveryAreaId = defaultCompanyDeliveryAreaId,
    )

    /**
     * Looks up the caloric variants for the diet in the new delivery area, passing no saved
     * address id.
     */
    private suspend fun getDietVariantsList(
        dietId: Long,
        address: SelectedDeliveryAddressData
    ) = dietConfigurationProvider.getCaloricVariantsList(
        DataQuery(
            dietId = dietId,
            deliveryAreaId = address.deliveryAreaId,
            userAddressId = null,
        )
    )

    /**
     * Writing the flag to the store triggers the collector set up in init, which then sends
     * SetupInfoDeliveryAddress.
     */
    fun setupInfoDeliveryAddress(detailsLayoutVisible: Boolean) {
        // Layout is visible, so we want to close the info and vice versa
        if (hasSession()) return
        chooseDeliveryAddressStore.setIsTopInfoDeliveryAddressVisible(!detailsLayoutVisible)
    }


    // Sends the delivery address info text, or an empty one when the info is visible.
    private fun setInfoDeliveryAddress(isVisible: Boolean) {
        // Reached only through the store collector from init, so it runs after each change of the
        // shared visibility flag.
        viewModelScope.launch {
            val infoDeliveryAddress = if (isVisible) {
                null
            } else {
                _uiState.value.infoDeliveryAddress
            } ?: ""
            eventChannel.send(DeliveryAddressDetailsEvent.SetupInfoDeliveryAddress(infoDeliveryAddress))
        }
    }

    /**
     * Sets the choose-delivery-method root to visible in the shared store; this view model never
     * sets it to false.
     */
    fun setParentComponentsRootVisibility() {
        chooseDeliveryAddressStore.setIsChooseDeliveryMethodRootVisible(true)
    }

    /**
     * The tab layout is hidden while the details layout shows, and shown again when the details
     * layout is closed.
     */
    fun setTabLayoutVisibility(detailsLayoutVisible: Boolean) {
        chooseDeliveryAddressStore.setTabLayoutVisibility(!detailsLayoutVisible)
    }

    /**
     * One-off screen actions delivered through eventChannel; the screen is expected to consume
     * each one once rather than treat them as state.
     */
    sealed class DeliveryAddressDetailsEvent {
        data object NavigateUp: DeliveryAddressDetailsEvent()
        data object NavigateToLogin: DeliveryAddressDetailsEvent()
        data object NavigateToChooseCaloric: DeliveryAddressDetailsEvent()
        object NavigateToAlaCarteSelection: DeliveryAddressDetailsEvent()
        object NavigateToDietConfiguration: DeliveryAddressDetailsEvent()
        data object NavigateToOrderSummary: DeliveryAddressDetailsEvent()
        /**
         * Carries the order diet id that the confirmation screen is opened for.
         */
        data class NavigateToAddToCartConfirmation(val orderDietId: Long): DeliveryAddressDetailsEvent()
        object GoToNextStep: DeliveryAddressDetailsEvent()
        /**
         * MakeError carries any Throwable and is sent while re-pricing the cart, whereas
         * MakeErrorStringRes carries a string resource id.
         */
        data class MakeError(val cause: Throwable): DeliveryAddressDetailsEvent()
        data class MakeErrorStringRes(val cause: Int): DeliveryAddressDetailsEvent()
        /**
         * Sent after the basic address is accepted, once the details layout is visible.
         */
        object DisableButtonIfArgsEqualsInputs : DeliveryAddressDetailsEvent()
        /**
         * Event used to change state of data based on [DeliveryAddressContentMode]
         */
        data class CompleteDeliveryAddressStateChange(
            val data: String? = null,
            val mode: DeliveryAddressContentMode
        ) : DeliveryAddressDetailsEvent()

        /**
         * Event to render Bottom info place about which address will get order
         */
        data class RenderBottomInfoPlace(val infoDeliveryPlace: String) : DeliveryAddressDetailsEvent()

        /**
         * Event to render Bottom info times about when order would be delivered
         */
        data class RenderBottomInfoTimes(val infoDeliveryHours: String) : DeliveryAddressDetailsEvent()

        /**
         * Event to render Marker at the given coordinates
         *
         * @param latitude latitude coordinate
         * @param longitude longitude coordinate
         *
         */
        data class RenderMarker(val latitude: Double?, val longitude: Double?) : DeliveryAddressDetailsEvent()



        /**
         * Bundles an autocomplete field with the Places type filter and the country code to use
         * when listening for it.
         */
        data class SetupPlacesClientListeners(
            val item: DeliveryAddressFormItem.TextInputAutocomplete,
            val typeOfPlaces: TypeFilter,
            val countryCode: String
        ) : DeliveryAddressDetailsEvent()

        data class SetupInfoDeliveryAddress(
            val infoDeliveryAddress: String
        ) : DeliveryAddressDetailsEvent()

        /**
         * Carries field-level validation results keyed by DeliveryAddressInputs.
         */
        data class RenderValidations(
            val data: List<FormValidation<DeliveryAddressInputs>>
        ) : DeliveryAddressDetailsEvent()

        data class RenderUserDataFormValidationErrors(
            val validationErrors: List<Pair<UserDataInputFields, Int>>
        ) : DeliveryAddressDetailsEvent()

        object SetInputsFromArgs : DeliveryAddressDetailsEvent()
        object ValidateDynamicForm : DeliveryAddressDetailsEvent()

        data object ShowAccountExistsDialog : DeliveryAddressDetailsEvent()

        /**
         * Used for provider failures from the address and area calls, and limited to ApiException.
         */
        data class ShowError(
            val exception: ApiException
        ) : DeliveryAddressDetailsEvent()

        /**
         * The calls in this view model send true before the call and false once it returns, on
         * both success and error.
         */
        data class RenderProgressBar(
            val isVisible: Boolean
        ) : DeliveryAddressDetailsEvent()
    }


    /**
     * Single snapshot of the form: the items and layout flags are changed by the handlers, while
     * the show* flags and info texts are fixed from company storage at construction.
     * selectedDeliveryHoursId refers to an entry of deliveryHoursList, and formattedAddress stays
     * null until geocoding or an edited guest address sets it.
     */
    data class UiState(
        val items: List<DeliveryAddressFormItem> = emptyList(),
        val basicLayoutEnabled: Boolean = false,
        val detailsLayoutVisible: Boolean = false,
        val deliveryHoursList: List<UiDeliveryHour> = emptyList(),
        val selectedDeliveryHoursId: Long? = null,
        val markerCoordinates: LatLng? = null,
        val manualDeliveryAddressLocation: Boolean = false,
        val isMapMarkerDraggable: Boolean = false,
        val shouldDisplayMapInfoInEditMode: Boolean = false,

        val showStaircaseOnAddressForm: Boolean,
        val showFloorOnAddressForm: Boolean,
        val showStaircaseCodeOnAddressForm: Boolean,
        val showGateCodeOnAddressForm: Boolean,
        val showNoteOnAddressForm: Boolean,
        val showPlaceOfDeliveryOnAddressForm: Boolean,
        val showDeliveryHoursOnAddressForm: Boolean,
        val infoDeliveryHours: String,
        val infoDeliveryPlace: String,
        val infoDeliveryAddress: String,
        val formattedAddress: String? = null,

        val userDataLayoutVisible: Boolean = false,
        val companyCheckboxSelected: Boolean = false,
    ) {

        // True when no autocomplete, text input or combo box item carries an error
        val areAllErrorsNull: Boolean
            get() = items.filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
                .all { it.error == null } && items.filterIsInstance<DeliveryAddressFormItem.TextInput>()
                .all { it.error == null } && items.filterIsInstance<DeliveryAddressFormItem.ComboBox>()
                .all { it.error == null }
    }

}
