/*
 * Serves the paging library pages of orders keyed by page index, with page 0 loaded first. The
 * initial load fetches and stores the user panel once per instance, then requests page 0 and
 * records totalPages. Later loads request each next key until totalPages is reached. Progress and
 * failures go to observers through fetchState, and all pending requests are cleared when the
 * source is invalidated.
 */
package pl.garrofen.feature.orders.ui.list.pagination

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.common.orders.repository.OrdersRepository
import pl.garrofen.feature.common.userpanel.UserPanelUpdater
import pl.garrofen.feature.common.userpanel.model.NetworkUserPanelResponse
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.orders.ui.list.OrdersMapper
import pl.garrofen.feature.orders.ui.list.model.UiOrders
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences

class OrdersDataSource(
    private val repository: OrdersRepository,
    private val mapper: OrdersMapper,
    private val userPanelRepository: UserPanelRepository,
    private val userPanelMapper: UserPanelMapper,
    private val userPanelStorage: UserPanelStorage,
    private val appPreferences: AppPreferences,
    private val styleProvider: StyleProvider,
    private val selectMealsStore: SelectMealsStore,
    private val application: Application,
) : PageKeyedDataSource<Int, UiOrders>() {

    /**
     * postValue lets subscription callbacks update state from any thread; observers see only the
     * latest posted value.
     */
    val fetchState = MutableLiveData<PagedFetchState>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Stays 0 until an initial load succeeds, so any loadAfter before then returns without a
     * request.
     */
    private var totalPages = 0
    /**
     * Lives only as long as this instance; a new source from the factory starts at false and
     * fetches the user panel again.
     */
    private var userPanelFetched = false

    init {
        // Disposing the subscriptions on invalidation stops a replaced source from posting state
        // or results.
        addInvalidatedCallback { compositeDisposable.clear() }
    }

    /**
     * The result passes null as the previous key and 1 as the next key, so only loadAfter follows,
     * starting at page 1.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UiOrders>
    ) {
        fetchState.postValue(PagedFetchState.InitialFetchInProgress)
        // Wrapping the flag in a Single moves the check inside the chain. A first call requests
        // the panel, and a repeat call on this instance passes Unit straight to the orders
        // request.
        compositeDisposable += Single.just(userPanelFetched)
            .flatMap {
                if (!it) {
                    userPanelRepository.getUserPanel()
                } else
                    Single.just(Unit)
            }
            .map { if (it is NetworkUserPanelResponse) userPanelMapper.mapFromNetwork(it) else Unit }
            .map {
                // Only a freshly mapped panel is saved. The flag is set before saving, so it stays
                // true even if saving throws.
                if (it is UiUserPanel) {
                    userPanelFetched = true
                    saveUserPanelData(it)
                    saveCompaniesData(it.company)
                }
            }
            .flatMap { repository.getOrders(0, params.requestedLoadSize) }
            .map { response ->
                totalPages = response.totalPages
                // totalPages is stored before mapping; with 3 pages, loadAfter will fetch keys 1
                // and 2.
                mapper.mapFromNetwork(response)
            }
            .subscribeBy(
                onError = { fetchState.postValue(PagedFetchState.InitialFetchFailed(it)) },
                onSuccess = {
                    fetchState.postValue(PagedFetchState.InitialFetchSuccess(totalPages))
                    callback.onResult(it, null, 1)
                }
            )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, UiOrders>) {
        // Keys at or above totalPages make no request and never call the callback.
        if (params.key >= totalPages) {
            return
        } else {
            // For key 2 of 3 pages, this fetches page 2 and passes 3 as the next key, which then
            // stops at the check above. On error the callback is not called.
            fetchState.postValue(PagedFetchState.AdditionalFetchInProgress)
            compositeDisposable += repository.getOrders(params.key, params.requestedLoadSize)
                .map(mapper::mapFromNetwork)
                .subscribeBy(
                    onError = { fetchState.postValue(PagedFetchState.AdditionalFetchError(it)) },
                    onSuccess = {
                        fetchState.postValue(PagedFetchState.AdditionalFetchSuccess)
                        callback.onResult(it, params.key + 1)
                    }
                )
        }
    }

    /**
     * Nothing loads before page 0, since the initial load passes a null previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, UiOrders>) {
        // do nothing
    }

    /**
     * Overwrites the stored company data with the one from the user panel.
     */
    fun saveCompaniesData(companyStorage: CompanyStorage) {
        appPreferences.companyStorage = companyStorage
    }

    /**
     * Passes the panel and the storage objects to UserPanelUpdater.
     */
    fun saveUserPanelData(userPanel: UiUserPanel) {
        UserPanelUpdater.saveUserPanelData(
            userPanel,
            application,
            appPreferences,
            userPanelStorage,
            styleProvider,
            selectMealsStore
        )
    }
}
