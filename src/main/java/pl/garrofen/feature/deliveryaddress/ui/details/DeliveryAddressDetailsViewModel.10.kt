package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.TypeFilter
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.utils.validator.FormValidation

/**
 * countryCode is fixed for the whole life of this view model, so a different country needs a new
 * instance.
 */
class DeliveryAddressDetailsViewModel(
    private val countryCode: String
) : ViewModel() {

    /**
     * A plain class rather than a data class, so it has no copy() and no value equality. Every
     * state change needs a new instance, and the show and info fields, which have no defaults,
     * must be passed each time.
     */
    class UiState(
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
    )

    sealed class DeliveryAddressDetailsEvent {
        /**
         * The country code travels with the event, so the receiver can set up autocomplete without
         * reading view model fields.
         */
        data class SetupPlacesClientListeners(
            val item: DeliveryAddressFormItem.TextInputAutocomplete,
            val typeOfPlaces: TypeFilter,
            val countryCode: String
        ) : DeliveryAddressDetailsEvent()

        data class SetupInfoDeliveryAddress(
            val infoDeliveryAddress: String
        ) : DeliveryAddressDetailsEvent()

        data class RenderValidations(
            val data: List<FormValidation<DeliveryAddressInputs>>
        ) : DeliveryAddressDetailsEvent()

        data class RenderUserDataFormValidationErrors(
            val validationErrors: List<Pair<UserDataInputFields, Int>>
        ) : DeliveryAddressDetailsEvent()

        /**
         * These events carry no data, so every emission is the same singleton instance.
         */
        object SetInputsFromArgs : DeliveryAddressDetailsEvent()
        object ValidateDynamicForm : DeliveryAddressDetailsEvent()

        data object ShowAccountExistsDialog : DeliveryAddressDetailsEvent()

        data class ShowError(
            val exception: ApiException
        ) : DeliveryAddressDetailsEvent()

        data class RenderProgressBar(
            val isVisible: Boolean
        ) : DeliveryAddressDetailsEvent()
    }
}
