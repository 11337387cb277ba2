package pl.garrofen.feature.notify

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.ActivityNavigator
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.garrofen.R
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.meals.inflateNavGraph
import pl.garrofen.feature.meals.target
import pl.garrofen.feature.reminders.model.EatMealReminder
import pl.garrofen.feature.reminders.model.EatMealsReminders
import pl.garrofen.feature.reminders.ui.RemindersActivity

/** set-reminders as a user reaches it: the More tab's reminders row opens RemindersActivity through the more graph's action. */
@RunWith(RobolectricTestRunner::class)
class RemindersScreenTest {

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
}
