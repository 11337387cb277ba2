/*
 * Converts a list of network documents into UI documents one for one, keeping their order.
 */
package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.data.NetworkDocument
import pl.garrofen.feature.more.model.UiDocument
import pl.garrofen.utils.mapper.NetworkMapper

class DocumentsMapper @Inject constructor() : NetworkMapper<List<NetworkDocument>, List<UiDocument>> {

    override fun mapFromNetwork(response: List<NetworkDocument>): List<UiDocument> {
        return response.map {
            // A missing id becomes 0, a missing code becomes UNKNOWN_DOCUMENT, and a missing name
            // or document becomes an empty string.
            UiDocument(
                it.documentId ?: 0L,
                it.code ?: DocumentType.UNKNOWN_DOCUMENT,
                it.name.orEmpty(),
                it.document.orEmpty()
            )
        }
    }
}
