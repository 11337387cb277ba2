package pl.garrofen.feature.notify

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.ActivityNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lokalise.sdk.LokaliseContextWrapper
import java.time.LocalTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.backendstub.jsonOf
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.meals.inflateNavGraph
import pl.garrofen.feature.meals.target
import pl.garrofen.feature.reminders.model.EatMealReminder
import pl.garrofen.feature.reminders.model.EatMealsReminders
import pl.garrofen.feature.reminders.ui.RemindersActivity

/**
 * set-reminders as a user reaches it (the More tab's reminders row opens RemindersActivity through the more graph's
 * action) and remote-translations: the app as Android starts it, whose Application downloads the translations from
 * the backend stand-in (one for the reminder rows' label), signed in as anna@example.com.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersScreenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun translations() {
            BackendStandIn.shared().reset()
            BackendStandIn.shared().store.list("translations").add(jsonOf("locale" to "en", "key" to "mealmealNumber", "value" to "Przypomnienie %d"))
        }

        @AfterClass @JvmStatic
        fun reset() = BackendStandIn.shared().reset()
    }

    private val context: Application = ApplicationProvider.getApplicationContext()

    /** The reminders screen, opened as the More tab's reminders row opens it. */
    private fun openFromMoreTab(): RemindersActivity {
        val destination = inflateNavGraph(R.navigation.more)
            .target(R.id.moreFragment, R.id.action_moreFragment_to_remindersActivity) as ActivityNavigator.Destination
        return Robolectric.buildActivity(RemindersActivity::class.java, Intent().setComponent(destination.component)).setup().get()
            .also { settle() }
    }

    private fun InfoApp.storeReminders() {
        preferences.eatMealsNotifications = true
        preferences.eatMealsReminders = EatMealsReminders(listOf(
            EatMealReminder(isChecked = true, time = LocalTime.of(8, 0)),
            EatMealReminder(isChecked = false, time = LocalTime.of(11, 0)),
        ))
        preferences.rateMealsNotifications = true
        preferences.rateMealsTime = LocalTime.of(20, 30)
    }

    @Test
    fun theMoreTabsRemindersRowOpensTheScreenWithTheStoredReminders() {
        InfoApp().storeReminders()
        val screen = openFromMoreTab()

        assertTrue(screen.findViewById<SwitchCompat>(R.id.eatMealsSwitch)!!.isChecked)
        assertEquals(listOf("08:00", "11:00"), texts(screen.findViewById<RecyclerView>(R.id.remindsMealRecycler)!!).filter { ':' in it })
        assertTrue(screen.findViewById<SwitchCompat>(R.id.rateMealsSwitch)!!.isChecked)
        assertEquals("20:30", screen.findViewById<TextView>(R.id.rateFoodTime)!!.text.toString())
    }

    @Test
    fun theTranslationsDownloadedAtTheStartNameTheScreensReminders() {
        // The download runs in the background from the Application's start.
        waitUntil { LokaliseContextWrapper.wrap(context).getString(R.string.mealmealNumber) == "Przypomnienie %d" }
        InfoApp().storeReminders()
        val rows = texts(openFromMoreTab().findViewById<RecyclerView>(R.id.remindsMealRecycler)!!)

        assertEquals(listOf("Przypomnienie 1", "Przypomnienie 2"), rows.filter { it.startsWith("Przypomnienie") })
    }
}
