/*
 * Sends a dish's rating form to the repository on an io thread and reports progress, result or
 * error through one shared LiveData. The form is mapped to a network request and sent with the
 * dish id and order-day meal id. The response is mapped to a UI rating, and its loyalty points go
 * to the profile updater before success is posted.
 */
package pl.garrofen.feature.ratefood.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.ratefood.mapper.FoodRatingRequestMapper
import pl.garrofen.feature.ratefood.mapper.FoodRatingUiMapper
import pl.garrofen.feature.ratefood.repository.RateFoodRepository
import pl.garrofen.feature.ratefood.ui.model.UiFoodRating
import pl.garrofen.feature.ratefood.ui.model.UiFoodRatingForm
import pl.garrofen.utils.postError
import pl.garrofen.utils.postSuccess

class RateFoodProvider @Inject constructor(
    private val rateFoodRepository: RateFoodRepository,
    private val requestMapper: FoodRatingRequestMapper,
    private val responseMapper: FoodRatingUiMapper,
    private val userProfileUpdater: UserProfileUpdater
) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Every call to sendFoodRating returns this same instance, so a later request's states replace
     * an earlier one's.
     */
    private val rateFoodFetchState = MutableLiveData<FetchState<UiFoodRating>>()

    data class Query(
        val dish: UiMealDish,
        val form: UiFoodRatingForm,
    )

    fun sendFoodRating(query: Query): LiveData<FetchState<UiFoodRating>> {
        // Uses postValue because callers may be on any thread; progress is posted before the
        // request is subscribed.
        rateFoodFetchState.postValue(FetchState.Progress())

        // There is no observeOn, so the profile update and result callbacks also run on the io
        // thread. Once dispose() has run, a subscription added here is disposed at once.
        compositeDisposable += Single.just(query.form)
            .map(requestMapper::toNetworkRequest)
            .flatMap { rateFoodRepository.sendFoodRating(query.dish.id, query.dish.orderDayMealId, it) }
            .map(responseMapper::toUiRating)
            .doOnSuccess { userProfileUpdater.pointsChanged(it.loyaltyPoints) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = rateFoodFetchState::postError,
                onSuccess = rateFoodFetchState::postSuccess,
            )

        return rateFoodFetchState
    }

    /**
     * Must be called when the owner is cleared so that in-flight requests stop.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }
}
