/*
 * Runs the change-password call on the io scheduler and reports it through one LiveData shared by
 * all calls. Progress is posted first, then Success or Error when the Single finishes.
 * Subscriptions are held until dispose clears them.
 */
package pl.garrofen.feature.changepassword.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.feature.changepassword.network.model.NetworkChangePasswordRequest
import pl.garrofen.feature.changepassword.repository.ChangePasswordRepository
import pl.garrofen.feature.common.model.FetchState
import timber.log.Timber

class ChangePasswordProvider @Inject constructor(
    private val repository: ChangePasswordRepository
) {
    private val compositeDisposable = CompositeDisposable()

    private val changePasswordState = MutableLiveData<FetchState<Unit>>()

    fun changePassword(body: NetworkChangePasswordRequest): LiveData<FetchState<Unit>> {
        // postValue is used because the callbacks run on an io thread, not the main thread.
        changePasswordState.postValue(FetchState.Progress())
        compositeDisposable += repository
            .changePassword(body)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.e("FetchState Error: $it")
                    changePasswordState.postValue(FetchState.Error(it))
                },
                onSuccess = { changePasswordState.postValue(FetchState.Success(Unit)) }
            )

        return changePasswordState
    }

    fun dispose() {
        // clear disposes pending requests but leaves the container usable for later changePassword
        // calls.
        compositeDisposable.clear()
    }
}
