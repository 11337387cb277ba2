package pl.garrofen.feature.ordersummary.network.model

/**
 * The company an invoice is made out to.
 */
data class NetworkInvoiceData(
    val address: String,
    val city: String,
    val name: String,
    val nip: String,
    val postalCode: String,
)
