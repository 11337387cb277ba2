/*
 * Declares the switches a consents screen reads: header info and logo visibility, plus
 * agreement-list post-processing.
 */
package pl.garrofen.feature.consents

import pl.garrofen.feature.consents.ui.model.ConsentItem

interface ConsentsFeature {
    fun agreementsHeaderInfoVisible(): Boolean
    fun isLogoVisible(): Boolean
    fun mapAgreements(agreementsList: List<ConsentItem.UiAgreement>): List<ConsentItem.UiAgreement>
}
