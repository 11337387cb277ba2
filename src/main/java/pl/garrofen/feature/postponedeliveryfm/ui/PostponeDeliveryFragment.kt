/*
 * Drives the screen for moving diet delivery days with a calendar. It renders
 * PostponeDeliveryViewModel state and handles its one-off events. onViewCreated styles the views,
 * forwards clicks to the view model, then collects the state flow, the event flow and the user
 * panel fetch state, all in the view lifecycle scope. onResume asks the view model to recompute
 * the calendar ranges. The SetCalendarRanges event is what initialises the calendar view. After a
 * success event the screen shows a snackbar and refreshes the user panel, and the panel's Success
 * result then refreshes the diet and calendar through the view model.
 */
package pl.garrofen.feature.postponedeliveryfm.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import com.google.android.material.snackbar.Snackbar
import com.kizitonwose.calendar.core.yearMonth
import dagger.hilt.android.AndroidEntryPoint
import java.time.DayOfWeek
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentPostponeDeliveryBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.canceldelivery.ui.model.CalendarSelectionType
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.mydiet.ui.home.UserPanelViewModel
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.postponedeliveryfm.ui.model.PostponeCalendarConfig
import pl.garrofen.feature.postponedeliveryfm.ui.model.PostponeDeliveryEvent
import pl.garrofen.feature.postponedeliveryfm.ui.model.UiPostponeDeliveryState
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getString

@AndroidEntryPoint(Fragment::class)
class PostponeDeliveryFragment : Hilt_PostponeDeliveryFragment(), ViewLifecycleOwner {
    companion object {
        /**
         * Count followed by a day word, formatted with the state's locale: 3 and the plural string
         * give "3 " plus that string.
         */
        private const val DAYS_FORMATTER = "%d %s"
    }

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    /**
     * The viewBinding delegate inflates the layout, onCreateView only returns its root, and every
     * view access below goes through this property.
     */
    private val binding by viewBinding(FragmentPostponeDeliveryBinding::inflate)

    private val viewModel: PostponeDeliveryViewModel by viewModels()

