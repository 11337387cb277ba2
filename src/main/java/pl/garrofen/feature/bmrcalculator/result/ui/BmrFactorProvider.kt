/*
 * Runs the BMR factor request off the calling thread and reports it as a FetchState in LiveData.
 * The form is mapped to a network request, fetched from the repository, mapped to a UI model, and
 * the success or error is posted. Progress is posted before the chain starts, and each
 * subscription is added to one CompositeDisposable that dispose() ends.
 */
package pl.garrofen.feature.bmrcalculator.result.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.feature.bmrcalculator.form.ui.model.UiBmrRequestForm
import pl.garrofen.feature.bmrcalculator.result.CalculatorRequestMapper
import pl.garrofen.feature.bmrcalculator.result.CalculatorResponseMapper
import pl.garrofen.feature.bmrcalculator.result.repository.BmrCalculatorRepository
import pl.garrofen.feature.bmrcalculator.result.ui.model.UiBmrFactor
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.model.onFetchError
import pl.garrofen.feature.common.model.onFetchSuccess

class BmrFactorProvider @Inject constructor(
    private val repository: BmrCalculatorRepository,
    private val requestMapper: CalculatorRequestMapper,
    private val responseMapper: CalculatorResponseMapper
) {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Every call reuses this one LiveData, so an observer from an earlier call also receives later
     * progress and results.
     */
    private val bmrFactorFetchState: MutableLiveData<FetchState<UiBmrFactor>> =
        MutableLiveData()

    fun getBmrFactor(requestForm: UiBmrRequestForm): LiveData<FetchState<UiBmrFactor>> {
        bmrFactorFetchState.postValue(FetchState.Progress())
        compositeDisposable += Single.just(requestForm)
            .map(requestMapper::toNetworkRequest)
            .flatMap(repository::getBmrFactor)
            .map(responseMapper::toUiBmrFactor)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = bmrFactorFetchState::onFetchSuccess,
                onError = bmrFactorFetchState::onFetchError
            )
        return bmrFactorFetchState
    }

    /**
     * After dispose, a disposed CompositeDisposable disposes any new subscription at once, so
     * getBmrFactor would post Progress but never a result.
     */
    fun dispose() = compositeDisposable.dispose()
}
