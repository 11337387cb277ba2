package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.Marker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsProvider
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.sharedpreferences.AppPreferences

@HiltViewModel
class DeliveryZonedAddressDetailsViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val deliveryTypeFeature: DeliveryTypeFeature,
    private val deliveryAddressDetailsProvider: DeliveryAddressDetailsProvider,
    private val chooseDeliveryAddressStore: ChooseDeliveryAddressStore,
    private val navigationSource: DeliveryMethodNavigationSource,
) : ViewModel() {

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    /**
     * Conflated: only the latest unreceived event is kept, and send never suspends. If the
     * collector falls behind, a later event replaces an earlier one.
     */
    private val eventChannel = Channel<DeliveryZonedAddressDetailsEvent>(Channel.CONFLATED)

    fun deleteDeliveryAddress(id: Long) {
        viewModelScope.launch {
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(true))

            // Both branches hide the progress bar before sending the result event.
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

    fun checkNewLocation(markerPosition: Marker?) {
        viewModelScope.launch {
            verifyNewLocation(markerPosition)
        }
    }

    fun onScreenStarted(mode: DeliveryZonedAddressDetailsMode, selectOption: String) {
        when (mode) {
            DeliveryZonedAddressDetailsMode.Adding -> createUiItems(null, selectOption, mode)
            is DeliveryZonedAddressDetailsMode.Editing -> {
                createUiItems(mode.address, selectOption, mode)

                if (hasSession()) {
                    // Without a session, hours are not set here from the address.
                    updateDeliveryHours(mode.address.deliveryHoursList, mode.address.deliveryHourId)
                }

                viewModelScope.launch {
                    if (hasSession()) {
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

                        // True only when both the NIP and the company name are null or blank. So
                        // the invoice box is checked when either one is present.
                        val isPopulated = mode.address.userData?.nipNumber.isNullOrBlank() && mode.address.userData?.companyName.isNullOrBlank()
                        if (isPopulated.not()) {
                            _uiState.update {
                                it.copy(
                                    isInvoiceChecked = true
                                )
                            }
                        }
                    }

                    if (uiState.value.manualDeliveryAddressLocation) {
                        eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderMarker(mode.address.latitude, mode.address.longitude))
                    }
                }
            }
        }

        // Runs in every mode, so the progress bar is hidden even when adding.
        viewModelScope.launch { eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false)) }
        _uiState.update {
            it.copy(
                isSaveAddressCheckBoxVisible = mode is DeliveryZonedAddressDetailsMode.Adding,
                isDefaultAddressCheckBoxVisible = mode is DeliveryZonedAddressDetailsMode.Editing,
                zoneNotesHeader = appPreferences.companyStorage.companyInfo.infoDeliveryPlace ?: "",
                zoneNotes = appPreferences.companyStorage.companyInfo.infoDeliveryHours ?: "",
                mode = mode
            )
        }

        chooseDeliveryAddressStore.setIsChooseDeliveryMethodRootVisible(true)
    }

    private fun getSelectedDeliveryPlaceIndex(address: UiDeliveryAddress): Int {
        val selectedIndex = deliveryTypeFeature.deliveryTypes.indexOfFirst { it == address.deliveryPlace }
        // An unknown or missing delivery place falls back to the first delivery type rather than
        // -1.
        return if (selectedIndex == -1) 0 else selectedIndex
    }

    fun updateDeliveryHours(deliveryHoursList: List<UiDeliveryHour>, deliveryHourId: Long? = null) {
        // Non-null only when editing without a session and opened from order summary. Only in that
        // case is the stored hour forced and the static inputs filled below.
        val addressReadyEdit = (uiState.value.mode as? DeliveryZonedAddressDetailsMode.Editing)?.address
            ?.takeUnless { hasSession() } // open from order summary
            ?.takeIf { navigationSource == DeliveryMethodNavigationSource.ORDER_SUMMARY }

        val deliveryHours = uiState.value.deliveryHours
        val selectedDeliveryHour = uiState.value.selectedDeliveryHour
        val currentDeliveryHourId = deliveryHourId ?: selectedDeliveryHour?.deliveryHourId

        // Keep the current selection when the list is unchanged or still contains the current id.
        // Otherwise fall back to the first hour, or null for an empty list. An explicit
        // deliveryHourId takes precedence over the selected one.
        var selectedDeliveryHourValue =
            if (deliveryHours == deliveryHoursList || deliveryHoursList.any { item -> currentDeliveryHourId != null && item.deliveryHourId == currentDeliveryHourId }) {
                selectedDeliveryHour
            } else {
                deliveryHoursList.firstOrNull()
            }

        // Overrides the choice above with the address's own hour, falling back to the first hour
        // when that id is absent.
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

        // Static inputs are filled only for the order-summary edit case described above.
        addressReadyEdit?.let(::populateStaticInputs)
    }

}
