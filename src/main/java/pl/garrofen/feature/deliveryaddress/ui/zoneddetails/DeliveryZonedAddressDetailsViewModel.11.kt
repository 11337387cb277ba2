package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.lifecycle.ViewModel
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea

/**
 * Has no constructor parameters, so the default ViewModelProvider factory can create it.
 */
class DeliveryZonedAddressDetailsViewModel : ViewModel() {

  /**
   * Only items, mode and infoDeliveryAddress lack defaults and must always be passed. Every flag
   * starts false, the strings start empty, and the nullable fields start null. deliveryHours gets
   * a new empty list for each instance. As a data class, states compare by value and change
   * through copy().
   */
  data class UiState(
    val items: List<DeliveryAddressFormItem>,
    val deliveryHours: List<UiDeliveryHour> = mutableListOf(),
    val selectedDeliveryHour: UiDeliveryHour? = null,
    val markerPositionData: UiDeliveryZonedAddressArea? = null,
    val manualDeliveryAddressLocation: Boolean = false,
    val isMapMarkerDraggable: Boolean = false,
    val basicLayoutEnabled: Boolean = false,
    val detailsLayoutVisible: Boolean = false,
    val deliveryPlaceInfo: String = "",
    val deliveryTimeInfo: String = "",
    val mode: DeliveryZonedAddressDetailsMode,
    val shouldDisplayMapInfoInEditMode: Boolean = false,
    val showStaircaseOnAddressForm: Boolean = false,
    val showFloorOnAddressForm: Boolean = false,
    val showStaircaseCodeOnAddressForm: Boolean = false,
    val showGateCodeOnAddressForm: Boolean = false,
    val showNoteOnAddressForm: Boolean = false,
    val showPlaceOfDeliveryOnAddressForm: Boolean = false,
    val showDeliveryHoursOnAddressForm: Boolean = false,
    val formattedAddress: String? = null,
    val hasSession: Boolean = false,
    val userDataLayoutVisible: Boolean = false,
    val companyCheckboxSelected: Boolean = false,
    val infoDeliveryAddress: String,
  )

}
