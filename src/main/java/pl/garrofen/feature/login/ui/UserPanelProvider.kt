/*
 * Loads the user panel from the repository, optionally registers the device for notifications,
 * fetches the user profile, maps both to UI models, persists them and reports the outcome through
 * LiveData. Both public fetch methods build the same Rx chain, except that getUserPanel inserts a
 * device-data send between the panel fetch and the profile fetch. Each chain runs on the io
 * scheduler and saves data in doOnSuccess before the result is posted. Subscriptions are held in
 * one shared CompositeDisposable until dispose is called, and each method posts Progress, then
 * Success or Error, to its own MutableLiveData, which it returns at once.
 */
package pl.garrofen.feature.login.ui

import android.app.Application
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userpanel.UserPanelUpdater
import pl.garrofen.feature.common.userpanel.model.NetworkUserPanelResponse
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.common.userprofile.repository.UserDataRepository
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.ui.NotificationProvider
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper
import pl.garrofen.feature.userdata.ui.model.UiUserProfile

class UserPanelProvider @Inject constructor(
    private val userPanelRepository: UserPanelRepository,
    private val userDataRepository: UserDataRepository,
    private val userPanelStorage: UserPanelStorage,
    private val appPreferences: AppPreferences,
    private val userProfileUpdater: UserProfileUpdater,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val styleProvider: StyleProvider,
    private val application: Application,
    private val userPanelMapper: UserPanelMapper,
    private val userProfileMapper: UserProfileResponseMapper,
    private val notificationProvider: NotificationProvider,
    private val selectMealsStore: SelectMealsStore
) {

    /**
     * Holds the subscriptions of both fetch methods; once dispose() has run, anything added later
     * is disposed immediately, so fetches started after that never post a result.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Each fetch method has its own LiveData, so the two flows never overwrite each other's state;
     * repeated calls reuse the same instance and keep existing observers attached.
     */
    private val userPanelFetchState: MutableLiveData<FetchState<UiUserPanel>> = MutableLiveData()
    private val userPanelNoDeviceDataFetchState: MutableLiveData<FetchState<UiUserPanel>> = MutableLiveData()

    /**
     * Combines the panel's userId with the current OS, model, locale and stored device id; enable
     * is always true here.
     */
    private fun getDeviceData(panel: NetworkUserPanelResponse): NotificationsDeviceDataRequest {
        return NotificationsDeviceDataRequest(
            userId = panel.userId,
            osVersion = Build.VERSION.RELEASE,
            appVersion = "3.5.0",
            model = Build.MODEL,
            uniqueDeviceId = getDeviceId(),
            deviceLanguage = Locale.getDefault().language,
            enable = true,
            appPackage = "com.fitpapu"
        )
    }

    /**
     * Can be null, and in that case getUserPanel skips the device-data request entirely.
     */
    private fun getDeviceId(): String? {
        return appPreferences.deviceId
    }

    fun getUserPanel(): LiveData<FetchState<UiUserPanel>> {
        // postValue is used because callers may be off the main thread; if several posts happen
        // before the main thread runs, observers may only see the latest one.
        userPanelFetchState.postValue(FetchState.Progress())

        val userPanelSingle: Single<NetworkUserPanelResponse> =
            userPanelRepository.getUserPanel()

        val userPanelWithDeviceRequestSent: Single<NetworkUserPanelResponse> =
            userPanelSingle.flatMap { panel: NetworkUserPanelResponse ->
                val deviceData = getDeviceData(panel)

                var sendDeviceData = Single.just(panel)
                // Device data is only sent when a device id is known
                if (deviceData.uniqueDeviceId != null) {
                    // zipWith waits for both sources, discards the send result and passes the
                    // panel on; if the send fails, the whole chain errors, the profile is never
                    // fetched and Error is posted.
                    sendDeviceData = sendDeviceData
                        .zipWith(notificationProvider.sendDeviceDataWithUserPanelRequest(deviceData)) { p, _ -> p }
                }
                sendDeviceData
            }

        // The profile is requested only after the panel (and any device send) succeeds; the
        // profile's logo is replaced by the panel's landscape image, or by null when the panel has
        // no logo.
        val panelAndUserProfile: Single<Pair<UiUserPanel, UiUserProfile>> =
            userPanelWithDeviceRequestSent.flatMap { panel ->
                Single.just(panel)
                    .zipWith(userDataRepository.getUserProfile()) { nt, userProfile ->
                        userPanelMapper.mapFromNetwork(nt) to userProfileMapper.mapFromNetwork(
                            userProfile
                        ).copy(
                            logo = nt.logo?.landscapeImage
                        )
                    }
            }

        // Runs on the io thread before the result reaches the subscriber, so stored data is
        // updated before Success is posted; an exception thrown while saving turns into Error
        // instead.
        val saved: Single<Pair<UiUserPanel, UiUserProfile>> = panelAndUserProfile.doOnSuccess { (userPanel, userProfile) ->
            firebaseCrashlytics.setUserId(userPanel.login)
            saveUserPanelData(userPanel)
            saveCompaniesData(userPanel.company)
            saveUserProfileData(userProfile)
        }

        // The profile is dropped after saving; subscribeOn(io) moves the repository calls, the
        // mapping and the saves off the calling thread.
        val single: Single<UiUserPanel> = saved
            .map { (userPanel, _) -> userPanel }
            .subscribeOn(Schedulers.io())

        // Every call adds a new subscription, so overlapping calls run in parallel and post to the
        // same LiveData in whatever order they finish.
        compositeDisposable += single.subscribeBy(
            onError = { userPanelFetchState.postValue(FetchState.Error(it)) },
            onSuccess = { userPanelFetchState.postValue(FetchState.Success(it)) }
        )

        return userPanelFetchState
    }

    /**
     * Same pipeline as getUserPanel without the notification device registration, reporting to a
     * separate LiveData.
     */
    fun getUserPanelWithoutSendingDeviceData(): LiveData<FetchState<UiUserPanel>> {
        userPanelNoDeviceDataFetchState.postValue(FetchState.Progress())

        val userPanelSingle: Single<NetworkUserPanelResponse> =
            userPanelRepository.getUserPanel()

        val panelAndUserProfile: Single<Pair<UiUserPanel, UiUserProfile>> =
            userPanelSingle.flatMap { panel ->
                Single.just(panel)
                    .zipWith(userDataRepository.getUserProfile()) { nt, userProfile ->
                        userPanelMapper.mapFromNetwork(nt) to userProfileMapper.mapFromNetwork(
                            userProfile
                        ).copy(
                            logo = nt.logo?.landscapeImage
                        )
                    }
            }

        val saved: Single<Pair<UiUserPanel, UiUserProfile>> = panelAndUserProfile.doOnSuccess { (userPanel, userProfile) ->
            firebaseCrashlytics.setUserId(userPanel.login)
            saveUserPanelData(userPanel)
            saveCompaniesData(userPanel.company)
            saveUserProfileData(userProfile)
        }

        val single: Single<UiUserPanel> = saved
            .map { (userPanel, _) -> userPanel }
            .subscribeOn(Schedulers.io())

        compositeDisposable += single.subscribeBy(
            onError = { userPanelNoDeviceDataFetchState.postValue(FetchState.Error(it)) },
            onSuccess = { userPanelNoDeviceDataFetchState.postValue(FetchState.Success(it)) }
        )

        return userPanelNoDeviceDataFetchState
    }

    private fun saveCompaniesData(companyStorage: CompanyStorage) {
        appPreferences.companyStorage = companyStorage
    }

    private fun saveUserProfileData(userProfile: UiUserProfile) {
        userProfileUpdater.update(userProfile)
    }

    /**
     * Delegates the actual persistence to UserPanelUpdater, passing along the injected stores it
     * needs.
     */
    private fun saveUserPanelData(userPanel: UiUserPanel) {
        UserPanelUpdater.saveUserPanelData(
            userPanel,
            application,
            appPreferences,
            userPanelStorage,
            styleProvider,
            selectMealsStore
        )
    }

    /**
     * Cancels in-flight fetches, leaving each LiveData at its last posted state, often Progress.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }
}
