/*
 * Fetches company data for the user panel from the public service and returns it as an ApiResult
 * that carries either NetworkCompanies or an ApiException.
 */
package pl.garrofen.feature.common.userpanel.repository

import javax.inject.Inject

import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.common.company.model.NetworkCompanies
import pl.garrofen.feature.common.userpanel.UserPanelPublicService

class UserPanelPublicRepositoryImpl @Inject constructor(
    private val userPanelPublicService: UserPanelPublicService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), UserPanelPublicRepository {

    override suspend fun getCompanyData(): ApiResult<NetworkCompanies, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // The relative path "companies/web" goes through getEndpointUrl, and the result is the
            // URL the service requests.
            userPanelPublicService.getCompanyData(getEndpointUrl("companies/web"))
        }
}
