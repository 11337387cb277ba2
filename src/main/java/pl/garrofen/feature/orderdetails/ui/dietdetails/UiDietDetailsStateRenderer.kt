/*
 * Applies one view-model UI state snapshot to the diet details screen. It first sets progress and
 * content visibility on the binding, then hands each state field to a fragment method, covering
 * toolbar, calendar, tabs, list items and delivery number. Being a suspend operator, it is called
 * like a function from a coroutine.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import android.view.View
import pl.garrofen.databinding.FragmentDietDetailsBinding

class UiDietDetailsStateRenderer(
    private val binding: FragmentDietDetailsBinding,
    private val fragment: DietDetailsFragment
) {
    suspend operator fun invoke(state: DietDetailsViewModel.UiDietDetailsState) {
        binding.progressBar.visibility =
            if (state.isProgressBarVisible) View.VISIBLE else View.GONE
        // Content is shown only with no error message and no progress bar, so a loading state or
        // an error state both hide it.
        binding.contentLayout.visibility =
            if ((state.errorViewMessage == null) && (!state.isProgressBarVisible)) View.VISIBLE else View.GONE
        // Called on every render, also with null when there is no error message.
        fragment.handleErrorView(state.errorViewMessage)
        fragment.setToolbarTitle(
            state.dietName,
            state.variantName,
            state.caloricVariant,
            state.dietOwner,
            state.menuType
        )
        fragment.setupCalendarData(
            state.dietDays,
            state.selectedDate,
            state.deliveryDaysOfWeek,
            state.subscriptionRenewDate
        )
        fragment.setSelectedTab(state.selectedTabIndex)
        fragment.setupDietDetailsHeaderText(state.orderType)
        fragment.dietDetailsListAdapter.submitList(state.delegates)
        fragment.setDeliveryNumber(state.deliveryNumber)
        fragment.handleTabLayoutVisibility(state.isTabLayoutVisible)
    }
}
