/*
 * Fetches a diet's order details and runs subscription actions through the orders repository,
 * turning each ApiResult into its own sealed result type for callers. getDietDetails chains two
 * suspend calls: order details are mapped into DietAndUi, and then the diet variant's order
 * periods for the stored company id supply the delivery weekdays and the period length. The four
 * subscription methods each wrap a single repository call in the same way. getOrderDetails takes a
 * separate Rx path that posts Progress, then Success or Error, into one shared LiveData and keeps
 * its subscriptions in a CompositeDisposable.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkCancellableSubscription
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkSubscriptionToPause
import pl.garrofen.feature.common.orders.repository.OrdersRepository
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository
import pl.garrofen.feature.orderdetails.ui.dietdetails.mapper.DietDetailsMapper
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsQuery
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiAddressAndAdditions
import pl.garrofen.feature.orderdetails.ui.dietdetails.network.model.SubscriptionRequest
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences

class DietDetailsProvider @Inject constructor(
    private val repository: OrdersRepository,
    private val dietConfigurationRepository: DietConfigurationRepository,
    private val dietDetailsMapper: DietDetailsMapper,
    private val appPreferences: AppPreferences
) {

    /**
     * Holds the Rx subscription started by each getOrderDetails call; every call adds one more.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * One LiveData is shared by all getOrderDetails calls, so observers see the latest posted
     * state, whichever query produced it.
     */
    private val dietDetailsLiveData = MutableLiveData<FetchState<DietAndUi>>()

    /**
     * In every result type, Error carries the ApiException from the failed ApiResult; the pause
     * and cancel Success objects carry no data because the response body is discarded.
     */
    sealed class CancelSubscriptionResult() {
        object Success : CancelSubscriptionResult()
        data class Error(val exception: ApiException) : CancelSubscriptionResult()
    }

    sealed class CancellableSubscriptionListResult() {
        /**
         * The response is nullable and is passed through exactly as the repository returned it.
         */
        data class Success(val response: NetworkCancellableSubscription?) :
            CancellableSubscriptionListResult()

        data class Error(val exception: ApiException) : CancellableSubscriptionListResult()
    }

    sealed class SubscriptionsToPauseResult() {
        data class Success(val response: NetworkSubscriptionToPause?) : SubscriptionsToPauseResult()
        data class Error(val exception: ApiException) : SubscriptionsToPauseResult()
    }

    sealed class PauseSubscriptionResult() {
        object Success : PauseSubscriptionResult()
        data class Error(val exception: ApiException) : PauseSubscriptionResult()
    }

    sealed class DietDetailsResult {
        data class Success(val response: DietAndUi) : DietDetailsResult()
        data class Error(val exception: ApiException) : DietDetailsResult()
    }

    @Parcelize
    data class DietAndUi(
        val dietData: UiDietData,
        val addressAndAdditionsList: List<UiAddressAndAdditions>,
        val deliveryDaysOfWeek: List<Int>,
        val orderPrice: BigDecimal,
        val orderAddress: SelectedDeliveryAddressData,
        val deliveryMethod: DeliveryMethod?,
        val orderPickupPoint: UiPickupPoint?
    ) : Parcelable

    /**
     * Returns the first error it meets; the order-periods request is sent only after the order
     * details succeed, because it needs the mapped dietVariantId.
     */
    suspend fun getDietDetails(orderId: Long, orderDietId: Long): DietDetailsResult {

        return when (val result = repository.getOrderDetailsV2(orderId)) {
            is ApiResult.Error -> DietDetailsResult.Error(result.error)
            is ApiResult.Success -> {
                // mapToUi builds the DietAndUi, and its deliveryDaysOfWeek and
                // addressAndAdditionsList are replaced below; the inner return exits the whole
                // function.
                val data = dietDetailsMapper.mapToUi(result.data, orderDietId, orderId)
                return when (
                    val orderPeriodListResult =
                        dietConfigurationRepository
                            .getOrderPeriodsDetailsList(
                                data.dietData.dietVariantId,
                                appPreferences.companyStorage.companyId
                            )
                ) {
                    is ApiResult.Error -> DietDetailsResult.Error(orderPeriodListResult.error)
                    is ApiResult.Success -> {
                        // Flattens the order periods of all detail entries, counting null lists as
                        // empty, and keeps the first one whose id matches the diet's
                        // orderPeriodId; with no match, orderPeriods is null.
                        val orderPeriods = orderPeriodListResult.data
                            .map { orderPeriodDetails -> orderPeriodDetails.orderPeriods ?: emptyList() }
                            .flatten()
                            .find { orderPeriods -> orderPeriods.orderPeriodId == data.dietData.orderPeriodId }

                        // Days of week numbered from Monday = 1 to Sunday = 7
                        val deliveryDaysOfWeek = mutableListOf<Int>()

                        // With no matching period every check fails and the list stays empty; for
                        // example, true Monday, Wednesday and Friday flags give [1, 3, 5], always
                        // in ascending order.
                        if (orderPeriods?.deliveryOnMonday == true) deliveryDaysOfWeek.add(1)
                        if (orderPeriods?.deliveryOnTuesday == true) deliveryDaysOfWeek.add(2)
                        if (orderPeriods?.deliveryOnWednesday == true) deliveryDaysOfWeek.add(3)
                        if (orderPeriods?.deliveryOnThursday == true) deliveryDaysOfWeek.add(4)
                        if (orderPeriods?.deliveryOnFriday == true) deliveryDaysOfWeek.add(5)
                        if (orderPeriods?.deliveryOnSaturday == true) deliveryDaysOfWeek.add(6)
                        if (orderPeriods?.deliveryOnSunday == true) deliveryDaysOfWeek.add(7)

                        // Copies the period's numberOfDays into each address and into any pickup
                        // point; with no matching period the value is set to null.
                        val addressAndAdditionsList =
                            data.addressAndAdditionsList
                                .map { additions ->
                                    additions.copy(
                                        address = additions.address
                                            .copy(numberOfOrderPeriodDays = orderPeriods?.numberOfDays),
                                        pickupPoint = additions.pickupPoint?.copy(numberOfOrderPeriodDays = orderPeriods?.numberOfDays),
                                    )
                                }

                        // Only the two fields derived here replace the mapped data; everything
                        // else stays as mapToUi built it.
                        DietDetailsResult.Success(
                            data.copy(
                                deliveryDaysOfWeek = deliveryDaysOfWeek,
                                addressAndAdditionsList = addressAndAdditionsList
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Success passes the possibly null response through unchanged, with no extra mapping.
     */
    suspend fun getCancellableSubscriptionList(subscriptionId: Long): CancellableSubscriptionListResult {

        return when (val result = repository.getCancellableSubscriptionList(subscriptionId)) {
            is ApiResult.Error -> CancellableSubscriptionListResult.Error(result.error)
            is ApiResult.Success -> CancellableSubscriptionListResult.Success(result.data)
        }
    }

    suspend fun getSubscriptionsToPauseList(subscriptionId: Long): SubscriptionsToPauseResult {

        return when (val result = repository.getSubscriptionsToPauseList(subscriptionId)) {
            is ApiResult.Error -> SubscriptionsToPauseResult.Error(result.error)
            is ApiResult.Success -> SubscriptionsToPauseResult.Success(result.data)
        }
    }

    /**
     * Success drops the response data, so callers learn only that the pause request succeeded.
     */
    suspend fun pauseSubscription(
        subscriptionId: Long,
        subscriptionRequest: SubscriptionRequest
    ): PauseSubscriptionResult {

        return when (val result = repository.pauseSubscription(subscriptionId, subscriptionRequest)) {
            is ApiResult.Error -> PauseSubscriptionResult.Error(result.error)
            is ApiResult.Success -> PauseSubscriptionResult.Success
        }
    }

    suspend fun cancelSubscription(
        subscriptionId: Long,
        subscriptionRequest: SubscriptionRequest
    ): CancelSubscriptionResult {

        // Follows the same pattern as pauseSubscription, using the cancel endpoint.
        return when (val result = repository.cancelSubscription(subscriptionId, subscriptionRequest)) {
            is ApiResult.Error -> CancelSubscriptionResult.Error(result.error)
            is ApiResult.Success -> CancelSubscriptionResult.Success
        }
    }

    fun getOrderDetails(dietDetailsQuery: DietDetailsQuery): LiveData<FetchState<DietAndUi>> {
        // postValue can be called from any thread but delivers asynchronously on the main thread;
        // if several posts happen before delivery, observers see only the last one.
        dietDetailsLiveData.postValue(FetchState.Progress())

        // Uses the Rx getOrderDetails call rather than getOrderDetailsV2 and skips the
        // order-periods step, so deliveryDaysOfWeek is whatever mapToUi sets.
        val orderDetailsSingle =
            repository.getOrderDetails(dietDetailsQuery.orderId)
                .map { dietDetailsMapper.mapToUi(it, dietDetailsQuery.orderDietId, dietDetailsQuery.orderId) }

        // No scheduler is set here, so the Single runs wherever the repository's Single runs;
        // using postValue keeps the LiveData update valid from any thread.
        compositeDisposable += orderDetailsSingle.subscribeBy(
            onSuccess = { dietDetailsLiveData.postValue(FetchState.Success(it)) },
            onError = { dietDetailsLiveData.postValue(FetchState.Error(it)) }
        )


        // Returns the same LiveData instance on every call; the result is posted to it later.
        return dietDetailsLiveData
    }
}
