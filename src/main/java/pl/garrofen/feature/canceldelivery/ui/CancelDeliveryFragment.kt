/*
 * Drives a screen for moving a diet delivery from one selected day to another: the user picks a
 * diet in a spinner, taps a source day (MOVE_FROM), then a target day (MOVE_TO), then confirms.
 * State flows one way: CancelDeliveryViewModel's uiState is collected on the view lifecycle scope
 * and re-renders the visibility, calendar, info text and button on each emission, while its
 * eventsFlow delivers one-off actions such as errors, spinner rebuilds and calendar ranges. User
 * actions go back to that view model. After a confirmed move, a UserPanelViewModel refresh
 * succeeds, and that success tells the view model the delivery moved and returns the screen to
 * MOVE_FROM mode.
 */
package pl.garrofen.feature.canceldelivery.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.kizitonwose.calendar.core.yearMonth
import dagger.hilt.android.AndroidEntryPoint
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentCancelDeliveryBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.canceldelivery.ui.CancelDeliveryViewModel.CancelDeliveryEvent
import pl.garrofen.feature.canceldelivery.ui.model.CalendarSelectionType
import pl.garrofen.feature.canceldelivery.ui.model.UiCalendarDayData
import pl.garrofen.feature.common.extensions.selectSpinnerItemByPredicate
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.menu.MenuFeature
import pl.garrofen.feature.menu.ui.parent.adapter.DietsSpinnerAdapter
import pl.garrofen.feature.mydiet.ui.home.UserPanelViewModel
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.SpinnerHelperFeature
import pl.garrofen.utils.WebViewHelperFeature

@AndroidEntryPoint(Fragment::class)
class CancelDeliveryFragment : Hilt_CancelDeliveryFragment(), ViewLifecycleOwner {

    private val viewModel: CancelDeliveryViewModel by viewModels()
    private val binding: FragmentCancelDeliveryBinding by viewBinding(FragmentCancelDeliveryBinding::inflate)

    @Inject lateinit var userPanelStorage: UserPanelStorage
    @Inject lateinit var menuFeature: MenuFeature
    @Inject lateinit var spinnerHelperFeature: SpinnerHelperFeature
    @Inject lateinit var errorHandler: ErrorHandler
    @Inject lateinit var styleProvider: StyleProvider
    @Inject lateinit var webViewHelperFeature: WebViewHelperFeature

    /**
     * Scoped to this fragment, so its refresh and fetch state belong to this screen only and are
     * cleared with it.
     */
    private val userPanelViewModel by viewModels<UserPanelViewModel>()

    /**
     * Lazy because the arguments bundle can only be read once the fragment has one;
     * requireArguments throws if it was never set.
     */
    private val cancelDeliveryFragmentArgs by lazy { CancelDeliveryFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments reach the view model first, so the flows and the spinner set up below see
        // state built from them.
        viewModel.onViewCreated(cancelDeliveryFragmentArgs)
        // Null means the preselected diet comes from the navigation argument; RefreshSpinner
        // events later pass an explicit id.
        setupDietsSpinner(null)
        initCalendarListener()
        observeUiState()
        observeEvents()
        setupToolbarTitle()
        styleViews()
        observeUserPanelFetchState()
        setupReminderInfoContainer()
    }

    private fun initCalendarListener() {
        binding.newCalendarView.calendarDayClicked = { day ->
            viewModel.onNewCalendarClicked(day)
        }
    }

