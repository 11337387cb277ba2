/*
 * Loads a diet's caloric variants and the meal plan variant group dictionary through two injected
 * services. Each request runs inside defaultApiCall with the session manager and gson, so callers
 * get an ApiResult holding either the parsed network model or an ApiException. Endpoint paths are
 * turned into full URLs by getEndpointUrl from NetworkRepository.
 */
package pl.garrofen.feature.choosecaloric.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariant
import pl.garrofen.feature.choosecaloric.network.model.NetworkMealPlanVariantGroups
import pl.garrofen.feature.choosecaloric.network.service.ChooseCaloricPublicService
import pl.garrofen.feature.choosecaloric.network.service.ChooseCaloricService
import pl.garrofen.feature.sharedpreferences.AppPreferences

class ChooseCaloricRepositoryImpl @Inject constructor(
    private val chooseCaloricService: ChooseCaloricService,
    private val chooseCaloricPublicService: ChooseCaloricPublicService,
    override val sessionManager: SessionManager,
    appPreferences: AppPreferences,
) : NetworkRepository(), ChooseCaloricRepository {

    /**
     * Read once when the repository is built, so every later call keeps the endpoint choice made
     * from the token present at that moment.
     */
    private val hasSession = appPreferences.accessToken != null

    override suspend fun getCaloric(
        dietId: Long,
        deliveryAreaId: Long?,
        userAddressId: Long?,
    ): ApiResult<NetworkDietVariant, ApiException> {
        return defaultApiCall(sessionManager, gson) {
            // Logged-in users use the authenticated endpoint, others the public web one
            if (hasSession) {
                // For dietId 7 this requests diets/7/caloric-variants, while the public branch
                // requests diets/web/7/caloric-variants; both pass the possibly null area and
                // address ids along.
                chooseCaloricService.getCaloricContent(getEndpointUrl("diets/" + dietId + "/caloric-variants"), deliveryAreaId, userAddressId)
            } else {
                chooseCaloricPublicService.getCaloricContent(getEndpointUrl("diets/web/$dietId/caloric-variants"), deliveryAreaId, userAddressId)
            }
        }
    }

    override suspend fun getMealPlanVariantGroups(): ApiResult<NetworkMealPlanVariantGroups, ApiException> {
        return defaultApiCall(sessionManager, gson) {
            // Always goes through the authenticated service, whatever hasSession holds.
            chooseCaloricService.getMealPlanVariantGroups(getEndpointUrl("dictionaries/MEAL_PLAN_VARIANT_GROUPS/fields-and-items"))
        }
    }

}
