/*
 * Signs a user in and loads caterings and company data, through an RxJava API backed by LiveData
 * and through suspend functions that return sealed results. Both login paths call the start
 * repository. On success they write the access token, refresh token, expiry time and endpoint URL
 * into app preferences before reporting success. The Rx login posts Progress, then Success or
 * Error, into one shared LiveData. Its subscription lives in a CompositeDisposable that dispose()
 * clears.
 */
package pl.garrofen.feature.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import pl.garrofen.BuildConfig
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.catalog.repository.CatalogRepository
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userpanel.repository.UserPanelPublicRepository
import pl.garrofen.feature.login.repository.StartRepository
import pl.garrofen.feature.login.ui.mapper.UserCateringNetworkCatalogMapper
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.feature.sharedpreferences.AppPreferences

import timber.log.Timber

class LoginProvider @Inject constructor(
    private val loginRepository: StartRepository,
    private val catalogRepository: CatalogRepository,
    private val appPreferences: AppPreferences,
    private var userCateringNetworkCatalogMapper: UserCateringNetworkCatalogMapper,
    private val userPanelPublicRepository: UserPanelPublicRepository
) {

    // callback-style
    private val compositeDisposable = CompositeDisposable()
    /**
     * Single state holder reused by every login call, so observers from an earlier call also see
     * the states of later calls.
     */
    private val loginState = MutableLiveData<FetchState<Unit>>()

    fun login(query: LoginData): LiveData<FetchState<Unit>> {
        // Posted before the request starts so observers see Progress first; postValue can be
        // called from any thread.
        loginState.postValue(FetchState.Progress())
        // Kept in the composite so that dispose() can cancel a pending request.
        compositeDisposable += loginRepository.login(query.login, query.password, query.deviceId, query.endpointUrl)
            .subscribeOn(Schedulers.io())
            .map {
                // Runs on the io thread before onSuccess, so tokens are stored before Success is
                // posted; a write that throws is routed to onError instead.
                appPreferences.accessToken = it.accessToken
                appPreferences.refreshToken = it.refreshToken
                appPreferences.accessTokenExpirationTime = System.currentTimeMillis() + it.expiresIn
                appPreferences.dynamicEndpointUrl = query.endpointUrl
                it
            }.subscribeBy(
                onError = {
                    Timber.e("FetchState Error: $it")
                    loginState.postValue(FetchState.Error(it))
                },
                onSuccess = {
                    loginState.postValue(FetchState.Success(Unit))
                }
            )
        return loginState
    }

    fun fetchUserCaterings(login:String): Single<List<UiUserCatering>> {
        return catalogRepository.getCateringsListViaLogin(login).map {
            // When the build restricts caterings, keep only companies whose tenant id is listed
            val companies = if (BuildConfig.AVAILABLE_CATERINGS != null) {
                // Example: "12,7,x" gives ids 12 and 7; entries that do not parse as Long are
                // dropped.
                val cateringIds = BuildConfig.AVAILABLE_CATERINGS.split(",")
                val availableTenantIds = cateringIds.mapNotNull { it.toLongOrNull() }
                it.companies.filter { company -> company.tenantId in availableTenantIds }
            } else it.companies
            // An empty list, whether it came from the server or from the filter, throws inside
            // map, so the Single fails with NoCateringsForUserException.
            if (companies.isEmpty()) throw NoCateringsForUserException() else {
                companies.map { item -> userCateringNetworkCatalogMapper.mapFromNetwork(item) }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * clear() disposes the current subscriptions but, unlike dispose(), still lets later login
     * calls add new ones.
     */
    fun dispose() = compositeDisposable.clear()
    // -------------------------

    // coroutine-style
    suspend fun getCompanyData(): CompanyDataResult {
        return when (val result = userPanelPublicRepository.getCompanyData()) {
            is ApiResult.Error -> CompanyDataResult.Error(result.error)
            is ApiResult.Success -> {
                // A success with null data is turned into an error, so Success always carries
                // data.
                if (result.data != null) CompanyDataResult.Success(result.data)
                else CompanyDataResult.Error(ApiException.NotFoundException("404", ""))
            }
        }
    }

    suspend fun suspendLogin(loginData: LoginData): LoginResult {
        return when (val result = loginRepository.suspendLogin(loginData.login, loginData.password, loginData.deviceId, loginData.endpointUrl)) {
            is ApiResult.Error -> LoginResult.Error(result.error)
            is ApiResult.Success -> {
                // Same preference writes as the Rx login; on Error the stored values are left
                // unchanged.
                appPreferences.accessToken = result.data.accessToken
                appPreferences.refreshToken = result.data.refreshToken
                appPreferences.accessTokenExpirationTime = System.currentTimeMillis() + result.data.expiresIn
                appPreferences.dynamicEndpointUrl = loginData.endpointUrl
                LoginResult.Success
            }
        }
    }
}
