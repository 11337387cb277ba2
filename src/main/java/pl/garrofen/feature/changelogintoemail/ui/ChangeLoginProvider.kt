/*
 * Sends a login change on the IO scheduler and reports Progress, then Error or Success, through
 * one LiveData shared by every call. Each subscription goes into a CompositeDisposable, and
 * dispose() clears it, which cancels any request still running.
 */
package pl.garrofen.feature.changelogintoemail.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.feature.changelogintoemail.network.model.NetworkChangeLoginRequest
import pl.garrofen.feature.changelogintoemail.repository.ChangeLoginRepository
import pl.garrofen.feature.common.model.FetchState

class ChangeLoginProvider @Inject constructor(
    private val changeLoginRepository: ChangeLoginRepository
) {
    private val compositeDisposable = CompositeDisposable()
    private val changeLoginState = MutableLiveData<FetchState<Unit>>()

    fun changeLogin(newLogin: String): LiveData<FetchState<Unit>> {
        // postValue is used here and in both callbacks because the callbacks run on an IO thread,
        // where setValue is not allowed.
        changeLoginState.postValue(FetchState.Progress())
        compositeDisposable += changeLoginRepository
            .changeLogin(NetworkChangeLoginRequest(newLogin))
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { changeLoginState.postValue(FetchState.Error(it)) },
                onSuccess = { changeLoginState.postValue(FetchState.Success(Unit)) }
            )
        // Every call returns the same instance, so a second call reports its states to the same
        // observers.
        return changeLoginState
    }

    fun dispose() {
        // clear() rather than dispose() leaves the container usable for later subscriptions.
        compositeDisposable.clear()
    }
}
