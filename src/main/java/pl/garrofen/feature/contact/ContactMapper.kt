/*
 * Converts a network contact response into a UiContact through the NetworkMapper interface,
 * flattening its contact and address parts into a single object.
 */
package pl.garrofen.feature.contact

import javax.inject.Inject

import pl.garrofen.feature.contact.network.model.NetworkContactResponse
import pl.garrofen.feature.contact.ui.model.UiContact
import pl.garrofen.utils.mapper.NetworkMapper

class ContactMapper @Inject constructor() :
    NetworkMapper<NetworkContactResponse, UiContact> {
    override fun mapFromNetwork(response: NetworkContactResponse): UiContact {
        return with(response) {
            // Arguments are positional, so their order must match UiContact's constructor. Null or
            // blank contact channels become null, so a phone of "  " maps to null. Street, city,
            // open hours and contact details become empty strings instead, and coordinates pass
            // through unchanged.
            UiContact(
                companyId,
                contact.phone.takeUnless { it.isNullOrBlank() },
                contact.email.takeUnless { it.isNullOrBlank() },
                contact.website.takeUnless { it.isNullOrBlank() },
                contact.facebook.takeUnless { it.isNullOrBlank() },
                contact.instagram.takeUnless { it.isNullOrBlank() },
                contact.youtube.takeUnless { it.isNullOrBlank() },
                contact.whatsapp.takeUnless { it.isNullOrBlank() },
                contact.tiktok.takeUnless { it.isNullOrBlank() },
                contact.messenger.takeUnless { it.isNullOrBlank() },
                contact.dietician.takeUnless { it.isNullOrBlank() },
                address.street.orEmpty(),
                address.city.orEmpty(),
                address.longitude,
                address.latitude,
                address.openHours.orEmpty(),
                contact.contactData.orEmpty()
            )
        }
    }
}
