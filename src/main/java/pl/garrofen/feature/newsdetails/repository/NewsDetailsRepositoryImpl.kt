/*
 * Loads news details through one of two services, chosen by whether an access token was stored
 * when this repository was built. Both paths apply network-exception handling and then response
 * unpacking in the same order; only the authenticated path adds session-expiry handling.
 */
package pl.garrofen.feature.newsdetails.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.newsdetails.network.model.NetworkNewsDetails
import pl.garrofen.feature.newsdetails.network.service.NewsDetailsPublicService
import pl.garrofen.feature.newsdetails.network.service.NewsDetailsService
import pl.garrofen.feature.sharedpreferences.AppPreferences

class NewsDetailsRepositoryImpl @Inject constructor(
    private val newsDetailsService: NewsDetailsService,
    private val newsDetailsPublicService: NewsDetailsPublicService,
    appPreferences: AppPreferences,
    override val sessionManager: SessionManager
) : NetworkRepository(), NewsDetailsRepository {

    /**
     * Read once at construction, so a token saved later does not move this instance to the
     * authenticated service.
     */
    private val shouldUsePublicHttpClient = appPreferences.accessToken == null

    override fun getNewsDetails(id: Long, companyId: Long): Single<NetworkNewsDetails> {
        return if (shouldUsePublicHttpClient) {
            // The public path calls the web endpoint and passes companyId explicitly.
            newsDetailsPublicService.getNewsDetails(getEndpointUrl("news/web/$id"), companyId)
                .compose(handleNetworkExceptions())
                .compose(unpackResponseAndHandleErrors())

        } else {
            // The authenticated path does not send companyId, and session-expiry handling runs
            // last, after unpacking.
            newsDetailsService.getNewsDetails(getEndpointUrl("news/$id"))
                .compose(handleNetworkExceptions())
                .compose(unpackResponseAndHandleErrors())
                .compose(handleSessionExpired())
        }
    }
}
