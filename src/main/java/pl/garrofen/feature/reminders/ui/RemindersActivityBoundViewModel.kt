package pl.garrofen.feature.reminders.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.scopes.ActivityScoped
import java.time.LocalTime
import javax.inject.Inject
import pl.garrofen.feature.reminders.ui.timepicker.TimePickerType

/**
 * One per RemindersActivity, shared by its reminders screen and time picker, so a time picked in one
 * opening of the screen never reaches the next.
 */
@ActivityScoped
class RemindersActivityBoundViewModel @Inject constructor() {

    private val _pickedTimeEatMeals = MutableLiveData<LocalTime>()

    private val _pickedTimeRateMeals = MutableLiveData<LocalTime>()

    /**
     * postValue hands the time to the main thread, so any thread may call this; two quick calls
     * before delivery keep only the latter.
     */
    fun setPickedTime(pickedTime: LocalTime, type: TimePickerType) =
        when (type) {
            TimePickerType.RATE_MEALS -> _pickedTimeRateMeals.postValue(pickedTime)
            TimePickerType.EAT_MEALS -> _pickedTimeEatMeals.postValue(pickedTime)
        }

    val pickedTimeEatMeals: LiveData<LocalTime> = _pickedTimeEatMeals

    val pickedTimeRateMeals: LiveData<LocalTime>
        get() = _pickedTimeRateMeals
}
