package pl.garrofen.base.ui.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.garrofen.BuildConfig
import pl.garrofen.base.preferences.createPrefs

@Singleton
class NightModeDataStore @Inject constructor(
    @ApplicationContext context: Context,
) {

    private val dataStore: DataStore<Preferences> = context.createPrefs(PREFS_NAME)

    suspend fun setNightMode(nightMode: NightMode) {
        dataStore.edit {
            it[PreferencesKeys.nightMode] = nightMode.name
        }
    }

    suspend fun clearNightModeData() {
        dataStore.edit {
            // This removes every key in this preferences file, not only the night mode entry.
            it.clear()
        }
    }

    val nightModeFlow: Flow<NightMode> = dataStore.data.map {
        // Only the LIGHT_DARK theme flavor reads the stored choice. Every other flavor always
        // emits its own fixed mode.
        if (BuildConfig.FLAVOR_THEME == BUILD_CONFIG_LIGHT_DARK) {
            // A missing key falls back to SYSTEM. A stored name that matches no NightMode constant
            // makes valueOf throw inside the flow.
            it[PreferencesKeys.nightMode]?.let(NightMode::valueOf) ?: NightMode.SYSTEM
        } else if (BuildConfig.FLAVOR_THEME == BUILD_CONFIG_DARK) {
            NightMode.NIGHT
        } else {
            NightMode.DAY
        }
    }

    private object PreferencesKeys {
        val nightMode = stringPreferencesKey("nightMode")
    }

    companion object {
        private const val PREFS_NAME = "com.fitpapu.prefs.nightmode"
        const val BUILD_CONFIG_LIGHT = "LIGHT"
        const val BUILD_CONFIG_DARK = "DARK"
        const val BUILD_CONFIG_LIGHT_DARK = "LIGHT_DARK"
    }
}
