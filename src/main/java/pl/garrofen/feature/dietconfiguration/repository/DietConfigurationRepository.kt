/*
 * Wraps each diet configuration request in defaultApiCall with the session manager and gson,
 * returning an ApiResult. Caloric variants and discounts go to the signed-in or the public
 * service, depending on whether an access token existed when the repository was built. The other
 * three calls always use the public service. Each method builds its endpoint path and resolves it
 * through getEndpointUrl.
 */
package pl.garrofen.feature.dietconfiguration.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariant
import pl.garrofen.feature.dietconfiguration.network.model.NetworkCompanyExclusion
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDietVariantCalories
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscountsAndAdditionsAndOrderPeriods
import pl.garrofen.feature.dietconfiguration.network.model.NetworkOrderPeriodDetails
import pl.garrofen.feature.dietconfiguration.network.service.DietConfigurationPublicService
import pl.garrofen.feature.dietconfiguration.network.service.DietConfigurationService
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * The data a diet is configured from. A signed-in user reads the variants and discounts of their
 * own addresses; a guest reads the public ones of the company. Prices per caloric level, order
 * periods and exclusion groups are the company's and public for everyone.
 */
class DietConfigurationRepository @Inject constructor(
    private val dietConfigurationService: DietConfigurationService,
    private val dietConfigurationPublicService: DietConfigurationPublicService,
    override val sessionManager: SessionManager,
    appPreferences: AppPreferences,
) : NetworkRepository() {

    /**
     * Read once at construction, so a later login or logout does not switch endpoints for this
     * instance.
     */
    private val hasSession = appPreferences.accessToken != null

    /**
     * The guest path adds web/ after diets; both paths pass the same area and address ids.
     */
    suspend fun getCaloricVariants(
        dietId: Long,
        deliveryAreaId: Long?,
        userAddressId: Long?,
    ): ApiResult<NetworkDietVariant, ApiException> = defaultApiCall(sessionManager, gson) {
        if (hasSession) {
            dietConfigurationService.getCaloricVariants(
                getEndpointUrl("diets/$dietId/caloric-variants"), deliveryAreaId, userAddressId
            )
        } else {
            // Same query values as the signed-in call; only the path differs.
            dietConfigurationPublicService.getCaloricVariants(
                getEndpointUrl("diets/web/$dietId/caloric-variants"), deliveryAreaId, userAddressId
            )
        }
    }

    /**
     * companyId is used only on the guest path.
     */
    suspend fun getDiscountsAndAdditions(
        dietId: Long,
        dietVariantCaloricId: Long,
        dietVariantId: Long,
        deliveryAreaId: Long?,
        userAddressId: Long?,
        companyId: Long,
    ): ApiResult<NetworkDiscountsAndAdditionsAndOrderPeriods, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // Shared tail of both URLs. For example, dietId 3, variant 5 and caloric level 7 give
            // 3/variant/5/caloric-variant/7/discounts-and-additions.
            val path = "$dietId/variant/$dietVariantId/caloric-variant/$dietVariantCaloricId/discounts-and-additions"
            if (hasSession) {
                // Signed in: diets/ plus the path, with the user's address id.
                dietConfigurationService.getDiscountsAndAdditions(
                    getEndpointUrl("diets/$path"), deliveryAreaId, userAddressId
                )
            } else {
                // Guest: the company id goes into the URL, and userAddressId is not sent, so it is
                // ignored on this path.
                dietConfigurationPublicService.getDiscountsAndAdditions(
                    getEndpointUrl("diets/web/company/$companyId/$path"), deliveryAreaId
                )
            }
        }

    /**
     * Always public; the company is named by its code rather than its id.
     */
    suspend fun getDietVariantCalories(
        code: String,
        dietId: Long,
        dietVariantId: Long,
        deliveryAreaId: Long,
    ): ApiResult<List<NetworkDietVariantCalories>, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // Here deliveryAreaId is non-null, unlike in the variant and discount calls.
            dietConfigurationPublicService.getDietVariantCalories(
                getEndpointUrl("companies/web/$code/diets/$dietId/variants/$dietVariantId/calories"),
                deliveryAreaId
            )
        }

    /**
     * Order periods for a company and variant, read from the public service whatever the session.
     */
    suspend fun getOrderPeriodsDetailsList(
        dietVariantId: Long,
        companyId: Long,
    ): ApiResult<List<NetworkOrderPeriodDetails>, ApiException> =
        defaultApiCall(sessionManager, gson) {
            dietConfigurationPublicService.getOrderPeriodsDetailsList(
                getEndpointUrl("order-periods/web/company/$companyId/diet-variant/$dietVariantId")
            )
        }

    /**
     * The company's exclusion groups, also public regardless of session.
     */
    suspend fun getCompanyExclusionsList(
        companyId: Long,
    ): ApiResult<List<NetworkCompanyExclusion>, ApiException> =
        defaultApiCall(sessionManager, gson) {
            dietConfigurationPublicService.getCompanyExclusionsList(
                getEndpointUrl("exclusions/web/company/$companyId")
            )
        }
}
