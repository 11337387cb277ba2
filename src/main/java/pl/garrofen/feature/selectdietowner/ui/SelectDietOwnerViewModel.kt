package pl.garrofen.feature.selectdietowner.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.base.ui.viewmodel.SingleLiveEvent
import pl.garrofen.feature.selectdietowner.ui.model.UiSelectableDietOwner
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * Offers the account's diet owners with the diet's current owner marked; a pick is handed back
 * to the screen that asked.
 */
@HiltViewModel
class SelectDietOwnerViewModel @Inject constructor(
    private val appPreferences: AppPreferences
) : ViewModel() {

    private val _dietOwners = MutableLiveData<List<UiSelectableDietOwner>>()
    val dietOwners: LiveData<List<UiSelectableDietOwner>> = _dietOwners

    private val _saveResultAndNavigateUp = SingleLiveEvent<UiDietOwner>()
    val saveResultAndNavigateUp: LiveData<UiDietOwner> = _saveResultAndNavigateUp

    fun onViewCreated(args: SelectDietOwnerFragmentArgs) {
        showDietOwners(selectedId = args.selectedUser?.id)
    }

    fun onDietOwnerClicked(item: UiSelectableDietOwner) {
        _saveResultAndNavigateUp.value = item.dietOwner
    }

    /**
     * The added owner is already stored with the profile; it becomes the selected one.
     */
    fun onDietOwnerAdded(uiDietOwner: UiDietOwner?) {
        if (uiDietOwner != null) showDietOwners(selectedId = uiDietOwner.id)
    }

    private fun showDietOwners(selectedId: Long?) {
        _dietOwners.value = appPreferences.userProfile.dietOwners.map {
            UiSelectableDietOwner(dietOwner = it, isSelected = it.id == selectedId)
        }
    }
}
