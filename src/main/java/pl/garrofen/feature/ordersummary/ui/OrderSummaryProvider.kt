/*
 * Wraps the order-summary network calls for the screen and turns each repository response into a
 * UI-side result type. Sending a logged-in order and checking a promo code run as RxJava chains on
 * the io scheduler, and their results are posted into two LiveData fields that every call of the
 * same method reuses. The other calls are suspend functions that map `ApiResult.Error` or
 * `ApiResult.Success` into a sealed result for the caller. Subscriptions gather in one
 * `CompositeDisposable`, which `dispose()` clears when the owner is done.
 */
package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.CheckUserLoginRequest
import pl.garrofen.feature.ordersummary.network.mapper.OrderSummaryRequestMapper
import pl.garrofen.feature.ordersummary.network.mapper.PromoCodeRequestMapper
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculateDeliveryCostRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderSummaryNoAccountRequest
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepository
import pl.garrofen.feature.ordersummary.ui.mapper.OrderSummaryOrderResultMapper
import pl.garrofen.feature.ordersummary.ui.mapper.PromoCodeResultMapper
import pl.garrofen.feature.ordersummary.ui.mapper.RefundableDepositsListMapper
import pl.garrofen.feature.ordersummary.ui.model.OrderData
import pl.garrofen.feature.ordersummary.ui.model.OrderDiet
import pl.garrofen.feature.ordersummary.ui.model.PromoCodeData
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.ordersummary.ui.model.UiPromoCodeResult
import pl.garrofen.feature.ordersummary.ui.model.UiStripePaymentCard
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.defaultPriceScale

