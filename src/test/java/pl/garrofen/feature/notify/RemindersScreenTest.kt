/*
 * Exercises the reminders screen through its views. It is opened either from the more navigation
 * graph's action destination, or by signing in, following the launcher to HomeActivity and tapping
 * the More tab's row. Tests seed reminder preferences, then click switches, rows and time-picker
 * buttons. They check that three places agree: the screen's texts, the stored preferences and the
 * alarms in Robolectric's AlarmManager, read back as reminder id to time of day. Ids 0 to 5 follow
 * the eat-meal reminders and 6 is rate meals. settle or waitUntil follows each action because
 * saving and scheduling finish after the click returns.
 */
package pl.garrofen.feature.notify

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.ActivityNavigator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pl.garrofen.R
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.account.tapRow
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.meals.inflateNavGraph
import pl.garrofen.feature.meals.target
import pl.garrofen.feature.reminders.AlarmReminder
import pl.garrofen.feature.reminders.model.EatMealReminder
import pl.garrofen.feature.reminders.model.EatMealsReminders
import pl.garrofen.feature.reminders.ui.RemindersActivity

/**
 * set-reminders and pick-reminder-time as a user reaches them: the More tab's reminders row opens RemindersActivity
 * through the more graph's action (from the launcher's home screen, or straight from the graph); its switches and time
 * picker set the reminders' alarms (Robolectric's AlarmManager).
 */
@RunWith(RobolectricTestRunner::class)
class RemindersScreenTest {

    /**
     * Used by the graph-opened tests; tests that need the launcher's home screen build their own
     * AccountApp instead.
     */
    private val app = InfoApp()

    /** The reminders screen, opened as the More tab's reminders row opens it. */
    private fun openFromMoreTab(): RemindersActivity {
        // Resolving the action's destination, rather than naming the activity, ties the test to
        // the graph's wiring; the cast fails if the action targets anything but an activity.
        val destination = inflateNavGraph(R.navigation.more)
            .target(R.id.moreFragment, R.id.action_moreFragment_to_remindersActivity) as ActivityNavigator.Destination
        // The destination's component becomes the launch intent, and settle lets the screen load
        // the stored reminders before tests read its views.
        return Robolectric.buildActivity(RemindersActivity::class.java, Intent().setComponent(destination.component)).setup().get()
            .also { settle() }
    }

    /** The reminders screen as a signed-in user opens it from the launcher's home screen: More tab, reminders row. */
    private fun AccountApp.openFromTheHomeScreen(home: HomeActivity = follow(signIn().handOn())): RemindersActivity {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.more
        // The More tab's list exists only once the tab's content is shown, so the test waits for
        // it before tapping the row by its label.
        waitUntil { home.findViewById<RecyclerView>(R.id.moreRecyclerView) != null }
        home.findViewById<RecyclerView>(R.id.moreRecyclerView)!!.tapRow(context.getString(R.string.notificationreminders))
        // The intent the home screen started is followed into the reminders activity, then settled
        // so its rows are bound.
        return follow<RemindersActivity>(home.handOn()).also { settle() }
    }

    /**
     * Keeps only the meal rows' time texts; the rows' other labels contain no colon.
     */
    private fun RemindersActivity.mealTimes() = texts(findViewById<RecyclerView>(R.id.remindsMealRecycler)!!).filter { ':' in it }

