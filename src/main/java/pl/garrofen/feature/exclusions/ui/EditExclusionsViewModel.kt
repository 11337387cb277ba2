/*
 * Turns save clicks into exclusion updates. onSaveClicked sets exclusionsQuery, its switchMap asks
 * EditDietOwnerProvider for a new update LiveData, and the screen observes exclusionsUpdateState.
 * logExclusionsEvents sends page-view and view-content analytics for the exclusions page, and
 * onCleared passes disposal to the provider.
 */
package pl.garrofen.feature.exclusions.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class EditExclusionsViewModel @Inject constructor(
    private val provider: EditDietOwnerProvider,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : ViewModel() {

    private val exclusionsQuery = MutableLiveData<UiExclusions>()

    /**
     * Each save starts a new update; the state of the latest one is observed.
     */
    val exclusionsUpdateState: LiveData<FetchState<Unit>> = exclusionsQuery.switchMap {
        // Nothing runs until exclusionsQuery holds a value and the result has an active observer,
        // because a switchMap result only follows its source while it is observed.
        provider.updateExclusions(it)
    }

    fun onSaveClicked(exclusions: UiExclusions) {
        exclusionsQuery.value = exclusions
    }

    fun logExclusionsEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.EXCLUSIONS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.EXCLUSIONS)
    }

    override fun onCleared() {
        provider.dispose()
    }
}
