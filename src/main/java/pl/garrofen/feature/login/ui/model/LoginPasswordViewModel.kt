/*
 * Drives the login screen. login() posts a LoginData into loginQuery, and switchMap turns each
 * posted value into the provider's login LiveData, which getLoginState exposes. After the UI calls
 * onLoggedIn, a Unit pushed into fetchUserPanel triggers the user panel request in the same way.
 * Neither request runs until its trigger receives a value and the mapped LiveData is observed.
 * Both providers are disposed in onCleared.
 */
package pl.garrofen.feature.login.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.ui.LoginData
import pl.garrofen.feature.login.ui.LoginProvider
import pl.garrofen.feature.login.ui.UserPanelProvider
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.sharedpreferences.AppPreferences

@HiltViewModel
class LoginPasswordViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val userPanelProvider: UserPanelProvider,
    private val loginProvider: LoginProvider,
) : ViewModel() {
    private val loginQuery = MutableLiveData<LoginData>()
    /**
     * Each new LoginData replaces the previous source, so results from an earlier login attempt
     * stop reaching observers.
     */
    private val loginState: LiveData<FetchState<Unit>> = loginQuery.switchMap { loginData ->
        loginProvider.login(loginData)
    }

    /**
     * Evaluated once at construction from the stored access token; nothing in this class updates
     * it afterwards.
     */
    private val _isLoggedIn = MutableLiveData(appPreferences.accessToken != null)

    // fetching user panel data
    private val fetchUserPanel = MutableLiveData<Unit>()
    private val userPanelFetchState = fetchUserPanel.switchMap {
        userPanelProvider.getUserPanel()
    }

    fun getLoginState(): LiveData<FetchState<Unit>> = loginState
    fun isLoggedIn(): LiveData<Boolean> = _isLoggedIn

    fun getUserPanelFetchState(): LiveData<FetchState<UiUserPanel>> = userPanelFetchState

    override fun onCleared() {
        loginProvider.dispose()
        userPanelProvider.dispose()
    }

    fun onLoggedIn() {
        // Posting Unit each time starts a fresh user panel request, even if one was already made.
        fetchUserPanel.value = Unit
    }

    /**
     * The device id is read from preferences at call time; endpointUrl may be null and is passed
     * through unchanged.
     */
    fun login(login: String, password: String, endpointUrl: String?) {
        loginQuery.value =
            LoginData(login, password, appPreferences.deviceId, endpointUrl)
    }

    fun getCompanyCode(): String = appPreferences.companyStorage.code
}
