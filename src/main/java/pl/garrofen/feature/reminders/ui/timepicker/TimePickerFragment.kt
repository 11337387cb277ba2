/*
 * Shows a platform time-picker dialog that starts at the hour and minute from the navigation
 * arguments. When the user sets a time, it sends that time and the argument's type to a view model
 * injected by Hilt. The fragment is the dialog's own time-set listener, so onTimeSet is where the
 * chosen value arrives.
 */
package pl.garrofen.feature.reminders.ui.timepicker

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalTime
import javax.inject.Inject
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.feature.reminders.ui.RemindersActivityBoundViewModel

@AndroidEntryPoint(DialogFragment::class)
class TimePickerFragment : Hilt_TimePickerFragment(), ViewLifecycleOwner,
    TimePickerDialog.OnTimeSetListener {

    @Inject
    lateinit var activityBoundViewModel: RemindersActivityBoundViewModel

    /**
     * Each argument is read lazily, on first use such as in onCreateDialog, because
     * requireArguments throws while no arguments are attached.
     */
    private val type by lazy {
        TimePickerFragmentArgs.fromBundle(requireArguments()).type
    }

    private val minute by lazy {
        TimePickerFragmentArgs.fromBundle(requireArguments()).minute
    }

    private val hour by lazy {
        TimePickerFragmentArgs.fromBundle(requireArguments()).hour
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The 12- or 24-hour display follows the device setting, so a starting hour of 14 shows as
        // 14:00 or 2:00 PM.
        return TimePickerDialog(
                requireContext(), this, hour, minute,
                DateFormat.is24HourFormat(requireContext()))
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Seconds are always zero here, so 7 and 30 become 07:30:00.
        val time = LocalTime.of(hourOfDay, minute)
        activityBoundViewModel.setPickedTime(time, type)
    }
}