    /** Picks [time] in the time picker that the reminder's time text opens. */
    private fun pick(timeText: TextView, time: LocalTime) {
        timeText.performClick()
        settle()
        // The latest dialog is the one the time text's click opened; the cast fails if it is not a
        // TimePickerDialog.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(time.hour, time.minute)
        // The positive button hands the picker's updated hour and minute on to the screen, as a
        // user's confirmation would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** The times of the alarms set, by reminder id (6: rate meals). */
    private fun alarms(): Map<Int, LocalTime> = shadowOf(app.context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .map { shadowOf(it.operation).savedIntent }
        .associate { it.getIntExtra(AlarmReminder.REMINDER_ID_ARGS, -1) to LocalDateTime.parse(it.getStringExtra(AlarmReminder.REMINDER_TIME_ARGS)).toLocalTime() }

    /**
     * Seeds what the screen reads when it opens, with rate meals left off so a test can switch it
     * on.
     */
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
        // Both eat-meal rows are listed whether ticked or not; times show as HH:mm.
        assertEquals(listOf("08:00", "11:00"), texts(screen.findViewById<RecyclerView>(R.id.remindsMealRecycler)!!).filter { ':' in it })
        assertEquals("20:30", screen.findViewById<TextView>(R.id.rateFoodTime)!!.text.toString())
        val rateMeals = screen.findViewById<SwitchCompat>(R.id.rateMealsSwitch)!!
        assertFalse(rateMeals.isChecked)

        // A switch saves every reminder shown, so the ticked eat-meal reminder is set as well.
        rateMeals.performClick()
        // The flag is waited for because the switch saves after the click returns.
        waitUntil { app.preferences.rateMealsNotifications }
        // Only 08:00 is ticked, so eat-meal alarms give just id 0; rate meals adds id 6 at its
        // stored 20:30.
        assertEquals(mapOf(0 to LocalTime.of(8, 0), 6 to LocalTime.of(20, 30)), alarms())
    }

    @Test
    fun thePickedRateMealsTimeIsShownStoredAndSetsTheAlarm() {
        app.storeReminders()
        // Rate meals is already on, so the picked time alone, with no switch click, has to move
        // alarm 6.
        app.preferences.rateMealsNotifications = true
        val screen = openFromMoreTab()

        pick(screen.findViewById(R.id.rateFoodTime)!!, LocalTime.of(21, 15))

        // The new time is checked in all three places: the label, the stored preference and alarm
        // 6.
        assertEquals("21:15", screen.findViewById<TextView>(R.id.rateFoodTime)!!.text.toString())
        assertEquals(LocalTime.of(21, 15), app.preferences.rateMealsTime)
        assertEquals(LocalTime.of(21, 15), alarms()[6])
    }

    @Test
    fun theMealSelectionSwitchSetsTheUsersMealSelectionNotification() {
        // A catering that sends meal-selection notifications, as its company data says.
        app.backend.store.company.addProperty("mealsSelectionNotificationsEnabled", true)
        // The flag is set both on the backend's company and on the stored copy, so both start out
        // saying this catering sends these notifications.
        app.preferences.companyStorage = app.preferences.companyStorage.copy(mealsSelectionNotificationsEnabled = true)
        val screen = openFromMoreTab()

        screen.findViewById<SwitchCompat>(R.id.selectDishSwitch)!!.performClick()
        waitUntil { app.preferences.companyStorage.userMealsSelectionNotificationsEnabled }

        // The backend panel is re-read to check the saved choice there, not only in preferences.
        val company = app.getJson("users/panel").getAsJsonObject("company")
        assertTrue(company.get("userMealsSelectionNotificationsEnabled")?.asBoolean == true)
        // The ending-order choice still reads true: switching one notification leaves the others
        // alone.
        assertTrue(company.get("userEndingOrderNotificationsEnabled").asBoolean)
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp") // tall enough for every meal's row at once
    fun aNewUsersScreenListsTheMealsWithStartingTimesAndItsSwitchesSetTheAlarms() {
        val account = AccountApp()
        val screen = account.openFromTheHomeScreen()

        // A new user starts with six meals two hours apart, from 08:00 to 18:00.
        val mealTimes = listOf(8, 10, 12, 14, 16, 18).map { LocalTime.of(it, 0) }
        assertEquals(mealTimes.map { it.toString() }, screen.mealTimes())
        assertEquals("20:00", screen.findViewById<TextView>(R.id.rateFoodTime)!!.text.toString())
        screen.findViewById<SwitchCompat>(R.id.rateMealsSwitch)!!.performClick()
        waitUntil { account.preferences.rateMealsNotifications }
        // Expected: ids 0 to 5 for the six times in order (e.g. id 3 at 14:00), plus id 6 at
        // 20:00, all from the one rate-meals click.
        assertEquals(mealTimes.withIndex().associate { it.index to it.value } + (6 to LocalTime.of(20, 0)), alarms())
    }

    @Test
    fun tappingAReminderRowTicksItAndSetsItsAlarm() {
        val account = AccountApp()
        account.preferences.eatMealsNotifications = true
        account.preferences.eatMealsReminders = EatMealsReminders(listOf(
            EatMealReminder(isChecked = true, time = LocalTime.of(8, 0)),
            EatMealReminder(isChecked = false, time = LocalTime.of(11, 0)),
        ))
        val screen = account.openFromTheHomeScreen()
        // Child 1 is the second row, the unticked 11:00 reminder; tapping the row itself, not a
        // switch, ticks it.
        screen.findViewById<RecyclerView>(R.id.remindsMealRecycler)!!.getChildAt(1).performClick()
        settle()

        assertEquals(listOf(true, true), account.preferences.eatMealsReminders.items.map { it.isChecked })
        // Once both are ticked, 11:00 is the second ticked reminder and gets id 1.
        assertEquals(LocalTime.of(11, 0), alarms()[1])
    }

    @Test
    fun aReopenedScreenKeepsTheRemindersAndTheirAlarms() {
        val account = AccountApp()
        account.preferences.eatMealsNotifications = true
        account.preferences.eatMealsReminders = EatMealsReminders(listOf(LocalTime.of(8, 0), LocalTime.of(11, 0), LocalTime.of(13, 30)).map {
            EatMealReminder(isChecked = true, time = it)
        })
        // One home activity is kept, so the screen can be reopened from the same home after the
        // first one closes.
        val home = account.follow<HomeActivity>(account.signIn().handOn())
        val screen = account.openFromTheHomeScreen(home)
        // Changes the middle reminder from 11:00 to 12:15 through its row's time text.
        pick(screen.findViewById<RecyclerView>(R.id.remindsMealRecycler)!!.getChildAt(1).findViewById(R.id.time)!!, LocalTime.of(12, 15))
        screen.findViewById<View>(R.id.leftActionIcon)!!.performClick()
        // The toolbar's left icon closes the screen; isFinishing shows it was asked to finish
        // before reopening.
        assertTrue(screen.isFinishing)

        val reopened = account.openFromTheHomeScreen(home)
        assertEquals(listOf("08:00", "12:15", "13:30"), reopened.mealTimes())
        assertTrue(reopened.findViewById<SwitchCompat>(R.id.eatMealsSwitch)!!.isChecked)
        val kept = listOf(LocalTime.of(8, 0), LocalTime.of(12, 15), LocalTime.of(13, 30))
        assertEquals(kept, account.preferences.eatMealsReminders.items.map { it.time })
        // All three are ticked, so ids 0, 1 and 2 follow list order, with the picked 12:15 at id
        // 1.
        assertEquals(kept.withIndex().associate { it.index to it.value }, alarms())
    }
}
