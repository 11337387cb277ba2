package pl.garrofen.feature.ordersummary.ui.model

/**
 * The company an invoice for the order is made out to, as typed in the invoice form.
 */
data class UiInvoiceData(
    val companyName: String,
    val nipNumber: String,
    val city: String,
    val postalCode: String,
    val address: String,
    override val itemId: Long,
) : UiOrderSummaryItem {
    companion object {
        fun empty() = UiInvoiceData("", "", "", "", "", 0L)
    }
}
