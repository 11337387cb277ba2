package pl.garrofen.feature.notify

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.ActivityNavigator
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.garrofen.R
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.meals.inflateNavGraph
import pl.garrofen.feature.meals.target
import pl.garrofen.feature.reminders.AlarmReminder
import pl.garrofen.feature.reminders.model.EatMealReminder
import pl.garrofen.feature.reminders.model.EatMealsReminders
import pl.garrofen.feature.reminders.ui.RemindersActivity

/**
 * set-reminders and pick-reminder-time as a user reaches them: the More tab's reminders row opens RemindersActivity
 * through the more graph's action; its switches and time picker set the reminders' alarms (Robolectric's AlarmManager).
 */
@RunWith(RobolectricTestRunner::class)
class RemindersScreenTest {

    private val app = InfoApp()

    /** The reminders screen, opened as the More tab's reminders row opens it. */
    private fun openFromMoreTab(): RemindersActivity {
        val destination = inflateNavGraph(R.navigation.more)
            .target(R.id.moreFragment, R.id.action_moreFragment_to_remindersActivity) as ActivityNavigator.Destination
        return Robolectric.buildActivity(RemindersActivity::class.java, Intent().setComponent(destination.component)).setup().get()
            .also { settle() }
    }

    /** The times of the alarms set, by reminder id (6: rate meals). */
    private fun alarms(): Map<Int, LocalTime> = shadowOf(app.context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .map { shadowOf(it.operation).savedIntent }
        .associate { it.getIntExtra(AlarmReminder.REMINDER_ID_ARGS, -1) to LocalDateTime.parse(it.getStringExtra(AlarmReminder.REMINDER_TIME_ARGS)).toLocalTime() }

    private fun InfoApp.storeReminders() {
        preferences.eatMealsNotifications = true
        preferences.eatMealsReminders = EatMealsReminders(listOf(
            EatMealReminder(isChecked = true, time = LocalTime.of(8, 0)),
            EatMealReminder(isChecked = false, time = LocalTime.of(11, 0)),
        ))
        preferences.rateMealsNotifications = false
        preferences.rateMealsTime = LocalTime.of(20, 30)
    }

    @Test
    fun theScreenShowsTheStoredRemindersAndTheRateMealsSwitchSetsItsAlarm() {
        app.storeReminders()
        val screen = openFromMoreTab()

        assertTrue(screen.findViewById<SwitchCompat>(R.id.eatMealsSwitch)!!.isChecked)
        assertEquals(listOf("08:00", "11:00"), texts(screen.findViewById<RecyclerView>(R.id.remindsMealRecycler)!!).filter { ':' in it })
        assertEquals("20:30", screen.findViewById<TextView>(R.id.rateFoodTime)!!.text.toString())
        val rateMeals = screen.findViewById<SwitchCompat>(R.id.rateMealsSwitch)!!
        assertFalse(rateMeals.isChecked)

        // A switch saves every reminder shown, so the ticked eat-meal reminder is set as well.
        rateMeals.performClick()
        waitUntil { app.preferences.rateMealsNotifications }
        assertEquals(mapOf(0 to LocalTime.of(8, 0), 6 to LocalTime.of(20, 30)), alarms())
    }

    @Test
    fun thePickedRateMealsTimeIsShownStoredAndSetsTheAlarm() {
        app.storeReminders()
        app.preferences.rateMealsNotifications = true
        val screen = openFromMoreTab()

        screen.findViewById<TextView>(R.id.rateFoodTime)!!.performClick()
        settle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(21, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        assertEquals("21:15", screen.findViewById<TextView>(R.id.rateFoodTime)!!.text.toString())
        assertEquals(LocalTime.of(21, 15), app.preferences.rateMealsTime)
        assertEquals(LocalTime.of(21, 15), alarms()[6])
    }
}
