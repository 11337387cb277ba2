/*
 * Baseline consent settings: the header info is hidden and the logo is shown.
 */
package pl.garrofen.feature.consents

import pl.garrofen.feature.consents.ui.model.ConsentItem

class ConsentsFeatureMain : ConsentsFeature {
    override fun agreementsHeaderInfoVisible() = false
    override fun isLogoVisible() = true
    override fun mapAgreements(agreementsList: List<ConsentItem.UiAgreement>): List<ConsentItem.UiAgreement> {
        // Identity mapping: the incoming list is returned as is, with no filtering or reordering.
        return agreementsList
    }
}
