/*
 * Implements the user data repository on top of UserDataService, building each endpoint through
 * the inherited getEndpointUrl. The Rx methods pass the service's Single through three
 * transformers from NetworkRepository. The suspend methods wrap the service call in
 * defaultApiCall, together with the session manager and the inherited gson, to produce an
 * ApiResult.
 */
package pl.garrofen.feature.common.userprofile.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.userprofile.network.UserDataService
import pl.garrofen.feature.common.userprofile.network.UserProfileRequest
import pl.garrofen.feature.common.userprofile.network.model.UserProfileResponse
import pl.garrofen.feature.loyaltyprogram.network.model.NetworkTopUpRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult

class UserDataRepositoryImpl @Inject constructor(
    private val userDataService: UserDataService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), UserDataRepository {
  /**
   * The transformers apply in the order written: network exceptions, then response unpacking, then
   * session expiry. updateUserProfile uses the same sequence.
   */
  @Deprecated("Use suspend version")
  override fun getUserProfile(): Single<UserProfileResponse> = userDataService
      .getUserProfile(endpointUrl = getEndpointUrl("users/profile"))
      .compose(handleNetworkExceptions())
      .compose(unpackResponseAndHandleErrors())
      .compose(handleSessionExpired())

  override suspend fun getUserProfileV2(): ApiResult<UserProfileResponse, ApiException> = defaultApiCall(sessionManager, gson) {
    userDataService.getUserProfileV2(endpointUrl = getEndpointUrl("users/profile"))
  }

  /**
   * Uses the same users/profile path as both profile reads.
   */
  override fun updateUserProfile(
    userProfile: UserProfileRequest
  ): Single<Unit> = userDataService
      .updateUserProfile(request = userProfile,
          endpointUrl = getEndpointUrl("users/profile"))
      .compose(handleNetworkExceptions())
      .compose(unpackResponseAndHandleErrors())
      .compose(handleSessionExpired())
  
  /**
   * Uses an orders path instead of users/profile, and its result type comes from the order summary
   * model.
   */
  override suspend fun topUpLoyaltyPoints(networkTopUpRequest: NetworkTopUpRequest): ApiResult<NetworkOrderResult, ApiException> =
    defaultApiCall(sessionManager, gson) {
      userDataService
        .topUpLoyaltyPoints(request = networkTopUpRequest,
          endpointUrl = getEndpointUrl("orders/loyalty-points/top-up"))
    }
}
