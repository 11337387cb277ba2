package pl.garrofen.feature.chooseadiet.chooseadietdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.feature.order.ui.model.UiChooseADiet
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * The description of the diet passed in "diet". Its menu can be opened when the company offers
 * menus in the app and the diet is not ordered dish by dish.
 */
@HiltViewModel
class ChooseADietDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    appPreferences: AppPreferences,
) : ViewModel() {

    val diet: UiChooseADiet = ChooseADietDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).diet

    val isMenuButtonVisible: Boolean =
        appPreferences.companyStorage.customerAppMenuAvailable && diet.menuType != "ALA_CARTE"

    private val eventChannel = Channel<ChooseADietDetailsEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    fun onMenuClicked() {
        viewModelScope.launch { eventChannel.send(ChooseADietDetailsEvent.NavigateToMenuPreview(diet.dietId)) }
    }

    fun onBackClicked() {
        viewModelScope.launch { eventChannel.send(ChooseADietDetailsEvent.NavigateUp) }
    }

    sealed class ChooseADietDetailsEvent {
        object NavigateUp : ChooseADietDetailsEvent()
        data class NavigateToMenuPreview(val dietId: Long) : ChooseADietDetailsEvent()
    }
}