    private fun observeUiState() {
        viewModel.uiState.onEach {
            binding.radioGroup.isVisible = it.radioGroupVisible
            binding.progressBar.isVisible = it.isProgressBarVisible
            viewModel.checkVisibleRadioButtonGroup()
            setOneDietCheckBoxEnabled(it.allowIndividualAddressAndDeliveryChange)
            setupDeliveryMoveInfo(
                it.daysForDeliveryCancel, it.calendarSelectionType, it.newSelectedMoveFrom,
                it.locale
            )
            // The selection step picks the toolbar back action, the button label and handler, and
            // whether the spinner shows.
            when (it.calendarSelectionType) {
                CalendarSelectionType.MOVE_FROM -> setMoveFromDisplayMode(it.newSelectedMoveFrom)
                CalendarSelectionType.MOVE_TO -> setMoveToDisplayMode(it.newSelectedMoveTo)
            }
            setDisplayModeMargins(it.calendarSelectionType)

            // The calendar is filled only once a diet is chosen, because the available days belong
            // to that diet.
            if (it.selectedDiet != null) {
                updateNewCalendar(
                    it.daysForDeliveryCancel,
                    it.newSelectedMoveFrom,
                    it.newSelectedMoveTo,
                    it.newCurrentMonth
                )
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        viewModel.eventsFlow.onEach {
            when (it) {
                // A confirmed move shows a toast and refreshes the user panel; the refresh result
                // is handled in renderUserPanelFetchState.
                CancelDeliveryEvent.MakeSuccessAndRefreshUserPanel -> makeSuccessToastAndRefresh()
                is CancelDeliveryEvent.ShowCancelDeliveryError -> errorHandler.makeError(it.throwable)
                is CancelDeliveryEvent.ShowAvailableDatesError -> errorHandler.makeError(it.throwable)
                is CancelDeliveryEvent.RefreshSpinner -> setupDietsSpinner(it.selectedOrderDietId)
                is CancelDeliveryEvent.SetCalendarRanges -> setCalendarRanges(
                    it.fromDate,
                    it.toDate,
                    it.firstDayOfWeek
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupToolbarTitle() {
        binding.toolbar.setToolbarTitle(R.string.deliverypostponeDelivery)
    }

    /**
     * Builds a new adapter on every call from a snapshot list of userPanelStorage.dietVariants,
     * using the locale current at that moment rather than a later one.
     */
    private fun setupDietsSpinner(selectedOrderDietId: Long?) {
        binding.dietsSpinner.let {
            val context = it.context ?: return
            it.adapter = DietsSpinnerAdapter(
                context,
                userPanelStorage.dietVariants.toList(),
                menuFeature,
                spinnerHelperFeature,
                viewModel.uiState.value.locale
            )
        }
        // For example, a null argument with a navigation selectedOrderDietId of 42 preselects the
        // item whose orderDietId is 42.
        val id = selectedOrderDietId ?: cancelDeliveryFragmentArgs.selectedOrderDietId
        binding.dietsSpinner.selectSpinnerItemByPredicate(
            predicate = { item: ActiveDiet? ->
                item?.orderDietId == id
            }
        )
        // The listener is attached after preselection. Android's Spinner still reports its current
        // selection on layout, so the view model is normally told about the preselected diet too.
        binding.dietsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val diet = parent?.getItemAtPosition(position) as ActiveDiet
                // The diet must reach the view model before setupCalendar runs, so the calendar is
                // built for that diet.
                viewModel.spinnerItemSelected(diet)
                viewModel.setupCalendar()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setOneDietCheckBoxEnabled(allowIndividualAddressAndDeliveryChange: Boolean) {
        val context = context ?: return
        binding.oneDiet.let {
            // The enabled flag and the text colour change together, so a disabled option also
            // looks disabled.
            if (allowIndividualAddressAndDeliveryChange) {
                it.isEnabled = true
                it.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor))
            } else {
                it.isEnabled = false
                it.setTextColor(ContextCompat.getColor(context, R.color.disabledViewTextColor))
            }
        }
    }

    private fun styleViews() {
        styleProvider.apply {
            styleToolbar(binding.toolbar)
            styleProgressBar(binding.progressBar)
            styleButtonColorState(binding.nextConfirmButton)
            this@CancelDeliveryFragment.context?.let { context ->
                spinnerHelperFeature.styleSpinner(context, binding.dietsSpinner)
                spinnerHelperFeature.styleSpinnerIcon(context, binding.openDietsSpinnerImage)
            }

            styleRadioButton(binding.allDiet)
            styleRadioButton(binding.oneDiet)
        }
    }

    /**
     * The fetch state is rendered for as long as the observer started by observeBy stays active.
     */
    private fun observeUserPanelFetchState() {
        observeBy(
            userPanelViewModel.userPanelFetchState,
            ::renderUserPanelFetchState
        )
    }

    private fun setupReminderInfoContainer() {
        webViewHelperFeature.apply {
            setBottomInfoBackground(binding.deliveryMoveTextView)
            setBottomInfoBackground(binding.infoTextView)
            handleDeliveryReminderInfo(binding.infoTextView)
        }
    }

    /**
     * Each successful fetch hides the progress bar, hands the data to the user panel view model,
     * reports the moved delivery and resets to MOVE_FROM mode, in that order.
     */
    private fun renderUserPanelFetchState(fetchState: FetchState<UiUserPanel>) {
        when (fetchState) {
            is FetchState.Progress -> binding.progressBar.isVisible = true
            is FetchState.Success -> {
                binding.progressBar.isVisible = false
                userPanelViewModel.onUserPanelDataFetched(fetchState.result)
                viewModel.deliveryMoved()
                viewModel.setMoveFromDisplayMode()
            }

            is FetchState.Error -> {
                binding.progressBar.isVisible = false
                errorHandler.makeError(fetchState.cause)
            }
        }
    }

    private fun navigateToDietDetailsFragment() {
        // Without a selected ActiveDiet there is nothing to open, so the back action does nothing.
        val diet = binding.dietsSpinner.selectedItem as? ActiveDiet ?: return
        findNavController().safeNavigate(
            CancelDeliveryFragmentDirections.actionGlobalDietDetailsFragment(
                diet.orderId,
                diet.orderDietId,
                diet.dietOwnerName,
                cancelDeliveryFragmentArgs.isFromOrderDetails,
                cancelDeliveryFragmentArgs.companyOrderId
            )
        )
    }

    private fun updateCancelForAllDietsStatus() {
        // True only when the allDiet button is checked. With no button checked, the id is -1 and
        // the result is false.
        val canCancelForAllDiets = binding.radioGroup.checkedRadioButtonId == binding.allDiet.id
        viewModel.updateCancelForAllDietsStatus(canCancelForAllDiets)
    }

    private fun dietsSpinnerIsVisible(isVisible: Boolean) {
        binding.dietsSpinner.isVisible = isVisible
        // The open-spinner icon appears only when there is something to switch to. For example,
        // one variant hides it even while the spinner itself is visible.
        binding.openDietsSpinnerImage.isVisible = isVisible && userPanelStorage.dietVariants.size > 1
    }


    private fun updateNewCalendar(
        daysForDeliveryCancel: List<UiCalendarDayData>,
        selectedDate: LocalDate?,
        selectedMoveToDate: LocalDate?,
        currentMonth: LocalDate
    ) {
        // Only days marked available are passed on. toSet on the sorted list keeps the ascending
        // order and merges any duplicate days.
        binding.newCalendarView.updateCalendar(
            daysForDeliveryCancel.filter { it.availableForDeliveryCancel }.map { it.newCalendarDay }
                .sortedBy { it }.toSet(), selectedDate, selectedMoveToDate
        )
        // The calendar jumps to the month containing newCurrentMonth. For example, 2024-03-17
        // shows March 2024.
        binding.newCalendarView.setCurrentMonth(currentMonth.yearMonth)
    }

    private fun setMoveFromDisplayMode(newSelectedMoveFrom: LocalDate?) {
        dietsSpinnerIsVisible(isVisible = true)
        // Next stays disabled until a source day has been tapped.
        binding.nextConfirmButton.isEnabled = newSelectedMoveFrom != null
        // Coming from the diet screen, back just pops. Otherwise it navigates to the selected
        // diet's details.
        if (cancelDeliveryFragmentArgs.isFromMyDiet) {
            binding.toolbar.setOnLeftActionClick { activity?.onBackPressed() }
        } else {
            binding.toolbar.setOnLeftActionClick {
                navigateToDietDetailsFragment()
            }
        }

        binding.nextConfirmButton.setOnClickListener { viewModel.onNextClicked() }
        // This is the last step, so returning early when the fragment is detached skips only the
        // label.
        binding.nextConfirmButton.text =
            context?.getString(R.string.globalnext) ?: return
    }

    private fun setDisplayModeMargins(calendarSelectionType: CalendarSelectionType) {
        // If either view is not in a margin-supporting parent, no margins change.
        val deliveryMoveTextViewParams =
            binding.deliveryMoveTextView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val openDietsSpinnerDividerParams =
            binding.openDietsSpinnerDivider.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val context = context ?: return
        // MOVE_FROM uses 12dp above the info text and 8dp above the divider. MOVE_TO removes both
        // gaps.
        when (calendarSelectionType) {
            CalendarSelectionType.MOVE_FROM -> {
                deliveryMoveTextViewParams.topMargin = context.getPixelValue(12)
                openDietsSpinnerDividerParams.topMargin = context.getPixelValue(8)
            }

            CalendarSelectionType.MOVE_TO -> {
                deliveryMoveTextViewParams.topMargin = 0
                openDietsSpinnerDividerParams.topMargin = 0
            }
        }

        // Assigning the params back makes the views lay out again. Changing the fields alone would
        // not.
        binding.deliveryMoveTextView.layoutParams = deliveryMoveTextViewParams
        binding.openDietsSpinnerDivider.layoutParams = openDietsSpinnerDividerParams
    }

    private fun setMoveToDisplayMode(newSelectedMoveTo: LocalDate?) {
        dietsSpinnerIsVisible(isVisible = false)
        binding.nextConfirmButton.isEnabled = newSelectedMoveTo != null
        // In MOVE_TO, back returns to choosing the source day instead of leaving the screen.
        binding.toolbar.setOnLeftActionClick { viewModel.setMoveFromDisplayMode() }

        binding.nextConfirmButton.setOnClickListener {
            // The radio choice is read at tap time, so the view model has the all-diets flag
            // before confirmClicked uses it.
            updateCancelForAllDietsStatus()
            viewModel.confirmClicked()
        }

        binding.nextConfirmButton.text =
            context?.getString(R.string.deliveryconfirmCancelDelivery) ?: return
    }

    private fun setupDeliveryMoveInfo(
        daysForDeliveryCancel: List<UiCalendarDayData>,
        calendarSelectionType: CalendarSelectionType,
        selectedMoveFromDate: LocalDate?,
        locale: Locale
    ) {
        val context = context ?: return
        // With no days at all, both the info text and the button are hidden.
        if (daysForDeliveryCancel.isEmpty()) {
            binding.deliveryMoveTextView.isVisible = false
            binding.nextConfirmButton.isVisible = false
            return
        }

        // If at least one day is available, the text and button show with a prompt for the current
        // step. If every day is unavailable, an error text shows and the button stays hidden.
        if (daysForDeliveryCancel.any { it.availableForDeliveryCancel }) {
            binding.deliveryMoveTextView.isVisible = true
            binding.nextConfirmButton.isVisible = true

            when (calendarSelectionType) {
                CalendarSelectionType.MOVE_FROM ->
                    binding.deliveryMoveTextView.text =
                        context.getString(R.string.orderselectDayToPostponeInfo)

                CalendarSelectionType.MOVE_TO -> {
                    // Without a chosen source day, the previous text is left as it is.
                    val moveFrom = selectedMoveFromDate ?: return
                    // The date is first written as yyyy-MM-dd, and that string is then reformatted
                    // for the locale before it goes into the message.
                    val formattedLocalDateToString =
                        AppDateUtils.formatLocalDateToStringOfPattern(
                            moveFrom,
                            locale,
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        )
                    binding.deliveryMoveTextView.text = context.getString(
                        R.string.orderpostponeOrderInfo,
                        AppDateUtils.formatStringDateWithLocale(
                            formattedLocalDateToString, locale
                        )
                    )
                }
            }
        } else {
            binding.deliveryMoveTextView.isVisible = true
            binding.nextConfirmButton.isVisible = false
            binding.deliveryMoveTextView.text =
                context.getString(R.string.deliveryerrorschangeDeliveryDayNotAvailable)
        }
    }

    private fun makeSuccessToastAndRefresh() {
        val context = context ?: return
        Toast.makeText(
            context,
            context.getString(R.string.deliveryupdateDeliveryDateSuccess),
            Toast.LENGTH_LONG
        ).show()
        // The refresh's Success state later resets the screen through renderUserPanelFetchState.
        userPanelViewModel.refresh()
    }

    // Converts a dp value to pixels
    private fun Context.getPixelValue(dimenId: Int): Int {
        val resources = this.resources
        // toInt truncates: 12 dp at density 2.625 gives 31.5, which becomes 31 px, and 8 dp at
        // density 1.5 gives exactly 12 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dimenId.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Runs when the view model emits SetCalendarRanges. It sets the selectable range and the week
     * start, tinted with the style's main colour.
     */
    private fun setCalendarRanges(fromDate: LocalDate?, toDate: LocalDate?, firstDayOfWeek: DayOfWeek) {
        binding.newCalendarView.initCalendar(
            fromDate, toDate, firstDayOfWeek, styleProvider.mainColor
        )
    }
}
