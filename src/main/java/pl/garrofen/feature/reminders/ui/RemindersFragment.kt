/*
 * Shows and edits reminder settings: a list of meal reminders, one rate-meals reminder time and
 * three switches whose state comes from fetch states. onViewCreated builds and styles the views,
 * subscribes to RemindersViewModel and to the activity-bound picked-time streams, then attaches
 * click listeners. View-model emissions drive the switches and refill recyclerItems, and user
 * edits go back through saveRemindersData. Time edits open a time-picker destination; the result
 * returns through activityBoundViewModel, and clickedItemPosition ties it to a list row.
 * Reminder-time emissions go to MealsAlarmManager, and the permission dialog check runs on view
 * creation and on every resume.
 */
package pl.garrofen.feature.reminders.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalTime
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentRemindersBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.disableScrolling
import pl.garrofen.feature.common.extensions.setCheckedWithoutAnimation
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.reminders.MealsAlarmManager
import pl.garrofen.feature.reminders.RemindersPermissionHelper
import pl.garrofen.feature.reminders.ui.timepicker.TimePickerType
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.decorator.SimpleLinearDecorator

@AndroidEntryPoint(Fragment::class)
class RemindersFragment : Hilt_RemindersFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Carries times chosen on the time-picker destination back here; see observePickedTime.
     */
    @Inject
    lateinit var activityBoundViewModel: RemindersActivityBoundViewModel

    private val binding by viewBinding(FragmentRemindersBinding::inflate)
    private val viewModel: RemindersViewModel by viewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val mealsAlarmManager: MealsAlarmManager by lazy { MealsAlarmManager(requireContext()) }
    /**
     * Null until a row's time is tapped, then keeps the last tapped row; renderPickedTimeEatMeals
     * uses it to pick the row to update.
     */
    private var clickedItemPosition: Int? = null
    /**
     * Lazy so that recyclerItems, declared further down, is already initialised when the adapter
     * is built. The adapter gets that list itself, so observeEatMealsReminders can clear and
     * refill it in place.
     */
    private val remindersAdapter: EatMealReminderListAdapter by lazy {
        EatMealReminderListAdapter(
            requireContext(),
            styleProvider,
            recyclerItems,
            ::onCheckBoxClicked,
            { position, hour, minute ->
                openTimePicker(TimePickerType.EAT_MEALS, hour, minute)
                // Remembers the row so the time that comes back from the picker is applied to it.
                clickedItemPosition = position
            }
        )
    }
    private val recyclerItems = mutableListOf<UiEatMealReminder>()

    @Inject
    lateinit var dialogHandler: ReminderDialogHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    /**
     * Views are created and styled before observers are registered, and click listeners are
     * attached last. initRemindersHelper runs before handlePermissionsAgreements, so the helper is
     * initialised before the dialog handler can call requestPermissions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRemindsMealRecycler()
        setupRateMealsReminder()
        styleViews()
        observePickedTime()
        observeEatMealsReminders()
        observeRateMealsReminder()
        observeEatMealsNotifications()
        observeRateMealsNotifications()
        observeEndingOrderNotifications()
        observeDeliveryNotifications()
        observeSelectDishNotifications()
        observeEatMealsRemindersTimes()
        observeRateMealsRemindersTimes()
        initListeners()
        initRemindersHelper()

        handlePermissionsAgreements()

        viewModel.logRemindersEvents()
    }

    /**
     * Runs the permission dialog check again on each resume, not only when the view is first
     * created.
     */
    override fun onResume() {
        super.onResume()

        handlePermissionsAgreements()
    }

    private fun initListeners() {
        binding.run {
            // The eat-meals and rate-meals switches keep their new checked state and save all
            // local reminder data together.
            eatMealsSwitch.setOnClickListener {
                if (eatMealsSwitch.isChecked) {
                    logNotificationEvent(FirebaseEvents.MEAL_NOTIFICATION_ON.value)
                } else {
                    logNotificationEvent(FirebaseEvents.MEAL_NOTIFICATION_OFF.value)
                }

                saveRemindersData()
            }

            rateMealsSwitch.setOnClickListener {
                if (rateMealsSwitch.isChecked) {
                    logNotificationEvent(FirebaseEvents.REVIEW_NOTIFICATION_ON.value)
                } else {
                    logNotificationEvent(FirebaseEvents.REVIEW_NOTIFICATION_OFF.value)
                }

                saveRemindersData()
            }

            endingOrderSwitch.setOnClickListener {
                viewModel.setEndingOrderNotificationsEnabled(endingOrderSwitch.isChecked)

                val logName = if (endingOrderSwitch.isChecked) {
                    FirebaseEvents.ENDING_ORDER_NOTIFICATION_ON.value
                } else {
                    FirebaseEvents.ENDING_ORDER_NOTIFICATION_OFF.value
                }
                logNotificationEvent(logName)

                // The new value is sent to the view model and logged, then the switch is flipped
                // back. The value shown afterwards comes from endingOrderEnabledFetchState's
                // Success branch.
                endingOrderSwitch.isChecked = !endingOrderSwitch.isChecked
            }

            deliverySwitch.setOnClickListener {
                viewModel.setDeliveryNotificationsEnabled(deliverySwitch.isChecked)

                val logName = if (deliverySwitch.isChecked) {
                    FirebaseEvents.DELIVERY_NOTIFICATION_ON.value
                } else {
                    FirebaseEvents.DELIVERY_NOTIFICATION_OFF.value
                }
                logNotificationEvent(logName)

                // Same flow as endingOrderSwitch: the switch is restored and
                // deliveryEnabledFetchState sets the shown value.
                deliverySwitch.isChecked = !deliverySwitch.isChecked
            }

            selectDishSwitch.setOnClickListener {
                viewModel.setMealsSelectionNotificationsEnabled(selectDishSwitch.isChecked)

                val logName = if (selectDishSwitch.isChecked) {
                    FirebaseEvents.SELECT_MEAL_NOTIFICATION_ON.value
                } else {
                    FirebaseEvents.SELECT_MEAL_NOTIFICATION_OFF.value
                }
                logNotificationEvent(logName)

                // Same flow again, with selectDishEnabledFetchState setting the shown value.
                selectDishSwitch.isChecked = !selectDishSwitch.isChecked
            }
        }
    }

    /**
     * Every edit resends all three values: the adapter's reminder list and both local switch
     * states, even when only one of them changed.
     */
    private fun saveRemindersData() {
        viewModel.saveEatReminders(remindersAdapter.getEatMealsReminders())
        viewModel.setEatMealsNotificationsEnabled(binding.eatMealsSwitch.isChecked)
        viewModel.setRateMealsNotificationsEnabled(binding.rateMealsSwitch.isChecked)
    }

    /**
     * Each picker type has its own stream, so eat-meals and rate-meals results are handled
     * separately.
     */
    private fun observePickedTime() {
        observeBy(activityBoundViewModel.pickedTimeEatMeals, ::renderPickedTimeEatMeals)
        observeBy(activityBoundViewModel.pickedTimeRateMeals, ::renderPickerTimeRateMeals)
    }

    private fun observeEatMealsReminders() {
        // The list the adapter shares is cleared and refilled on each emission. Labels
        // count from index + 1, so the first reminder is numbered 1.
        observeBy(viewModel.eatMealsReminders) { reminders ->
            recyclerItems.clear()
            recyclerItems.addAll(
                reminders.items.mapIndexed { index, eatMealReminder ->
                    UiEatMealReminder(
                        eatMealReminder.isChecked,
                        getString(R.string.mealmealNumber).format(index + 1),
                        AppDateUtils.formatLocalTime(eatMealReminder.time)
                    )
                }
            )
            // The whole list was replaced, so the adapter is told that all data changed instead of
            // single rows.
            remindersAdapter.notifyDataSetChanged()
        }
    }

    private fun observeEatMealsNotifications() {
        observeBy(viewModel.eatMealsNotificationsEnabled) { isEnabled ->
            binding.eatMealsSwitch.setCheckedWithoutAnimation(binding.remindEatMealsContainer, isEnabled!!)
        }
    }

    private fun observeRateMealsNotifications() {
        observeBy(viewModel.rateMealsNotificationsEnabled) { isEnabled ->
            binding.rateMealsSwitch.setCheckedWithoutAnimation(binding.remindRateMealsContainer, isEnabled!!)
        }
    }

    private fun observeEndingOrderNotifications() {
        observeBy(viewModel.endingOrderEnabledFetchState) { state ->
            when (state) {
                is FetchState.Progress -> Unit
                is FetchState.Success -> {
                    // Sets the switch directly. Progress leaves it as it is, and Error is passed
                    // to errorHandler.
                    binding.endingOrderSwitch.isChecked = state.result
                }

                is FetchState.Error -> errorHandler.makeError(state.cause)
            }
        }
    }

    private fun observeDeliveryNotifications() {
        observeBy(viewModel.deliveryEnabledFetchState) { state ->
            when (state) {
                is FetchState.Progress -> Unit
                is FetchState.Success -> {
                    val uiModel = state.result
                    // When uiModel.isVisible is false, the whole delivery row is hidden, not just
                    // the switch.
                    binding.remindDeliveryContainer.isVisible = uiModel.isVisible
                    binding.deliverySwitch.isChecked = uiModel.enabled
                }

                is FetchState.Error -> errorHandler.makeError(state.cause)
            }
        }
    }

    private fun observeSelectDishNotifications() {
        observeBy(viewModel.selectDishEnabledFetchState) { state ->
            when (state) {
                is FetchState.Progress -> Unit
                is FetchState.Success -> {
                    val uiModel = state.result
                    // Works the same way as the delivery row, using the select-dish fetch state.
                    binding.remindSelectDishContainer.isVisible = uiModel.isVisible
                    binding.selectDishSwitch.isChecked = uiModel.enabled
                }

                is FetchState.Error -> errorHandler.makeError(state.cause)
            }
        }
    }

    private fun observeEatMealsRemindersTimes() {
        // Each emitted set of times is passed straight to the alarm manager to create the
        // eat-meals reminders.
        observeBy(viewModel.eatMealsRemindersTimes, mealsAlarmManager::createEatMealsReminders)
    }

    private fun observeRateMealsRemindersTimes() {
        // Each emitted set of times is passed straight to the alarm manager to create the
        // rate-meals reminders.
        observeBy(viewModel.rateRemindersTimes, mealsAlarmManager::createRateMealsReminders)
    }

    private fun setupRateMealsReminder() {
        with(binding) {
            rateFoodTime.setOnClickListener {
                // Reads the picker's start time from the shown text: "07:30" splits into "07" and
                // "30", which become hour 7 and minute 30.
                val time = rateFoodTime.text.split(":")
                openTimePicker(TimePickerType.RATE_MEALS, time.first().toInt(), time.last().toInt())
            }
            // The icon opens the same picker with the same preset time as the text.
            rateFoodIcon.setOnClickListener {
                val time = rateFoodTime.text.split(":")
                openTimePicker(TimePickerType.RATE_MEALS, time.first().toInt(), time.last().toInt())
            }
        }
    }

    private fun observeRateMealsReminder() {
        observeBy(viewModel.rateMealsTime) { time ->
            binding.rateFoodTime.text = AppDateUtils.formatLocalTime(time)
        }
    }

    private fun renderPickedTimeEatMeals(time: LocalTime) {
        // If no row was tapped, no row changes, but the current data is still saved.
        clickedItemPosition?.let { remindersAdapter.updateItemTime(time, it) }
        saveRemindersData()
    }

    private fun renderPickerTimeRateMeals(time: LocalTime) {
        binding.rateFoodTime.text = AppDateUtils.formatLocalTime(time)
        // Saves the rate time itself; the saveRemindersData call after it also resends the eat
        // reminders and both switch states.
        viewModel.saveRateFoodTime(time)
        saveRemindersData()
    }

    private fun setupToolbar() {
        // The toolbar's left action finishes the whole activity.
        binding.toolbar.setOnLeftActionClick(::navigateUp)
    }

    private fun setupRemindsMealRecycler() {
        with(binding.remindsMealRecycler) {
            layoutManager = LinearLayoutManager(requireContext())
            // Scrolling is turned off on the list itself.
            disableScrolling()

            adapter = remindersAdapter

            // The medium vertical margin, in pixels, spaces the rows apart.
            val dimenVerticalSpace = requireContext().resources.getDimensionPixelOffset(R.dimen.vertical_margin_medium)
            addItemDecoration(SimpleLinearDecorator(dimenVerticalSpace))
        }
    }

    private fun openTimePicker(type: TimePickerType, hour: Int, minute: Int) {
        // Hour and minute are passed as navigation arguments so the picker opens at the current
        // time. The type tells which stream receives the result.
        findNavController().safeNavigate(
            RemindersFragmentDirections.actionRemindersFragmentToTimePickerFragment(type, hour, minute)
        )
    }

    private fun onCheckBoxClicked() {
        saveRemindersData()
    }

    private fun navigateUp() {
        requireActivity().finish()
    }

    private fun logNotificationEvent(event: String) {
        // Only the event name is logged; the bundle is empty.
        val bundle = bundleOf()
        firebaseAnalytics.logEvent(event, bundle)
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleSwitch(binding.eatMealsSwitch)
        styleProvider.styleSwitch(binding.rateMealsSwitch)
        styleProvider.styleSwitch(binding.endingOrderSwitch)
        styleProvider.styleSwitch(binding.deliverySwitch)
        styleProvider.styleSwitch(binding.selectDishSwitch)

        styleProvider.styleDrawableWithMainColor(binding.problemsImage)
        styleProvider.styleDrawableWithMainColor(binding.rateFoodIcon)

        styleProvider.styleDrawableWithMainColor(binding.eatMealsImage)
        styleProvider.styleDrawableWithMainColor(binding.rateMealsImage)
        styleProvider.styleDrawableWithMainColor(binding.endingOrderImage)
        styleProvider.styleDrawableWithMainColor(binding.deliveryImage)
        styleProvider.styleDrawableWithMainColor(binding.selectDishImage)
    }

    private fun handlePermissionsAgreements() {
        // Does nothing while the fragment has no activity. Otherwise it hands problemsContainer
        // and the permission request callback to the dialog handler.
        activity?.let {
            dialogHandler.handle(
                it,
                binding.problemsContainer,
                ::requestPermissions
            )
        }
    }

    /**
     * Created along with the fragment; initRemindersHelper and requestPermissions both use this
     * one instance.
     */
    private val remindersPermissionHelper = RemindersPermissionHelper()

    private fun initRemindersHelper() {
        activity?.let {
            remindersPermissionHelper.init(it)
        }
    }

    private fun requestPermissions() {
        activity?.let {
            // Passed to the dialog handler as its callback.
            remindersPermissionHelper.requestNotificationPermission(it, styleProvider)
        }
    }
}
