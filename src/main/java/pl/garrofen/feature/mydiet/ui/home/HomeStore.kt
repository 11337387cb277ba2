/*
 * Holds the diet home screen's shared UI state as a StateFlow of three flags, plus a one-shot
 * stream of requests from the menu to open other screens. Each setter changes one flag through
 * update. update applies the copy atomically, so setters called at the same time don't overwrite
 * each other's changes. Events are sent into the public channel and read through fromMenuEvents.
 */
package pl.garrofen.feature.mydiet.ui.home

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.feature.menu.ui.model.UiMealCategory
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData

class HomeStore {
    /**
     * Starts with the progress bar visible and the other two flags false, so observers see a
     * loading state until setProgressBarVisibility(false) is called.
     */
    private val _myDietViewsState = MutableStateFlow(ProgressBarState())
    val myDietViewsState: StateFlow<ProgressBarState> = _myDietViewsState.asStateFlow()

    fun setProgressBarVisibility(isVisible: Boolean){
        _myDietViewsState.update { state ->
            state.copy(isProgressBarVisible = isVisible)
        }
    }

    fun setViewsUnderMenuVisibility(visible: Boolean){
        _myDietViewsState.update { state ->
            state.copy(viewsUnderMenuVisible = visible)
        }
    }

    fun setRefreshUserProfile(shouldRefresh: Boolean){
        _myDietViewsState.update { state ->
            state.copy(refreshUserProfile = shouldRefresh)
        }
    }

    // Only the latest undelivered event is kept
    val fromMenuEventChannel = Channel<FromMenuMergedEvent>(Channel.CONFLATED)
    /**
     * receiveAsFlow consumes elements, so with several collectors each event reaches only one of
     * them. An event sent while nobody collects waits in the channel until a collector starts.
     */
    val fromMenuEvents: Flow<FromMenuMergedEvent> = fromMenuEventChannel.receiveAsFlow()

    data class ProgressBarState(
        val isProgressBarVisible: Boolean = true,
        val viewsUnderMenuVisible: Boolean = false,
        val refreshUserProfile: Boolean = false
    )

    /**
     * Each subtype is a request to open one screen and carries the data that screen needs.
     */
    interface FromMenuMergedEvent {
        data class OpenRateFood(
            val dietMenu: UiMenuPageDayData,
            val mealDish: UiMealDish
        ) : FromMenuMergedEvent
        data class OpenMealDetails(val mealDetails : UiMealDetails) : FromMenuMergedEvent
        data class OpenPickAMeal(val mealCategory : UiMealCategory) : FromMenuMergedEvent
        data class OpenLoyaltyProgramRegulations(val htmlContent : String, val isPdf: Boolean) : FromMenuMergedEvent
    }


}
