/*
 * Holds one agreement's text, ordering, flags and codes, every field nullable.
 */
package pl.garrofen.base.ui.data

data class NetworkAgreement(
    val name: String?,
    val agreement: String?,
    val required: Boolean?,
    val sortOrder: Int?,
    val code: String?,
    val masterAgreementCode: String?
)
