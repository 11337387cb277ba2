package pl.garrofen.feature.menu.ui.pager

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import pl.garrofen.feature.menu.ui.model.UiMealCategory

/**
 * After a short pause publishes the new meal categories, hides the progress bar
 * and, after another pause, shows the bottom components again.
 */
suspend fun setMenuDelayedUpdate(
    viewModel: MenuPagerViewModel,
    newItemState: List<UiMealCategory>,
    menuResult: DietMenuResult
) {
    // short pause before publishing the new items
    delay(50)
    // The cast throws unless the caller passes DietMenuResult.Success. Empty data leaves
    // cutOffTimeInMillis null.
    viewModel._uiState.update { currentUiState ->
        val firstMenuItem = (menuResult as DietMenuResult.Success).data.getOrNull(0)
        // the fourth state property is cleared together with the items update
        currentUiState.copy(
            currentUiState.component1(),
            newItemState,
            currentUiState.component3(),
            null,
            cutOffTimeInMillis = firstMenuItem?.cutOffTimeInMillis
        )
    }
    // The progress bar is hidden only after the new items are in the UI state.
    viewModel.setProgressBarVisibility(false)
    // short pause before showing the bottom components again
    delay(100)
    // make the bottom components visible again
    viewModel.setMyDietBottomComponentsVisibility(true)
}