class OrderSummaryProvider @Inject constructor(
    private val orderSummaryRepository: OrderSummaryRepository,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val requestMapper: OrderSummaryRequestMapper,
    private val orderResultMapper: OrderSummaryOrderResultMapper,
    private val validatePromoCodeMapper: PromoCodeRequestMapper,
    private val promoCodeResultMapper: PromoCodeResultMapper,
    private val userProfileUpdater: UserProfileUpdater,
    private val appPreferences: AppPreferences,
    private val refundableDepositsListMapper: RefundableDepositsListMapper
) {

    /**
     * Read once, when the provider is built, so a token saved or cleared later does not change
     * which path `getStripePaymentCards` takes.
     */
    private val hasSession = appPreferences.accessToken != null

    /**
     * Holds the subscriptions from `sendOrder` and `validatePromoCode`. Once `dispose()` has run,
     * RxJava disposes any subscription added later at once, so a new call would stay stuck in
     * Progress.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Every `sendOrder` call returns this same instance, so an observer of an earlier call also
     * sees the states of later calls.
     */
    private val addOrderDataState = MutableLiveData<FetchState<UiOrderResult>>()

    private val validatePromoCodeState = MutableLiveData<FetchState<UiPromoCodeResult>>()

    /**
     * Starts the request and returns the LiveData at once. The UI learns the outcome only from the
     * posted Progress, then Success or Error, states.
     */
    fun sendOrder(orderData: OrderData): LiveData<FetchState<UiOrderResult>> {
        // `postValue` is used because the chain's callbacks run off the main thread. Progress is
        // queued before the subscription exists, so it normally arrives before the result.
        addOrderDataState.postValue(FetchState.Progress())

        // Because of `subscribeOn(io)`, both mappers and the repository call run on an io thread.
        // The user's first and last name are read from preferences at the moment of mapping, not
        // when `sendOrder` was called. `createUser` is false and `password` is null because this
        // path is for a user with a session. Loyalty points are passed to `userProfileUpdater`
        // before the Success state is posted, and a failure at any step goes to the error
        // callback.
        compositeDisposable += Single.just(orderData)
            .map { data -> requestMapper.mapToNetwork(data) }
            .flatMap { requestBodyNetwork -> orderSummaryRepository.sendOrder(requestBodyNetwork) }
            .map { networkOrderResult ->
                orderResultMapper.mapFromNetwork(
                    response = networkOrderResult,
                    allPaidWithPoints = orderData.isAllPaidWithPoints,
                    isPaidWithSavedCard = orderData.isPaidWithSavedCard,
                    isAllPaidWithPromoCode = orderData.isAllPaidWithPromoCode,
                    diets = orderData.diets,
                    promoCode = orderData.promoCode.orEmpty(),
                    deliveryCost = orderData.deliveryCost,
                    firstName = appPreferences.userProfile.firstName,
                    lastName = appPreferences.userProfile.lastName,
                    createUser = false,
                    password = null
                )
            }
            .doOnSuccess { mappedOrderResult ->
                userProfileUpdater.pointsChanged(mappedOrderResult.loyaltyPoints)
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = onSendOrderSuccess(addOrderDataState),
                onError = onSendOrderError(addOrderDataState)
            )

        // This is the shared field, not a value new to this call.
        return addOrderDataState
    }

    /**
     * Works like `sendOrder`: map the request, call the repository, map the response, all on io,
     * with the outcome posted into the shared `validatePromoCodeState`.
     */
    fun validatePromoCode(promoCode: PromoCodeData): LiveData<FetchState<UiPromoCodeResult>> {
        validatePromoCodeState.postValue(FetchState.Progress())

        compositeDisposable += Single.just(promoCode)
            .map { data -> validatePromoCodeMapper.mapToNetwork(data) }
            .flatMap { promoCodeRequest -> orderSummaryRepository.validatePromoCode(promoCodeRequest) }
            .map { promoCodeResultNetwork -> promoCodeResultMapper.mapFromNetwork(promoCodeResultNetwork) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = onValidatePromoCodeSuccess(validatePromoCodeState),
                onError = onValidatePromoCodeError(validatePromoCodeState)
            )

        return validatePromoCodeState
    }

    /**
     * Each of these four helpers only builds a callback that posts into the LiveData it is given,
     * so the same code can serve any state holder of the matching type.
     */
    private fun onSendOrderSuccess(state: MutableLiveData<FetchState<UiOrderResult>>): (UiOrderResult) -> Unit =
        { state.postValue(FetchState.Success(it)) }

    private fun onSendOrderError(state: MutableLiveData<FetchState<UiOrderResult>>): (Throwable) -> Unit =
        { state.postValue(FetchState.Error(it)) }

    private fun onValidatePromoCodeSuccess(state: MutableLiveData<FetchState<UiPromoCodeResult>>): (UiPromoCodeResult) -> Unit =
        { state.postValue(FetchState.Success(it)) }

    private fun onValidatePromoCodeError(state: MutableLiveData<FetchState<UiPromoCodeResult>>): (Throwable) -> Unit =
        { state.postValue(FetchState.Error(it)) }

    /**
     * The company id comes from stored preferences on every call, so a change there shows up in
     * the next request.
     */
    suspend fun getRefundableDepositsList(): RefundableDepositsListResult {
        val companyId = appPreferences.companyStorage.companyId
        return when (val result = orderSummaryRepository.getRefundableDepositsList(companyId)) {
            is ApiResult.Error -> {
                RefundableDepositsListResult.Error(result.error)
            }

            is ApiResult.Success -> {
                val mapped = refundableDepositsListMapper.mapFromNetwork(
                    result.data
                )
                RefundableDepositsListResult.Success(mapped)
            }
        }
    }

    /**
     * No request is made without a session, and an empty list counts as Success rather than Error.
     */
    suspend fun getStripePaymentCards(): StripePaymentCardsResult {
        // Without a session there are no saved cards to fetch.
        if (!hasSession) {
            return StripePaymentCardsResult.Success(emptyList())
        }

        return when (val result = orderSummaryRepository.getStripePaymentCards()) {
            is ApiResult.Error -> StripePaymentCardsResult.Error(result.error)
            is ApiResult.Success -> StripePaymentCardsResult.Success(
                result.data?.map {
                    // A missing list gives an empty result, and a missing card field becomes an
                    // empty string, so the UI never gets nulls here.
                    UiStripePaymentCard(
                        paymentMethodId = it.paymentMethodId.orEmpty(),
                        paymentCard = it.paymentCard.orEmpty()
                    )
                } ?: emptyList()
            )
        }
    }

    /**
     * Call this when the owner is destroyed. It cancels any chains still running, and later Rx
     * calls on this instance have no effect (see the field above).
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * The response body is ignored. Any Success gives true and any Error, network failures
     * included, gives false.
     */
    suspend fun isUserLoginAvailable(login: String?): Boolean {
        return when (deliveryAddressRepository.checkUserLogin(CheckUserLoginRequest(login))) {
            is ApiResult.Error -> false
            is ApiResult.Success -> true
        }
    }

    /**
     * Used for a guest order. Points and saved-card payment are always false here, because no
     * account is linked. The names, promo code and account-creation flag come from the request
     * body, and the password is only handed on to the result mapper.
     */
    suspend fun sendNoSessionOrder(
        requestBody: NetworkOrderSummaryNoAccountRequest,
        isAllPaidWithPromoCode: Boolean,
        deliveryCost: BigDecimal,
        orderDietList: List<OrderDiet>?,
        password: String?
    ): SendOrderNoSessionResult {
        return when (val result = orderSummaryRepository.sendNoSessionOrder(requestBody)) {
            is ApiResult.Error -> SendOrderNoSessionResult.Error(result.error)
            is ApiResult.Success -> {
                SendOrderNoSessionResult.Success(
                    orderResultMapper.mapFromNetwork(
                        response = result.data,
                        allPaidWithPoints = false,
                        isPaidWithSavedCard = false,
                        isAllPaidWithPromoCode = isAllPaidWithPromoCode,
                        diets = orderDietList.orEmpty(),
                        promoCode = requestBody.promoCode.orEmpty(),
                        deliveryCost = deliveryCost,
                        firstName = requestBody.firstName,
                        lastName = requestBody.lastName,
                        createUser = requestBody.createAccount,
                        password = password
                    )
                )
            }
        }
    }

    /**
     * Returns only the percent field of the response body.
     */
    suspend fun getReferenceDiscountPercent(refCode: String): ReferenceDiscountPercentResult {
        return when (val result =
            orderSummaryRepository.getReferenceDiscountPercent(refCode = refCode)) {
            is ApiResult.Error -> ReferenceDiscountPercentResult.Error(result.error)
            is ApiResult.Success ->
                ReferenceDiscountPercentResult.Success(
                    result.data.referenceDiscountPercent
                )
        }
    }

    suspend fun getCalculatedDeliveryCost(requestBody: NetworkCalculateDeliveryCostRequest): CalculatedDeliveryCostResult {
        val companyId = appPreferences.companyStorage.companyId
        return when (val result =
            orderSummaryRepository.getCalculatedDeliveryCost(
                companyId = companyId,
                requestBody = requestBody
            )) {
            is ApiResult.Error -> {
                CalculatedDeliveryCostResult.Error(exception = result.error)
            }

            is ApiResult.Success -> {
                // A missing response body is treated as a zero cost rather than an error, and is
                // then passed through `defaultPriceScale()`.
                val deliveryCost = result.data?.deliveryCost ?: BigDecimal.ZERO
                CalculatedDeliveryCostResult.Success(deliveryCost = deliveryCost.defaultPriceScale())
            }
        }
    }

    suspend fun calculatePrices(
        orderData: OrderData?,
        notLoggedInBody: NetworkOrderSummaryNoAccountRequest?
    ): CalculatePricesResult {
        // With a null `orderData`, no mapping happens and null goes to the repository, alongside
        // the guest body. Which of the two is used is left to the repository.
        val requestData = orderData?.let { requestMapper.mapToNetwork(orderData) }
        return when (val result = orderSummaryRepository.calculatePrices(requestData, notLoggedInBody)) {
            is ApiResult.Error -> CalculatePricesResult.Error(result.error)
            is ApiResult.Success -> CalculatePricesResult.Success(result.data)
        }
    }
}
