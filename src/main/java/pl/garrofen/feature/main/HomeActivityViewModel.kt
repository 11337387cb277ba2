/*
 * Holds home screen state and one-off events. Night mode from a data store is copied into a
 * StateFlow. A notification permission request and the starting bottom tab are sent through a
 * buffered channel that the activity reads as a flow. The permission event is queued from init,
 * and the tab event is queued only when setInitialBottomNavigationSelection is called.
 */
package pl.garrofen.feature.main

import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.NightMode
import pl.garrofen.base.ui.data.NightModeDataStore
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination
import pl.garrofen.feature.sharedpreferences.AppPreferences

@HiltViewModel
class HomeActivityViewModel @Inject constructor(
    val appPreferences: AppPreferences,
    nightModeDataStore: NightModeDataStore,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * nightMode stays null until the data store first emits.
     */
    data class State(val nightMode: NightMode? = null)
    sealed class HomeEvent {
        data object AskNotificationPermission : HomeEvent()
        data class SetInitialBottomNavigationSelection(val destination: Int) : HomeEvent()
    }

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * UNLIMITED keeps every unread event in order, so send never suspends, and the permission
     * request sent in init is still there, before the tab selection, when HomeActivity collects.
     */
    private val _eventChannel = Channel<HomeEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to one collector only, so events are consumed once rather
     * than replayed to every observer.
     */
    val eventsFlow: Flow<HomeEvent> = _eventChannel.receiveAsFlow()

    /**
     * Read once at construction from the saved state handle; setInitialBottomNavigationSelection
     * relies on activityStartNavDestination from it.
     */
    val args = HomeActivityArgs.fromSavedStateHandle(savedStateHandle)

    init {
        viewModelScope.launch {
            // The runtime notification permission exists only from API 33. It is requested at most
            // once: the flag is set right after send, and the channel keeps the event until
            // HomeActivity collects it.
            if (!appPreferences.notificationsPermissionAsked &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ) {
                _eventChannel.send(HomeEvent.AskNotificationPermission)
                appPreferences.notificationsPermissionAsked = true
            }
        }
        // Each emitted mode replaces only nightMode in the state, and collection lasts as long as
        // viewModelScope.
        nightModeDataStore.nightModeFlow.onEach { mode ->
            _state.update { it.copy(nightMode = mode) }
        }.launchIn(viewModelScope)
    }

    /**
     * Queues a tab selection that matches the start destination; calling it again queues another
     * event, since nothing here records that one was already sent.
     */
    fun setInitialBottomNavigationSelection() {
        viewModelScope.launch {
            // For example, activityStartNavDestination LOGIN queues
            // SetInitialBottomNavigationSelection with R.id.login.
            when (args.activityStartNavDestination) {
                HomeNavigationDestination.MY_DIET -> {
                    _eventChannel.send(
                        HomeEvent.SetInitialBottomNavigationSelection(
                            R.id.my_diet
                        )
                    )
                }

                HomeNavigationDestination.ORDER_DIET -> {
                    // When customer orders are unavailable no event is sent, so the bottom
                    // navigation keeps whatever selection it already has.
                    if (appPreferences.companyStorage.customerAppOrdersAvailable) {
                        _eventChannel.send(
                            HomeEvent.SetInitialBottomNavigationSelection(
                                R.id.order_diet
                            )
                        )
                    }
                }

                HomeNavigationDestination.LOGIN -> {
                    _eventChannel.send(
                        HomeEvent.SetInitialBottomNavigationSelection(
                            R.id.login
                        )
                    )
                }

                null -> {
                    // no start destination, nothing to select
                }
            }
        }
    }
}
