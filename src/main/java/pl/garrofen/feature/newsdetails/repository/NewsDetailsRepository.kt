/*
 * Declares loading one news item's details by id and company as an RxJava Single.
 */
package pl.garrofen.feature.newsdetails.repository

import io.reactivex.Single
import pl.garrofen.feature.newsdetails.network.model.NetworkNewsDetails

interface NewsDetailsRepository {
    fun getNewsDetails(id: Long, companyId: Long): Single<NetworkNewsDetails>
}
