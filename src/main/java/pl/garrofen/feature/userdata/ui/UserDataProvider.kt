/*
 * Loads and saves the user profile through the repository on the io scheduler, mapping between
 * network and UI models and reporting each request as FetchState values in LiveData. Each call
 * first posts Progress, then adds its subscription to one shared CompositeDisposable. Every call
 * returns the same LiveData instance, so repeated calls feed a single stream. dispose must be the
 * last call, because a disposed CompositeDisposable immediately disposes any subscription added to
 * it later.
 */
package pl.garrofen.feature.userdata.ui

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
import pl.garrofen.feature.common.userprofile.repository.UserDataRepository
import pl.garrofen.feature.userdata.ui.mapper.UserProfileRequestMapper
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper
import pl.garrofen.feature.userdata.ui.model.UiUpdateUserProfile
import pl.garrofen.feature.userdata.ui.model.UiUserProfile

class UserDataProvider @Inject constructor(
    private val repository: UserDataRepository,
    private val userProfileUpdater: UserProfileUpdater,
    private val responseMapper: UserProfileResponseMapper,
    private val requestMapper: UserProfileRequestMapper
) {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Shared across calls: a second getUserData posts into the same LiveData, so observers see
     * Progress again, followed by the newer result.
     */
    private val userProfileFetchState = MutableLiveData<FetchState<UiUserProfile>>()
    private val userProfileUpdateState = MutableLiveData<FetchState<Unit>>()

    fun updateUserProfile(userProfile: UiUpdateUserProfile): LiveData<FetchState<Unit>> {
        // postValue is used because callers may be on any thread, and the result handlers run on
        // the io scheduler.
        userProfileUpdateState.postValue(FetchState.Progress())
        compositeDisposable += Single.just(userProfile)
            .map { requestMapper.mapToNetwork(it) }
            .flatMap { repository.updateUserProfile(it) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = userProfileUpdateState.updateStateErrorHandler(),
                onSuccess = userProfileUpdateState.updateStateSuccessHandler()
            )
        return userProfileUpdateState
    }

    fun getUserData(): LiveData<FetchState<UiUserProfile>> {
        userProfileFetchState.postValue(FetchState.Progress())
        compositeDisposable += repository.getUserProfile()
            .map { responseMapper.mapFromNetwork(it) }
            .doOnSuccess { userProfileUpdater.update(it) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = userProfileFetchState.fetchStateErrorHandler(),
                onSuccess = userProfileFetchState.fetchStateSuccessHandler()
            )
        return userProfileFetchState
    }

    fun dispose() {
        compositeDisposable.dispose()
    }
}
