/*
 * Builds OrdersDataSource instances for the paging library and passes the injected dependencies to
 * each one unchanged. Every call to create makes a fresh source and publishes it in
 * sourceLiveData. Observers can use it to reach the current source, for example its fetchState.
 */
package pl.garrofen.feature.orders.ui.list.pagination

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import javax.inject.Inject
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.common.orders.repository.OrdersRepository
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper
import pl.garrofen.feature.orders.ui.list.OrdersMapper
import pl.garrofen.feature.orders.ui.list.model.UiOrders
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences

class OrdersSourceFactory @Inject constructor(
    private val repository: OrdersRepository,
    private val mapper: OrdersMapper,
    private val userPanelRepository: UserPanelRepository,
    private val userPanelMapper: UserPanelMapper,
    private val userPanelStorage: UserPanelStorage,
    private val appPreferences: AppPreferences,
    private val styleProvider: StyleProvider,
    private val selectMealsStore: SelectMealsStore,
    private val application: Application,
) : DataSource.Factory<Int, UiOrders>() {

    /**
     * Holds the most recently created source. It is replaced each time the paging library creates
     * a new one.
     */
    val sourceLiveData = MutableLiveData<OrdersDataSource>()

    override fun create(): DataSource<Int, UiOrders> {
        // A new instance each time means totalPages and the user panel flag start again from their
        // defaults.
        val source = OrdersDataSource(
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
        // postValue delivers the value later, so observers may see the source only after create
        // has returned it.
        sourceLiveData.postValue(source)
        return source
    }
}
