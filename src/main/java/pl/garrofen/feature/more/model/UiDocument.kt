package pl.garrofen.feature.more.model

import com.squareup.moshi.JsonClass
import pl.garrofen.base.ui.data.DocumentType

/**
 * A company document (terms of service, privacy policy, ...) as the company data stores it; Moshi
 * stores it through UiDocumentJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class UiDocument(
    val documentId: Long,
    val code: DocumentType,
    val name: String,
    val document: String
)
