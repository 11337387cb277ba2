/*
 * Declares user profile access in two styles: older Rx Single methods and suspend methods that
 * return ApiResult with ApiException as the error type, plus a loyalty-point top-up.
 */
package pl.garrofen.feature.common.userprofile.repository

import io.reactivex.Single
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.userprofile.network.UserProfileRequest
import pl.garrofen.feature.common.userprofile.network.model.UserProfileResponse
import pl.garrofen.feature.loyaltyprogram.network.model.NetworkTopUpRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult

interface UserDataRepository {
  @Deprecated("Use suspend version")
  fun getUserProfile(): Single<UserProfileResponse>
  fun updateUserProfile(
    userProfile: UserProfileRequest
  ): Single<Unit>
  /**
   * Replaces the deprecated getUserProfile.
   */
  suspend fun getUserProfileV2(): ApiResult<UserProfileResponse,ApiException>

  suspend fun topUpLoyaltyPoints(networkTopUpRequest: NetworkTopUpRequest): ApiResult<NetworkOrderResult, ApiException>
}
