/*
 * Exposes the stored night mode as read-only state. In init it subscribes to the data store's flow
 * within the view model scope and copies each emitted mode into the state. The state holds a null
 * mode until the first emission arrives.
 */
package pl.garrofen.feature.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import pl.garrofen.base.ui.data.NightMode
import pl.garrofen.base.ui.data.NightModeDataStore

@HiltViewModel
class StartActivityViewModel @Inject constructor(nightModeDataStore: NightModeDataStore) :
    ViewModel() {

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    data class State(val nightMode: NightMode? = null)

    init {
        nightModeDataStore.nightModeFlow
            .onEach { mode ->
                _state.update { it.copy(nightMode = mode) }
            }.launchIn(viewModelScope)
    }
}
