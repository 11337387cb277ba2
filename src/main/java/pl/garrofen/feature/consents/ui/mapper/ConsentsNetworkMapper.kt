/*
 * Turns the screen's consent choices into the body of the agreements request.
 */
package pl.garrofen.feature.consents.ui.mapper

import javax.inject.Inject
import pl.garrofen.feature.consents.network.model.NetworkConsentsRequest
import pl.garrofen.feature.consents.ui.model.UiConsents

class ConsentsNetworkMapper @Inject constructor() {

    /**
     * Copies the eight agreement flags and the source one-to-one under the same names, so a new
     * agreement needs a field on both models and a line here.
     */
    fun mapToNetwork(uiConsents: UiConsents): NetworkConsentsRequest = with(uiConsents) {
        NetworkConsentsRequest(
            contactAgreement = contactAgreement,
            marketingAgreement = marketingAgreement,
            privacyPolicyAgreement = privacyPolicyAgreement,
            termsOfServiceAgreement = termsOfServiceAgreement,
            additionalAgreement1 = additionalAgreement1,
            additionalAgreement2 = additionalAgreement2,
            additionalAgreement3 = additionalAgreement3,
            additionalAgreement4 = additionalAgreement4,
            source = source
        )
    }
}
