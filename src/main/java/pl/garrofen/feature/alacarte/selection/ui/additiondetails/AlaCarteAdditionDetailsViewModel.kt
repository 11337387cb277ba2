/*
 * Hands the addition-details screen the UiAlaCarteAddition it was opened with, read once from the
 * saved arguments.
 */
package pl.garrofen.feature.alacarte.selection.ui.additiondetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition

/**
 * The à la carte addition whose details are shown.
 */
@HiltViewModel
class AlaCarteAdditionDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the argument is absent, so the screen must be
     * created with it set.
     */
    val addition: UiAlaCarteAddition =
        checkNotNull(savedStateHandle[AlaCarteAdditionDetailsFragment.ALA_CARTE_ADDITION_DETAILS_ARG])
}
