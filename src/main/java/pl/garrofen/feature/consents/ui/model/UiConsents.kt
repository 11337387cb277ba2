/*
 * Holds eight consent choices as plain booleans, plus the platform they came from, which defaults
 * to ANDROID when not given.
 */
package pl.garrofen.feature.consents.ui.model

import pl.garrofen.feature.ordersummary.network.model.PlatformType

data class UiConsents(
    val contactAgreement: Boolean,
    val marketingAgreement: Boolean,
    val privacyPolicyAgreement: Boolean,
    val termsOfServiceAgreement: Boolean,
    val additionalAgreement1: Boolean,
    val additionalAgreement2: Boolean,
    val additionalAgreement3: Boolean,
    val additionalAgreement4: Boolean,
    val source: PlatformType = PlatformType.ANDROID,
)
