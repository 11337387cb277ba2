/*
 * Runs a delivery address form whose fields come from company settings, for delivery areas chosen
 * by zone. The form is checked field by field and then sent to a provider, which returns the
 * delivery areas that match it. The chosen area goes into addressValidation, and a dragged map
 * marker goes into uiState.markerPositionData. Together they supply the area ids, coordinates,
 * region and delivery hours used when saving. A signed-in user saves through add or edit calls. A
 * guest's address is instead written into the order store's navigation arguments, with cart prices
 * recalculated for the new area, and a navigation event follows. The screen reads uiState and
 * one-off events from eventsFlow, and onScreenStarted must run first, since it builds the items
 * and sets the mode that most methods read.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.DeliveryAddressFormFields
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryAddressRequestUiMapper
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.deliveryaddress.mapper.SelectedDeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.adapter.AutoCompleteFieldType
import pl.garrofen.feature.deliveryaddress.ui.adapter.ComboBoxError
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputAutocompleteError
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputError
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsProvider
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputValidator
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.MarkerLocationRequestData
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.feature.userdata.ui.validator.NipValidator
import pl.garrofen.utils.PopulateInputsHelper
import pl.garrofen.utils.ResourceFromStringHelper
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.getInputText
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import pl.garrofen.utils.validator.FormValidation

/**
 * Hilt builds this view model. Besides the injected collaborators, it reads three navigation
 * arguments from SavedStateHandle once, during construction.
 */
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
     * Null when the argument is absent. It picks the cart entry whose diet owner is replaced in
     * goToNextOrderStep and the id sent with NavigateToAddToCartConfirmation. With null, both are
     * skipped.
     */
    private val orderDietId: Long? = savedStateHandle.get<Long>("orderDietId")
    /**
     * Decides where resolveNavigationSteps goes after a guest saves, whether the user data layout
     * starts visible, and whether Editing mode fills in user data and the company checkbox.
     */
    private val navigationSource: DeliveryMethodNavigationSource? =
        savedStateHandle.get<DeliveryMethodNavigationSource>("navigationSource")
    /**
     * Only compared with "ALA_CARTE" when navigating from ORDER_DIET. Any other value, or null,
     * takes the diet configuration or caloric variant route.
     */
    private val menuType: String? = savedStateHandle.get<String>("menuType")
    /**
     * Passed on to every discounts and additions request. It is null when the company has no
     * default delivery area.
     */
    private val defaultCompanyDeliveryAreaId =
        appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId
    /**
     * Lower-cased once, so the NIP check can compare it with "pl". It is also sent with each
     * places lookup event.
     */
    val countryCode = appPreferences.companyStorage.countryCode.lowercase()

    /**
     * Starting state comes from company settings. hasSession is fixed here by whether an access
     * token exists, and nothing in this class changes it later. For example, with no token and a
     * source of ORDER_SUMMARY, userDataLayoutVisible is true. With a token, or with a source of
     * ORDER_DIET, it is false.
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
            hasSession = appPreferences.accessToken != null,
            userDataLayoutVisible = navigationSource != DeliveryMethodNavigationSource.ORDER_DIET && appPreferences.accessToken == null,
            infoDeliveryAddress = appPreferences.companyStorage.companyInfo.infoDeliveryAddress
                ?: EMPTY_STRING,
        )
    )
    /**
     * The screen only reads state. Every change goes through _uiState.update in this class.
     */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A buffered channel holds events until they are collected, so a marker, a selection and the
     * progress bar sent one after another all reach the screen.
     */
    private val eventChannel = Channel<DeliveryZonedAddressDetailsEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to just one collector, so two collectors would split the
     * events between them. Events sent while nothing collects wait in the buffer, and send
     * suspends only when the buffer is full.
     */
    val eventsFlow: Flow<DeliveryZonedAddressDetailsEvent> = eventChannel.receiveAsFlow()

    /**
     * The pending places lookup. It is cancelled before each new lookup, so only text that stays
     * unchanged through the delay produces a SetupPlacesClientListeners event.
     */
    private var placesJob: Job? = null
    /**
     * Null until onCallingCodeSelected runs. It is passed as is to the address mapper when a guest
     * moves on in the order.
     */
    private var selectedCallingCode: UiCallingCode? = null

    /**
     * Gets its own empty model and viewModelScope. onInputFinished feeds it single fields, and
     * init forwards its results to the screen.
     */
    private val validator = DeliveryAddressInputValidator(DeliveryAddressModel(), viewModelScope)

    /**
     * The area picked after address validation, null until handleValidationResult stores one.
     * Saving, coordinates and region id fall back to it when no marker data exists. The mapper and
     * formattedAddress in goToNextOrderStep read it directly.
     */
    val addressValidation = MutableStateFlow<UiDeliveryZonedAddressArea?>(null)

    /**
     * Copies the manual-location flag into state. handleValidationResult and onScreenStarted check
     * it before sending RenderMarker events.
     */
    init {
        _uiState.update {
            it.copy(
                manualDeliveryAddressLocation = appPreferences.companyStorage.manualDeliveryAddressLocation
            )
        }

        // Hands every validator result to the screen for the lifetime of viewModelScope.
        viewModelScope.launch {
            // collect suspends until viewModelScope is cancelled, so this coroutine does nothing
            // else.
            validator.validations.collect { validation ->
                eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderValidations(validation))
            }
        }

        // Each store state leads to a SetupInfoDeliveryAddress event. The store flag is written by
        // setupInfoDeliveryAddress, so this closes a loop between the screen's layout and the info
        // text.
        chooseDeliveryAddressStore.storeState
            .onEach { state -> setInfoDeliveryAddress(state.isTopInfoDeliveryAddressVisible) }
            .launchIn(viewModelScope)
    }

    /**
     * Shows progress, asks the provider which delivery areas fit the model, and picks one or asks
     * the screen to choose. If there are no areas, or several areas and an edited id that matches
     * none of them, nothing happens except hiding progress.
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
                    // Null data is handled as an empty list: no result event.
                    val areas = result.data.orEmpty()

                    // Example: the provider returns three areas and editedAddressAreaId is 7. The
                    // area with id 7 is applied, if present. With a null id, the screen gets the
                    // whole list together with the coordinates, so they can be handed back with
                    // the chosen area.
                    if (areas.size > 1) {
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
                        // With exactly one area it is applied directly. With an empty list
                        // firstOrNull gives null and nothing is applied.
                        areas.firstOrNull()?.let { handleValidationResult(it, latitude, longitude) }
                    }
                }

                is DeliveryZonedAddressDetailsProvider.AddressValidationResult.Error -> {
                    // The error is sent from a separate child coroutine, so the outer coroutine
                    // goes on without waiting for that send.
                    viewModelScope.launch {
                        eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderValidationError(result.exception))
                    }
                }
            }
            // Every branch ends here, so the progress is hidden whatever the answer.
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
        }
    }

    /**
     * Public so an area can be applied from outside validateAddress as well. It stores the area
     * and clears every field error. It then switches to the details layout with the basic fields
     * disabled and a draggable marker, and loads that area's delivery hours. Afterwards it either
     * places a marker or, for some guest flows, moves straight on.
     */
    fun handleValidationResult(data: UiDeliveryZonedAddressArea, latitude: Double?, longitude: Double?) {
        viewModelScope.launch {
            // Setting this is what lets handleAddressSave find area ids and coordinates in Adding
            // mode before any marker has been moved.
            addressValidation.update { data }
            _uiState.update { uiState ->
                uiState.copy(
                    items = uiState.items.map { field ->
                        when (field) {
                            is DeliveryAddressFormItem.TextInput -> field.copy(error = null)
                            is DeliveryAddressFormItem.TextInputAutocomplete -> field.copy(error = null)
                            is DeliveryAddressFormItem.ComboBox -> field.copy(error = null)
                        }
                    },
                    detailsLayoutVisible = true,
                    basicLayoutEnabled = false,
                    isMapMarkerDraggable = true,
                    shouldDisplayMapInfoInEditMode = true,
                    formattedAddress = data.formattedAddress,
                )
            }
            // No hour id is passed, so the current selection survives if the new list still
            // contains it. Otherwise the first hour of the area is selected.
            updateDeliveryHours(data.deliveryHours)

            // Coordinates given by the caller win over the area's. Example: latitude null and
            // longitude 19.9 gives the area's latitude with 19.9.
            if (uiState.value.manualDeliveryAddressLocation) {
                eventChannel.send(
                    DeliveryZonedAddressDetailsEvent.RenderMarker(
                        latitude ?: data.latitude,
                        longitude ?: data.longitude
                    )
                )
            } else if (!hasSession()){
                // Reached only without manual location and without a session. Paths other than
                // SECOND and FOURTH, and sources other than ORDER_DIET, stay on the form.
                val placeOrderPath = appPreferences.companyStorage.placeOrderPath
                if (placeOrderPath == PlaceOrderPath.SECOND ||
                    placeOrderPath == PlaceOrderPath.FOURTH) {
                    if (navigationSource == DeliveryMethodNavigationSource.ORDER_DIET){
                        eventChannel.send(DeliveryZonedAddressDetailsEvent.GoToNextStep)
                    }
                }
            }
            // Sent here as well, since this method can run without validateAddress having shown or
            // hidden the progress bar.
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
        }
    }

    /**
     * For signed-in users. Progress is hidden before the result event in both branches, so the
     * screen never keeps the bar after a completion or error.
     */
    private fun addDeliveryAddress(request: UiDeliveryAddressRequest) {
        viewModelScope.launch {
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.addDeliveryAddress(request)) {
                is DeliveryAddressDetailsProvider.AddDeliveryAddressResult.Success -> {
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.CompleteAddAddress(R.string.addressdeliveryAddressAdded))
                }
                is DeliveryAddressDetailsProvider.AddDeliveryAddressResult.Error -> {
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderAddressStateChangeError(result.exception))
                }
            }
        }
    }

    /**
     * A successful edit whose returned message is non-empty ends with CompleteEditAddress carrying
     * that text. An empty message sends NavigateBack instead.
     */
    private fun editDeliveryAddress(request: UiDeliveryAddressRequest) {
        viewModelScope.launch {
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.editDeliveryAddress(request)) {
                is DeliveryAddressDetailsProvider.EditDeliveryAddressResult.Success -> {
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                    val event = if (result.data.isNotEmpty()) {
                        DeliveryZonedAddressDetailsEvent.CompleteEditAddress(result.data)
                    } else {
                        DeliveryZonedAddressDetailsEvent.NavigateBack
                    }
                    eventChannel.send(event)
                }
                is DeliveryAddressDetailsProvider.EditDeliveryAddressResult.Error -> {
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderAddressStateChangeError(result.exception))
                }
            }
        }
    }

    /**
     * Public, unlike add and edit. Deletes by id and reports success with a string resource, or
     * failure with the exception.
     */
    fun deleteDeliveryAddress(id: Long) {
        viewModelScope.launch {
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(true))

            when (val result = deliveryAddressDetailsProvider.deleteDeliveryAddress(id)) {
                is DeliveryAddressDetailsProvider.DeleteDeliveryAddressResult.Error -> {
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(
                        DeliveryZonedAddressDetailsEvent.RenderAddressStateChangeError(
                            result.exception
                        )
                    )
                }
                is DeliveryAddressDetailsProvider.DeleteDeliveryAddressResult.Success -> {
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(
                        DeliveryZonedAddressDetailsEvent.CompleteDeleteAddress(
                            R.string.addressdeleteDeliveryAddressSuccess
                        )
                    )
                }
            }
        }
    }

    /**
     * A null marker, or one without a position, returns without any event or request.
     */
    fun checkNewLocation(markerPosition: Marker?) {
        viewModelScope.launch {
            verifyNewLocation(markerPosition)
        }
    }

    /**
     * Builds the form items for the mode and, when editing, restores the saved hour, place, user
     * data and marker. Mode is written to state only in the final update below, so the calls above
     * still see the previous mode. On the first start that is the default Adding.
     */
    fun onScreenStarted(mode: DeliveryZonedAddressDetailsMode, selectOption: String) {
        when (mode) {
            DeliveryZonedAddressDetailsMode.Adding -> createUiItems(null, selectOption, mode)
            is DeliveryZonedAddressDetailsMode.Editing -> {
                createUiItems(mode.address, selectOption, mode)

                // Only signed-in users get the hours saved with the address. For guests, the hours
                // come from the later area validation.
                if (hasSession()) {
                    updateDeliveryHours(mode.address.deliveryHoursList, mode.address.deliveryHourId)
                }

                viewModelScope.launch {
                    if (hasSession()) {
                        // indexOfFirst gives -1 when the saved hour id is not in the address's
                        // list. The screen receives that -1 as is.
                        eventChannel.send(
                            DeliveryZonedAddressDetailsEvent.SelectDelivery(
                                mode.address.deliveryHoursList.indexOfFirst { it.deliveryHourId == mode.address.deliveryHourId },
                                getSelectedDeliveryPlaceIndex(mode.address),
                                mode.address
                            )
                        )
                    }

                    if (navigationSource == DeliveryMethodNavigationSource.ORDER_SUMMARY) {
                        eventChannel.send(DeliveryZonedAddressDetailsEvent.PopulateUserDataFields(mode.address))

                        // isPopulated is true only when both NIP and company name are null or
                        // blank. Example: NIP "123" with no company name makes it false, which
                        // ticks the company checkbox.
                        val isPopulated = mode.address.userData?.nipNumber.isNullOrBlank() && mode.address.userData?.companyName.isNullOrBlank()
                        if (isPopulated.not()) {
                            _uiState.update {
                                it.copy(
                                    companyCheckboxSelected = true
                                )
                            }
                        }
                    }

                    // The marker starts at the stored address coordinates, which may be null.
                    if (uiState.value.manualDeliveryAddressLocation) {
                        eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderMarker(mode.address.latitude, mode.address.longitude))
                    }
                }
            }
        }

        viewModelScope.launch { eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false)) }
        // Adding starts with editable basic fields and hidden details. Editing starts the other
        // way round. The info texts become empty when the company has none.
        _uiState.update {
            it.copy(
                basicLayoutEnabled = mode is DeliveryZonedAddressDetailsMode.Adding,
                detailsLayoutVisible = mode is DeliveryZonedAddressDetailsMode.Editing,
                deliveryPlaceInfo = appPreferences.companyStorage.companyInfo.infoDeliveryPlace ?: "",
                deliveryTimeInfo = appPreferences.companyStorage.companyInfo.infoDeliveryHours ?: "",
                mode = mode
            )
        }

        // Set on every start, whatever the mode.
        chooseDeliveryAddressStore.setIsChooseDeliveryMethodRootVisible(true)
    }

    /**
     * Index of the address's place among the delivery types. -1, when the place is missing,
     * becomes 0, the first type.
     */
    private fun getSelectedDeliveryPlaceIndex(address: UiDeliveryAddress): Int {
        val selectedIndex = deliveryTypeFeature.deliveryTypes.indexOfFirst { it == address.deliveryPlace }
        return if (selectedIndex == -1) 0 else selectedIndex
    }

    /**
     * Replaces the hour list and chooses which hour is selected. Example: the list was [A(1),
     * B(2)] with B selected and no id is given. New list [B(2), C(3)]: the old B object stays
     * selected. New list [C(3)]: C. Empty list: null.
     */
    fun updateDeliveryHours(deliveryHoursList: List<UiDeliveryHour>, deliveryHourId: Long? = null) {
        // Non-null only when editing as a guest who came from the order summary. Then the
        // address's own hour is forced as the selection, or the first hour if it is missing, and
        // the dynamic inputs get a SelectDelivery event.
        val addressReadyEdit = (uiState.value.mode as? DeliveryZonedAddressDetailsMode.Editing)?.address
            ?.takeUnless { hasSession() } // open from order summary
            ?.takeIf { navigationSource == DeliveryMethodNavigationSource.ORDER_SUMMARY }

        val deliveryHours = uiState.value.deliveryHours
        val selectedDeliveryHour = uiState.value.selectedDeliveryHour
        val currentDeliveryHourId = deliveryHourId ?: selectedDeliveryHour?.deliveryHourId

        // Keep the current selection when the list is unchanged or still contains the current id.
        // Otherwise fall back to the first hour, or null for an empty list. An explicit
        // deliveryHourId takes precedence over the selected one: the list's hour with that id is
        // selected.
        var selectedDeliveryHourValue =
            if (deliveryHours == deliveryHoursList || deliveryHoursList.any { item -> currentDeliveryHourId != null && item.deliveryHourId == currentDeliveryHourId }) {
                deliveryHoursList.firstOrNull { it.deliveryHourId == deliveryHourId } ?: selectedDeliveryHour
            } else {
                deliveryHoursList.firstOrNull()
            }

        if (addressReadyEdit != null) {
            selectedDeliveryHourValue =
                deliveryHoursList.firstOrNull { it.deliveryHourId == addressReadyEdit.deliveryHourId }
                    ?: deliveryHoursList.firstOrNull()
        }

        _uiState.update {
            it.copy(
                deliveryHours = deliveryHoursList,
                selectedDeliveryHour = selectedDeliveryHourValue
            )
        }

        // Runs after the state update, so populateStaticInputs finds the selection just made.
        addressReadyEdit?.let(::populateStaticInputs)
    }

    /**
     * Reads state when the coroutine runs. If the selected hour is not in the list, for example
     * because the list is empty, no event is sent.
     */
    private fun populateStaticInputs(editedAddress: UiDeliveryAddress) {
        viewModelScope.launch {
            val currentState = _uiState.value
            val selectedDeliveryHourIndex = currentState.deliveryHours.indexOfFirst {
                it.deliveryHourId == currentState.selectedDeliveryHour?.deliveryHourId
            }.takeIf { it != -1 }

            if (selectedDeliveryHourIndex != null) {
                eventChannel.send(
                    DeliveryZonedAddressDetailsEvent.SelectDelivery(
                        hourIndex = selectedDeliveryHourIndex,
                        placeIndex = getSelectedDeliveryPlaceIndex(editedAddress),
                        address = editedAddress
                    )
                )
            }
        }
    }

    /**
     * Checks a single field when input ends. The result returns through the validator's flow as a
     * RenderValidations event.
     */
    fun onInputFinished(key: DeliveryAddressInputs, text: String) {
        validator.validateInput(key, text)
    }

    /**
     * Remote validation runs only when every dynamic field passes the local checks. Otherwise the
     * failing fields get their errors and no request is made.
     */
    fun handleValidation(
        selectOption: String,
        latitude: Double?,
        longitude: Double?,
        editedAddressAreaId: Long?
    ) {
        if (validateDynamicForm(selectOption)) {
            validateAddress(
                model = getAddressModel(selectOption),
                latitude = latitude,
                longitude = longitude,
                editedAddressAreaId = editedAddressAreaId
            )
        }
    }

    /**
     * Builds a new model from the current items, keyed by each item's nameField. Text fields give
     * their text as is, and combo boxes go through handleSelection.
     */
    fun getAddressModel(selectOption: String) = DeliveryAddressModel().apply {
        uiState.value.items.forEach { item ->
            val value = when (item) {
                is DeliveryAddressFormItem.TextInput -> item.inputText
                is DeliveryAddressFormItem.TextInputAutocomplete -> item.inputText
                is DeliveryAddressFormItem.ComboBox -> handleSelection(item.selectedOption, selectOption)
            }
            update(item.nameField, value)
        }
    }

    /**
     * Example with placeholder "Choose": a selection of "Choose", null or blank gives "", while
     * "Flat" stays "Flat".
     */
    private fun handleSelection(selectedOption: String?, selectOption: String): String =
        if (selectedOption.isNullOrBlank() || selectedOption == selectOption) "" else selectedOption


    /**
     * Turns the checked form into a request and routes it by mode and session. The
     * navigationSource parameter shadows the field of the same name, and it is the parameter that
     * reaches the order flow.
     */
    fun handleAddressSave(
        inputModel: DeliveryAddressModel,
        place: DeliveryType,
        hour: UiDeliveryHour?,
        navigationSource: DeliveryMethodNavigationSource?,
        userData: Map<UserDataInputFields, String>
    ) {
        // Without a chosen hour, nothing is saved and no event is sent.
        val hourValue = hour ?: return
        // In Adding mode with neither marker data nor a validated area, this also returns
        // silently. The second id of the pair is sent as parentAreaId.
        val (areaId, parentAreaId) = getDeliveryAreaIds() ?: return
        // Either coordinate may be null, in Adding mode when neither source has data.
        val (lat, lng) = getLatLng()
        val regionId = getRegionId()

        // addressId comes from the mode, so it belongs only to an edited address.
        val request = addressRequestMapper.mapFromNetwork(
            model = inputModel,
            args = DeliveryAddressRequestUiMapper.Args(
                addressId = _uiState.value.mode.addressId,
                deliveryHour = hourValue,
                place = place,
                areaId = areaId,
                parentAreaId = parentAreaId,
                regionId = regionId,
                latitude = lat,
                longitude = lng
            )
        )

        // Signed-in users save through the provider. Guests continue the order with the same
        // request, and their coordinates go into the selected address data.
        when (val mode = _uiState.value.mode) {
            DeliveryZonedAddressDetailsMode.Adding -> {
                if (uiState.value.hasSession)
                    addDeliveryAddress(request)
                else
                    goToNextOrderStep(request, navigationSource, orderDietId, userData, Pair(lat, lng))
            }

            is DeliveryZonedAddressDetailsMode.Editing -> {
                if (_uiState.value.hasSession)
                    editDeliveryAddress(request)
                else
                    goToNextOrderStep(request, navigationSource, orderDietId, userData, Pair(lat, lng))
            }
        }
    }

    /**
     * Maps the guest's address and rejects areas the company no longer lists. It then rebuilds the
     * cart for the new area and writes the address, cart and DELIVERY method into every
     * order-store argument set that exists. Only after that does it navigate.
     */
    private fun goToNextOrderStep(
        request: UiDeliveryAddressRequest,
        navigationSource: DeliveryMethodNavigationSource?,
        orderDietId: Long?,
        userData: Map<UserDataInputFields, String>,
        latLng: Pair<Double?, Double?>
    ) {
        viewModelScope.launch {
            val address = selectedDeliveryAddressMapper.mapToSelectedDeliveryAddressData(
                request = request,
                deliveryZonedArea = addressValidation.value,
                userData = userData,
                selectedCallingCode = selectedCallingCode,
                deliveryArea = null,
                formattedAddress = addressValidation.value?.formattedAddress.orEmpty(),
                latLng = latLng,
                companyCheckboxSelected = _uiState.value.companyCheckboxSelected,
            )
            // The area id must appear in the company's stored delivery areas. If it does not, an
            // error event ends the step before any store is changed.
            val isAreaIdIsInList =
                appPreferences.companyStorage.deliveryAreas.map { it.deliveryAreaId }
                    .contains(address.deliveryAreaId)
            if (!isAreaIdIsInList) {
                eventChannel.send(
                    DeliveryZonedAddressDetailsEvent.MakeErrorStringRes(R.string.addresserrorsdeletedDeliveryArea)
                )
                return@launch
            }

            // One snapshot of the store. Every argument update below copies from it, not from
            // state written in between.
            val orderStoreState = orderStore.uiState.value
            val orderSummary = orderStoreState.chooseADeliveryAddressArgs?.orderSummaryArgs
            // Three outcomes: null without an order summary, empty when the summary has no cart,
            // and otherwise the cart with the matching entry's owner replaced.
            val currentList =
                if (orderSummary != null) {
                    val currentShoppingCart = orderSummary.shoppingCart
                    if (currentShoppingCart != null)
                        updateDietOwner(currentShoppingCart, address, orderDietId)
                    else emptyList()
                } else null

            // The cart is recalculated only when the delivery area differs from the previously selected one
            val cart = if (
                (orderSummary?.selectedDeliveryAddressData?.deliveryAreaId != address.deliveryAreaId)
            ) {
                // With no order summary the stored area id is null, so this branch runs for any
                // non-null area and starts from an empty list. A failed lookup, which has already
                // sent an error event, stops here without changing anything.
                updateShoppingCartData(currentList ?: emptyList(), address) ?: return@launch
            } else currentList ?: emptyList()

            // Without an order summary there is nothing to update for that screen.
            val navigationData = if (orderSummary != null) {
                orderSummary.copy(
                    selectedDeliveryAddressData = address,
                    shoppingCart = cart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    pickupPoint = null
                )
            } else {
                null
            }

            // Each argument set is copied only when the store already holds one. Absent ones stay
            // absent.
            val navigationDataForChooseAdditionsFragment =
                orderStoreState.chooseAdditionsFragmentArgs
                    ?.copy(
                        selectedDeliveryAddressData = address,
                        shoppingCart = cart,
                        deliveryMethod = DeliveryMethod.DELIVERY,
                        pickupPoint = null
                    )

            val navigationDataForDietConfigurationFragment =
                orderStoreState.dietConfigurationFragmentArgs
                    ?.copy(
                        selectedDeliveryAddressData = address,
                        shoppingCart = cart,
                        deliveryMethod = DeliveryMethod.DELIVERY,
                        pickupPoint = null
                    )

            val navigationDataForChooseADietFragment = orderStoreState.chooseADietFragmentArgs
                ?.copy(
                    selectedDeliveryAddressData = address,
                    shoppingCart = cart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    pickupPoint = null
                )

            navigationData?.let {
                orderStore.updateOrderSummaryFragmentArgs(it)
            }

            // The select-delivery-meals arguments embed the additions arguments, so they get the
            // new copy too.
            navigationDataForChooseAdditionsFragment?.let {
                orderStore.updateChooseAdditionsFragmentArgs(it)
                orderStoreState.selectDeliveryMealsFragmentArgs?.let { args ->
                    orderStore.updateSelectDeliveryMealsArgs(
                        args.copy(
                            additionsFragmentArgs = it,
                        )
                    )
                }
            }

            // Diet configuration arguments receive the same address, cart and method.
            navigationDataForDietConfigurationFragment?.let {
                orderStore.updateDietConfigurationFragmentArgs(it)
            }

            // Choose-a-diet arguments receive the same address, cart and method.
            navigationDataForChooseADietFragment?.let {
                orderStore.updateChooseADietFragmentArgs(it)
            }

            // Runs after every store update above, so the next screen reads the new address and
            // cart.
            resolveNavigation(navigationSource, orderDietId)
        }
    }

    /**
     * Starts the navigation in a separate coroutine, so the caller's coroutine finishes without
     * waiting for it.
     */
    private fun resolveNavigation(navigationSource: DeliveryMethodNavigationSource?, orderDietId: Long?) {
        viewModelScope.launch {
            resolveNavigationSteps(navigationSource, orderDietId)
        }
    }

    /**
     * For each cart entry, fetches the caloric variants for the new area. Ala Carte entries are
     * then repriced from area dish prices, and the rest from discounts and additions. Requests run
     * one entry after another. The first failure sends an error event and returns null for the
     * whole cart. A null cart gives null, and an empty cart gives an empty list without requests.
     */
    private suspend fun updateShoppingCartData(
        shoppingCart: List<ShoppingCartData>?,
        address: SelectedDeliveryAddressData
    ): List<ShoppingCartData>? {
        shoppingCart ?: return null

        return shoppingCart.map { cartData ->
            val dietId = cartData.dietId
            when (val result = getDietVariantsList(dietId, address)) {
                is DietConfigurationProvider.CaloricVariantsListResult.Error -> {
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.MakeError(result.exception))
                    // map is inline, so this return leaves the whole function. Entries not yet
                    // reached are skipped and results already computed are dropped.
                    return null
                }

                is DietConfigurationProvider.CaloricVariantsListResult.Success -> {
                    val cartDataVariants = result.data

                    // Compared as a plain string against the entry's menu type.
                    if (cartData.menuType == "ALA_CARTE") {
                        // Ala Carte case
                        val dishScheduleIds = cartData.alaCarteSelectedMeals
                            .flatMap { it.selectedMeals }
                            .map { it.portionSize.dishScheduleId }
                            .distinct()

                        // Prices are asked for each distinct dish schedule id once. Example: two
                        // selected meals sharing id 5 send [5].
                        val priceResult = alaCarteProvider.getAlaCarteAreaPrices(
                            deliveryAreaId = address.deliveryAreaId,
                            dishScheduleIds = dishScheduleIds
                        )

                        val priceModel = when (priceResult) {
                            is AlaCarteProvider.AlaCarteAreaPricesResult.Success -> priceResult.data
                            is AlaCarteProvider.AlaCarteAreaPricesResult.Error -> {
                                eventChannel.send(DeliveryZonedAddressDetailsEvent.MakeError(priceResult.exception))
                                return null
                            }
                        }

                        // The helper's result becomes the entry in the new cart.
                        chooseADeliveryAddressHelper.recalculateAlaCartePrices(
                            shoppingCartData = cartData,
                            deliveryMethod = DeliveryMethod.DELIVERY,
                            newPrices = priceModel,
                            dietVariants = cartDataVariants
                        )
                    } else {
                        // Regular case
                        val discountsResult = getDiscountsAndAdditions(cartData, address)
                        // Two kinds of failure: an exception, or a delivery-area message given as
                        // a string resource.
                        val discountsAndAdditions = when (discountsResult) {
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.Success ->
                                discountsResult.data

                            is DietConfigurationProvider.DiscountsAndAdditionsResult.Error -> {
                                eventChannel.send(DeliveryZonedAddressDetailsEvent.MakeError(discountsResult.exception))
                                return null
                            }

                            is DietConfigurationProvider.DiscountsAndAdditionsResult.DeliveryAreaError -> {
                                eventChannel.send(DeliveryZonedAddressDetailsEvent.MakeErrorStringRes(discountsResult.message))
                                return null
                            }
                        }

                        // The helper's result becomes the entry in the new cart.
                        chooseADeliveryAddressHelper.recalculatePrices(
                            shoppingCartData = cartData,
                            networkDiscountsAdditions = discountsAndAdditions,
                            dietVariants = cartDataVariants,
                            deliveryMethod = DeliveryMethod.DELIVERY
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks for discounts and additions for the entry's diet, variant and caloric variant in the
     * new area. It always uses delivery, no user address, the entry's order period and userClick
     * false.
     */
    private suspend fun getDiscountsAndAdditions(
        shoppingCartData: ShoppingCartData,
        address: SelectedDeliveryAddressData
    ): DietConfigurationProvider.DiscountsAndAdditionsResult {
        return dietConfigurationProvider.getDiscountsAndAdditions(
            dietId = shoppingCartData.dietId,
            dietVariantId = shoppingCartData.dietVariantId,
            dietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
            deliveryAreaId = address.deliveryAreaId,
            userAddressId = null,
            deliveryMethod = DeliveryMethod.DELIVERY,
            retryOrderOrderPeriodId = shoppingCartData.orderPeriodId,
            userClick = false,
            defaultCompanyDeliveryAreaId = defaultCompanyDeliveryAreaId
        )
    }

    /**
     * Only the entry whose orderDietId equals the given one gets a new owner. With a null
     * orderDietId the list is returned unchanged. Example: first name set and last name null gives
     * that name followed by a space.
     */
    private fun updateDietOwner(
        shoppingCart: List<ShoppingCartData>,
        address: SelectedDeliveryAddressData,
        orderDietId: Long?
    ): List<ShoppingCartData> {
        return shoppingCart.map { cartData ->
            if (orderDietId != null && cartData.orderDietId == orderDietId) {
                // With no userData the owner name is a single space. Exclusions are carried over
                // from the previous owner, while the owner id becomes -1 and the exclusion price zero.
                cartData.copy(
                    dietOwner = UiDietOwner(
                        id = -1,
                        name = "${address.userData?.firstName.orEmpty()} ${address.userData?.lastName.orEmpty()}",
                        exclusion = cartData.dietOwner?.exclusion.orEmpty(),
                        exclusionPricePerDay = BigDecimal.ZERO.defaultPriceScale(),
                        exclusionGroups = cartData.dietOwner?.exclusionGroups.orEmpty()
                    )
                )
            } else {
                // Other entries keep their owner.
                cartData
            }
        }
    }

    /**
     * Variants are looked up for the new area without a user address.
     */
    private suspend fun getDietVariantsList(
        dietId: Long,
        address: SelectedDeliveryAddressData
    ): DietConfigurationProvider.CaloricVariantsListResult {
        val dataQuery = DataQuery(
            dietId = dietId,
            deliveryAreaId = address.deliveryAreaId,
            userAddressId = null
        )
        return dietConfigurationProvider.getCaloricVariantsList(dataQuery)
    }

    /**
     * Returns (areaId, placeId), preferring data from a dragged marker and then the validated
     * area. Editing mode finally falls back to the stored address, so it never returns null.
     * Adding mode returns null when both sources are empty.
     */
    private fun getDeliveryAreaIds(): Pair<Long, Long>? {
        return when (val mode = _uiState.value.mode) {
            is DeliveryZonedAddressDetailsMode.Adding -> {
                // Adding mode: dwa poziomy fallbacku
                // 1. markerPositionData
                val fromMarker = uiState.value.markerPositionData?.let { marker ->
                    marker.deliveryAreaId to marker.deliveryAreaPlaceId
                }
                // Marker data is only written by verifyNewLocation, so after the marker is moved
                // its area wins over the validated one.
                if (fromMarker != null) return fromMarker

                // 2. addressValidation
                val fromValidation = addressValidation.value?.let { validation ->
                    validation.deliveryAreaId to validation.deliveryAreaPlaceId
                }
                if (fromValidation != null) return fromValidation

                // Brak danych
                null
            }

            is DeliveryZonedAddressDetailsMode.Editing -> {
                // Editing mode: trzy poziomy fallbacku
                // 1. markerPositionData
                val fromMarker = uiState.value.markerPositionData?.let { marker ->
                    marker.deliveryAreaId to marker.deliveryAreaPlaceId
                }
                if (fromMarker != null) return fromMarker

                // 2. addressValidation
                val fromValidation = addressValidation.value?.let { validation ->
                    validation.deliveryAreaId to validation.deliveryAreaPlaceId
                }
                if (fromValidation != null) return fromValidation

                // 3. Dane z obiektu adresu z modelu
                mode.address.areaId to mode.address.areaPlaceId
            }
        }
    }

    /**
     * Same priority as the area ids. Example: in Adding mode with no marker data and no validated
     * area, the pair is (null, null).
     */
    private fun getLatLng(): Pair<Double?, Double?> {
        val itemLatLng = uiState.value.markerPositionData
        val selectedAddressLatLng = addressValidation.value

        val latLng = when (val mode = _uiState.value.mode) {
            DeliveryZonedAddressDetailsMode.Adding -> {
                itemLatLng?.let { it.latitude to it.longitude }
                    ?: (selectedAddressLatLng?.let { it.latitude to it.longitude })
                    ?: null to null
            }

            is DeliveryZonedAddressDetailsMode.Editing -> {
                itemLatLng?.let { it.latitude to it.longitude }
                    ?: (selectedAddressLatLng?.let { it.latitude to it.longitude })
                    ?: (mode.address.latitude to mode.address.longitude)
            }
        }

        return latLng
    }

    /**
     * In Adding mode with no marker data and no validated area there is no region, so null is
     * sent.
     */
    private fun getRegionId(): Long? {
        val itemRegionId = uiState.value.markerPositionData
        val selectedAddressRegionId = addressValidation.value

        // The marker position wins over the validated address, even when its region id is null
        val regionId = when {
            itemRegionId != null -> itemRegionId.regionId
            selectedAddressRegionId != null -> selectedAddressRegionId.regionId
            else -> when (val mode = _uiState.value.mode) {
                DeliveryZonedAddressDetailsMode.Adding -> null

                is DeliveryZonedAddressDetailsMode.Editing -> mode.address.regionId
            }
        }
        return regionId
    }

    // ----- Handlers for Each Form Item Type -----
    fun handleComboBoxChange(item: DeliveryAddressFormItem.ComboBox, selectOption: String) {
        // Finds the combo box by dictionaryItemId. If the incoming item has an error and its
        // selection is the placeholder, the stored selection is kept. Otherwise the incoming one
        // is taken. Example: a Required error with the placeholder picked again keeps the
        // selection and error, while picking "Flat" stores it and clears the error.
        val updatedItems = uiState.value.items.map { formItem ->
            if (formItem is DeliveryAddressFormItem.ComboBox && formItem.dictionaryItemId == item.dictionaryItemId) {
                formItem.copy(
                    selectedOption = if (item.error != null && item.selectedOption == selectOption) {
                        formItem.selectedOption
                    } else {
                        item.selectedOption
                    },
                    error = if (item.selectedOption == selectOption) {
                        formItem.error
                    } else {
                        null
                    }
                )
            } else {
                formItem
            }
        }.toMutableList()
        _uiState.update { state ->
            state.copy(items = updatedItems)
        }
    }

    fun handleTextInputTextChange(item: DeliveryAddressFormItem.TextInput) {
        // Replaces the matching field's text and clears its error, so the message disappears as
        // soon as the user types.
        val updatedItems = uiState.value.items.map { formItem ->
            if (formItem is DeliveryAddressFormItem.TextInput && formItem.dictionaryItemId == item.dictionaryItemId) {
                formItem.copy(inputText = item.inputText, error = null)
            } else {
                formItem
            }
        }.toMutableList()
        _uiState.update { state ->
            state.copy(items = updatedItems)
        }
    }

    fun handleTextInputAutocompleteTextChange(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        // Stores the typed text first, so the state is current even when no lookup follows.
        checkAndUpdateAutocompleteItems(item)

        val currentText = item.inputText
        // Fields with no place types never look anything up, and their suggestions stay as they
        // were.
        val typeOfPlace = item.typesOfPlaces ?: return
        // At least three characters start a lookup. Example: "Ka" clears the suggestions, while
        // "Kat" schedules a lookup.
        if (!currentText.isNullOrBlank() && currentText.orEmpty().length > 2) {
            fetchCityText(item, typeOfPlace)
        } else {
            handleCitiesFetched(
                (emptyList<String>() to item)
            )
        }
    }

    /**
     * Writes the text and clears the error only when the text differs from the stored one. An
     * unknown id changes nothing.
     */
    private fun checkAndUpdateAutocompleteItems(
        item: DeliveryAddressFormItem.TextInputAutocomplete,
    ) {
        val items = uiState.value.items
        val originalItem = items
            .filter { it is DeliveryAddressFormItem.TextInputAutocomplete }
            .map { it as DeliveryAddressFormItem.TextInputAutocomplete }
            .find { it.dictionaryItemId == item.dictionaryItemId }

        if (originalItem != null && originalItem.inputText != item.inputText) {
            val updatedItems = items.map { formItem ->
                if (formItem is DeliveryAddressFormItem.TextInputAutocomplete &&
                    formItem.dictionaryItemId == item.dictionaryItemId
                ) {
                    formItem.copy(
                        inputText = item.inputText,
                        error = null
                    )
                } else {
                    formItem
                }
            }.toMutableList()
            _uiState.update { state ->
                state.copy(items = updatedItems)
            }
        }
    }

    /**
     * Cancelling the previous job during its delay drops that lookup, so fast typing sends one
     * event for the last text.
     */
    private fun fetchCityText(
        item: DeliveryAddressFormItem.TextInputAutocomplete,
        typeOfPlace: String
    ) {
        placesJob?.cancel()
        placesJob = viewModelScope.launch {
            loadCityText(typeOfPlace, item)
        }
    }

    /**
     * Public so suggestions can come back from the screen. Only the item with the same
     * dictionaryItemId gets the new list.
     */
    fun handleCitiesFetched(item: Pair<List<String>, DeliveryAddressFormItem.TextInputAutocomplete>) {
        val updatedItems = uiState.value.items.map { formItem ->
            if (formItem is DeliveryAddressFormItem.TextInputAutocomplete &&
                formItem.dictionaryItemId == item.second.dictionaryItemId
            ) {
                formItem.copy(cityFromPlaces = item.first)
            } else {
                formItem
            }
        }.toMutableList()
        _uiState.update { state ->
            state.copy(items = updatedItems)
        }
    }

    /**
     * Returns the form to the basic layout with every field enabled. addressValidation and
     * markerPositionData are left as they were, so saving can still fall back to them.
     */
    fun onChangeAddressClicked() {
        _uiState.update {
            it.copy(
                basicLayoutEnabled = true,
                detailsLayoutVisible = false
            )
        }

        // Reads the items after the first update. All fields become editable again, back in the
        // basic layout.
        val updatedItems = uiState.value.items.map { item ->
            when (item) {
                is DeliveryAddressFormItem.ComboBox -> item.copy(isEnabled = true)
                is DeliveryAddressFormItem.TextInput -> item.copy(isEnabled = true)
                is DeliveryAddressFormItem.TextInputAutocomplete -> item.copy(
                    isEnabled = true,
                )
            }
        }

        _uiState.update { state ->
            state.copy(items = updatedItems)
        }
    }

    /**
     * Validates copies of all items and writes them back only when at least one fails. It never
     * clears an error. Errors are cleared by the change handlers and by handleValidationResult.
     */
    fun validateDynamicForm(globalSelect: String): Boolean {
        val updatedItems = _uiState.value.items.map { item ->
            when (item) {
                is DeliveryAddressFormItem.ComboBox -> item.copy()
                is DeliveryAddressFormItem.TextInput -> item.copy()
                is DeliveryAddressFormItem.TextInputAutocomplete -> item.copy()
            }
        }.toMutableList()

        // Every item is validated so that each invalid one gets its error set
        val allItemsAreValid = updatedItems.indices.map { index ->
            val item = updatedItems[index]
            when (item) {
                is DeliveryAddressFormItem.ComboBox -> {
                    validateComboBox(item, globalSelect, updatedItems, index)
                }

                is DeliveryAddressFormItem.TextInput -> validateTextInput(
                    item,
                    updatedItems,
                    index
                )

                is DeliveryAddressFormItem.TextInputAutocomplete -> validateTextInputAutocomplete(
                    item,
                    updatedItems,
                    index
                )
            }
        }.all { it }

        if (!allItemsAreValid) {
            _uiState.update { state ->
                state.copy(items = updatedItems)
            }
        }

        return allItemsAreValid
    }

    private fun validateComboBox(
        item: DeliveryAddressFormItem.ComboBox,
        globalSelect: String,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        // A required combo box fails only while it still shows the placeholder. An optional one
        // passes even then.
        return if (item.required && item.selectedOption == globalSelect) {
            items[index] = item.copy(
                error = ComboBoxError.Required
            )
            false
        } else {
            true
        }
    }

    private fun validateTextInput(
        item: DeliveryAddressFormItem.TextInput,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        val validationPattern = item.validationPattern
        val inputText = item.inputText.orEmpty()

        // Example: a required field that is blank gives Required. A pattern of "[0-9]+" with "12a"
        // gives InvalidInput. An optional blank field passes, because a blank input skips the
        // pattern.
        return if (isFieldEmpty(item) || isValidationPatternMismatch(
                validationPattern,
                inputText
            )
        ) {
            items[index] = item.copy(
                error = if (isFieldEmpty(item)) {
                    TextInputError.Required
                } else {
                    TextInputError.InvalidInput
                }
            )
            false
        } else {
            true
        }
    }

    private fun validateTextInputAutocomplete(
        item: DeliveryAddressFormItem.TextInputAutocomplete,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        val validationPattern = item.validationPattern
        val inputText = item.inputText.orEmpty()

        // Same rules as plain text inputs, with the autocomplete error types. A field passes on
        // its text alone, whether or not it was picked from the suggestions.
        return if (isFieldEmpty(item) || isValidationPatternMismatch(
                validationPattern,
                inputText
            )
        ) {
            items[index] = item.copy(
                error = when {
                    isFieldEmpty(item) -> {
                        TextInputAutocompleteError.Required
                    }

                    isValidationPatternMismatch(
                        validationPattern,
                        inputText
                    ) -> TextInputAutocompleteError.InvalidInput

                    else -> TextInputAutocompleteError.SelectFromList
                }
            )
            false
        } else {
            true
        }
    }

    /**
     * Only required text fields can be empty. Combo boxes are handled by validateComboBox.
     */
    private fun isFieldEmpty(item: DeliveryAddressFormItem): Boolean {
        return when (item) {
            is DeliveryAddressFormItem.TextInput -> item.required && item.inputText.isNullOrBlank()
            is DeliveryAddressFormItem.TextInputAutocomplete -> item.required && item.inputText.isNullOrBlank()
            else -> false
        }
    }

    private fun isValidationPatternMismatch(
        validationPattern: String?,
        inputText: String
    ): Boolean {
        // A blank pattern or blank input never mismatches. Regex.matches needs the whole text to
        // match, and a pattern that is not a valid expression makes Regex throw.
        return !validationPattern.isNullOrBlank() && inputText.isNotBlank() && !Regex(
            validationPattern
        ).matches(inputText)
    }

    private fun createUiItems(
        editedAddress: UiDeliveryAddress?,
        selectOption: String,
        mode: DeliveryZonedAddressDetailsMode
    ) {

        // Fields are ordered by sortOrder, and unknown field types are dropped. For combo boxes,
        // the options split on "|" get the placeholder in front. Example: "A|B" with "Choose"
        // gives [Choose, A, B]. Missing options give a combo box with an empty list.
        val items = appPreferences.companyStorage.deliveryAddressForm.fields
            .sortedBy { it.sortOrder }
            .mapNotNull { field ->
                when (field.typeField) {
                    "TEXT_INPUT" -> createTextInputField(field)
                    "COMBOBOX" -> createComboBoxField(field, field.selectionOptions?.split("|")?.toMutableList()?.apply { this.add(0, selectOption) })
                    "TEXT_INPUT_AUTOCOMPLETE" -> createTextInputAutocompleteField(field)
                    else -> null
                }
            }

        // Editing fills the fields from the address. Adding keeps them empty.
        val prepulatedItems = editedAddress?.let {
            populateDynamicInputs(items, it).toMutableList()
        } ?: items


        _uiState.update {
            it.copy(
                items = prepulatedItems,
            )
        }

        // Guests editing an address get an event carrying the stored coordinates and area id.
        // These match handleValidation's latitude, longitude and editedAddressAreaId, so the same
        // area can be picked again among several.
        if(!hasSession() && mode is DeliveryZonedAddressDetailsMode.Editing){
            viewModelScope.launch {
                eventChannel.send(
                    DeliveryZonedAddressDetailsEvent.ValidateDynamicForm(
                        editedAddress?.latitude,
                        editedAddress?.longitude,
                        editedAddress?.areaId
                    )
                )
            }
        }
    }

    /**
     * The label string key is turned into a resource through the helper, and the text starts
     * empty.
     */
    private fun createTextInputField(field: pl.garrofen.base.ui.data.DeliveryAddressFormFields): DeliveryAddressFormItem.TextInput {
        return DeliveryAddressFormItem.TextInput(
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
            inputText = ""
        )
    }

    /**
     * Same mapping as plain text inputs. The field's place types later decide whether and how
     * suggestions are fetched.
     */
    private fun createTextInputAutocompleteField(
        field: pl.garrofen.base.ui.data.DeliveryAddressFormFields,
    ): DeliveryAddressFormItem.TextInputAutocomplete {
        return DeliveryAddressFormItem.TextInputAutocomplete(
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
            inputText = ""
        )
    }

    /**
     * The placeholder is first in the list, so a new combo box starts on it. With no options, the
     * selection is null.
     */
    private fun createComboBoxField(
        field: pl.garrofen.base.ui.data.DeliveryAddressFormFields,
        selectionOptions: List<String>?
    ): DeliveryAddressFormItem.ComboBox {
        return DeliveryAddressFormItem.ComboBox(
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
            published = field.published,
            sortOrder = field.sortOrder,
            selectionOptions = selectionOptions ?: emptyList(),
            selectedOption = selectionOptions?.first()
        )
    }

    /**
     * Each field takes the address value for its nameField. A combo box selection becomes that
     * value even when it is not one of its options.
     */
    private fun populateDynamicInputs(
        uiItems: List<DeliveryAddressFormItem>,
        address: UiDeliveryAddress
    ): List<DeliveryAddressFormItem> {
        return uiItems.map { item ->
            when (item) {
                is DeliveryAddressFormItem.TextInputAutocomplete ->
                    item.copy(inputText = PopulateInputsHelper.getAddressFieldValue(item.nameField, address))
                is DeliveryAddressFormItem.TextInput ->
                    item.copy(inputText = PopulateInputsHelper.getAddressFieldValue(item.nameField, address))
                is DeliveryAddressFormItem.ComboBox ->
                    item.copy(selectedOption = PopulateInputsHelper.getAddressFieldValue(item.nameField, address))
            }
        }
    }

    /**
     * Logs both a page view and a content view for the address form.
     */
    fun logAddressFormEvents(){
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ADDRESS_FORM)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ADDRESS_FORM)
    }

    /**
     * Reflects the access token at construction time only.
     */
    fun hasSession(): Boolean = this._uiState.value.hasSession

    /**
     * Kept until the next selection and read only when a guest continues the order.
     */
    fun onCallingCodeSelected(code: UiCallingCode) {
        this.selectedCallingCode = code
    }

    /**
     * Flipping the checkbox changes whether company name and NIP are checked.
     */
    fun companyCheckboxClicked() {
        this._uiState.update {
            it.copy(companyCheckboxSelected = !it.companyCheckboxSelected)
        }
    }

    /**
     * Signed-in users, and forms with the user data layout hidden, always pass. Otherwise every
     * field is checked, and all errors go to the screen in one event.
     */
    fun isUserDataFormValid(userDataInputs: Map<UserDataInputFields, TextInputLayout>): Boolean {
        return if (hasSession() || !this._uiState.value.userDataLayoutVisible) true
        else {
            val errors = userDataInputs.mapNotNull { (field, layout) ->
                validateUserFormField(field, layout)?.let { error ->
                    field to error
                }
            }

            when {
                errors.isNotEmpty() -> {
                    renderUserDataFormValidationErrors(errors)
                    false // some fields has errors
                }

                else -> true
            }
        }
    }

    /**
     * Returns a string resource id for the first rule the text breaks, or null. Fields without a
     * rule of their own only need to be non-blank.
     */
    fun validateUserFormField(
        fieldType: UserDataInputFields,
        field: TextInputLayout
    ): Int? {
        val inputText = field.getInputText()
        return when (fieldType) {
            UserDataInputFields.EMAIL -> this.validateEmail(inputText)
            UserDataInputFields.COMPANY_NAME -> this.validateCompanyData(inputText)
            UserDataInputFields.COMPANY_NIP_NUMBER -> this.validateNipNumber(inputText)
            else -> this.validateIsNotBlank(inputText)
        }
    }

    private fun validateIsNotBlank(input: String): Int? {
        return if (input.isNotBlank()) null else R.string.globalerrorsinputRequired
    }

    private fun validateEmail(input: String): Int? {
        return this.validateIsNotBlank(input)
            ?: if (Regex("^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})$").matches(input)) return null else R.string.globalerrorsincorrectEmail
    }

    /**
     * The company name is checked only while the company checkbox is ticked.
     */
    private fun validateCompanyData(input: String): Int? {
        return if (!this._uiState.value.companyCheckboxSelected) return null
        else this.validateIsNotBlank(input)
    }

    /**
     * With the checkbox unticked there is no check. For "pl" the number goes to NipValidator.
     * Other countries accept any non-blank text of at most 50 characters, so 51 characters fail.
     */
    private fun validateNipNumber(input: String): Int? {
        return when {
            !this._uiState.value.companyCheckboxSelected -> null
            this.countryCode == "pl" -> if (NipValidator.isNipValid(input)) null else R.string.globalerrorsincorrectNip
            input.isNotBlank() && input.length <= 50 -> null
            else -> R.string.globalerrorsincorrectNip
        }
    }

    /**
     * Sent from a coroutine, so the synchronous validation can return its result at once.
     */
    private fun renderUserDataFormValidationErrors(validationErrors: List<Pair<UserDataInputFields, Int>>) {
        viewModelScope.launch {
            this@DeliveryZonedAddressDetailsViewModel.eventChannel.send(
                DeliveryZonedAddressDetailsEvent.RenderUserDataFormValidationErrors(
                    validationErrors
                )
            )
        }
    }

    /**
     * Launched so the screen can call this without suspending.
     */
    fun checkIfUserExists(login: String) {
        viewModelScope.launch {
            checkUserExists(login)
        }
    }

    /**
     * Sent from a coroutine because send may suspend.
     */
    fun navigateToLogin() {
        viewModelScope.launch {
            this@DeliveryZonedAddressDetailsViewModel.eventChannel.send(
                DeliveryZonedAddressDetailsEvent.NavigateToLogin
            )
        }
    }

    /**
     * The info text is sent empty while the store's top info is visible, and in full otherwise.
     * Example: setupInfoDeliveryAddress(true) stores false, so the full text is sent.
     */
    private fun setInfoDeliveryAddress(isVisible: Boolean) {
        viewModelScope.launch {
            _uiState.value.infoDeliveryAddress
                .let { infoDeliveryAddress -> if (isVisible) null else infoDeliveryAddress }
                .orEmpty()
                .let { DeliveryZonedAddressDetailsEvent.SetupInfoDeliveryAddress(it) }
                .let { eventChannel.send(it) }
        }
    }

    /**
     * Guests only. The top info shows while the details layout is hidden.
     */
    fun setupInfoDeliveryAddress(detailsLayoutVisible: Boolean) {
        if (hasSession()) return

        chooseDeliveryAddressStore.setIsTopInfoDeliveryAddressVisible(!detailsLayoutVisible)
    }

    /**
     * The tab layout is visible exactly when the details layout is not.
     */
    fun setTabLayoutVisibility(detailsLayoutVisible: Boolean) {
        chooseDeliveryAddressStore.setTabLayoutVisibility(!detailsLayoutVisible)
    }

    // Shows the account-exists dialog when the entered login is already taken.
    private suspend fun checkUserExists(login: String) {
        // A blank login makes no request and opens no dialog.
        if (login.isBlank()) {
            return
        }
        if (deliveryZonedAddressDetailsProvider.isUserLoginAvailable(login)) {
            return
        }
        eventChannel.send(DeliveryZonedAddressDetailsEvent.ShowAccountExistsDialog)
    }

    /**
     * Sends the marker position with the current city and street texts, which are empty when no
     * such field exists. Success replaces the marker data and reloads the hours for that area.
     * This method hides the progress bar but never shows it.
     */
    private suspend fun verifyNewLocation(markerPosition: Marker?) {
        if (markerPosition?.position == null) return
        val cityInput = _uiState.value.items
            .filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
            .firstOrNull { it.nameField == AutoCompleteFieldType.CITY.type }
            ?.inputText.orEmpty()
        val streetInput = _uiState.value.items
            .filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
            .firstOrNull { it.nameField == AutoCompleteFieldType.STREET.type }
            ?.inputText.orEmpty()
        val requestData = MarkerLocationRequestData(
            markerPosition.position.latitude,
            markerPosition.position.longitude,
            cityInput,
            streetInput
        )
        when (val result = deliveryZonedAddressDetailsProvider.checkNewMarkerLocation(requestData)) {
            is DeliveryZonedAddressDetailsProvider.MarkerLocationResult.Error -> {
                eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderNewMarkerLocationError)
            }

            is DeliveryZonedAddressDetailsProvider.MarkerLocationResult.Success -> {
                eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                // The returned data replaces the marker position data before its delivery hours are applied.
                _uiState.update { it.copy(markerPositionData = result.data) }
                // Runs after the state update, so later saves see the new marker area together
                // with its hours.
                updateDeliveryHours(result.data.deliveryHours)
            }
        }
    }

    /**
     * Chooses the screen to open after a guest saves. A null source sends nothing, and so does
     * add-to-cart confirmation without an orderDietId.
     */
    private suspend fun resolveNavigationSteps(
        navigationSource: DeliveryMethodNavigationSource?,
        orderDietId: Long?
    ) {
        when (navigationSource) {
            DeliveryMethodNavigationSource.ORDER_DIET -> {
                val event = if (menuType == "ALA_CARTE") {
                    DeliveryZonedAddressDetailsEvent.NavigateToAlaCarteSelection
                } else {
                    // Diets other than Ala Carte go wherever the order feature decides.
                    when (orderFeature.resolveNavigation()) {
                        DietVariantNavigationDestination.DIET_CONFIGURATION -> DeliveryZonedAddressDetailsEvent.NavigateToDietConfiguration
                        DietVariantNavigationDestination.CHOOSE_DIET_VARIANT -> DeliveryZonedAddressDetailsEvent.NavigateToChooseCaloric
                    }
                }
                eventChannel.send(event)
            }

            DeliveryMethodNavigationSource.ORDER_SUMMARY -> {
                eventChannel.send(DeliveryZonedAddressDetailsEvent.NavigateUp)
            }

            DeliveryMethodNavigationSource.OTHER -> {
                // The add-to-cart feature decides between the summary and the confirmation screen.
                val navDestination = addToCartConfirmationFeature.navigationDestination
                when (navDestination) {
                    LastOrderStepNavigationDestination.ORDER_SUMMARY -> eventChannel.send(
                        DeliveryZonedAddressDetailsEvent.NavigateToOrderSummary
                    )
                    LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION -> {
                        orderDietId?.let {
                            eventChannel.send(
                                DeliveryZonedAddressDetailsEvent.NavigateToAddToCartConfirmation(it)
                            )
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Waits until typing pauses, then asks the screen to look up places of [typeOfPlace] ("address"
     * or "cities") for the item's text in the company's country. A newer text cancels the wait.
     */
    private suspend fun loadCityText(typeOfPlace: String, item: DeliveryAddressFormItem.TextInputAutocomplete) {
        delay(AUTOCOMPLETE_DELAY_MS)
        // Any value other than "cities" searches addresses.
        val typeFilter = if (typeOfPlace == TYPE_OF_PLACE_CITY) TypeFilter.CITIES else TypeFilter.ADDRESS
        eventChannel.send(DeliveryZonedAddressDetailsEvent.SetupPlacesClientListeners(item, typeFilter, countryCode))
    }

    /**
     * One-off instructions to the screen, sent through eventChannel and read from eventsFlow.
     */
    sealed class DeliveryZonedAddressDetailsEvent {
        data object NavigateUp : DeliveryZonedAddressDetailsEvent()
        /**
         * Sent when an edit succeeds with an empty message. NavigateUp is used after saving from
         * the order summary.
         */
        object NavigateBack : DeliveryZonedAddressDetailsEvent()
        /**
         * Sent only from handleValidationResult, for guests on the second or fourth order path
         * coming from ORDER_DIET.
         */
        object GoToNextStep : DeliveryZonedAddressDetailsEvent()
        data class CompleteAddAddress(@StringRes val messageId: Int) : DeliveryZonedAddressDetailsEvent()
        data class CompleteEditAddress(val message: String) : DeliveryZonedAddressDetailsEvent()
        data class CompleteDeleteAddress(@StringRes val messageId: Int) : DeliveryZonedAddressDetailsEvent()
        data class RenderAddressStateChangeError(val error: Throwable) : DeliveryZonedAddressDetailsEvent()
        data class MakeError(val cause: Throwable) : DeliveryZonedAddressDetailsEvent()
        /**
         * Carries a string resource id, not an exception.
         */
        data class MakeErrorStringRes(@StringRes val cause: Int) : DeliveryZonedAddressDetailsEvent()
        object NavigateToAlaCarteSelection : DeliveryZonedAddressDetailsEvent()
        object NavigateToDietConfiguration : DeliveryZonedAddressDetailsEvent()
        data class PopulateUserDataFields(val address: UiDeliveryAddress) : DeliveryZonedAddressDetailsEvent()

        data class NavigateToAddToCartConfirmation(val orderDietId: Long) : DeliveryZonedAddressDetailsEvent()
        data object NavigateToChooseCaloric : DeliveryZonedAddressDetailsEvent()
        data object NavigateToLogin : DeliveryZonedAddressDetailsEvent()
        data object NavigateToOrderSummary : DeliveryZonedAddressDetailsEvent()

        /**
         * Empty text while the top info is visible.
         */
        data class SetupInfoDeliveryAddress(val infoDeliveryAddress: String) : DeliveryZonedAddressDetailsEvent()
        data object ShowAccountExistsDialog : DeliveryZonedAddressDetailsEvent()

        /**
         * Either coordinate may be null, for example when the stored address has none.
         */
        data class RenderMarker(
            val latitude: Double?,
            val longitude: Double?,
        ) : DeliveryZonedAddressDetailsEvent()

        /**
         * The marker's new place could not be checked.
         */
        object RenderNewMarkerLocationError : DeliveryZonedAddressDetailsEvent()
        data class RenderValidationError(
            val error: Throwable
        ) : DeliveryZonedAddressDetailsEvent()

        data class RenderValidations(
            val validations: List<FormValidation<DeliveryAddressInputs>>,
        ) : DeliveryZonedAddressDetailsEvent()

        data class RenderUserDataFormValidationErrors(
            val validationErrors: List<Pair<UserDataInputFields, Int>>,
        ) : DeliveryZonedAddressDetailsEvent()

        /**
         * hourIndex can be -1 when sent from onScreenStarted. populateStaticInputs only sends it
         * with a found index.
         */
        data class SelectDelivery(
            val hourIndex: Int,
            val placeIndex: Int,
            val address: UiDeliveryAddress,
        ) : DeliveryZonedAddressDetailsEvent()

        /**
         * Carries everything the screen needs to look up places for one autocomplete field.
         */
        data class SetupPlacesClientListeners(
            val item: DeliveryAddressFormItem.TextInputAutocomplete,
            val typeOfPlaces: TypeFilter,
            val countryCode: String
        ) : DeliveryZonedAddressDetailsEvent()

        data class RenderProgressBar(val isVisible: Boolean) : DeliveryZonedAddressDetailsEvent()

        /**
         * Sent when several areas match and no edited area id picks one.
         */
        data class ShowDeliveryAreaPicker(
            val deliveryAreasList: List<UiDeliveryZonedAddressArea>,
            val latitude: Double?,
            val longitude: Double?,
        ) : DeliveryZonedAddressDetailsEvent()

        /**
         * Sent for guests editing an address. Its fields mirror handleValidation's arguments.
         */
        data class ValidateDynamicForm(
            val latitude: Double?,
            val longitude: Double?,
            val editedAddressAreaId: Long?
        ) : DeliveryZonedAddressDetailsEvent()
    }

    /**
     * Screen state. Flags without defaults come from company settings, and hasSession is decided
     * once.
     */
    data class UiState(
        val items: List<DeliveryAddressFormItem> = listOf(),
        val deliveryHours: List<UiDeliveryHour> = listOf(),
        val selectedDeliveryHour: UiDeliveryHour? = null,
        val markerPositionData: UiDeliveryZonedAddressArea? = null,
        val manualDeliveryAddressLocation: Boolean = false,
        val isMapMarkerDraggable: Boolean = false,
        val basicLayoutEnabled: Boolean = false,
        val detailsLayoutVisible: Boolean = false,
        val deliveryPlaceInfo: String = "",
        val deliveryTimeInfo: String = "",
        val mode: DeliveryZonedAddressDetailsMode = DeliveryZonedAddressDetailsMode.Adding,
        val shouldDisplayMapInfoInEditMode: Boolean = false,
        val showStaircaseOnAddressForm: Boolean,
        val showFloorOnAddressForm: Boolean,
        val showStaircaseCodeOnAddressForm: Boolean,
        val showGateCodeOnAddressForm: Boolean,
        val showNoteOnAddressForm: Boolean,
        val showPlaceOfDeliveryOnAddressForm: Boolean,
        val showDeliveryHoursOnAddressForm: Boolean,
        val formattedAddress: String? = null,
        val hasSession: Boolean,
        val userDataLayoutVisible: Boolean = false,
        val companyCheckboxSelected: Boolean = false,
        val infoDeliveryAddress: String
    ) {
        /**
         * True when no form item has an error, including when there are no items.
         */
        val areAllErrorsNull: Boolean
            get() =
                items.filterIsInstance(DeliveryAddressFormItem.TextInputAutocomplete::class.java).all { it.error == null } &&
                    items.filterIsInstance(DeliveryAddressFormItem.TextInput::class.java).all { it.error == null } &&
                    items.filterIsInstance(DeliveryAddressFormItem.ComboBox::class.java).all { it.error == null }
    }

    companion object {
        /**
         * Typing pause before a places lookup, in milliseconds.
         */
        private const val AUTOCOMPLETE_DELAY_MS = 500L
        private const val AUTOCOMPLETE_MIN_FETCH_TEXT_LENGTH = 2
        private const val COMBO_BOX = "COMBOBOX"
        private const val DEFAULT_COUNTRY = "DEFAULT"
        private const val EMPTY_STRING = ""
        private const val TEXT_INPUT = "TEXT_INPUT"
        private const val TEXT_INPUT_AUTOCOMPLETE = "TEXT_INPUT_AUTOCOMPLETE"
        private const val TYPE_OF_PLACE_ADDRESS = "address"
        /**
         * The place type value that makes a lookup search cities. All other values search
         * addresses.
         */
        private const val TYPE_OF_PLACE_CITY = "cities"
    }

}
