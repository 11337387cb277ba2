/*
 * Copies the profile edits field by field into the network request used to update the user
 * profile.
 */
package pl.garrofen.feature.userdata.ui.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.userprofile.network.UserProfileRequest
import pl.garrofen.feature.userdata.ui.model.UiUpdateUserProfile

class UserProfileRequestMapper @Inject constructor() {

    fun mapToNetwork(userProfile: UiUpdateUserProfile): UserProfileRequest = with(userProfile) {
        // Every field passes unchanged; needsInvoice is copied as given, not derived from the
        // invoice fields.
        UserProfileRequest(
            email = email,
            invoiceAddress = invoiceAddress,
            invoiceCity = invoiceCity,
            invoiceCompanyName = invoiceCompanyName,
            invoiceNip = invoiceNip,
            invoicePostcode = invoicePostcode,
            phone = phone,
            phonePrefix = phonePrefix,
            needsInvoice = needsInvoice
        )
    }
}
