/*
 * Holds the rating screen state for one dish read from saved state and turns each submitted form
 * into a provider query. Setting ratingQuery makes switchMap call sendFoodRating, so ratingState
 * follows the latest request. The provider is disposed when the ViewModel is cleared.
 */
package pl.garrofen.feature.ratefood.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData
import pl.garrofen.feature.ratefood.ui.model.UiFoodRating
import pl.garrofen.feature.ratefood.ui.model.UiFoodRatingForm
import pl.garrofen.feature.selectdeliverymeals.ui.RateFoodStore

@HiltViewModel
class RateFoodViewModel @Inject constructor(
    private val provider: RateFoodProvider,
    private val rateFoodStore: RateFoodStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The non-null assertion makes construction throw if this navigation argument is missing.
     */
    private val dish: UiMealDish = savedStateHandle.get<UiMealDish>("RATE_MEAL_ALTERNATIVE_ARG")!!
    /**
     * Optional; when it is absent, onMealReviewed stores nothing.
     */
    private val dietMenu: UiMenuPageDayData? = savedStateHandle["RATE_MEAL_ALTERNATIVE_ARG_DIET_MENU"]

    private val _uiState = MutableStateFlow(UiState(dish = dish))
    val uiState = _uiState.asStateFlow()

    data class UiState(
        val dish: UiMealDish,
    )

    private val ratingQuery = MutableLiveData<RateFoodProvider.Query>()

    /**
     * The provider is only called once ratingQuery holds a value and ratingState is observed, so
     * nothing is sent before setRatingForm.
     */
    val ratingState: LiveData<FetchState<UiFoodRating>> = ratingQuery.switchMap(provider::sendFoodRating)

    fun setRatingForm(form: UiFoodRatingForm) {
        // Uses setValue, so this must be called on the main thread.
        ratingQuery.value = RateFoodProvider.Query(
            dish = dish,
            form = form,
        )
    }

    fun onMealReviewed(rating: Double, comment: String?) {
        val dietMenu = dietMenu ?: return
        rateFoodStore.setRateResult(dietMenu, dish, rating.toFloat(), comment)
    }

    override fun onCleared() {
        provider.dispose()
        super.onCleared()
    }
}
