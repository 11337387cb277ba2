/*
 * Loads data for the choose-a-diet screen in two ways. The diet list is fetched with RxJava on the
 * io scheduler, mapped to UI models, and reported through one shared LiveData as Progress, then
 * Success or Error. Delivery order days are fetched with a suspend call and returned as a sealed
 * result, each entry tagged with how many of its days match the requested dates. Rx subscriptions
 * collect in compositeDisposable until dispose is called.
 */
package pl.garrofen.feature.chooseadiet.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadiet.ChooseADietMapper
import pl.garrofen.feature.chooseadiet.repository.ChooseADietRepository
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.chooseadiet.ui.model.UiChoseADiet
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDeliveryOrderDayRequest
import pl.garrofen.feature.common.orders.repository.OrdersRepository
import timber.log.Timber
import javax.inject.Inject

class ChooseADietProvider @Inject constructor(
    private val choseADietRepository: ChooseADietRepository,
    private val chooseAChooseADietMapper: ChooseADietMapper,
    private val ordersRepository: OrdersRepository,
    private val deliveryListEntryMapper: DeliveryListEntryMapper
) {
    val compositeDisposable = CompositeDisposable()
    private val fetchStatusLiveData = MutableLiveData<FetchState<List<UiChoseADiet>>>()

    fun getDietList(): LiveData<FetchState<List<UiChoseADiet>>> {
        // Progress is posted before subscribing, so observers see it ahead of the result;
        // postValue is needed because the later results arrive on a background thread.
        fetchStatusLiveData.postValue(FetchState.Progress())
        // Each call adds a new subscription but returns the same LiveData. With no observeOn, the
        // mapping and both callbacks run on an io thread.
        compositeDisposable += choseADietRepository.getDiets()
            .map { diet -> diet.content.map { chooseAChooseADietMapper.mapFromNetwork(it) } }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    fetchStatusLiveData.postValue(FetchState.Success(it))
                },
                onError = {
                    Timber.e("FetchState Error: $it")
                    fetchStatusLiveData.postValue(FetchState.Error(it))
                }
            )
        return fetchStatusLiveData
    }

    sealed interface DeliveryOrderDaysResult {
        data class Success(val data: List<DeliveryListEntry>) : DeliveryOrderDaysResult
        data class Error(val exception: ApiException) : DeliveryOrderDaysResult
    }

    /**
     * A repository error is returned as Error with its ApiException; a null data or deliveryList
     * becomes a Success with an empty list, because the mapper turns null into an empty list.
     */
    suspend fun getDeliveryOrderDays(
        deliveryAreaId: Long,
        orderDates: List<String>
    ): DeliveryOrderDaysResult = when (val response = ordersRepository.getDeliveryOrderDays(
        deliveryAreaId, request = NetworkDeliveryOrderDayRequest(orderDates)
    )) {
        is ApiResult.Error -> DeliveryOrderDaysResult.Error(response.error)
        is ApiResult.Success -> {
            // Count how many of each entry's order days fall on the requested dates
            val deliveryListEntries = deliveryListEntryMapper
                .mapFromNetwork(response.data?.deliveryList)
                .map {
                    // Example: an entry whose days have dates X, Y and Z, with orderDates holding
                    // X and Z, gets matchingDaysCount 2; an empty orderDates gives 0.
                    it.copy(
                        matchingDaysCount = it.deliveryOrderDays.count { day ->
                            day.orderDayDate in orderDates
                        }
                    )
                }
            DeliveryOrderDaysResult.Success(deliveryListEntries)
        }
    }

    /**
     * After dispose, the CompositeDisposable also disposes anything added later, so getDietList
     * calls made afterwards deliver no result.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }
}
