/*
 * Loads the survey list off the main thread, maps it to UI items, and publishes Progress and then
 * Success or Error through one LiveData that every call reuses.
 */
package pl.garrofen.feature.surveys.list.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.surveys.list.SurveysListMapper
import pl.garrofen.feature.surveys.list.repository.SurveysListRepository
import pl.garrofen.feature.surveys.list.ui.model.UiSurveyItem

class SurveysListProvider @Inject constructor(
    private val repository: SurveysListRepository,
    private val mapper: SurveysListMapper
) {
    private val compositeDisposable = CompositeDisposable()
    private val surveysListFetchState = MutableLiveData<FetchState<List<UiSurveyItem>>>()

    fun getSurveysList(): LiveData<FetchState<List<UiSurveyItem>>> {
        // postValue is used for every state because the callbacks below run on an io thread.
        surveysListFetchState.postValue(FetchState.Progress())
        compositeDisposable += repository.getSurveysList()
            .map(mapper::map)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { surveysListFetchState.postValue(FetchState.Error(it)) },
                onSuccess = { surveysListFetchState.postValue(FetchState.Success(it)) }
            )
        // Each call returns the same LiveData instance, so earlier observers also see the states
        // of later requests.
        return surveysListFetchState
    }

    fun dispose() {
        // After this, any subscription that getSurveysList adds is disposed as soon as it is
        // added.
        compositeDisposable.dispose()
    }
}
