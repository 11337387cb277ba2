/*
 * Tests the reminders logic below the screen. RemindersViewModel is built by hand over a
 * RemindersProvider and repository that call the test backend, with the plain Application in place
 * of the app's own. First, the three delivery-related company flags are copied from the backend's
 * users/panel into the stored company data, so stored choices match the server. Tests then call
 * the view model's setters and wait on its LiveData states. They check the backend panel, the
 * preferences or the times computed from stored reminders. The last test drives
 * TimePickerFragment's callback into the activity-bound view model.
 */
package pl.garrofen.feature.notify

import android.app.Application
import android.os.Bundle
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.awaitValue
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.reminders.RemindersUtils
import pl.garrofen.feature.reminders.model.EatMealReminder
import pl.garrofen.feature.reminders.model.EatMealsReminders
import pl.garrofen.feature.reminders.repository.RemindersRepositoryImpl
import pl.garrofen.feature.reminders.ui.RemindersActivityBoundViewModel
import pl.garrofen.feature.reminders.ui.RemindersProvider
import pl.garrofen.feature.reminders.ui.RemindersViewModel
import pl.garrofen.feature.reminders.ui.timepicker.TimePickerFragment
import pl.garrofen.feature.reminders.ui.timepicker.TimePickerType

/**
 * set-reminders and pick-reminder-time: the reminders screen's view model as Hilt builds it (provider, repository on
 * the app's authenticated Retrofit), signed in as anna@example.com, with the company data the user panel stores.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemindersTest {

    /**
     * copy keeps every other stored company field; only these three flags are taken from the
     * server before any view model reads them.
     */
    private val app = InfoApp().also { app ->
        val company = app.getJson("users/panel").getAsJsonObject("company")
        app.preferences.companyStorage = app.preferences.companyStorage.copy(
            deliveryNotificationsEnabled = company.get("deliveryNotificationsEnabled").asBoolean,
            userDeliveryNotificationsEnabled = company.get("userDeliveryNotificationsEnabled").asBoolean,
            userEndingOrderNotificationsEnabled = company.get("userEndingOrderNotificationsEnabled").asBoolean,
        )
    }
    private val preferences = app.preferences

    /**
     * remindersUtils is set after construction because the constructor does not take it; the time
     * calculations below depend on it.
     */
    private fun viewModel() = RemindersViewModel(
        preferences,
        RemindersProvider(app.injected(RemindersRepositoryImpl(app.service(), app.sessionManager)), preferences),
        app.analytics,
    ).also { it.remindersUtils = RemindersUtils(preferences) }

    /**
     * Fetched again on each call, so every assertion reads the backend's current panel.
     */
    private fun panelCompany() = app.getJson("users/panel").getAsJsonObject("company")

    @Test
    fun switchingServerNotificationsStoresTheChoiceForTheUser() {
        val viewModel = viewModel()
        // The stored choices are shown without a request.
        val shown = (viewModel.deliveryEnabledFetchState.awaitValue { it is FetchState.Success } as FetchState.Success).result
        // Both values come from the stored flags copied from the panel above.
        assertTrue(shown.isVisible && shown.enabled)

        viewModel.setDeliveryNotificationsEnabled(false)
        // The predicate skips the earlier Success that still showed enabled, and waits for the one
        // carrying false.
        val changed = viewModel.deliveryEnabledFetchState.awaitValue { it is FetchState.Success && !it.result.enabled }
        assertTrue((changed as FetchState.Success).result.isVisible)
        viewModel.setEndingOrderNotificationsEnabled(false)
        // This state's result is a plain Boolean, unlike the delivery state's object.
        viewModel.endingOrderEnabledFetchState.awaitValue { it is FetchState.Success && !it.result }

        // The backend keeps both choices apart, and the app's stored company data follows them.
        assertFalse(panelCompany().get("userDeliveryNotificationsEnabled").asBoolean)
        assertFalse(panelCompany().get("userEndingOrderNotificationsEnabled").asBoolean)
        assertFalse(preferences.companyStorage.userDeliveryNotificationsEnabled)
        assertFalse(preferences.companyStorage.userEndingOrderNotificationsEnabled)
    }

    @Test
    fun eatMealRemindersGiveTodaysTimesOfTheTickedMealsOnlyWhileSwitchedOn() {
        preferences.eatMealsReminders = EatMealsReminders(listOf(
            EatMealReminder(isChecked = true, time = LocalTime.of(8, 0)),
            EatMealReminder(isChecked = false, time = LocalTime.of(11, 0)),
            EatMealReminder(isChecked = true, time = LocalTime.of(13, 30)),
        ))
        val viewModel = viewModel()
        // A LiveData with no active observer may not compute its value; observeForever keeps it
        // active for the rest of the test.
        viewModel.eatMealsNotificationsEnabled.observeForever { }
        settle()

        viewModel.setEatMealsNotificationsEnabled(true)
        assertTrue(preferences.eatMealsNotifications)
        val today = LocalDate.now()
        // Ticked 08:00 and 13:30 become date-times on today's date; the unticked 11:00 is left
        // out.
        assertEquals(
            listOf(LocalDateTime.of(today, LocalTime.of(8, 0)), LocalDateTime.of(today, LocalTime.of(13, 30))),
            viewModel.eatMealsRemindersTimes.awaitValue { it != null },
        )

        viewModel.setEatMealsNotificationsEnabled(false)
        settle()
        assertFalse(preferences.eatMealsNotifications)
        // Switching off clears the times to null, not to an empty list.
        assertNull(viewModel.eatMealsRemindersTimes.value)
    }

    @Test
    fun aNotificationTheCateringDoesNotSendCannotBeSwitchedOn() {
        // The backend now refuses delivery notifications for this catering, while the stored user
        // choice starts off.
        app.backend.store.company.addProperty("deliveryNotificationsEnabled", false)
        preferences.companyStorage = preferences.companyStorage.copy(userDeliveryNotificationsEnabled = false)
        val viewModel = viewModel()

        viewModel.setDeliveryNotificationsEnabled(true)
        val failed = viewModel.deliveryEnabledFetchState.awaitValue { it is FetchState.Error }
        // The refusal arrives as an Error state whose cause is an ApiException with this developer
        // message.
        assertEquals("NOTIFICATION_UNAVAILABLE", ((failed as FetchState.Error).cause as ApiException).developerMessage)
        // The stored choice stays, so the switch goes back to off.
        assertFalse(preferences.companyStorage.userDeliveryNotificationsEnabled)
    }

    @Test
    fun thePickedTimeReachesTheReminderItWasOpenedFor() {
        val boundViewModel = RemindersActivityBoundViewModel()
        val picker = TimePickerFragment().apply {
            arguments = Bundle().apply {
                // The picker type decides which LiveData receives the time; hour and minute are
                // the picker's starting time.
                putSerializable("type", TimePickerType.RATE_MEALS)
                putInt("hour", 20)
                putInt("minute", 0)
            }
            activityBoundViewModel = boundViewModel
        }
        // onTimeSet is called directly with no TimePicker view, as if the user had chosen 21:15.
        picker.onTimeSet(null, 21, 15)

        assertEquals(LocalTime.of(21, 15), boundViewModel.pickedTimeRateMeals.awaitValue())
        // Only the rate-meals LiveData is set; the eat-meals one stays without a value.
        assertNull(boundViewModel.pickedTimeEatMeals.value)
    }
}
