/*
 * Serves news pages through one of two services, using the public one when no access token was
 * stored when the repository was built. Both paths pass the service's Single through the inherited
 * network transformers. Only the authenticated path also adds the session-expired handling.
 */
package pl.garrofen.feature.news.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.news.network.model.NetworkNewsResponse
import pl.garrofen.feature.news.network.service.NewsPublicService
import pl.garrofen.feature.news.network.service.NewsService
import pl.garrofen.feature.sharedpreferences.AppPreferences

class NewsRepositoryImpl @Inject constructor(
    private val newsService: NewsService,
    private val newsPublicService: NewsPublicService,
    override val sessionManager: SessionManager,
    appPreferences: AppPreferences
) : NetworkRepository(), NewsRepository {

    /**
     * Evaluated once, when the repository is built, so a token saved or cleared later does not
     * switch this instance to the other service.
     */
    private val shouldUsePublicHttpClient = appPreferences.accessToken == null

    override fun getAllNews(page: Int, size: Int, companyId: Long): Single<NetworkNewsResponse> = when {
        shouldUsePublicHttpClient -> {
            // The public endpoint takes companyId before page and size, while the authenticated
            // call below does not send companyId at all.
            newsPublicService.getAllNews(getEndpointUrl("news/web"), companyId, page, size)
                .compose(handleNetworkExceptions())
                .compose(unpackResponseAndHandleErrors())
        }
        else -> {
            newsService.getAllNews(getEndpointUrl("news"), page, size)
                .compose(handleNetworkExceptions())
                .compose(unpackResponseAndHandleErrors())
                .compose(handleSessionExpired())
        }
    }
}
