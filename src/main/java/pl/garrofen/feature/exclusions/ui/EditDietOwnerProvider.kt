/*
 * Sends a user's edited exclusions to the diet owner repository and reports the outcome through
 * LiveData. Each call posts Progress, runs the request on the io scheduler, maps the reply with
 * DietOwnerMapper, passes the mapped owner to UserProfileUpdater, then posts Success or Error;
 * dispose cancels any request still running.
 */
package pl.garrofen.feature.exclusions.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.feature.common.dietowner.network.model.NetworkEditDietOwnerBody
import pl.garrofen.feature.common.dietowner.repository.DietOwnerRepository
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.userdata.ui.mapper.DietOwnerMapper
import pl.garrofen.utils.postError
import pl.garrofen.utils.postSuccess

class EditDietOwnerProvider @Inject constructor(
  private val repository: DietOwnerRepository,
  private val dietOwnerMapper: DietOwnerMapper,
  private val userProfileUpdater: UserProfileUpdater
) {

  private val compositeDisposable = CompositeDisposable()
  /**
   * One LiveData shared by every call, so each call returns the same object and its observers see
   * the states of all requests in order.
   */
  private val updateExclusionsFetchState = MutableLiveData<FetchState<Unit>>()

  fun updateExclusions(exclusions: UiExclusions): LiveData<FetchState<Unit>> {
    updateExclusionsFetchState.postValue(FetchState.Progress())
    // postValue is used for both outcomes because the success and error callbacks run on an io
    // thread, not the main thread.
    compositeDisposable += repository.editDietOwner(NetworkEditDietOwnerBody(exclusions.userId, exclusions.exclusions))
      .map(dietOwnerMapper::mapFromNetwork)
      .doOnSuccess(userProfileUpdater::updateDietOwner)
      .map { Unit }
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = updateExclusionsFetchState::postError,
        onSuccess = updateExclusionsFetchState::postSuccess
      )
    return updateExclusionsFetchState
  }

  fun dispose() {
    compositeDisposable.dispose()
  }

}
