/*
 * Request body holding the user's yes/no answer for each agreement type, including four numbered
 * additional agreements.
 */
package pl.garrofen.feature.consents.network.model

import pl.garrofen.feature.ordersummary.network.model.PlatformType

/**
 * The source field defaults to ANDROID when callers omit it.
 */
data class NetworkConsentsRequest(
    val contactAgreement: Boolean,
    val marketingAgreement: Boolean,
    val privacyPolicyAgreement: Boolean,
    val termsOfServiceAgreement: Boolean,
    val additionalAgreement1: Boolean,
    val additionalAgreement2: Boolean,
    val additionalAgreement3: Boolean,
    val additionalAgreement4: Boolean,
    val source: PlatformType = PlatformType.ANDROID
)
