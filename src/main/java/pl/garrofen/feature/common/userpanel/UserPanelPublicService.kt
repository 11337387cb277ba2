package pl.garrofen.feature.common.userpanel

import pl.garrofen.feature.common.company.model.NetworkCompanies
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The catering's data before anyone signs in: branding, settings, agreements and documents.
 */
interface UserPanelPublicService {

    @GET
    suspend fun getCompanyData(
        @Url url: String
    ): NetworkCompanies
}
