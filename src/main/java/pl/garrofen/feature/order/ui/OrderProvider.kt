/*
 * Loads data for the order flow: the user's last order with the diet categories, diet lists,
 * re-running a past order, and discounts with additions turned into shopping-cart entries. Two
 * styles sit side by side. The RxJava methods post Progress and then Success or Error to a shared
 * MutableLiveData, and they register their subscriptions in compositeDisposable, which dispose()
 * cancels. The suspend methods turn each ApiResult into a sealed result type. Both discount paths
 * build their cart entries through mapToOrderAndUi.
 */
package pl.garrofen.feature.order.ui

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ChooseADietMapper
import pl.garrofen.feature.chooseadiet.repository.ChooseADietRepository
import pl.garrofen.feature.chooseadiet.ui.model.UiChoseADiet
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.model.notifyError
import pl.garrofen.feature.common.model.notifySuccess
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.common.orders.network.model.list.NetworkRetryOrderResult
import pl.garrofen.feature.common.orders.repository.OrdersRepository
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository
import pl.garrofen.feature.order.mapper.NetworkDietMapper
import pl.garrofen.feature.order.mapper.OrderMapper
import pl.garrofen.feature.order.mapper.SelectDeliveryDaysDiscountsMapper
import pl.garrofen.feature.order.network.model.DietCategory
import pl.garrofen.feature.order.ui.model.DataQuery
import pl.garrofen.feature.order.ui.model.DiscountsAndAdditions
import pl.garrofen.feature.order.ui.model.LastOrderDietCategories
import pl.garrofen.feature.order.ui.model.UiChooseADiet
import pl.garrofen.feature.order.ui.model.UiRepeatOrder
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.generator.RandomGenerator
import timber.log.Timber

