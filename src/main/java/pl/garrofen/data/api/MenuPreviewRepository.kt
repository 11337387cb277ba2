/*
 * Fetches a company's diets with menu schedules, and its meals for one diet, wrapping each call in
 * defaultApiCall so failures come back as ApiResult.Error instead of being thrown. URLs are built
 * from the company code and passed whole to the service.
 */
package pl.garrofen.data.api

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.menupreview.network.model.DietsWithMenuSchedules
import pl.garrofen.feature.menupreview.network.model.NetworkMeals

/**
 * Calls the menu preview endpoints of the company with the given code; paths go through
 * EndpointUrlHelper.
 */
class MenuPreviewRepository @Inject constructor(
    private val api: MenuPreviewService,
    private val endpointUrlHelper: EndpointUrlHelper,
    override val sessionManager: SessionManager,
) : NetworkRepository() {

    suspend fun getDietsWithMenuSchedules(code: String): ApiResult<DietsWithMenuSchedules, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // With code abc the path is companies/web/abc/menu/diets, put after the saved endpoint
            // and a slash, or straight after the base URL.
            api.getDietsWithMenuSchedules(endpointUrlHelper.getEndpointUrl("companies/web/$code/menu/diets"))
        }

    suspend fun getMeals(
        code: String,
        dietId: Long,
        dietVariantId: Long,
        dietVariantCaloriesId: Long,
        menuScheduleId: Long,
        menuDateAsString: String,
    ): ApiResult<NetworkMeals, ApiException> = defaultApiCall(sessionManager, gson) {
        // dietId sits in the path; the other ids and the date go as query parameters.
        api.getMeals(
            endpointUrlHelper.getEndpointUrl("companies/web/$code/menu/diets/$dietId/meals"),
            dietVariantId,
            dietVariantCaloriesId,
            menuScheduleId,
            menuDateAsString,
        )
    }
}