    /**
     * The viewModels() delegate scopes this instance to this fragment, so its fetch state is
     * observed and refreshed only from this screen.
     */
    private val userPanelViewModel: UserPanelViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Styling comes first so the views are already styled when the observers below render the
     * first state emission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleViews()
        setupListeners()
        observeUiState()
        observeEvents()
        observeUserPanelFetchState()
    }

    override fun onResume() {
        super.onResume()
        // Ranges are recomputed on every resume, not only when the view is created.
        viewModel.setCalendarRanges()
    }

    private fun setupListeners() = with(binding) {
        loyaltyProgramRegulations.setOnClickListener {
            viewModel.onLoyaltyProgramRegulationsClicked()
        }
        // The calendar view passes the clicked day, and the view model decides how the selection
        // changes.
        calendarView.calendarDayClicked = {
            viewModel.onCalendarClicked(clickedDay = it)
        }
        nextConfirmButton.setOnClickListener {
            viewModel.onNextButtonClicked()
        }
        toolbar.setOnLeftActionClick {
            viewModel.onBackClicked()
        }
    }

    /**
     * Each emission rewrites the button, progress bar, info texts and calendar contents, and
     * collection stops when the view lifecycle scope is cancelled.
     */
    private fun observeUiState() = viewModel.uiState.onEach { postponeDeliveryState ->
        binding.nextConfirmButton.isEnabled = postponeDeliveryState.nextConfirmButtonEnabled
        binding.nextConfirmButton.text = getString(postponeDeliveryState.nextButtonText)
        binding.progressBar.isVisible = postponeDeliveryState.isProgressBarVisible
        setupInfoContainer(postponeDeliveryState)
        updateCalendar(postponeDeliveryState.postponeCalendarConfig)
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    /**
     * Events are handled as they arrive; MakeSuccessAndRefreshUserPanel is matched as a single
     * object, while the other branches read fields from their event.
     */
    private fun observeEvents() = viewModel.eventFlow.onEach { postponeDeliveryEvent ->
        when (postponeDeliveryEvent) {
            is PostponeDeliveryEvent.NavigateToInformationClauseFragment -> {
                navigateToInformationClauseFragment(postponeDeliveryEvent.isPdf, postponeDeliveryEvent.htmlContent)
            }
            is PostponeDeliveryEvent.SetCalendarRanges -> {
                setCalendarRanges(postponeDeliveryEvent.fromDate, postponeDeliveryEvent.toDate, postponeDeliveryEvent.firstDayOfWeek)
            }
            is PostponeDeliveryEvent.MakeError -> {
                errorHandler.makeError(postponeDeliveryEvent.cause)
            }
            is PostponeDeliveryEvent.NavigateUp -> {
                navigateUp(postponeDeliveryEvent.isFromMyDiet)
            }
            PostponeDeliveryEvent.MakeSuccessAndRefreshUserPanel -> {
                makeSuccessToastAndRefresh()
            }
        }
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    private fun styleViews() = with(binding) {
        styleProvider.styleToolbar(toolbar)
        styleProvider.styleButtonColorState(nextConfirmButton)
        styleInfoViewBackgroundColor(topInfoContainer)
        progressBar.indeterminateDrawable.setTint(ContextCompat.getColor(requireContext(), R.color.white))
    }

    private fun setupInfoContainer(postponeDeliveryState: UiPostponeDeliveryState) = with(binding) {
        // MOVE_FROM shows a fixed message, and MOVE_TO builds a message from the number of moved
        // days.
        infoTop.text = when (postponeDeliveryState.displayMode) {
            CalendarSelectionType.MOVE_FROM -> {
                getString(R.string.orderdeliveryDaysMoveToEndOfOrder)
            }
            CalendarSelectionType.MOVE_TO -> {
                // The singular word is used only for exactly 1; a count of 0 gets the plural, but
                // the text is hidden then anyway.
                val daysOfWeek = if (postponeDeliveryState.movedDaysCount == 1) {
                    getString(R.string.globalday)
                } else {
                    getString(R.string.globaldays)
                }
                getString(
                    R.string.ordermealPlanDaysMovedToEndInfo,
                    DAYS_FORMATTER.format(postponeDeliveryState.locale, postponeDeliveryState.movedDaysCount, daysOfWeek)
                )
            }
        }
        // In MOVE_TO, the top text is hidden until at least one day has been moved.
        infoTop.isVisible = when (postponeDeliveryState.displayMode) {
            CalendarSelectionType.MOVE_FROM -> {
                true
            }
            CalendarSelectionType.MOVE_TO -> {
                postponeDeliveryState.movedDaysCount > 0
            }
        }
        // The bottom text shows only in MOVE_TO with a positive number of days converted to
        // points. Its text below is still set in every mode.
        infoBottom.isVisible = postponeDeliveryState.displayMode == CalendarSelectionType.MOVE_TO &&
            postponeDeliveryState.daysCountConvertedToPoints > 0
        val daysOfWeek = if (postponeDeliveryState.daysCountConvertedToPoints == 1) {
            getString(R.string.globalday)
        } else {
            getString(R.string.globaldays)
        }
        infoBottom.text = getString(
            R.string.orderdaysConvertedToLoyaltyPointsMessage,
            DAYS_FORMATTER.format(postponeDeliveryState.locale, postponeDeliveryState.daysCountConvertedToPoints, daysOfWeek)
        )
        // The loyalty block needs three things at once: the program is enabled, the mode is
        // MOVE_TO and the points are positive.
        loyaltyProgram.isVisible = postponeDeliveryState.loyaltyProgramEnabled && postponeDeliveryState.displayMode == CalendarSelectionType.MOVE_TO &&
            postponeDeliveryState.loyaltyPoints > 0
        styleProvider.styleTextViewWithMainColor(loyaltyPointsAmount)
        // Points are formatted with the locale's group separators before being inserted into the
        // plus-points string.
        loyaltyPointsAmount.text = loyaltyProgram.getString(
            R.string.loyaltyProgramplusPointsAbbreviation,
            postponeDeliveryState.loyaltyPoints.formatWithGroupSeparators(postponeDeliveryState.locale)
        )
        loyaltyPointsIcon.setImageDrawable(styleProvider.styledDrawable(R.drawable.ic_rewards))
        // Spanny applies the main colour and an underline to the whole regulations text, so it
        // reads as a link.
        loyaltyProgramRegulations.text = Spanny(
            loyaltyProgram.getString(R.string.loyaltyPrograminLoyaltyProgram),
            ForegroundColorSpan(styleProvider.mainColor),
            UnderlineSpan()
        )
    }

    private fun navigateToInformationClauseFragment(isPdf: Boolean, htmlContent: String) {
        findNavController().safeNavigate(
            PostponeDeliveryFragmentDirections.actionPostponeDeliveryFragmentToInformationClauseFragment(htmlContent, isPdf)
        )
    }

    /**
     * The start date may be null, while the end date and first weekday are always given.
     */
    private fun setCalendarRanges(fromDate: LocalDate?, toDate: LocalDate, firstDayOfWeek: DayOfWeek) {
        binding.calendarView.initCalendar(fromDate, toDate, firstDayOfWeek, styleProvider.mainColor)
    }

    /**
     * First the calendar gets the diet, cancel, delivery and selected day sets, then it scrolls to
     * the YearMonth of the configured current month.
     */
    private fun updateCalendar(postponeCalendarConfig: PostponeCalendarConfig) = with(binding.calendarView) {
        updateCalendar(
            postponeCalendarConfig.allDietDays,
            postponeCalendarConfig.daysForDeliveryCancel,
            postponeCalendarConfig.deliveryDays,
            postponeCalendarConfig.selectedDays,
        )
        setCurrentMonth(postponeCalendarConfig.currentMonth.yearMonth)
    }

    /**
     * mutate() gives this view its own drawable state, so the tint and radius don't change other
     * users of the same resource.
     */
    private fun styleInfoViewBackgroundColor(view: View) {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.progress_web_view_background_round_corners
        )
            ?.mutate()
            ?.let { drawable ->
                drawable.setTint(styleProvider.disclaimerColor)
                val gradientDrawable = drawable as GradientDrawable
                val roundCornerRadius = 8F

                // The 8 is passed through the dp extension before being used as the corner radius.
                gradientDrawable.cornerRadius = roundCornerRadius.dp
                view.background = gradientDrawable
            }
    }

    /**
     * Coming from My Diet goes back through the activity; otherwise the screen opens the diet
     * details.
     */
    private fun navigateUp(isFromMyDiet: Boolean) {
        if (isFromMyDiet) {
            activity?.onBackPressed()
        } else {
            navigateToDietDetailsFragment()
        }
    }

    private fun navigateToDietDetailsFragment() {
        // With no active diet nothing happens, and the user stays on this screen.
        val dietDetails = viewModel.getActiveDiet() ?: return
        // The details destination gets the order and diet identifiers from the active diet and the
        // origin flags from this fragment's arguments.
        val fragmentArgs = viewModel.args
        findNavController().safeNavigate(
            PostponeDeliveryFragmentDirections.actionGlobalDietDetailsFragment(
                dietDetails.orderId,
                dietDetails.orderDietId,
                dietDetails.dietOwnerName,
                fragmentArgs.isFromOrderDetails,
                fragmentArgs.companyOrderId
            )
        )
    }

    private fun makeSuccessToastAndRefresh() {
        // The two success messages are joined through the textWithNewLine format into one two-part
        // message.
        val resultString = getString(
            R.string.textWithNewLine,
            getString(R.string.deliveryupdateDeliveryDateSuccess),
            getString(R.string.deliveryupdateDeliveryReschedule)
        )

        val snackbar = Snackbar.make(requireView(), resultString, Snackbar.LENGTH_LONG)
        val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        if (textView != null) {
            // Up to 10 lines without ellipsis, so the joined message is not cut to one line.
            textView.maxLines = 10
            textView.ellipsize = null
            textView.isSingleLine = false
        }
        snackbar.show()

        // The refresh makes userPanelFetchState emit again, and renderUserPanelFetchState handles
        // that emission.
        userPanelViewModel.refresh()
    }

    private fun observeUserPanelFetchState() {
        // Each emitted fetch state goes to renderUserPanelFetchState.
        observeBy(userPanelViewModel.userPanelFetchState, ::renderUserPanelFetchState)
    }

    private fun renderUserPanelFetchState(state: FetchState<UiUserPanel>) = with(binding) {
        when (state) {
            is FetchState.Progress -> {
                // Progress visibility is held in the view model state, and the state collector
                // applies it to the progress bar.
                viewModel.setProgressVisibility(true)
            }
            is FetchState.Success -> {
                // The flag lets one Success act only while it is true and is cleared afterwards,
                // so later Success emissions don't refresh the diet and calendar again.
                if (viewModel.observeUserPanelSuccess) {
                    viewModel.setProgressVisibility(false)
                    userPanelViewModel.onUserPanelDataFetched(state.result)
                    viewModel.refreshMyDiet()
                    viewModel.initCalendar()
                    viewModel.observeUserPanelSuccess = false
                }
            }
            is FetchState.Error -> {
                // An error hides the progress bar and leaves the observeUserPanelSuccess flag
                // unchanged.
                viewModel.setProgressVisibility(false)
                errorHandler.makeError(state.cause)
            }
        }
    }
}
