/*
 * Holds the selection state for a bottom sheet that picks a delivery area. A list of areas read
 * from saved state seeds a MutableStateFlow, with the first area preselected. uiState maps each
 * state into picker rows through DeliveryAreaPickerMapper, plus a flag that enables the choose
 * button. Row taps replace the selected id, and the choose button looks that id up in the list and
 * sends the matching area once through a conflated channel exposed as eventFlow.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.mapper.DeliveryAreaPickerMapper
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.model.UiPickerDeliveryArea
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea

@HiltViewModel
class DeliveryAreaPickerBottomSheetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val deliveryAreaPickerMapper: DeliveryAreaPickerMapper,
) : ViewModel() {

    /**
     * Null when saved state lacks this key; init then falls back to an empty list and no
     * selection.
     */
    private val deliveryAreaList: List<UiDeliveryZonedAddressArea>? =
        savedStateHandle["DELIVERY_AREA_PICKER_ARGS"]

    data class DeliverAreaPickerState(
        val deliveryAreaList: List<UiDeliveryZonedAddressArea> = emptyList(),
        val selectedDeliveryAreaId: Long? = null,
    )

    sealed class Event {
        data class SetFragmentResultAndDismiss(
            val deliveryArea: UiDeliveryZonedAddressArea,
        ) : Event()
    }

    data class UiState(
        val deliveryAreaList: List<UiPickerDeliveryArea>,
        val chooseButtonEnabled: Boolean,
    )

    private val _state =
        MutableStateFlow(DeliverAreaPickerState())

    val uiState: Flow<UiState> = _state
        .map { mapStateToUi(it) }

    /**
     * CONFLATED keeps only the latest unread event, so a repeated click before collection replaces
     * the earlier event instead of queueing it.
     */
    private val _eventChannel = Channel<Event>(Channel.CONFLATED)
    val eventFlow = _eventChannel.receiveAsFlow()

    init {
        _state.update {
            it.copy(
                deliveryAreaList = deliveryAreaList.orEmpty(),
                selectedDeliveryAreaId = deliveryAreaList?.firstOrNull()?.deliveryAreaId,
            )
        }
    }

    internal fun mapStateToUi(state: DeliverAreaPickerState): UiState {
        // Falls back to the first area when nothing is selected, so with areas 7 and 9 and a null
        // selection, area 7 is marked selected and the button is enabled; an empty list gives null
        // and a disabled button.
        val effectiveSelectedDeliveryId = state.selectedDeliveryAreaId
            ?: state.deliveryAreaList.firstOrNull()?.deliveryAreaId
        val deliveryAreaUiModelList = state.deliveryAreaList
            .map { deliveryArea ->
                deliveryAreaPickerMapper.mapToUiPickerDeliveryArea(
                    deliveryArea = deliveryArea,
                    selectedDeliveryAreaId = effectiveSelectedDeliveryId,
                )
            }

        return UiState(
            deliveryAreaList = deliveryAreaUiModelList,
            chooseButtonEnabled = effectiveSelectedDeliveryId != null,
        )
    }


    fun onChooseButtonClicked() {
        viewModelScope.launch {
            val selectedDeliveryAreaId = _state.value.selectedDeliveryAreaId
            // Sends no event when the selected id matches no listed area, for example an unlisted
            // id passed to onDeliveryAreaClicked.
            val deliveryArea =
                _state.value.deliveryAreaList.firstOrNull { it.deliveryAreaId == selectedDeliveryAreaId }
                    ?: return@launch

            _eventChannel.send(Event.SetFragmentResultAndDismiss(deliveryArea = deliveryArea))
        }
    }

    fun onDeliveryAreaClicked(deliverAreaId: Long) {
        _state.update { it.copy(selectedDeliveryAreaId = deliverAreaId) }
    }

}
