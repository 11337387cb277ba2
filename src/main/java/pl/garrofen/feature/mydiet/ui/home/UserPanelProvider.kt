/*
 * Loads the user panel from the repository on an IO thread, maps it to its UI model and publishes
 * Progress, then Success or Error, through one LiveData. Every fetch subscription goes into a
 * shared composite, so one dispose() call cancels all of them. A successful result also sets the
 * crash-report user ID to the panel's login before it is posted. Saving a panel is handed entirely
 * to UserPanelUpdater, together with the injected storage, preference, style and meal-selection
 * dependencies.
 */
package pl.garrofen.feature.mydiet.ui.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userpanel.UserPanelUpdater
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences

class UserPanelProvider @Inject constructor(
    private val repository: UserPanelRepository,
    private val userPanelStorage: UserPanelStorage,
    private val appPreferences: AppPreferences,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val styleProvider: StyleProvider,
    private val application: Application,
    private val mapper: UserPanelMapper,
    private val selectMealsStore: SelectMealsStore,
) {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Created once per provider, so repeated fetches all post into this single LiveData rather
     * than a new one per call.
     */
    private val userPanelFetchState: MutableLiveData<FetchState<UiUserPanel>> = MutableLiveData()

    fun getUserPanel(): LiveData<FetchState<UiUserPanel>> {
        // Progress is posted before subscribing, so observers see it before any result; postValue
        // is used because the later posts arrive from the IO thread.
        userPanelFetchState.postValue(FetchState.Progress())
        compositeDisposable += repository.getUserPanel()
            .map(mapper::mapFromNetwork)
            .map {
                // Runs on the IO thread after mapping, so the user ID is set before Success is
                // posted; an exception thrown here is posted as Error.
                firebaseCrashlytics.setUserId(it.login)
                return@map it
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { userPanelFetchState.postValue(FetchState.Success(it)) },
                onError = { userPanelFetchState.postValue(FetchState.Error(it)) },
            )
        return userPanelFetchState
    }

    fun saveUserPanelData(userPanel: UiUserPanel) {
        UserPanelUpdater.saveUserPanelData(
            userPanel,
            application,
            appPreferences,
            userPanelStorage,
            styleProvider,
            selectMealsStore,
        )
    }

    /**
     * After this, RxJava disposes any subscription added to the composite right away, so this
     * should be the provider's last call.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }
}