class OrderProvider @Inject constructor(
    private val appPreferences: AppPreferences,
    private val orderRepository: OrdersRepository,
    private val selectDeliveryDaysDiscountsMapper: SelectDeliveryDaysDiscountsMapper,
    private val choseADietRepository: ChooseADietRepository,
    private val chooseAChooseADietMapper: ChooseADietMapper,
    private val orderMapper: OrderMapper,
    private val networkDietMapper: NetworkDietMapper,
    private val dietConfigurationRepository: DietConfigurationRepository
) {

    /**
     * Read once when the provider is built, so a later change to the stored company is not seen by
     * this instance.
     */
    private val companyId = appPreferences.companyStorage.companyId
    /**
     * Also fixed when the provider is built: true when no access token was stored at that moment,
     * even if one is saved later.
     */
    private val shouldUsePublicHttpClient: Boolean = appPreferences.accessToken == null

    /**
     * Holds every Rx subscription made here. Once dispose() has run, anything added later is
     * disposed at once, as RxJava does for a disposed container.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Each Rx fetch method reuses a single LiveData per kind, so repeated calls post into the same
     * instance and its observers see the states of every call.
     */
    private val fetchRetryOrderStatusLiveData =
        MutableLiveData<FetchState<NetworkRetryOrderResult>>()

    private val fetchCartDataStatusLiveData =
        MutableLiveData<FetchState<List<CartDataWithAdditions>>>()

    private val fetchStatusDietLiveData =
        MutableLiveData<FetchState<List<UiChoseADiet>>>()

    /**
     * The order fetch runs only when a token exists, and its failure returns Error right away. A
     * failure loading categories is not passed on; it yields Success with an empty category list.
     * The order is null when there is no token, when the mapper returns null, or when the mapped
     * order has no diets.
     */
    suspend fun getLastOrderV2(): LastOrderResult {
        var order: UiRepeatOrder? = null
        // Without an access token there is no order history, so only the categories are fetched
        if (!shouldUsePublicHttpClient) {
            // Called with arguments 0 and 1. The return inside the when exits getLastOrderV2
            // itself, so categories are not requested after this call fails.
            order = when (val lastOrderResultResponse = orderRepository.getOrdersV2(0, 1)) {
                is ApiResult.Error -> return LastOrderResult.Error(lastOrderResultResponse.error)
                is ApiResult.Success -> orderMapper.mapFromNetwork(lastOrderResultResponse.data)
            }
                ?.takeIf { uiRepeatOrder -> uiRepeatOrder.dietList.isNotEmpty() }
        }
        // Both branches yield Success; only the categories list differs, so callers never see a
        // category error.
        return when (val result = getDietCategoriesList()) {
            is DietCategoriesListResult.Error -> LastOrderResult.Success(
                LastOrderDietCategories(
                    order = order,
                    dietCategories = emptyList()
                )
            )

            is DietCategoriesListResult.Success -> LastOrderResult.Success(
                LastOrderDietCategories(
                    order = order,
                    dietCategories = result.data
                )
            )
        }
    }

    /**
     * A null categoryId asks for every diet of the company; otherwise only that category's diets
     * are requested. A null body or null content maps to an empty list.
     */
    suspend fun getDietsList(categoryId: Long?): DietListResult =
        when (
            val dietListResponse = if (categoryId == null) {
                orderRepository.getDietList(companyId)
            } else {
                orderRepository.getDietListByCategory(companyId, categoryId)
            }
        ) {
            is ApiResult.Error -> DietListResult.Error(dietListResponse.error)
            is ApiResult.Success -> DietListResult.Success(
                networkDietMapper.mapFromNetwork(dietListResponse.data?.content ?: emptyList())
            )
        }

    /**
     * postValue hands the Progress state to the main thread later, and the request runs on the io
     * scheduler. The returned LiveData is the shared field, not a new one per call.
     */
    fun retryOrder(orderId: Long): MutableLiveData<FetchState<NetworkRetryOrderResult>> {

        fetchRetryOrderStatusLiveData.postValue(FetchState.Progress())

        compositeDisposable += orderRepository.retryOrder(orderId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = fetchRetryOrderStatusLiveData::notifyError,
                onSuccess = fetchRetryOrderStatusLiveData::notifySuccess
            )

        return fetchRetryOrderStatusLiveData
    }

    /**
     * Coroutine version of retryOrder; it touches no LiveData or disposables and only wraps the
     * repository's ApiResult.
     */
    suspend fun retryOrderV2(orderId: Long) =
        when (val retryOrderResult = orderRepository.retryOrderV2(orderId)) {
            is ApiResult.Error -> RetryOrderResult.Error(retryOrderResult.error)
            is ApiResult.Success -> RetryOrderResult.Success(retryOrderResult.data)
        }

    /**
     * Builds one Single per query, mapping the response into a cart entry. The requests start only
     * when the Flowable below is subscribed.
     */
    @SuppressLint("CheckResult")
    fun getDiscounts(
        dataQuery: HashSet<DataQuery>
    ): MutableLiveData<FetchState<List<CartDataWithAdditions>>> {

        fetchCartDataStatusLiveData.postValue(FetchState.Progress())

        val cartDataWithAdditionsListSingle = dataQuery
            .map { query ->

                val orderSingle = orderRepository.getDiscounts(
                    query.dietId,
                    query.dietVariantId,
                    query.dietCaloricVariantId,
                    if (query.deliveryMethod == DeliveryMethod.PICKUP) {
                        // The query's delivery method decides which id is sent: pickup sends only
                        // the area, delivery sends only the user's address id, and DIGITAL_PRODUCT
                        // sends neither.
                        query.deliveryAreaId
                    } else {
                        null
                    },
                    if (query.deliveryMethod == DeliveryMethod.DELIVERY) {
                        query.addressData?.userAddressId
                    } else {
                        null
                    }
                )
                    .map(selectDeliveryDaysDiscountsMapper::mapFromNetwork)

                orderSingle.map { mapToOrderAndUi(it, query) }
            }

        // flatMap subscribes each Single on io so the requests run at once, which makes the list
        // follow the order in which responses arrive, not the set's order. Any one failure ends
        // the whole list with onError. An empty set emits an empty list, so Success(emptyList) is
        // posted.
        val disposable = Flowable.fromIterable(cartDataWithAdditionsListSingle)
            .flatMap { single -> single.subscribeOn(Schedulers.io()).toFlowable() }
            .toList()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = fetchCartDataStatusLiveData::notifyError,
                onSuccess = fetchCartDataStatusLiveData::notifySuccess
            )

        compositeDisposable.addAll(disposable)

        return fetchCartDataStatusLiveData
    }

    /**
     * Pairs one cart entry with the additions the discounts response offered for it.
     */
    data class CartDataWithAdditions(
        val shoppingCartData: ShoppingCartData,
        val additions: List<UiAddition>
    )

    /**
     * Runs the requests one after another in the HashSet's iteration order. Because map is inline,
     * the return in the Error branch leaves getDiscountsV2 on the first failure and drops entries
     * already mapped. An empty set returns Success with an empty list.
     */
    suspend fun getDiscountsV2(dataQuery: HashSet<DataQuery>): DiscountsResult {
        val cartDataWithAdditions = dataQuery
            .map { query ->

                val result = dietConfigurationRepository
                    .getDiscountsAndAdditions(
                        dietId = query.dietId,
                        dietVariantId = query.dietVariantId,
                        dietVariantCaloricId = query.dietCaloricVariantId,
                        deliveryAreaId = if (query.deliveryMethod == DeliveryMethod.PICKUP) {
                            query.deliveryAreaId
                        } else null,
                        userAddressId = if (query.deliveryMethod == DeliveryMethod.DELIVERY) {
                            query.addressData?.userAddressId
                        } else null,
                        companyId = companyId
                    )

                when (result) {
                    is ApiResult.Error -> return DiscountsResult.Error(result.error)
                    is ApiResult.Success -> {
                        val discountsAndAdditions =
                            selectDeliveryDaysDiscountsMapper.mapFromNetwork(result.data)
                        mapToOrderAndUi(discountsAndAdditions, query)
                    }
                }
            }
        return DiscountsResult.Success(cartDataWithAdditions)
    }

    /**
     * Shared by getDiscounts and getDiscountsV2. It takes the ids and menu settings from the query
     * and the names, prices, calories and order periods from the response.
     */
    private fun mapToOrderAndUi(
        discountsAndAdditions: DiscountsAndAdditions,
        dataQuery: DataQuery
    ): CartDataWithAdditions {
        // DIGITAL_PRODUCT takes the delivery price; only pickup uses pickupPrice.
        val basePrice = when (dataQuery.deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                discountsAndAdditions.price
            }
            DeliveryMethod.PICKUP -> {
                discountsAndAdditions.pickupPrice
            }
        }

        // Only the exact string "DELIVERY" selects DeliveryDayDisplayMode.DELIVERY; any other
        // value, null included, falls to DAY.
        val deliveryDayDisplayMode =
            when (appPreferences.companyStorage.mealsSelectionPeriod) {
                "DELIVERY" -> {
                    DeliveryDayDisplayMode.DELIVERY
                }
                else -> {
                    DeliveryDayDisplayMode.DAY
                }
            }

        // Dates, day counts, totals and selections are set to empty, zero or null here; this
        // method does not compute them. A query without orderDietId gets a random one, and itemId
        // is always random, so two calls for the same query produce entries with different
        // itemIds.
        val mapped = ShoppingCartData(
            dietId = dataQuery.dietId,
            orderDietId = dataQuery.orderDietId ?: RandomGenerator.generateRandomLong(10),
            dietVariantId = dataQuery.dietVariantId,
            dietCaloricVariantId = dataQuery.dietCaloricVariantId,
            fromDateAsString = "",
            toDateAsString = "",
            numberOfDays = 0L,
            dietPrice = basePrice,
            stringCalendarDays = emptyList(),
            totalPrice = BigDecimal.ZERO,
            discountPrice = BigDecimal.ZERO,
            calories = discountsAndAdditions.calories,
            caloriesDisplayName = discountsAndAdditions.caloriesDisplayName,
            dietName = discountsAndAdditions.dietName,
            dietDescription = dataQuery.dietDescription,
            dietVariantName = discountsAndAdditions.dietVariantName,
            priceInRange = BigDecimal.ZERO,
            userDiscount = discountsAndAdditions.userDiscount.takeIf { it != BigDecimal.ZERO.setScale(1) },
            userDiscountAmount = discountsAndAdditions.userDiscountAmount.takeIf { it != BigDecimal.ZERO.setScale(1) },
            dietImage = null,
            additions = emptyList(),
            itemId = RandomGenerator.generateRandomLong(10),
            mealsSelectionEnabled = dataQuery.mealsSelectionEnabled,
            menuSelectionEnabled = dataQuery.menuSelectionEnabled,
            dietVariantMeals = dataQuery.dietVariantMeals,
            dietOwner = dataQuery.dietOwner,
            orderPeriodId = 0L,
            orderPeriodName = null,
            testOrderPeriodsIds = discountsAndAdditions.orderPeriods
                .filter { it.testOrder }
                .map { it.itemId },
            selectedDietRefundableDepositsIds = emptyList(),
            selectedOrderRefundableDepositsIds = emptyList(),
            selectedMeals = emptyList(),
            orderPeriodPrice = BigDecimal.ZERO,
            pricePerDayWithoutDiscounts = BigDecimal.ZERO.defaultPriceScale(),
            normalPrice = BigDecimal.ZERO.defaultPriceScale(),
            deliveryDayDisplayMode = deliveryDayDisplayMode,
            menuType = dataQuery.menuType,
            dietVariantMealsForEachDay = emptyList()
        )

        return CartDataWithAdditions(mapped, discountsAndAdditions.addition)
    }

    /**
     * Same flow as retryOrder, but errors are also logged through Timber before Error is posted.
     */
    @SuppressLint("CheckResult")
    fun getDietList(): LiveData<FetchState<List<UiChoseADiet>>> {

        fetchStatusDietLiveData.postValue(FetchState.Progress())

        compositeDisposable += choseADietRepository.getDiets()
            .map { it.content.map(chooseAChooseADietMapper::mapFromNetwork) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.e("FetchState Error: $it")
                    fetchStatusDietLiveData.postValue(FetchState.Error(it))
                },
                onSuccess = {
                    fetchStatusDietLiveData.postValue(FetchState.Success(it))
                }
            )

        return fetchStatusDietLiveData
    }

    /**
     * After this call, subscriptions from later Rx calls are disposed as soon as they are added,
     * so their LiveData may stay in Progress.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * These sealed results keep the ApiException from ApiResult.Error, so callers can handle every
     * case with an exhaustive when and no exceptions.
     */
    sealed class LastOrderResult {
        data class Success(val data: LastOrderDietCategories) : LastOrderResult()
        data class Error(val exception: ApiException) : LastOrderResult()
    }

    sealed class DietListResult {
        data class Success(val data: List<UiChooseADiet>) : DietListResult()
        data class Error(val exception: ApiException) : DietListResult()
    }

    sealed class DietCategoriesListResult {
        data class Success(val data: List<DietCategory>) : DietCategoriesListResult()
        data class Error(val exception: ApiException) : DietCategoriesListResult()
    }

    sealed class RetryOrderResult {
        data class Success(val data: NetworkRetryOrderResult) : RetryOrderResult()
        data class Error(val exception: ApiException) : RetryOrderResult()
    }

    sealed class DiscountsResult {
        data class Success(val data: List<CartDataWithAdditions>) : DiscountsResult()
        data class Error(val exception: ApiException) : DiscountsResult()
    }

    /**
     * A null name becomes an empty string, and a null body or null content becomes an empty list.
     */
    private suspend fun getDietCategoriesList(): DietCategoriesListResult =
        when (val categoriesResult = orderRepository.getDietCategoriesList(companyId)) {
            is ApiResult.Error -> DietCategoriesListResult.Error(categoriesResult.error)
            is ApiResult.Success -> DietCategoriesListResult.Success(
                categoriesResult.data?.content?.map {
                    it.copy(name = it.name ?: "")
                } ?: emptyList()
            )
        }
}
