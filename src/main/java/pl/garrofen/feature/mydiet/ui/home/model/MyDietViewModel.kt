/*
 * Holds the state of the my-diet home screen. It loads the user panel and diet info together,
 * emits one-off refresh events and triggers manual logout. refreshDataQuery fetches the user panel
 * and pairs each of its fetch states with the latest diet info. The refresh store and refreshDone
 * both send events through a conflated channel that the screen collects as a flow.
 */
package pl.garrofen.feature.mydiet.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.ui.UserPanelProvider
import pl.garrofen.feature.mydiet.ui.dietinfo.DietInfoProvider
import pl.garrofen.feature.mydiet.ui.dietinfo.UiDietInfo
import pl.garrofen.feature.mydiet.ui.home.LogoutProvider
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class MyDietViewModel @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics,
    myDietRefreshStateStore: MyDietRefreshStateStore,
    private val appPreferences: AppPreferences,
    private val userPanelProvider: UserPanelProvider,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : ViewModel() {

    sealed class MyDietEvent {
        object RefreshData : MyDietEvent()
        object RefreshDone : MyDietEvent()
    }

    private val dietInfoProvider = DietInfoProvider(appPreferences)
    private val logoutProvider = LogoutProvider(appPreferences, firebaseAnalytics)

    private val shouldLogoutLive = MutableLiveData<Boolean>()
    /**
     * Logout runs only after logoutClicked sets a value and only while shouldLogout is observed.
     * Each new value restarts the logout source.
     */
    val shouldLogout: LiveData<Boolean> = shouldLogoutLive.switchMap {
        logoutProvider.logout(it, isManualLogout = true)
    }

    /**
     * Because the channel is conflated, send never suspends and only the newest uncollected event
     * is kept. A RefreshData that has not been collected is replaced by a later RefreshDone.
     */
    private val eventChannel = Channel<MyDietEvent>(Channel.CONFLATED)
    val eventsFlow: Flow<MyDietEvent> = eventChannel.receiveAsFlow()

    /**
     * Starts with Unit so the data loads as soon as dietsInfoFetchState is observed. Each value
     * set by swipeRefresh restarts the whole chain.
     */
    private val refreshDataQuery = MutableLiveData(Unit)
    /**
     * Each new user panel fetch state switches to a fresh diet info source, and the earlier one is
     * dropped.
     */
    val dietsInfoFetchState: LiveData<Pair<List<UiDietInfo>, FetchState<UiUserPanel>>> = refreshDataQuery
        .switchMap { userPanelProvider.getUserPanelWithoutSendingDeviceData() }
        .switchMap { fetchState ->
            dietInfoProvider.getDietInfoFetchState().map { it to fetchState }
        }

    init {
        myDietRefreshStateStore.uiState
            .onEach {
                // Store states without the flag are ignored. This collection lasts as long as
                // viewModelScope.
                if (it.shouldRefreshMyDiet) {
                    eventChannel.send(MyDietEvent.RefreshData)
                }
            }
            .launchIn(viewModelScope)
    }

    fun getDeviceId(): String = appPreferences.deviceId

    fun logoutClicked() {
        shouldLogoutLive.value = true
    }

    fun refreshDone() {
        viewModelScope.launch {
            eventChannel.send(MyDietEvent.RefreshDone)
        }
    }

    fun swipeRefresh() {
        refreshDataQuery.value = Unit
    }

    fun logMyDietEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.MY_DIET)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.MY_DIET)
    }

    fun logContactWhatsappEvent() {
        googleAnalyticsEventsHelper.logWhatsappEvent()
    }
}
