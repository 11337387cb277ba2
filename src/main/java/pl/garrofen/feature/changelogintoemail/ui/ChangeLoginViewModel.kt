/*
 * Each button press sets a query LiveData, and switchMap turns the new value into a call. A new
 * login calls ChangeLoginProvider.changeLogin, and a true value starts a manual logout through
 * LogoutProvider. The calls run only while changeLoginState or loggedOut has an observer.
 */
package pl.garrofen.feature.changelogintoemail.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.mydiet.ui.home.LogoutProvider

/**
 * Changes the login to an e-mail address. The session belongs to the old login, so a successful
 * change is followed by a logout.
 */
@HiltViewModel
class ChangeLoginViewModel @Inject constructor(
    private val changeLoginProvider: ChangeLoginProvider,
    private val logoutProvider: LogoutProvider
) : ViewModel() {

    private val newLoginQuery = MutableLiveData<String>()
    val changeLoginState: LiveData<FetchState<Unit>> =
        newLoginQuery.switchMap(changeLoginProvider::changeLogin)

    private val logoutQuery = MutableLiveData<Boolean>()
    /**
     * The posted value is passed to logout, so onLoginChanged always passes true.
     */
    val loggedOut: LiveData<Boolean> = logoutQuery.switchMap {
        logoutProvider.logout(it, isManualLogout = true)
    }

    fun onConfirmClicked(newLogin: String) {
        newLoginQuery.value = newLogin
    }

    fun onLoginChanged() {
        logoutQuery.value = true
    }

    /**
     * Clears the provider's subscriptions when the view model goes, so a request still running has
     * no one left to report to.
     */
    override fun onCleared() {
        changeLoginProvider.dispose()
    }
}
