package pl.garrofen.feature.consents.ui.model

/**
 * The kind of an agreement, told by its name in the company's configuration. Each kind is a flag
 * of the agreements request.
 */
enum class ConsentType(val agreementName: String) {
    CONTACT_AGREEMENT("contactAgreement"),
    MARKETING_AGREEMENT("marketingAgreement"),
    PRIVACY_POLICY_AGREEMENT("privacyPolicyAgreement"),
    TERMS_OF_SERVICE_AGREEMENT("termsOfServiceAgreement"),
    ADDITIONAL_AGREEMENT_ONE("additionalAgreement1"),
    ADDITIONAL_AGREEMENT_TWO("additionalAgreement2"),
    ADDITIONAL_AGREEMENT_THREE("additionalAgreement3"),
    ADDITIONAL_AGREEMENT_FOUR("additionalAgreement4"),
    UNKNOWN_AGREEMENT("");

    companion object {
        fun ofString(name: String): ConsentType =
            values().firstOrNull { it != UNKNOWN_AGREEMENT && it.agreementName.equals(name, ignoreCase = true) }
                ?: UNKNOWN_AGREEMENT
    }
}
