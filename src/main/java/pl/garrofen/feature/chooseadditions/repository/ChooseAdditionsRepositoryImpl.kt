/*
 * Each call checks hasSession when it runs, so one instance switches services as the token appears
 * or disappears. Both calls go through defaultApiCall with the sessionManager and the gson from
 * NetworkRepository, which builds the ApiResult. getEndpointUrl turns each relative path into the
 * full URL.
 */
package pl.garrofen.feature.chooseadditions.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.chooseadditions.network.service.ChooseAdditionsPublicService
import pl.garrofen.feature.chooseadditions.network.service.ChooseAdditionsService
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Signed-in users ask the authenticated endpoints, guests the public "web" ones of the company.
 */
class ChooseAdditionsRepositoryImpl @Inject constructor(
    private val appPreferences: AppPreferences,
    private val chooseAdditionsService: ChooseAdditionsService,
    private val chooseAdditionsPublicService: ChooseAdditionsPublicService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), ChooseAdditionsRepository {

    /**
     * Any stored access token counts as a session; a null one selects the public endpoints.
     */
    private val hasSession get() = appPreferences.accessToken != null

    override suspend fun getAdditionsCategoriesList() = defaultApiCall(sessionManager, gson) {
        if (hasSession) {
            chooseAdditionsService.getAdditionsCategoriesList(getEndpointUrl("additions/categories"))
        } else {
            // The public path adds the "web" segment and names the company by the stored
            // companyId.
            chooseAdditionsPublicService.getAdditionsCategoriesList(
                getEndpointUrl("additions/web/categories"),
                appPreferences.companyStorage.companyId
            )
        }
    }

    override suspend fun getAdditionsByCategory(categoryId: Long) = defaultApiCall(sessionManager, gson) {
        if (hasSession) {
            // The category id goes into the path, for example 7 gives "additions/categories/7".
            chooseAdditionsService.getAdditionsByCategory(getEndpointUrl("additions/categories/$categoryId"))
        } else {
            chooseAdditionsPublicService.getAdditionsByCategory(
                getEndpointUrl("additions/web/categories/$categoryId"),
                appPreferences.companyStorage.companyId
            )
        }
    }
}
