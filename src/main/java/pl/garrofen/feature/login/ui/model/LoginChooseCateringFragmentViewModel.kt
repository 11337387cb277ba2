/*
 * userCateringSelected puts the picked catering into a SingleLiveEvent, exposed read-only as
 * navigateToPasswordInput for the screen to observe.
 */
package pl.garrofen.feature.login.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.base.ui.viewmodel.SingleLiveEvent
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering

/**
 * Passes the catering the user picked on to the password screen.
 */
@HiltViewModel
class LoginChooseCateringFragmentViewModel @Inject constructor() : ViewModel() {

    private val _navigateToPasswordInput = SingleLiveEvent<UiUserCatering>()
    val navigateToPasswordInput: LiveData<UiUserCatering> = _navigateToPasswordInput

    fun userCateringSelected(userCatering: UiUserCatering) {
        // The value is set directly rather than posted, so this must be called on the main thread.
        _navigateToPasswordInput.value = userCatering
    }
}
