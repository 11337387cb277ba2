package pl.garrofen.feature.pickuppointdetails.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

/**
 * Holds the pickup point the screen was opened for, read once from the navigation arguments.
 */
@HiltViewModel
class PickupPointDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val pickupPoint: UiPickupPoint =
        PickupPointDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).pickupPointDetails
}
