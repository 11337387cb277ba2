package pl.garrofen.feature.contact.ui.model

/**
 * One row of the contact list: the channel and its value (number, address or link), which the row
 * shows and opens.
 */
data class ContactReference(
    val type: ContactReferenceType,
    val text: String
)
