package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.lifecycle.ViewModel
import com.google.android.libraries.places.api.model.TypeFilter
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.utils.validator.FormValidation

class DeliveryZonedAddressDetailsViewModel(
    private val countryCode: String
) : ViewModel() {

    /**
     * Sealed, so a `when` over these events must cover every subclass; adding an event makes each
     * exhaustive consumer handle it.
     */
    sealed class DeliveryZonedAddressDetailsEvent {
        data object ShowAccountExistsDialog : DeliveryZonedAddressDetailsEvent()

        /**
         * Both coordinates are nullable, so a receiver must cope with a marker event that carries
         * no position.
         */
        data class RenderMarker(
            val latitude: Double?,
            val longitude: Double?,
        ) : DeliveryZonedAddressDetailsEvent()

        object RenderNewMarkerLocationError : DeliveryZonedAddressDetailsEvent()
        data class RenderValidationError(
            val error: Throwable
        ) : DeliveryZonedAddressDetailsEvent()

        data class RenderValidations(
            val validations: List<FormValidation<DeliveryAddressInputs>>,
        ) : DeliveryZonedAddressDetailsEvent()

        /**
         * Each pair ties an input field to an Int value, so one event can report errors for
         * several fields.
         */
        data class RenderUserDataFormValidationErrors(
            val validationErrors: List<Pair<UserDataInputFields, Int>>,
        ) : DeliveryZonedAddressDetailsEvent()

        data class SelectDelivery(
            val hourIndex: Int,
            val placeIndex: Int,
            val address: UiDeliveryAddress,
        ) : DeliveryZonedAddressDetailsEvent()

        data class SetupInfoDeliveryAddress(
            val infoDeliveryAddress: String
        ) : DeliveryZonedAddressDetailsEvent()

        /**
         * Carries the country code and place type filter with the item, so the receiver can set up
         * autocomplete from this event alone.
         */
        data class SetupPlacesClientListeners(
            val item: DeliveryAddressFormItem.TextInputAutocomplete,
            val typeOfPlaces: TypeFilter,
            val countryCode: String
        ) : DeliveryZonedAddressDetailsEvent()

        data class RenderProgressBar(val isVisible: Boolean) : DeliveryZonedAddressDetailsEvent()
    }

}
