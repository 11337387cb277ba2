/*
 * Backs a form that adds a diet owner from a typed name and exclusions text. When the navigation
 * argument addViaApi is set, the owner is saved through AddDietOwnerProvider. Otherwise the name
 * is checked against the passed-in owners and a placeholder owner is returned. Button, progress
 * and exclusions state are exposed as LiveData, while the result and any error go out as one-shot
 * events. addUser disables the button and shows progress, and only the failure paths undo that.
 */
package pl.garrofen.feature.adddietowner.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.error.resolveErrorMessage
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.viewmodel.SingleLiveEvent
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

@HiltViewModel
class AddDietOwnerViewModel @Inject constructor(
    appPreferences: AppPreferences,
    private val addDietOwnerProvider: AddDietOwnerProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * addViaApi picks the save path, and existingDietOwnersList feeds the local duplicate check.
     */
    val args = AddDietOwnerFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val compositeDisposable = CompositeDisposable()

    /**
     * Visible only when the company flag and addViaApi are both true; it is set once here and
     * never changed later.
     */
    private val _isExclusionsSectionVisible =
        MutableLiveData(appPreferences.companyStorage.exclusionsEnabled && args.addViaApi)

    val isExclusionsSectionVisible: LiveData<Boolean> = _isExclusionsSectionVisible
    /**
     * Emits the company's exclusions info while the section is visible and null otherwise.
     */
    val exclusionsInfo: LiveData<String?> = _isExclusionsSectionVisible.map { isExclusionsSectionVisible ->
        if(isExclusionsSectionVisible) {
            appPreferences.companyStorage.companyInfo.infoExclusions
        } else {
            null
        }
    }

    private val _isAddButtonEnabled = MutableLiveData(false)
    val isAddButtonEnabled: LiveData<Boolean> = _isAddButtonEnabled

    private val _isProgressVisible = MutableLiveData(false)
    val isProgressVisible: LiveData<Boolean> = _isProgressVisible

    private val _saveResultAndNavigateUp = SingleLiveEvent<UiDietOwner>()
    val saveResultAndNavigateUp: LiveData<UiDietOwner> = _saveResultAndNavigateUp

    private val _showErrorSnackBar = SingleLiveEvent<RString>()
    val showErrorSnackBar: LiveData<RString> = _showErrorSnackBar

    fun addUser(name: String, exclusions: String) {
        // Disabling before work starts blocks a second tap from submitting twice.
        _isAddButtonEnabled.value = false
        _isProgressVisible.value = true

        if (args.addViaApi) {
            // The subscription joins compositeDisposable so onCleared can dispose it. On success
            // progress stays on and the button stays off, since the screen navigates up.
            compositeDisposable += addDietOwnerProvider.add(
                name = name,
                exclusions = exclusions
            ).subscribeBy(
                onError = { throwable ->
                    _isProgressVisible.value = false
                    _isAddButtonEnabled.value = true
                    _showErrorSnackBar.value = resolveErrorMessage(throwable)
                },
                onSuccess = { savedDietOwner ->
                    _saveResultAndNavigateUp.value = savedDietOwner
                }
            )
        } else {
            // Matching is exact and case-sensitive, so "Anna" is rejected when "Anna" exists, but
            // "anna" passes.
            val personsNames = args.existingDietOwnersList.existingDietOwnersList.map { it.name }
            if (personsNames.contains(name)) {
                _showErrorSnackBar.value = RString.res(R.string.exclusionerrorspersonNameExists)
                _isAddButtonEnabled.value = true
                _isProgressVisible.value = false
            } else {
                // Built locally with id -1, zero price per day and no groups; only name and
                // exclusions come from input.
                _saveResultAndNavigateUp.value = UiDietOwner(
                    id = -1,
                    name = name,
                    exclusion = exclusions,
                    exclusionPricePerDay = BigDecimal.ZERO,
                    exclusionGroups = emptyList()
                )
            }
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun userNameChanged(text: String) {
        // While progress shows, the button stays off even with text; a blank name like "  " also
        // gives false.
        _isAddButtonEnabled.value = _isProgressVisible.value == false && text.isNotBlank()
    }
}
