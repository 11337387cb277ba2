/*
 * Contract for fetching one page of news for a company as a Single.
 */
package pl.garrofen.feature.news.repository

import io.reactivex.Single
import pl.garrofen.feature.news.network.model.NetworkNewsResponse

interface NewsRepository {

    fun getAllNews(page: Int, size: Int, companyId: Long): Single<NetworkNewsResponse>
}
