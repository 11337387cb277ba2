/*
 * Reads the diet owners from AppPreferences once, when the view model is created, and exposes them
 * as a LiveData that nothing here updates afterwards, so profile changes do not reach a list that
 * is already open.
 */
package pl.garrofen.feature.exclusionsdietowners.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * The diet owners of the account, as stored with the user's profile.
 */
@HiltViewModel
class ExclusionsDietOwnersViewModel @Inject constructor(
    appPreferences: AppPreferences
) : ViewModel() {

    val dietOwners: LiveData<List<UiDietOwner>> =
        MutableLiveData(appPreferences.userProfile.dietOwners)
}
