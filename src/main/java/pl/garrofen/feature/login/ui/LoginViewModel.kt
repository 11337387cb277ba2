/*
 * ViewModel for the login screen that first decides whether a stored session counts as logged in,
 * then takes a login and sends the user to password input or a catering list. Deep link results
 * from two sources are reconciled in onDeeplinkResolved into cachedViewData, and the navigation
 * helpers later read the deep link from there. State is published as StateFlows and LiveData, and
 * one-off actions go through SingleLiveEvents or a conflated channel. Rx subscriptions gather in
 * compositeDisposable, and onCleared disposes them together with both providers.
 */
package pl.garrofen.feature.login.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.BuildConfig
import pl.garrofen.R
import pl.garrofen.base.ui.error.resolveErrorMessage
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.base.ui.viewmodel.SingleLiveEvent
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userpanel.UserPanelUpdater
import pl.garrofen.feature.login.ui.model.DeepLinkData
import pl.garrofen.feature.login.ui.model.DeepLinkType
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination
import pl.garrofen.feature.mydiet.ui.home.LogoutProvider
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyMapper
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import timber.log.Timber

@HiltViewModel
class LoginViewModel @Inject constructor(
        private val appPreferences: AppPreferences,
        private val userPanelProvider: UserPanelProvider,
        private val loginProvider: LoginProvider,
        private val logoutProvider: LogoutProvider,
        private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
        private val companyMapper: CompanyMapper,
        savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Evaluated once at construction: true only in single-catering builds with no stored access
     * token, and a token saved later does not change it.
     */
    private val shouldUsePublicHttpClient = !BuildConfig.multipleCaterings() && appPreferences.accessToken == null

    /**
     * Read once from the saved state. It reaches the UI only through OnViewCrated in the
     * public-client path of getCompanyData.
     */
    private val savedStateHandleDataArgs = savedStateHandle.get<DeepLinkData>("deeplinkData")

    /**
     * Stays null until onDeeplinkResolved loads the UI; filterNotNull keeps that initial null from
     * reaching collectors.
     */
    private val _cachedViewData = MutableStateFlow<CachedViewData?>(null)
    val cachedViewData: Flow<CachedViewData> = _cachedViewData.filterNotNull()

    /**
     * Null means not yet decided; in the dynamic-endpoint path it is set only when the catering
     * request finishes.
     */
    private val _isLoggedIn = MutableStateFlow<Boolean?>(null)
    val isLoggedIn: Flow<Boolean> = _isLoggedIn.filterNotNull()

    /**
     * With CONFLATED, a new event replaces one not yet received. In getCompanyData, an error sent
     * just before OnViewCrated survives only if the collector takes it first.
     */
    private val _eventChannel = Channel<LoginEvent>(Channel.CONFLATED)
    val eventFlow: Flow<LoginEvent> = _eventChannel.receiveAsFlow()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Each Unit set here makes switchMap call getUserPanel again and switch to the new LiveData;
     * onLoggedIn is the only setter.
     */
    private val fetchUserPanel = MutableLiveData<Unit>()
    val userPanelFetchState: LiveData<FetchState<UiUserPanel>> = fetchUserPanel.switchMap {
        userPanelProvider.getUserPanel()
    }

    private val _loginInputState = MutableStateFlow(LoginInputState())
    val uiState: StateFlow<LoginInputState> = _loginInputState.asStateFlow()

    val navigateToCateringList = SingleLiveEvent<Pair<List<UiUserCatering>, DeepLinkData?>>()
    val navigateToPasswordInput = SingleLiveEvent<PasswordInputData>()

    private val _showError = SingleLiveEvent<RString>()
    val showError: LiveData<RString> = _showError

    private val _isButtonLoading = MutableLiveData(false)
    val isButtonLoading: LiveData<Boolean> = _isButtonLoading

    private val _shouldReloadActivity = SingleLiveEvent<Boolean>()
    val shouldReloadActivity = _shouldReloadActivity as LiveData<Boolean>

    /**
     * Records which source reported "no deep link" first, so the other source's empty report can
     * complete the pair.
     */
    private var deepLinkResolution: DeepLinkResolution? = null
    /**
     * Once true, every later onDeeplinkResolved call returns at once, so cachedViewData is emitted
     * at most once.
     */
    private var uiLoaded = false

    init {
        getLoggedInCondition()
    }

    /**
     * Without a token, the result is logged out. A single-catering build with a token counts as
     * logged in straight away. A multi-catering build also needs a stored dynamic endpoint URL, or
     * else fetches one first.
     */
    private fun getLoggedInCondition() {
        if (appPreferences.accessToken == null) {
            _isLoggedIn.value = false
            return
        }
        if (!BuildConfig.multipleCaterings()) {
            _isLoggedIn.value = true
            return
        }

        // While the catering lookup runs, the tokens are held in locals and cleared from
        // preferences. On success they are restored and the first catering's endpoint is saved. On
        // error they stay cleared and isLoggedIn becomes false.
        if (appPreferences.dynamicEndpointUrl == null) {
            Timber.d("First launch after update. Trying to fetch dynamic url...")
            // keep the current tokens so they can be restored once the endpoint is known
            val oldAccessToken = appPreferences.accessToken
            val oldRefreshToken = appPreferences.refreshToken
            val oldAccessTokenExpirationTime = appPreferences.accessTokenExpirationTime
            // clear the tokens before fetching the user's caterings
            appPreferences.accessToken = null
            appPreferences.refreshToken = null
            appPreferences.accessTokenExpirationTime = null
            // The login comes from the stored user profile, not from screen input.
            compositeDisposable += loginProvider.fetchUserCaterings(appPreferences.userProfile.login).subscribeBy(
                    onSuccess = {
                        Timber.d("Dynamic url fetch successful. Trying to log in")
                        appPreferences.dynamicEndpointUrl = it.first().endpointUrl
                        appPreferences.accessToken = oldAccessToken
                        appPreferences.refreshToken = oldRefreshToken
                        appPreferences.accessTokenExpirationTime = oldAccessTokenExpirationTime
                        _isLoggedIn.value = true
                    },
                    onError = {
                        Timber.d("Dynamic url fetch failed. Logging out")
                        _isLoggedIn.value = false
                    }
            )
        } else {
            _isLoggedIn.value = true
        }
    }

    fun onLoggedIn() {
        fetchUserPanel.value = Unit
    }

    /**
     * Any existing session is cleared first without an activity reload. A multi-catering build
     * looks up the user's caterings; otherwise it goes straight to password input, passing
     * shouldUsePublicHttpClient as the activity flag.
     */
    fun onNextButtonClicked(login: String) {
        viewModelScope.launch {
            _isButtonLoading.value = true
            clearSessionBeforeLogin()
            if (BuildConfig.multipleCaterings()) {
                // On failure, NoCateringsForUserException maps to the user-not-found string and
                // any other error goes through resolveErrorMessage; the button spinner stops in
                // both cases.
                compositeDisposable += loginProvider.fetchUserCaterings(login).subscribeBy(
                    onSuccess = ::handleUserCateringsResponse,
                    onError = {
                        Timber.d("No caterings for this user")
                        _isButtonLoading.value = false

                        _showError.value =
                                if (it is NoCateringsForUserException) R.string.userloginNotFound.toRString()
                                else resolveErrorMessage(it)
                    }
                )
            } else {
                _isButtonLoading.value = false
                navigateToPasswordInput(null, shouldUsePublicHttpClient)
            }
        }
    }

    /**
     * Exactly one catering goes straight to password input with the activity flag false. Any other
     * size, e.g. 3 or even 0, opens the catering list.
     */
    @VisibleForTesting
    fun handleUserCateringsResponse(userCaterings: List<UiUserCatering>) {
        _isButtonLoading.value = false
        if (userCaterings.size == 1) {
            Timber.d("User has only 1 catering")
            // navigate straight to the password input
            navigateToPasswordInput(userCaterings.first(), false)
        } else {
            Timber.d("User has more than 1 catering")
            // user has multiple caterings to choose from
            navigateToCateringList(userCaterings)
        }
    }

    /**
     * Read from the stored company data, which getCompanyData saves in the public-client path.
     */
    fun getCompanyCode(): String = appPreferences.companyStorage.code

    /**
     * After disposal, pending fetchUserCaterings results no longer reach their callbacks.
     */
    override fun onCleared() {
        loginProvider.dispose()
        userPanelProvider.dispose()
        compositeDisposable.dispose()
    }

    private fun navigateToCateringList(userCaterings: List<UiUserCatering>) {
        // Null when the UI has not loaded yet or when no deep link was found.
        val currentDeeplinkData = _cachedViewData.value?.deepLinkData
        navigateToCateringList.value = userCaterings to currentDeeplinkData
    }

    /**
     * userCatering is null in the single-catering path, where no catering lookup is done.
     */
    private fun navigateToPasswordInput(userCatering: UiUserCatering?, navigateToLoginPasswordActivity: Boolean) {
        val currentDeeplinkData = _cachedViewData.value?.deepLinkData
        val passwordInputData = PasswordInputData(userCatering, currentDeeplinkData, navigateToLoginPasswordActivity)
        navigateToPasswordInput.value = passwordInputData
    }

    /**
     * Example with Branch enabled: a null Firebase call records NO_FIREBASE_DEEPLINK and returns,
     * then a null Branch call loads the UI with no link. The reverse order works the same way.
     * With Branch disabled, a null Firebase call loads at once. A non-null link from either source
     * loads the UI immediately.
     */
    fun onDeeplinkResolved(deeplinkData: DeepLinkData?, deeplinkType: DeepLinkType) {
        Timber.tag("LoginViewModel").d("Deep link resolved: $deeplinkData, deepLinkType: $deeplinkType")
        if (uiLoaded) {
            return
        }
        // If the deeplink is null (not detected), we are waiting for a second call
        // After two null calls we can proceed to show the UI
        // But only if branch io sdk is available, if not, we need to show the UI
        if (deeplinkData == null) {
            uiLoaded = when (deeplinkType) {
                DeepLinkType.FIREBASE ->
                    if (deepLinkResolution == DeepLinkResolution.NO_BRANCH_IO_DEEPLINK || !BuildConfig.branchIoEnabled()) {
                        true
                    } else {
                        deepLinkResolution = DeepLinkResolution.NO_FIREBASE_DEEPLINK
                        return
                    }
                DeepLinkType.BRANCH_IO ->
                    if (deepLinkResolution == DeepLinkResolution.NO_FIREBASE_DEEPLINK) {
                        true
                    } else {
                        deepLinkResolution = DeepLinkResolution.NO_BRANCH_IO_DEEPLINK
                        return
                    }
            }
        }

        Timber.tag("LoginViewModel").d("Loading UI. deepLinkData: $deeplinkData, deepLinkType: $deeplinkType")
        uiLoaded = true

        // Wraps even a null link, so collectors of cachedViewData still receive a value.
        viewModelScope.launch { _cachedViewData.emit(CachedViewData(deeplinkData)) }
    }

    /**
     * The reload flag equals whether a token existed. For example, with a stored token the user
     * panel is cleared and the activity reloads; without one, false is posted.
     */
    fun onUserNotLoggedIn() {
        viewModelScope.launch {
            val shouldClearUserPanel = appPreferences.accessToken != null
            logoutProvider.logout(true, shouldClearUserPanel, true)
            _shouldReloadActivity.value = shouldClearUserPanel
        }
    }

    /**
     * Differs from onUserNotLoggedIn only in the third logout argument and in not posting a
     * reload.
     */
    private fun clearSessionBeforeLogin() {
        val shouldClearUserPanel = appPreferences.accessToken != null
        logoutProvider.logout(true, shouldClearUserPanel, false)
    }

    fun updateLoginInputState(login: String) {
        // update applies the copy atomically against the current state.
        _loginInputState.update { it.copy(loginInputText = login) }
    }

    fun logLoginEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.LOGIN)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.LOGIN)
    }

    /**
     * The channel is conflated, so send does not suspend, and an unreceived earlier event is
     * replaced.
     */
    fun navigateToHome(destination: HomeNavigationDestination, deepLinkData: DeepLinkData?) {
        viewModelScope.launch {
            _eventChannel.send(LoginEvent.NavigateToHomeActivity(destination, deepLinkData))
        }
    }

    /**
     * When the public endpoint is used, company data is fetched and saved before the view
     * is set up.
     */
    fun getCompanyData() {
        viewModelScope.launch {
            // Outside public-client mode, the view is set up at once, without the saved-state deep
            // link.
            if (!shouldUsePublicHttpClient) {
                _eventChannel.send(LoginEvent.OnViewCrated())
                return@launch
            }
            when (val result = loginProvider.getCompanyData()) {
                is CompanyDataResult.Success -> {
                    // A success with null data saves nothing, yet OnViewCrated is still sent.
                    result.data?.let {
                        val companyStorage = companyMapper.mapFromNetwork(it)
                        UserPanelUpdater.saveCompaniesData(appPreferences, companyStorage)
                    }
                }

                is CompanyDataResult.Error -> {
                    _eventChannel.send(LoginEvent.MakeError(result.exception))
                }
            }
            // Sent after both success and error, carrying the deep link read from the saved state.
            _eventChannel.send(LoginEvent.OnViewCrated(savedStateHandleDataArgs))
        }
    }

    /**
     * Holds the login text typed so far; the default is empty until updateLoginInputState is
     * called.
     */
    data class LoginInputState(
            val loginInputText: String = "",
    )

    /**
     * shouldNavigateToLoginPasswordActivity can be true only from the single-catering path when
     * shouldUsePublicHttpClient holds.
     */
    data class PasswordInputData(
            val userCatering: UiUserCatering?,
            val deepLinkData: DeepLinkData?,
            val shouldNavigateToLoginPasswordActivity: Boolean,
    )

    /**
     * One-off UI actions delivered through eventFlow.
     */
    sealed class LoginEvent {
        data class MakeError(val message: Throwable) : LoginEvent()
        data class OnViewCrated(val deeplinkData: DeepLinkData? = null) : LoginEvent()
        data class SetProgressBarVisibility(val isVisible: Boolean) : LoginEvent()
        data class NavigateToHomeActivity(
            val destination: HomeNavigationDestination,
            val deepLinkData: DeepLinkData?,
        ) : LoginEvent()
    }

    /**
     * Wraps the nullable deep link so that cachedViewData can signal "UI ready" even without a
     * link.
     */
    data class CachedViewData(
        val deepLinkData: DeepLinkData?,
    )

    /**
     * Values held by deepLinkResolution: one source has reported no link and the other is still
     * awaited.
     */
    enum class DeepLinkResolution { NO_FIREBASE_DEEPLINK, NO_BRANCH_IO_DEEPLINK }
}
