package pl.garrofen.feature.selectdeliverymeals.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.selectdeliverymeals.network.service.SelectDeliveryMealsService

/**
 * The menu a new order's dishes are chosen from is the company's public menu of the diet variant,
 * so guests and signed-in users ask the same endpoint.
 */
class SelectDeliveryMealsRepositoryImpl @Inject constructor(
    private val selectDeliveryMealsService: SelectDeliveryMealsService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), SelectDeliveryMealsRepository {

    override suspend fun getDietMenu(
        companyId: Long,
        dietId: Long,
        dietVariantId: Long,
        dietVariantCaloriesId: Long,
        date: String,
    ) = defaultApiCall(sessionManager, gson) {
        selectDeliveryMealsService.getDietMenu(
            getEndpointUrl(
                "diets/web/company/$companyId/$dietId/variant/$dietVariantId/caloric-variant/$dietVariantCaloriesId/menu"
            ),
            date
        )
    }
}
