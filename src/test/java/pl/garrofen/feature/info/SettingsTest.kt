package pl.garrofen.feature.info

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.base.ui.data.NightMode
import pl.garrofen.base.ui.data.NightModeDataStore
import pl.garrofen.feature.settings.ui.SettingsViewModel

/**
 * app-theme-settings: the settings screen stores the theme choice (the system's, day or night) in the night mode
 * store, whose flow StartActivity and HomeActivity apply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {

    private val store = NightModeDataStore(ApplicationProvider.getApplicationContext())
    private val settings = SettingsViewModel(store)

    private fun stored() = runBlocking { store.nightModeFlow.first() }

    @Test
    fun theChosenThemeIsStoredWhereTheAppsStartReadsIt() {
        assertEquals(NightMode.SYSTEM, settings.nightMode.awaitValue())
        // Leaving the system's mode starts from day; the night switch then picks night or day.
        settings.setFollowSystem(false)
        waitUntil { stored() == NightMode.DAY }
        settings.setNightMode(true)
        waitUntil { stored() == NightMode.NIGHT }
        assertEquals(NightMode.NIGHT, settings.nightMode.awaitValue { it == NightMode.NIGHT })
        settings.setNightMode(false)
        waitUntil { stored() == NightMode.DAY }
        settings.setFollowSystem(true)
        waitUntil { stored() == NightMode.SYSTEM }
    }
}
