/*
 * Exposes the user panel fetch state and decides when to reload it, either on an explicit
 * refresh() or once per raised flag in onFragmentStart(). Fetching and saving go through
 * UserPanelProvider, while the logo, code and user ID getters read the copy cached in
 * AppPreferences.
 */
package pl.garrofen.feature.mydiet.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.sharedpreferences.AppPreferences

@HiltViewModel
class UserPanelViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val refreshFragments: RefreshFragments,
    private val provider: UserPanelProvider,
) : ViewModel() {

    private val refreshQuery: MutableLiveData<Unit> = MutableLiveData()

    // Each emission of refreshQuery triggers a new user panel fetch
    val userPanelFetchState: LiveData<FetchState<UiUserPanel>> =
        refreshQuery.switchMap {
            provider.getUserPanel()
        }

    fun onFragmentStart() {
        if (refreshFragments.refreshMyDiet) {
            // The flag is cleared before posting, so one raised flag causes exactly one reload
            // even if the fragment starts again.
            refreshFragments.refreshMyDiet = false
            // Reposting the current value, even null, is enough, because LiveData notifies
            // observers on every set and not only on change.
            refreshQuery.postValue(refreshQuery.value)
        }
    }

    fun onUserPanelDataFetched(userPanel: UiUserPanel) {
        provider.saveUserPanelData(userPanel)
    }

    fun refresh() {
        // This uses setValue, so refresh() must be called on the main thread.
        refreshQuery.value = Unit
    }

    fun clearPreferencesPanelStorage() {
        // Replaces the cached panel with a default-constructed one, and the three getters below
        // return its defaults from then on.
        appPreferences.userPanelStorage = UserPanelStorage()
    }

    fun getCompanyLogo(): String = appPreferences.userPanelStorage.logo

    fun getCompanyCode(): String = appPreferences.userPanelStorage.code

    fun getUserId(): Long = appPreferences.userPanelStorage.userId

    override fun onCleared() {
        provider.dispose()
    }
}
