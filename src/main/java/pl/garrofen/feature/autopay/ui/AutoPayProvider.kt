/*
 * Runs the auto-pay calls on Rx and reports each one through LiveData as a FetchState. Each public
 * call first posts Progress, then subscribes to a Single that maps the input, calls
 * AutoPayRepository and maps the result, and finally posts Success or Error. Every subscription
 * goes into one CompositeDisposable, which dispose() clears. Each method returns the same LiveData
 * object on every call, so repeated calls update one stream.
 */
package pl.garrofen.feature.autopay.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.feature.autopay.repository.AutoPayRepository
import pl.garrofen.feature.autopay.ui.model.UiPaymentData
import pl.garrofen.feature.autopay.ui.model.UiPaymentResult
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.ordersummary.ui.mapper.OrderSummaryOrderResultMapper
import pl.garrofen.feature.ordersummary.ui.model.OrderDiet
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.sharedpreferences.AppPreferences

class AutoPayProvider @Inject constructor(
    private val autoPayRepository: AutoPayRepository,
    private val requestMapper: AutoPayRequestMapper,
    private val resultMapper: AutoPayResultMapper,
    private val orderResultMapper: OrderSummaryOrderResultMapper,
    private val appPreferences: AppPreferences
) {
    /**
     * After dispose() this container disposes each new subscription as soon as it is added.
     */
    private val compositeDisposable = CompositeDisposable()

    private val sendPaymentDataState = MutableLiveData<FetchState<UiPaymentResult>>()
    private val getPaymentUrlDataState = MutableLiveData<FetchState<UiOrderResult>>()

    fun sendPaymentData(paymentData: UiPaymentData): LiveData<FetchState<UiPaymentResult>> {
        // postValue is used because the results arrive on background threads; it also means the
        // Progress value reaches observers later, on the main thread.
        sendPaymentDataState.postValue(FetchState.Progress())

        // Starting from Single.just keeps both mappers inside the chain, so an exception in either
        // one also ends in onError; subscribeOn moves the work to the IO scheduler.
        val single = Single.just(paymentData)
            .map { requestMapper.mapToNetwork(it) }
            .flatMap { autoPayRepository.sendPaymentData(it) }
            .map { resultMapper.mapFromNetwork(it) }
            .subscribeOn(Schedulers.io())

        compositeDisposable += single.subscribeBy(
            onError = { throwable ->
                sendPaymentDataState.postValue(FetchState.Error(throwable))
            },
            onSuccess = {
                sendPaymentDataState.postValue(FetchState.Success(it))
            }
        )

        return sendPaymentDataState
    }

    fun getPaymentUrl(orderId: Long): LiveData<FetchState<UiOrderResult>> {
        getPaymentUrlDataState.postValue(FetchState.Progress())

        // Only the network result and the stored user's first and last names vary here; every
        // other argument is a fixed value.
        val single = autoPayRepository.getPaymentUrl(orderId).map {
            orderResultMapper.mapFromNetwork(
                it,
                false,
                false,
                false,
                emptyList<OrderDiet>(),
                "",
                BigDecimal.ZERO,
                appPreferences.userProfile.firstName,
                appPreferences.userProfile.lastName,
                false,
                null
            )
        }

        compositeDisposable += single.subscribeBy(
            onError = { throwable ->
                getPaymentUrlDataState.postValue(FetchState.Error(throwable))
            },
            onSuccess = {
                getPaymentUrlDataState.postValue(FetchState.Success(it))
            }
        )

        return getPaymentUrlDataState
    }

    fun dispose() {
        compositeDisposable.dispose()
    }
}
