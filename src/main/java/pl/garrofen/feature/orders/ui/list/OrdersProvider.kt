/*
 * Assembles the paged stream of orders for the list screen. Each call builds a Paging
 * configuration of 10 items per page without placeholders. It also builds a fresh
 * OrdersSourceFactory holding every dependency the data source needs, and turns it into LiveData
 * of PagedList. The returned PagedResponse has three parts: that list, a fetch state that follows
 * whichever data source is current, and a refresh action that invalidates the current source so
 * the factory creates a new one.
 */
package pl.garrofen.feature.orders.ui.list

import android.app.Application
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.toLiveData
import javax.inject.Inject
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.common.model.PagedResponse
import pl.garrofen.feature.common.orders.repository.OrdersRepository
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper
import pl.garrofen.feature.orders.ui.list.model.UiOrders
import pl.garrofen.feature.orders.ui.list.pagination.OrdersSourceFactory
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences

class OrdersProvider @Inject constructor(
    private val repository: OrdersRepository,
    private val mapper: OrdersMapper,
    private val userPanelRepository: UserPanelRepository,
    private val userPanelMapper: UserPanelMapper,
    private val userPanelStorage: UserPanelStorage,
    private val appPreferences: AppPreferences,
    private val styleProvider: StyleProvider,
    private val selectMealsStore: SelectMealsStore,
    private val application: Application
) {

    companion object {
        /**
         * Used both as the initial load hint and as the page size, so the first load asks for 10
         * orders rather than a larger first batch.
         */
        private const val PAGE_SIZE = 10
    }

    fun getPagedOrders(): PagedResponse<UiOrders> {
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setPageSize(PAGE_SIZE).build()

        // A new factory is created on every call, so separate callers get independent streams and
        // independent refresh actions.
        val sourceFactory = OrdersSourceFactory(
            repository,
            mapper,
            userPanelRepository,
            userPanelMapper,
            userPanelStorage,
            appPreferences,
            styleProvider,
            selectMealsStore,
            application
        )
        val pagedList = sourceFactory.toLiveData(pagedListConfig)


        return PagedResponse(pagedList,
            fetchState = sourceFactory.sourceLiveData.switchMap { it.fetchState },
            refresh = { sourceFactory.sourceLiveData.value?.invalidate() }
        )
    }
}
