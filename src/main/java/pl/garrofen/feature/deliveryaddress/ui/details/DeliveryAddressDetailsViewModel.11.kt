package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour

class DeliveryAddressDetailsViewModel : ViewModel() {

    /**
     * Immutable snapshot of the address details screen. Its derived error flag checks only
     * autocomplete, text input and combo box items, so other item kinds never make it false, and
     * an empty item list counts as error-free. The flag is recomputed on each read, so a copy with
     * new items always reflects their errors.
     */
    data class UiState(
        val items: List<DeliveryAddressFormItem>,
        val basicLayoutEnabled: Boolean,
        val detailsLayoutVisible: Boolean,
        val deliveryHoursList: List<UiDeliveryHour>,
        val selectedDeliveryHoursId: Long?,
        val markerCoordinates: LatLng?,
        val manualDeliveryAddressLocation: Boolean,
        val isMapMarkerDraggable: Boolean,
        val shouldDisplayMapInfoInEditMode: Boolean,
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
        val formattedAddress: String?,
        val userDataLayoutVisible: Boolean,
        val companyCheckboxSelected: Boolean
    ) {

        // True when no autocomplete, text input or combo box item carries an error
        val areAllErrorsNull: Boolean
            get() = items.filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
                .all { it.error == null } && items.filterIsInstance<DeliveryAddressFormItem.TextInput>()
                .all { it.error == null } && items.filterIsInstance<DeliveryAddressFormItem.ComboBox>()
                .all { it.error == null }
    }

}
