/*
 * Declares Retrofit endpoints for orders, subscriptions, deliveries, payment charging and diet
 * lists. No method has a path in its annotation; every method takes its address through @Url, so
 * the caller chooses the endpoint, and every method sends the header "Secure: true". Older methods
 * return an RxJava Single wrapping a Retrofit Response, so HTTP error statuses arrive as values.
 * The suspend methods return the parsed body directly and throw on a non-2xx status.
 */
package pl.garrofen.feature.common.orders.network.service

import io.reactivex.Single
import pl.garrofen.feature.chooseadiet.network.model.NetworkDeliveryList
import pl.garrofen.feature.chooseadiet.network.model.NetworkDiet
import pl.garrofen.feature.common.orders.network.model.canceleddates.NetworkCanceledDates
import pl.garrofen.feature.common.orders.network.model.list.NetworkOrdersResponse
import pl.garrofen.feature.common.orders.network.model.list.NetworkRetryOrderResult
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkCancellableSubscription
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeRequest
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeResponse
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDeliveryOrderDayRequest
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkOrderDetails
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkSubscriptionToPause
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscountsAndAdditionsAndOrderPeriods
import pl.garrofen.feature.order.network.model.NetworkDietCategories
import pl.garrofen.feature.orderdetails.ui.dietdetails.network.model.SubscriptionRequest
import pl.garrofen.feature.ordersummary.network.model.PlatformType
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface OrdersService {
  /**
   * Page and size are appended to the given address as query parameters. A 404 still emits a
   * Response through the Single's success path, while transport failures go to its error path.
   */
  @Headers("Secure: true")
  @GET
  fun getOrders(
    @Url url: String,
    @Query("page") page: Int,
    @Query("size") size: Int,
  ): Single<Response<NetworkOrdersResponse>>

  /**
   * Sends the same query as getOrders, but an error status is thrown as an exception from the
   * suspending call instead of being returned.
   */
  @Headers("Secure: true")
  @GET
  suspend fun getOrdersV2(
    @Url url: String,
    @Query("page") page: Int,
    @Query("size") size: Int,
  ): NetworkOrdersResponse

  @Headers("Secure: true")
  @GET
  fun retryOrder(
    @Url url: String,
  ): Single<Response<NetworkRetryOrderResult>>

  @Headers("Secure: true")
  @GET
  suspend fun retryOrderV2(
    @Url url: String,
  ): NetworkRetryOrderResult

  @Headers("Secure: true")
  @GET
  fun getDiscountsAndAdditions(
    @Url url: String,
    @Query("deliveryAreaId") deliveryAreaId: Long?,
    @Query("userAddressId") userAddressId: Long?,
  ): Single<Response<NetworkDiscountsAndAdditionsAndOrderPeriods>>

  @Headers("Secure: true")
  @GET
  fun getOrderDetails(
    @Url url: String,
  ): Single<Response<NetworkOrderDetails>>

  @Headers("Secure: true")
  @GET
  suspend fun getOrderDetailsV2(
    @Url url: String,
  ): NetworkOrderDetails

  @Headers("Secure: true")
  @GET
  suspend fun getCancellableSubscriptionList(
    @Url url: String,
  ): NetworkCancellableSubscription

  @Headers("Secure: true")
  @GET
  suspend fun getDietList(
    @Url url: String,
  ): NetworkDiet

  /**
   * categoryId is non-null, so it is always sent.
   */
  @Headers("Secure: true")
  @GET
  suspend fun getDietListByCategory(
    @Url url: String,
    @Query("categoryId") categoryId: Long,
  ): NetworkDiet

  @Headers("Secure: true")
  @GET
  suspend fun getSubscriptionsToPauseList(
    @Url url: String,
  ): NetworkSubscriptionToPause

  @Headers("Secure: true")
  @GET
  suspend fun getCanceledDates(
    @Url url: String,
  ): NetworkCanceledDates

  /**
   * Uses POST because the request criteria travel in a body, which the configured converter
   * serializes.
   */
  @Headers("Secure: true")
  @POST
  suspend fun getDeliveryOrderDays(
    @Url url: String,
    @Body body: NetworkDeliveryOrderDayRequest,
  ): NetworkDeliveryList

  /**
   * Returns no value, so success is the call completing normally and a failure status surfaces as
   * a thrown exception.
   */
  @Headers("Secure: true")
  @POST
  suspend fun cancelSubscription(
    @Url url: String,
    @Body subscriptionRequest: SubscriptionRequest,
  )

  /**
   * The request and response types are supplied by the caller's payment flow, and this method only
   * carries them over HTTP.
   */
  @Headers("Secure: true")
  @POST
  suspend fun chargeStripe(
    @Url url: String,
    @Body body: NetworkChargeStripeRequest,
  ): NetworkChargeStripeResponse

  @Headers("Secure: true")
  @POST
  suspend fun pauseSubscription(
    @Url url: String,
    @Body subscriptionRequest: SubscriptionRequest,
  )

  /**
   * Sends all arguments as query parameters of a PUT. The new date goes under the key
   * deliveryDateAsString, and source is ANDROID unless a caller overrides it.
   */
  @Headers("Secure: true")
  @PUT
  suspend fun cancelDelivery(
    @Url url: String,
    @Query("deliveryDateAsString") newDeliveryDate: String,
    @Query("changeForAllDiets") changeForAllDiets: Boolean,
    @Query("source") source: PlatformType = PlatformType.ANDROID,
  ): NetworkOrdersResponse

  /**
   * Both target ids are nullable, and a null one is omitted from the query, so a caller can send
   * just an address id or just a pickup point id.
   */
  @Headers("Secure: true")
  @PUT
  suspend fun changeDeliveryAddress(
    @Url url: String,
    @Query("destinationAddressId") destinationAddressId: Long?,
    @Query("pickupPointId") pickupPointId: Long?,
    @Query("changeForAllDiets") changeForAllDiets: Boolean,
    @Query("source") source: PlatformType = PlatformType.ANDROID,
  ): NetworkOrdersResponse

  /**
   * companyId is required, so every request carries it.
   */
  @Headers("Secure: true")
  @GET
  suspend fun getDietCategoriesList(
    @Url url: String,
    @Query("companyId") companyId: Long,
  ): NetworkDietCategories
}
