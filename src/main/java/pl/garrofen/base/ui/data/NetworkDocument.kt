package pl.garrofen.base.ui.data

/**
 * A company document as the API sends it: document holds its URL.
 */
data class NetworkDocument(
    val documentId: Long?,
    val code: DocumentType?,
    val name: String?,
    val document: String?
)
