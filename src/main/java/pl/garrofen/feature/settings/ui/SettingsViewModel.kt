package pl.garrofen.feature.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.NightMode
import pl.garrofen.base.ui.data.NightModeDataStore

/**
 * The app theme choice: follow the system, or a fixed day or night mode. StartActivity and
 * HomeActivity apply the stored mode.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val nightModeDataStore: NightModeDataStore
) : ViewModel() {

    val nightMode: LiveData<NightMode> = nightModeDataStore.nightModeFlow.asLiveData()

    /**
     * Leaving the system's mode starts from the day mode.
     */
    fun setFollowSystem(followSystem: Boolean) = saveNightMode(if (followSystem) NightMode.SYSTEM else NightMode.DAY)

    fun setNightMode(useNightMode: Boolean) = saveNightMode(if (useNightMode) NightMode.NIGHT else NightMode.DAY)

    private fun saveNightMode(nightMode: NightMode) {
        viewModelScope.launch { nightModeDataStore.setNightMode(nightMode) }
    }
}
