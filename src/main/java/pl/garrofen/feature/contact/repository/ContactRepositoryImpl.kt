/*
 * Fetches the company's contact data from the companies/contact endpoint and runs the raw Single
 * through the shared NetworkRepository transformers before returning it to callers.
 */
package pl.garrofen.feature.contact.repository

import io.reactivex.Single

import javax.inject.Inject

import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.contact.network.ContactService
import pl.garrofen.feature.contact.network.model.NetworkContactResponse

class ContactRepositoryImpl @Inject constructor(
    private val contactService: ContactService,
    override val sessionManager: SessionManager
) : NetworkRepository(), ContactRepository {

    /**
     * The transformers are applied in the order listed: network exceptions first, then response
     * unpacking and error handling, then session expiry.
     */
    override fun getCompanyContactData(): Single<NetworkContactResponse> {
        return contactService.getCompanyContactData(
            getEndpointUrl("companies/contact"))
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }
}
