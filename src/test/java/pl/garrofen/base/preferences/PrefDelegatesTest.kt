/*
 * Checks the SharedPreferences delegate factories under Robolectric through four extension
 * properties: a nullable string, an int with default 7, and an object stored once through Gson and
 * once through Moshi. Each property falls back to its default while its key is absent.
 */
package pl.garrofen.base.preferences

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

private var SharedPreferences.token: String? by stringPref("TOKEN")
private var SharedPreferences.days: Int by intPref("DAYS", 7)
private var SharedPreferences.address: Address by objectPref("ADDRESS", Address::class.java, Gson(), Address("unknown"))
/**
 * KotlinJsonAdapterFactory lets Moshi read the Kotlin data class by reflection.
 */
private var SharedPreferences.savedAddress: Address by objectPrefV2(
    "SAVED_ADDRESS", Address::class.java, Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), Address("unknown")
)

/**
 * A data class, so assertEquals compares the decoded copy by its city.
 */
data class Address(val city: String)

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefDelegatesTest {

    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("test", Context.MODE_PRIVATE)

    @Test
    fun preferencesReadTheirDefaultUntilSetAndSettingNullRemovesTheKey() {
        assertNull(prefs.token)
        assertEquals(7, prefs.days)

        prefs.token = "abc"
        // Zero is stored to show that a written value is read back rather than the default 7.
        prefs.days = 0
        assertEquals("abc", prefs.token)
        assertEquals(0, prefs.days)

        prefs.token = null
        // Setting null removes the key itself rather than storing a value.
        assertFalse(prefs.contains("TOKEN"))
        assertNull(prefs.token)
    }

    @Test
    fun objectPreferencesKeepTheSavedObjectAndFallBackToTheDefault() {
        assertEquals(Address("unknown"), prefs.address)
        assertEquals(Address("unknown"), prefs.savedAddress)

        prefs.address = Address("Kraków")
        prefs.savedAddress = Address("Gdańsk")

        assertEquals(Address("Kraków"), prefs.address)
        assertEquals(Address("Gdańsk"), prefs.savedAddress)
    }
}
