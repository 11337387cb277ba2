package pl.garrofen.base.ui.data

/**
 * Kind of a company document; codes the app does not know are read as UNKNOWN_DOCUMENT.
 */
enum class DocumentType {
    TERMS_OF_SERVICE,
    PRIVACY_POLICY,
    LOYALTY_PROGRAM,
    UNKNOWN_DOCUMENT
}
