/*
 * Shows the renewal calendar and passes the user's taps to RenewSubscriptionViewModel, which owns
 * all state. For as long as its view lives, the fragment collects two flows: the UI state, which
 * drives the progress bar, the confirm button and the calendar selection, and one-off events,
 * which set the calendar range, navigate to confirmation or show an error. It calls
 * viewModel.onViewCreated only after both collectors are launched.
 */
package pl.garrofen.feature.renewsubscription.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.kizitonwose.calendar.core.yearMonth
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentRenewSubscriptionBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.renewsubscription.ui.RenewSubscriptionViewModel.RenewSubscriptionEvent

/**
 * Resuming a paused subscription from a day picked on the calendar.
 */
@AndroidEntryPoint(Fragment::class)
class RenewSubscriptionFragment : Hilt_RenewSubscriptionFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val binding by viewBinding(FragmentRenewSubscriptionBinding::inflate)

    private val viewModel: RenewSubscriptionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            styleProvider.styleToolbar(toolbar)
            styleProvider.styleProgressBar(progressBar)
            styleProvider.styleButtonColorState(confirmButton)
            // The toolbar's left action pops this screen off the back stack.
            toolbar.onLeftActionClick = { findNavController().navigateUp() }
            dietName.text = viewModel.args.dietName
            // A day tap goes straight to the view model, which toggles the selection.
            calendarView.calendarDayClicked = viewModel::onCalendarDayClicked
            confirmButton.setOnClickListener { viewModel.onConfirmClicked() }
        }
        viewModel.uiState.onEach { state ->
            binding.progressBar.isVisible = state.isProgressBarVisible
            // Confirm needs a chosen day and no request in flight; for example, a picked day while
            // the progress bar is showing still leaves the button disabled.
            binding.confirmButton.isEnabled = state.dateFrom != null && !state.isProgressBarVisible
            binding.calendarView.updateCalendar(state.availableDates, state.dateFrom, null)
            // When a day is chosen, the calendar jumps to that day's month; a cleared selection
            // leaves the shown month alone.
            state.dateFrom?.let { binding.calendarView.setCurrentMonth(it.yearMonth) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is RenewSubscriptionEvent.SetCalendarRanges ->
                    binding.calendarView.initCalendar(event.fromDate, event.toDate, event.firstDayOfWeek, styleProvider.mainColor)
                is RenewSubscriptionEvent.NavigateToConfirmation -> findNavController().navigate(
                    R.id.action_renewSubscriptionFragment_to_confirmationFragment,
                    bundleOf(CONFIRMATION_ARGS to event.orderResult)
                )
                is RenewSubscriptionEvent.MakeError -> errorHandler.makeError(event.cause)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Asks for the calendar range event last, after the events collector above is already
        // running.
        viewModel.onViewCreated()
    }

    companion object {
        /**
         * Bundle key under which the mapped order result travels to the confirmation screen.
         */
        private const val CONFIRMATION_ARGS = "UiOrderResult"
    }
}
