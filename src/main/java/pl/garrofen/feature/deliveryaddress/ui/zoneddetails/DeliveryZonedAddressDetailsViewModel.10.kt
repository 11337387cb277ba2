package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import android.app.Application
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class DeliveryZonedAddressDetailsViewModel @Inject constructor(
    private val context: Application,
    private val itemBuilder: DeliveryZonedAddressDetailsFormBuilder,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val foodOrderingPrefs: FoodOrderingPrefs,
    private val shouldDisplaySignInFragmentUseCase: ShouldDisplaySignInFragmentUseCase,
    private val deliveryHoursUtil: DeliveryHoursUtil,
    private val prepareDynamicFormUseCase: PrepareDynamicFormUseCase,
) : ViewModel() {

    /**
     * Resolved once from the Application context when the ViewModel is created. It is not re-read
     * on later configuration changes.
     */
    private val deliveryHoursSelectionRequiredError =
        context.getString(R.string.deliveryZonedAddressDetailsField_deliveryHoursSelectionRequired)

    /**
     * Read once at construction, so a later change to the preference is not reflected here.
     */
    private val deliveryHoursLayoutVisible = foodOrderingPrefs.isRegular

    /**
     * Properties initialise in declaration order, so this runs after the error text and the layout
     * flag are read. It starts in Adding mode with every show-flag false until later updates
     * replace them.
     */
    private val _state = MutableStateFlow(UiState(
        deliveryHours = deliveryHours,
        deliveryTimeInfo = findDeliveryTimeInfo(false),
        deliveryPlaceInfo = findDeliveryPlaceInfo(false, foodOrderingPrefs.isDelivery),
        mode = DeliveryZonedAddressDetailsMode.Adding,
        showStaircaseOnAddressForm = false,
        showFloorOnAddressForm = false,
        showStaircaseCodeOnAddressForm = false,
        showGateCodeOnAddressForm = false,
        showNoteOnAddressForm = false,
        showPlaceOfDeliveryOnAddressForm = false,
        showDeliveryHoursOnAddressForm = false,
        hasSession = LoginDataResolver.hasSession(),
        infoDeliveryAddress = searchInfoDeliveryAddress(false)
    ))
    /**
     * Read-only view, so only this ViewModel can change the state.
     */
    val state = _state.asStateFlow()

    private var registerButtonState: FormButton.State = FormButton.State.ENABLED
    private var formattedAddress: String? = null

    /**
     * No replay or buffer is configured, so an event emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val _event = MutableSharedFlow<DeliveryZonedAddressDetailsEvent>()
    val event = _event.asSharedFlow()

    sealed class DeliveryZonedAddressDetailsEvent {
        data class ShowDeliveryAreaPicker(
            val deliveryAreasList: List<UiDeliveryZonedAddressArea>,
            val latitude: Double?,
            val longitude: Double?,
        ) : DeliveryZonedAddressDetailsEvent()

        data class ValidateDynamicForm(
            val latitude: Double?,
            val longitude: Double?,
            val editedAddressAreaId: Long?
        ) : DeliveryZonedAddressDetailsEvent()
    }

    /**
     * The show-flags, hasSession and infoDeliveryAddress have no defaults, so every construction
     * and copy source must supply them.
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
         * Only text, autocomplete and combo-box items are checked, so other item types never block
         * this. With no items, all() returns true.
         */
        val areAllErrorsNull: Boolean
            get() =
                items.filterIsInstance(DeliveryAddressFormItem.TextInputAutocomplete::class.java).all { it.error == null } &&
                    items.filterIsInstance(DeliveryAddressFormItem.TextInput::class.java).all { it.error == null } &&
                    items.filterIsInstance(DeliveryAddressFormItem.ComboBox::class.java).all { it.error == null }
    }
}
